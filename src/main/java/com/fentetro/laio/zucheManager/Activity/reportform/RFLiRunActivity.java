/*
 * Menu screen for the profit reports: three rows of the shared activity_rf_home layout open the
 * income, expenditure and periodic profit report screens. initView binds the rows, setListener
 * routes their clicks to widgetClick, and doBusiness shows and labels them.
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
 * 利润统计报表
 */
public class RFLiRunActivity extends BaseActivity{

    private LinearLayout ll_1, ll_2, ll_3;
    private TextView tv_1, tv_2, tv_3;

    @Override
    public void widgetClick(View v) {
        // Each row id opens one report screen: ll_1 opens income, ll_2 expenditure, ll_3 the
        // periodic profit report; any other id does nothing.
        switch (v.getId()){
            case R.id.ll_1:
                startActivity(RFShouRuActivity.class);
                break;
            case R.id.ll_2:
                startActivity(RFZhiChuActivity.class);
                break;
            case R.id.ll_3:
                startActivity(RFLiRunZhouQiActivity.class);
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
        setMyTitle("利润统计报表");
        ll_1 = $(R.id.ll_1);
        ll_2 = $(R.id.ll_2);
        ll_3 = $(R.id.ll_3);
        tv_1 = $(R.id.tv_1);
        tv_2 = $(R.id.tv_2);
        tv_3 = $(R.id.tv_3);
    }

    @Override
    public void setListener() {
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // All three rows are shown and titled here in the same order as the click mapping above.
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        ll_3.setVisibility(View.VISIBLE);
        tv_1.setText("收入统计报表");
        tv_2.setText("支出统计报表");
        tv_3.setText("利润周期统计报表");
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
