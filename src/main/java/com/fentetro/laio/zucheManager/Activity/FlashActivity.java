/*
 * Splash screen with a skip label that counts down over four seconds, then opens the guide pages
 * on the first start or the login screen after that. doBusiness calls init, which starts the timer
 * only if the layout has tv_timer. Either the timer's onFinish or a tap on the label asks
 * nextScreen for the target, starts it and finishes this screen. nextScreen writes the guide flag
 * as a side effect, so each transition calls it exactly once. Back ends the whole process.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

public class FlashActivity extends BaseActivity {

    private TextView tv_timer;
    private MyCountDownTimer mc;
    private ProgressDialog progressDialog;
    private final int DOWNLOAD_FINISH = 100;
    private final int DOWNLOAD_PROGRESS = 101;
    private final int DOWNLOAD_FAILURE = 102;

    private String softVersion;
    private String apkPath;
    public static int width;
    public static int height;

    public static boolean autoLogin;
    public static boolean msgPush=false;


    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_flash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        init();
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    private void init() {
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        // The countdown, and so the automatic move to the next screen, only starts when the layout
        // contains tv_timer.
        if (tv_timer != null) {
            tv_timer.setVisibility(View.VISIBLE);
            // 4000 ms in total with a tick every 1000 ms; onTick rewrites the label and onFinish
            // moves on to the next screen.
            mc = new MyCountDownTimer(4000, 1000);
            mc.start();
            tv_timer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling first stops onFinish from starting the next screen a second time
                    // after the user skips.
                    mc.cancel();
                    Intent localIntent = new Intent(FlashActivity.this,
                            nextScreen());
                    FlashActivity.this.startActivity(localIntent);
                    FlashActivity.this.finish();
                }
            });
        }
    }


    /**
     * The guide pages on the first start, the login screen after that.
     */
    private Class<?> nextScreen() {
        if ((Boolean) SharePreferenceUtil.get(this, ConfigAll.SHOW_GUIDE_PAGE, false)) {
            return LoginActivity.class;
        }
        // The flag is stored before the guide is shown, so if the app is closed during the guide,
        // the next start goes straight to login.
        SharePreferenceUtil.put(this, ConfigAll.SHOW_GUIDE_PAGE, true);
        return GuideActivity.class;
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent localIntent = new Intent(FlashActivity.this,
                    nextScreen());
            FlashActivity.this.startActivity(localIntent);
            FlashActivity.this.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, then one is subtracted: with 3500 ms left, 3500 / 1000 =
            // 3, and 3 - 1 shows 跳过(2s).
            tv_timer.setText("跳过(" + (millisUntilFinished / 1000 - 1) + "s)");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from starting the next screen after this activity has
        // already gone away.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back on the splash screen ends the app process instead of returning to an earlier
        // screen.
        System.exit(0); // 正常退出App
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onBackPressed();
    }

}
