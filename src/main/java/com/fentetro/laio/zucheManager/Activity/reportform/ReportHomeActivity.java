/*
 * Shows a report home screen with five rows, each opening a different report screen. initView
 * looks up the five rows and their label views, setListener routes each row's click to
 * widgetClick, and doBusiness makes the rows visible and sets their captions. widgetClick picks
 * the target activity from the clicked view's id.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class ReportHomeActivity extends BaseActivity {

    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private LinearLayout ll_5;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        // No view object is supplied here, so the screen content comes from the layout id returned
        // by bindLayout.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rf_home;
    }

    /**
     * Fills every row and label field; setListener and doBusiness dereference them, so they need
     * this lookup to have run first.
     */
    @Override
    public void initView() {
        setMyTitle("报表统计");
        ll_1 = $(R.id.ll_1);
        ll_2 = $(R.id.ll_2);
        ll_3 = $(R.id.ll_3);
        ll_4 = (LinearLayout) $(R.id.ll_4);
        ll_5 = (LinearLayout) $(R.id.ll_5);
        tv_1 = $(R.id.tv_1);
        tv_2 = $(R.id.tv_2);
        tv_3 = $(R.id.tv_3);
        tv_4 = $(R.id.tv_4);
        tv_5 = $(R.id.tv_5);

    }

    @Override
    public void setListener() {
        // The activity itself is the listener, so clicks reach widgetClick, which switches on the
        // view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // Each row id maps to one report activity; clicks from any other view fall to default and
        // do nothing.
        switch (v.getId()) {
        case R.id.ll_1:
            startActivity(RFLiRunActivity.class);
            break;
        case R.id.ll_2:
            startActivity(RFXianJinActivity.class);
            break;
        case R.id.ll_3:
            startActivity(RFCLSZActivity.class);
            break;
        case R.id.ll_4:
            startActivity(RFYeWuActivity.class);
            break;
        case R.id.ll_5:
            startActivity(RFKeHuActivity.class);
            break;
        default:
            break;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Forces all five rows visible, whatever visibility the layout gives them, before their
        // captions are set.
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        ll_3.setVisibility(View.VISIBLE);
        ll_4.setVisibility(View.VISIBLE);
        ll_5.setVisibility(View.VISIBLE);
        tv_1.setText("利润统计报表");
        tv_2.setText("现金统计报表");
        tv_3.setText("车辆收支统计报表");
        tv_4.setText("业务数据统计报表");
        tv_5.setText("客户数据统计报表");
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

}
