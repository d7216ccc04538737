/*
 * Shows a small confirm-or-quit screen whose title and text come from the launching Intent. Quit
 * just closes it. Confirm passes the title, content and laioTypeKey to SmsHttpDetail.smsHanle and
 * then closes. Request results reach onSuccess and onFailed, which forward them to the callback
 * set through setsmsBack, if any, and close the screen.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsHttpDetail;
import com.fentetro.laio.zucheManager.Activity.nativeSms.smsBackInterface;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class DialogActivity extends BaseActivity {

    /**
     * Read from Intent extras in initParms; a missing extra leaves the field null. initView shows
     * title and content, and the confirm click forwards all three.
     */
    private String title, content, laioTypeKey;

    private TextView txt_title, txt_content;
    private TextView txt_quit, txt_confirm;
    /**
     * Stays null unless setsmsBack is called; both result handlers check for null before using it.
     */
    smsBackInterface smsBackInterface;

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        laioTypeKey = intent.getStringExtra("laioTypeKey");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_baidu_push_click_dialog;
    }

    @Override
    public void initView() {
        txt_title = $(R.id.txt_title);
        txt_content = $(R.id.txt_content);
        txt_quit = $(R.id.txt_quit);
        txt_confirm = $(R.id.txt_confirm);

        txt_title.setText(title);
        txt_content.setText(content);
        txt_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                //设置进入界面效果
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instance s is used only for setsmsDialogActivity; smsHanle is a static call
                // that receives this activity as its first argument.
                SmsHttpDetail s=new SmsHttpDetail();
                s.setsmsDialogActivity(DialogActivity.this);
                SmsHttpDetail.smsHanle(DialogActivity.this,title, content, laioTypeKey);
                finish();
                //设置进入界面效果
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Successes are forwarded whatever the method name, while onFailed forwards only user_msgread;
     * with no callback set, the result is dropped and the screen just closes.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        //短信已读返回给短信detail的界面处理
        if (smsBackInterface != null) {
            smsBackInterface.smsPostback(methodName, result, DialogActivity.this);
        }
        finish();
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // A user_msgread failure goes to the callback when one is set. Any other failure, or that
        // one without a callback, falls back to the base class handling.
        if("user_msgread".equals(methodName) && smsBackInterface != null) {
            smsBackInterface.smsPostFailback(methodName, e, DialogActivity.this);
        }else {
            super.onFailed(methodName, e);
        }
        finish();
    }

    public void setsmsBack(smsBackInterface sms){
        smsBackInterface=sms;
    }
}
