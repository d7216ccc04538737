/*
 * Driver-information edit page that only builds its screen. initView binds four EditText fields,
 * for name, phone, work time and overtime price, and then sets a title and a right button labelled
 * 保存. No parameters are read, no listeners are registered and no request is made here, so entered
 * values are never read.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

// 司机信息编辑页
public class CallRequestDriverEditActivity extends BaseActivity {

    private EditText edt_name, edt_phone, edt_workTime, edt_overtimePrice;

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_request_driver_edit;
    }

    @Override
    public void initView() {
        edt_name = $(R.id.edt_name_callRequestDE);
        edt_phone = $(R.id.edt_phone_callRequestDE);
        edt_workTime = $(R.id.edt_workTime_callRequestDE);
        edt_overtimePrice = $(R.id.edt_overtimePrice_callRequestDE);
        initToolBar();
    }

    /**
     * Runs from initView once the fields are bound. It sets only the title, the right button text
     * and the separator, and no click handling for the button is defined in this class.
     */
    private void initToolBar() {
        setMyTitle("司机信息编辑");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    public void setListener() {

    }
}
