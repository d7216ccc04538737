/*
 * Menu screen for cash reports. It reuses the shared report home layout and labels its two rows.
 * Tapping a row opens the cash report or the cash-cycle report screen.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class RFXianJinActivity extends BaseActivity {
    private LinearLayout ll_1, ll_2;
    private TextView tv_1, tv_2;

    @Override
    public void widgetClick(View v) {
        // Dispatches on view id. setListener registers this activity only on the two rows, so any
        // other id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_1:
                // Opens the cash report screen; the second row opens the cash-cycle report screen.
                startActivity(RFXJTJActivity.class);
                break;
            case R.id.ll_2:
                startActivity(RFXJZQTJActivity.class);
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
        setMyTitle("现金统计报表");
        // The rows and labels must be bound here before setListener and doBusiness use them, or
        // those calls would dereference null fields.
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
        // Both rows are set visible in code rather than relying on the shared layout, then given
        // the cash and cash-cycle report titles.
        ll_1.setVisibility(View.VISIBLE);
        ll_2.setVisibility(View.VISIBLE);
        tv_1.setText("现金统计报表");
        tv_2.setText("现金周期统计报表");
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
