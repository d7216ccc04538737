/*
 * Lets the user cancel a reservation and refund part of its prepaid deposit. The deposit,
 * reservation id and version come from the launching intent. Tapping the refund-method field
 * fetches the pay type list through HttpMethods, and picking an entry in the dialog that follows
 * fills accountid and sets isSelectPayment. The right title button validates the amount and the
 * selection, then posts the cancel request. Both requests answer through onSuccess or onFailed,
 * told apart by method name, and a successful cancel returns RESULT_OK with pageTabAt set to 1 and
 * closes the screen.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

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
 * 预约（其他公司代驾类型）---取消 （取消订单）
 *
 * */
public class ReservationOtherDriveCancelActivity extends BaseActivity {

    private TextView txt_payment, txt_advanceMoney;
    private EditText edt_refund, edt_note;
    private int version;
    private String totaluuid, remark;
    private int accountid;
    /**
     * money is the prepaid deposit from the intent and caps the refund; outamount is the parsed
     * refund amount, set only once handleRightTitle gets past the empty check.
     */
    private float money, outamount;
    /**
     * accountid keeps its default 0 until a method is picked, but the cancel request cannot be
     * sent while this flag is false.
     */
    private boolean isSelectPayment = false;



    /**
     *  控件点击触发事件
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_payment_otherDriveCR:    ///退款方式
                Loading.show(this, "正在加载退款方式...");
                // The request has no body; the loading indicator shown above is hidden again in
                // onSuccess or onFailed.
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        if (null != intent) {
            version = intent.getIntExtra("version", 0);
            totaluuid = intent.getStringExtra("totaluuid");
            // Missing extras fall back to version 0 and a zero deposit; a missing totaluuid stays
            // null.
            money = intent.getFloatExtra("money", 0);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_cancel;
    }

    @Override
    public void initView() {
        txt_advanceMoney = (TextView) $(R.id.txt_advanceMoney_otherDriveCR);
        edt_refund = (EditText) $(R.id.edt_refund_otherDriveCR); //退款金额
        txt_payment = (TextView) $(R.id.txt_payment_otherDriveCR);//退款方式
        edt_note = (EditText) $(R.id.edt_note_otherDriveCR); //退款备注
        initToolBar();
    }

    private void initToolBar() {
        setMyTitle("取消");
        setRightBtnVisible(true);
        setRightText("取消订单");
    }

    @Override
    public void setListener() {
        txt_payment.setOnClickListener(this);  //退款方式
    }

    @Override
    public void doBusiness(Context mContext) {
        txt_advanceMoney.setText(CommonUtil.toAccurate(money) + ""); //预付订金
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();

        // Checks run in order: empty or unreadable amount, amount above the deposit, then no
        // refund method. The cancel request is sent only when all three pass.
        if (TextUtils.isEmpty(edt_refund.getText().toString())) {
            Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
        } else {
            try {
                outamount = Float.parseFloat(edt_refund.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(mContext, "请输入退款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a refund strictly above the deposit is rejected, so with a deposit of 100 a
            // refund of 100 passes and 100.5 does not.
            if (money < outamount) {
                Toast.makeText(mContext, "退款金额必须小于预付订金", Toast.LENGTH_SHORT).show();
            } else if (!isSelectPayment) {
                Toast.makeText(mContext, "请选择退款方式", Toast.LENGTH_SHORT).show();
            } else {
                cancelReservation(); //退款
            }
        }
    }

    /**
     * 取消订单
     */
    private void cancelReservation() {
        remark = edt_note.getText().toString();
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the remaining keys are skipped, but the request below is still sent
        // with whatever was added.
        try {
            jsonObject.put("Version", version);
            jsonObject.put("Totaluuid", totaluuid);
            jsonObject.put("Accountid", accountid);
            jsonObject.put("Outamount", outamount);
            jsonObject.put("Remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives in onSuccess or onFailed under this method name.
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Cancel", jsonObject, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        //方法名区分
        switch (methodName) {
            case "Reservation_OtherDrive_Cancel"://退款
                Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Tells the calling screen, through the result intent, to use tab index 1.
                intent.putExtra("pageTabAt", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list":

                final PayTypeBean payTypeBean = (PayTypeBean) JSON.parseObject(result, PayTypeBean.class);
                // The parsed list is stored in the shared ConfigAll field before the dialog is
                // built.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String name, int id) {
                        txt_payment.setText(name);
                        // This callback is the only place accountid and isSelectPayment are set,
                        // so a later pick replaces an earlier one.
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
        // A failure of either request only hides the loading indicator and defers to the base
        // class, so the screen stays open for another try.
        switch (methodName) {
            case "Reservation_OtherDrive_Cancel"://退款
                break;
            case "pay_type_list":
                break;
        }
    }
}
