/*
 * Shows three unread counts and sends taps to the three message list screens. The counts start
 * from the launch bundle and are drawn in doBusiness. Each time the activity restarts, for example
 * when the user returns from another screen, it requests fresh counts and redraws them from the
 * Countlist array in the reply. A static flag follows onResume and onPause, so other code can ask
 * whether this screen is in front.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Message centre: 系统消息 (type 1), 业务消息 (type 2), 审核消息 (type 3), each with its unread
 * count (Bundle ints "type1".."type3" from the home screen, reloaded with user_msgcount when the
 * user comes back from a list), each opening its list screen.
 */
public class SmsActivity extends BaseActivity {

    /** True while this screen is in the foreground (push clicks then open no dialog). */
    private static boolean isTop;

    private int type1, type2, type3;
    private TextView tv_sys_count, tv_work_count, tv_audit_count;

    public static boolean isTopsmsActivity() {
        return isTop;
    }

    @Override
    public void initParms(Bundle parms) {
        // Missing keys read as 0, so a screen opened without counts shows no badges.
        if (parms != null) {
            type1 = parms.getInt("type1");
            type2 = parms.getInt("type2");
            type3 = parms.getInt("type3");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sms;
    }

    @Override
    public void initView() {
        setMyTitle("消息中心");
        setSepLineVisible(false);
        tv_sys_count = $(R.id.tv_sys_count);
        tv_work_count = $(R.id.tv_work_count);
        tv_audit_count = $(R.id.tv_audit_count);
    }

    @Override
    public void setListener() {
        $(R.id.rl_sys).setOnClickListener(this);
        $(R.id.rl_work).setOnClickListener(this);
        $(R.id.rl_audit).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showCounts();
    }

    private void showCounts() {
        showCount(tv_sys_count, type1);
        showCount(tv_work_count, type2);
        showCount(tv_audit_count, type3);
    }

    /**
     * Example: a count of 3 shows "3", while a count of 0 still sets the text but hides the view.
     */
    private static void showCount(TextView tv, int count) {
        tv.setText(String.valueOf(count));
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sys:
                startActivity(SmsToSysActivity.class);
                break;
            case R.id.rl_work:
                startActivity(SmsToWorkActivity.class);
                break;
            case R.id.rl_audit:
                startActivity(SmsToAuditActivity.class);
                break;
        }
    }

    /**
     * onRestart does not run on first creation, so the first counts come only from the bundle;
     * every later return triggers a new request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        HttpMethods.getInstance(this).postNormalRequest("user_msgcount", new JSONObject(), this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        if ("user_msgcount".equals(methodName)) {
            try {
                JSONArray countlist = new JSONObject(result).getJSONArray("Countlist");
                // All three counts are reset first, so a type missing from Countlist shows as zero
                // instead of keeping its old count. A type that is listed twice keeps its last
                // count.
                type1 = type2 = type3 = 0;
                for (int i = 0; i < countlist.length(); i++) {
                    int type = countlist.getJSONObject(i).getInt("Type");
                    int count = countlist.getJSONObject(i).getInt("Msgcount");
                    // Types other than 1, 2 and 3 are ignored.
                    if (type == 1) type1 = count;
                    if (type == 2) type2 = count;
                    if (type == 3) type3 = count;
                }
                showCounts();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTop = false;
    }
}
