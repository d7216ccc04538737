/*
 * Screen for cancelling a self-drive reservation and recording its refund. The launching intent
 * supplies the version, the total uuid and the prepaid deposit, and the deposit is shown on
 * screen. Tapping the refund-method field requests "pay_type_list", and a successful reply opens a
 * DialogPayselect whose pick sets accountid and isSelectPayment. The toolbar's right button checks
 * the entered refund against the deposit and the pick, then posts "Reservation_SelfDrive_Cancel".
 * Both replies come back through onSuccess or onFailed keyed by method name, and a successful
 * cancel returns RESULT_OK and closes the screen.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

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

public class ReservationSelfDriveCancelActivity extends BaseActivity {

    private TextView txt_advanceMoney;//预付定金
    private EditText edt_refund;//退款金额
    private TextView txt_payment;//退款方式
    private EditText edt_note;//订单备注

    /**
     * version and totaluuid are read from the intent and sent back unchanged in the cancel
     * request.
     */
    private int version;
    private String totaluuid;

    /**
     * Stays 0 until the refund-method dialog reports a pick, which is why isSelectPayment is
     * checked before cancelling.
     */
    private int accountid;//退款方式的accountid
    private float outamount;//退款金额
    private String remark;//订单备注
    private float money;//预付定金
    private boolean isSelectPayment = false;//是否已选退款方式

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_payment_selfDriveCR:
                // The loading indicator shown here is hidden at the top of both onSuccess and
                // onFailed, so either reply clears it.
                Loading.show(this, "正在加载退款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
            default:
                break;
        }

    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // Missing extras keep the defaults: version 0, money 0 and totaluuid null.
        if (intent != null) {
            version = intent.getIntExtra("version", 0);
            totaluuid = intent.getStringExtra("totaluuid");
            money = intent.getFloatExtra("money", 0);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_cancel;
    }

    @Override
    public void initView() {
        txt_advanceMoney = (TextView) $(R.id.txt_advanceMoney_selfDriveCR);
        edt_refund = (EditText) $(R.id.edt_refund_selfDriveCR);
        txt_payment = (TextView) $(R.id.txt_payment_selfDriveCR);
        edt_note = (EditText) $(R.id.edt_note_selfDriveCR);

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
        txt_advanceMoney.setText(
                "" + CommonUtil.toAccurate(money));
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();
        if (TextUtils.isEmpty(edt_refund.getText().toString())) {
            Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
        } else {
            //退款金额需小于预定订金
            try {
                outamount =
                        Float.parseFloat(edt_refund.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a refund above the deposit is rejected, so an equal amount passes; with money
            // 100, an entry of 100 continues while 100.01 shows the toast.
            if (money < outamount) {
                Toast.makeText(mContext, "退款金额必须小于预付订金", Toast.LENGTH_SHORT).show();
            } else if (!isSelectPayment) {
                Toast.makeText(mContext, "请选择退款方式", Toast.LENGTH_SHORT).show();
            } else {
                cancelReservation();
            }
        }
    }

    private void cancelReservation() {
        remark = edt_note.getText().toString();
        // put throws only for a non-finite number, such as a typed "NaN" that parseFloat accepts;
        // the exception is printed and the request is still posted with whatever fields were added
        // before it.
        JSONObject j = new JSONObject();
        try {
            j.put("Version", version);
            j.put("Totaluuid", totaluuid);
            j.put("Accountid", accountid);
            j.put("Outamount", outamount);
            j.put("Remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Cancel", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hidden before the switch so the indicator clears for either method name.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_SelfDrive_Cancel":
                Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // setResult hands pageTabAt 0 to the launching screen together with RESULT_OK.
                intent.putExtra("pageTabAt", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list":
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The parsed list is stored in the static ConfigAll.payTypeBean instead of being
                // passed to the dialog.
                ConfigAll.payTypeBean = payTypeBean;
                //弹出选择支付方式的对话框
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
        // Neither failure branch adds anything to the base handling, so state is untouched and the
        // user can tap again to retry.
        switch (methodName) {
            case "Reservation_SelfDrive_Cancel":

                break;
            case "pay_type_list":
                break;
        }
    }
}
