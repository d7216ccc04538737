/*
 * Shows a cost-detail screen under a header bar, with one EditText that doBusiness fills with a
 * fixed amount; the launch Bundle is not read and no click handling is set.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class SDCarCostDetailActivity extends BaseActivity {

    private EditText et_zujin;

    @Override
    public int bindLayout() {
        return R.layout.activity_car_cost_detail;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void initView() {
        setMyTitle("费用详情");
        et_zujin = (EditText) $(R.id.et_zujin);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // This relies on et_zujin having been assigned in initView before this runs; otherwise
        // setText would throw a NullPointerException.
        et_zujin.setText("8888.00");
    }

    @Override
    public void widgetClick(View v) {
    }
}
