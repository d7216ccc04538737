package com.fentetro.laio.zucheManager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.fentetro.laio.zucheManager.Application.MyApplication;

public class UiUtils {


    /**
     * 上次点击时间，用于防快速点击
     */
    private static long lastClickTime = 0;
    private final static int spaceTime = 1000;          //时间间隔


    /**
     * 获取全局Context对象
     */
    public static Context getAppContext() {
        return MyApplication.getContext();
    }

    /**
     * 获取主线程id
     */
    public static int getMainThreadId() {
        return MyApplication.getMainThreadId();
    }

    /**
     * 判断当前线程是否属于主线程(运行在主线程)
     *
     * @return
     */
    public static boolean isRunOnUIThread() {
        // 获取当前线程id
        int myTid = android.os.Process.myTid();
        // Compares kernel thread ids from Process.myTid(), so getMainThreadId must return an id of
        // the same kind.
        if (myTid == getMainThreadId()) {

            return true;
        }

        return false;
    }

    /**
     * 保证runnable执行到主线程
     */
    public static void runOnUIThread(Runnable r) {
        // On the main thread, r runs before this method returns. Otherwise it is only posted and
        // runs later.
        if (isRunOnUIThread()) {
            // 如果已经在主线程中运行，运行在主线程中
            r.run();
        } else {
            // 不在主线程中运行,将runnable执行到主线程,借助handler
            getHandler().post(r);
        }
    }

    public static Handler getHandler() {
        return MyApplication.getHandler();
    }


    /**
     * 获取应用程序的版本名称、版本号或包名
     *
     * @param context
     * @param str     "versionName"、"versionCode" 或 "packageName"
     * @return 对应的信息，无匹配时为null
     */
    public static String packageInfo(Context context, String str) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            int code = packInfo.versionCode;
            String name = packInfo.packageName;
            // str must be non-null, and an unknown key returns null. versionCode is returned as
            // its decimal string.
            if (str.equals("versionName")) {
                return version;
            } else if (str.equals("versionCode")) {
                return String.valueOf(code);
            } else if (str.equals("packageName")) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //防快捷两次点击
    public static boolean NoFastClickUtils() {
        // Returns true when the previous call was within spaceTime (1000 ms), false otherwise.
        // Every call, whatever the result, updates lastClickTime.
        boolean isAllowClick = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > spaceTime) {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }


    /**
     * 给位图设置边框颜色
     *
     * @param bm
     * @param innerW
     * @param innerH
     * @param color   边框颜色
     */
    public static Bitmap bitmapCombine(Bitmap bm, int innerW, int innerH, int color) {
        if (bm == null) {
            return null;
        }
        Paint p = null;
        Bitmap newBitmap;
        int bigW = bm.getWidth();
        int bigH = bm.getHeight();
        // The result is larger than bm, e.g. 100x80 with innerW 5 and innerH 4 gives 110x88.
        // newW and newH must be positive, or createBitmap
        // throws.
        int newW = bigW + (innerW * 2);
        int newH = bigH + (innerH * 2);
        newBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        p = new Paint();
        p.setColor(color);
        canvas.drawRect(new Rect(0, 0, newW, newH), p);
        // This offset works out to (innerW, innerH), e.g. (5, 4). That centres bm, leaving a band
        // of the color of that size on every side.
        canvas.drawBitmap(bm, (newW - bigW - (innerW * 2)) / 2 + innerW, (newH - bigH - (innerH * 2)) / 2 + innerH, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }
}
