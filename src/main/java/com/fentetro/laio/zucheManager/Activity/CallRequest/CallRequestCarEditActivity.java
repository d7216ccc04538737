/*
 * Edit form for a vehicle's details. initView binds six inputs from
 * activity_call_request_car_edit: model, plate, unit price, mileage, over-mileage threshold and
 * over-mileage fee. It then sets up the header with a title and a Save button on the right.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class CallRequestCarEditActivity extends BaseActivity {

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
        return R.layout.activity_call_request_car_edit;
    }

    @Override
    public void initView() {

        // The driver-and-vehicle edit screen also looks up these _callRequestCE ids, so renaming
        // one breaks the binding in both.
        edt_car = $(R.id.edt_car_callRequestCE);
        edt_plate = $(R.id.edt_plate_callRequestCE);
        edt_unitPrice = $(R.id.edt_unitPrice_callRequestCE);
        edt_mileage = $(R.id.edt_mileage_callRequestCE);
        edt_maxMileage = $(R.id.edt_maxMileage_callRequestCE);
        edt_overMileagePrice = $(R.id.edt_overMileagePrice_callRequestCE);

        initToolBar();
    }

    private void initToolBar() {
        setMyTitle("车辆信息编辑");
        setRightBtnVisible(true);
        setRightText("保存");
        // Hides the header separator line, as the other call request screens also do.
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
