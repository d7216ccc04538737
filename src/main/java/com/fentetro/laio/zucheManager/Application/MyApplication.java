/*
 * Sets up process-wide state when the app starts. onCreate stores the application context, the id
 * of the thread running it and a Handler for that thread in static fields, which the static
 * getters return. It then sets up the HTTP cookie handler, the Baidu map SDK and Testin Bugout
 * crash reporting, in that order. The public static fields hold camera and scan values that any
 * screen can read or set.
 */
package com.fentetro.laio.zucheManager.Application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.fentetro.laio.zucheManager.utils.DeviceUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.testin.agent.Bugout;
import com.testin.agent.BugoutConfig;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static boolean updata = false;
    public static String CameraNmame = "";//摄像头名字
    public static String CameraAddress = "";
    public static String CameraCardId = "";//设备小卡的ID
    public static boolean scanType;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters return null or 0 until onCreate has run.
        mcontext = getApplicationContext();
        // Process.myTid() gives the kernel thread id of the main thread, so callers must compare
        // it with Process.myTid() and not with Thread.getId().
        mainThreadId = android.os.Process.myTid();
        // A Handler built without a Looper binds to the calling thread's Looper, so anything
        // posted to getHandler() runs on the main thread.
        mhandler = new Handler();

        // The cookie handler is set up before any request can be sent through HttpMethods.
        HttpMethods.initCookieHandler(this);
        //初始化百度地图
        SDKInitializer.initialize(this);

        //设备及版本信息
        String baseInfo = "品牌:" + DeviceUtils.getPhoneBrand()
                + "\n型号:" + DeviceUtils.getPhoneModel()
                + "\nAndroid版本:" + DeviceUtils.getBuildVersion()
                + "\n版本名字:" + DeviceUtils.getVersionName(MyApplication.this)
                + "\n版本号:" + DeviceUtils.getVersionCode(MyApplication.this);

        //Testin崩溃日志收集
        BugoutConfig config = new BugoutConfig.Builder(this)
                .withAppKey("YOUR_TESTIN_APP_KEY")  //此处填Testin分配应用KEY
                .withUserInfo(baseInfo)
                .withDebugModel(true)
                .withErrorActivity(true)
                .withCollectNDKCrash(true)
                .withOpenCrash(true)
                .withOpenEx(true)
                .withReportOnlyWifi(true)
                .withReportOnBack(true)
                .withQAMaster(false).withCloseOption(false)
                .withLogCat(true)
                .build();
        // The config attaches the brand, model, OS and app version summary as user info, reports
        // only over Wi-Fi, and also collects native crashes and logcat.
        Bugout.init(config);
    }

    private static int mainThreadId;
    private static Handler mhandler;

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return mhandler;
    }

    public static Context getContext() {
        return mcontext;
    }

    private static Context mcontext;


}
