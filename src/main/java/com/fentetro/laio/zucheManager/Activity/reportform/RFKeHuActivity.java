/*
 * Menu screen for the customer reports: two rows of the shared activity_rf_home layout open the
 * overall customer statistics report and the periodic customer statistics report.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

/**
 * 客户数据统计
 */
public class RFKeHuActivity extends BaseActivity{

    private LinearLayout ll_1, ll_2;
    private TextView tv_1, tv_2;

    @Override
    public void widgetClick(View v) {
        // Clicks reach here because setListener registers this activity on both rows; any other
        // view id is ignored.
        switch (v.getId()){
            case R.id.ll_1:
                startActivity(RFKHSJTJActivity.class);
                break;
            case R.id.ll_2:
                startActivity(RFKHSJZQTJActivity.class);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rf_home;
    }

    @Override
    public void initView() {
        setMyTitle("客户数据统计报表");
        ll_1 = $(R.id.ll_1);
        ll_2 = $(R.id.ll_2);
        tv_1 = $(R.id.tv_1);
        tv_2 = $(R.id.tv_2);
    }

    @Override
    public void setListener() {
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Rows are made visible and labelled here, since the same layout also serves
        // RFLiRunActivity, which uses a third row.
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        tv_1.setText("客户数据统计报表");
        tv_2.setText("客户数据周期统计报表");
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
