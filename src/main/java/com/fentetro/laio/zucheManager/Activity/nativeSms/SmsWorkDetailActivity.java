/*
 * Shows the title and body of a single business message, both read as strings from the launch
 * bundle. initParms stores the "titel" and "count" extras, and initView later puts them into two
 * TextViews. If the bundle is null or lacks a key, the stored value stays null.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class SmsWorkDetailActivity extends BaseActivity{
    TextView tvTitle,tvCount;
    String titel,count;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
          // The key is spelled "titel", so a caller must use exactly this spelling.
          titel=  parms.getString("titel");
            count = parms.getString("count");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_smswork_detali;
    }

    @Override
    public void initView() {
        setMyTitle("消息详情");
        tvTitle = $(R.id.tv_titel);
        tvCount=$(R.id.tv_count);
        tvTitle.setText(titel);
        tvCount.setText(count);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
       @Override
       public boolean needHeadLayout() {
           return true;
       }
}
