/*
 * Edit form for a call request's driver and vehicle details. initView binds four driver fields and
 * six vehicle fields from activity_call_request_car_driver_edit. It then sets the header title,
 * shows a right-hand button labelled Save and hides the separator line.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class CallRequestCarDriverEditActivity extends BaseActivity {

    private EditText edt_name;      //司机姓名
    private EditText edt_phone;     //司机电话
    private EditText edt_workTime;      //期望出车时间
    private EditText edt_overtimePrice;     //超时费用

    private EditText edt_car;   //车型
    private EditText edt_plate;     //车牌号
    private EditText edt_unitPrice;     //单价
    private EditText edt_mileage;       //公里数
    private EditText edt_maxMileage;        //超公里起算公里数
    private EditText edt_overMileagePrice;      //超公里费用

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
    public int bindLayout() {
        return R.layout.activity_call_request_car_driver_edit;
    }

    @Override
    public void initView() {

        // Driver field ids end in _callRequestDE, while the vehicle ones below end in
        // _callRequestCE. Both sets must exist in this screen's layout.
        edt_name = $(R.id.edt_name_callRequestDE);
        edt_phone = $(R.id.edt_phone_callRequestDE);
        edt_workTime = $(R.id.edt_workTime_callRequestDE);
        edt_overtimePrice = $(R.id.edt_overtimePrice_callRequestDE);

        // The vehicle-only edit screen looks up these same _callRequestCE ids, so renaming one
        // affects both screens.
        edt_car = $(R.id.edt_car_callRequestCE);
        edt_plate = $(R.id.edt_plate_callRequestCE);
        edt_unitPrice = $(R.id.edt_unitPrice_callRequestCE);
        edt_mileage = $(R.id.edt_mileage_callRequestCE);
        edt_maxMileage = $(R.id.edt_maxMileage_callRequestCE);
        edt_overMileagePrice = $(R.id.edt_overMileagePrice_callRequestCE);

        // Runs after all ten lookups, so the header is configured once the form fields are bound.
        initToolBar();
    }

    private void initToolBar() {
        setMyTitle("车辆司机信息编辑");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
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
