/*
 * Screen for cancelling a call-out reservation and refunding part or all of its prepaid deposit.
 * It reads version, totaluuid and money from the launching intent and shows money as the deposit.
 * Tapping the payment field requests "pay_type_list" and opens a DialogPayselect so the user can
 * pick a refund method. The right toolbar button checks the refund amount and the chosen method
 * before cancelReservation posts "Reservation_CallOut_Cancel". Both replies arrive in onSuccess,
 * keyed by method name, and a successful cancel returns RESULT_OK with pageTabAt 2 and closes the
 * screen.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 叫车退订台
 */

public class ReservationCallOutCancelActivity extends BaseActivity {

    private EditText edt_note, edt_refund;
    private TextView txt_advanceMoney, txt_payment;
    /**
     * money is the deposit passed in by the caller; outamount is the refund typed by the user,
     * parsed in handleRightTitle and sent by cancelReservation.
     */
    private float money, outamount;
    /**
     * isSelectPayment and accountid are set together, only in the payment dialog callback, and
     * handleRightTitle will not cancel until the flag is true.
     */
    private boolean isSelectPayment = false;
    private int version, accountid;
    private String totaluuid, remark;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_payment_callOutCR:            //结算方式
                // The loading indicator shown here is hidden in onSuccess or onFailed when the
                // reply comes back.
                Loading.show(this, "正在加载退款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to version 0 and money 0f; with money 0 every positive
            // refund fails the amount check.
            version = intent.getIntExtra("version", 0);
            totaluuid = intent.getStringExtra("totaluuid");
            money = intent.getFloatExtra("money", 0f);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_cancel;
    }

    @Override
    public void initView() {
        txt_advanceMoney = (TextView) $(R.id.txt_advanceMoney_callOutCR);
        edt_refund = (EditText) $(R.id.edt_refund_callOutCR);
        txt_payment = (TextView) $(R.id.txt_payment_callOutCR);
        edt_note = (EditText) $(R.id.edt_note_callOutCR);
        initToolBar();
    }

    private void initToolBar() {
        setMyTitle("取消");
        setRightBtnVisible(true);
        setRightText("取消订单");
    }

    @Override
    public void setListener() {
        txt_payment.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        txt_advanceMoney.setText("" + CommonUtil.toAccurate(money));
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();
        if (TextUtils.isEmpty(edt_refund.getText().toString()))
            Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
        else {
            try {
                // Text that is not a float, such as "1.2.3", throws here, shows the same prompt as
                // empty input, and stops the save.
                outamount = Float.parseFloat(edt_refund.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // A refund equal to the deposit passes: with money 100 and outamount 100, money <
            // outamount is false, so the flow goes on to the payment check.
            if (money < outamount)
                Toast.makeText(mContext, "退款金额必须小于预付订金", Toast.LENGTH_SHORT).show();
            else if (!isSelectPayment)
                Toast.makeText(mContext, "请选择退款方式", Toast.LENGTH_SHORT).show();
            else
                cancelReservation();            //叫车退订
        }
    }

    /**
     * 网络请求
     */
    private void cancelReservation() {
        remark = edt_note.getText().toString();
        JSONObject j = new JSONObject();
        // If put fails, the error is only printed and the request is still sent with the fields
        // added so far.
        try {
            j.put("Version", version);
            j.put("Totaluuid", totaluuid);
            j.put("Accountid", accountid);
            j.put("Outamount", outamount);
            j.put("Remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Cancel", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        // The loading indicator is hidden first, so it closes no matter which request answered.
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_CallOut_Cancel":      //叫车退订台
                Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // pageTabAt 2 is handed back to the caller, which decides what the value selects.
                intent.putExtra("pageTabAt", 2);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list":   //支付方式
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The parsed list is stored in the static ConfigAll.payTypeBean before the dialog
                // is built. The dialog receives null in its third argument.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        txt_payment.setText(payType);
                        accountid = id;
                        isSelectPayment = true;
                    }
                }, null, "退款方式");
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        // Neither request needs extra handling on failure beyond hiding Loading and calling super.
        switch (methodName) {
            case "Reservation_CallOut_Cancel":      //叫车退订台
                break;
            case "pay_type_list":   //支付方式
                break;
        }
    }
}
