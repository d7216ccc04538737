/*
 * Collects a customer's name, ID number, phone, bank card number and address, then posts them as a
 * "user_credit_get" request. Fields are prefilled either from item or from the "user", "number"
 * and "phone" extras, and any field that ends up non-empty is locked. Tapping the button runs
 * login, which snapshots the inputs into the Post fields, validates them and asks for
 * confirmation. Only then does check read the stored login user and send the request. The server's
 * reply passes two checks, the Result code in the callback and then the error fields in onSuccess.
 * Only a reply that passes both opens CreditInvestigationDetailActivity with the parsed
 * CreditgetBean.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.RegisterProtocolActivity;
import com.fentetro.laio.zucheManager.JavaBean.CreditgetBean;
import com.fentetro.laio.zucheManager.JavaBean.UserBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.Widget_Image_Text_Btn;
import com.fentetro.laio.zucheManager.Widget.Widget_Input;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.bean.Result;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorCode;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ReservationCreditInvestigationActivity extends BaseActivity {
    private static MyLog myLog = new MyLog(
            ReservationCreditInvestigationActivity.class);
    /**
     * The Post fields are filled by isEmpotyPost in login and read later by check, so the request
     * carries the text as it was when the button was pressed.
     */
    String Postaddress;
    /**
     * 银行卡号
     */
    String Postbanknum;
    /**
     * 身份证号
     */
    String Postidcard;
    /**
     * 姓名
     */
    String Postname;
    /**
     * 手机号
     */
    String Postphone;
    /**
     * These intent extras are used as the initial values when ischange is false.
     */
    String user;
    String number;
    String phone;
    private Widget_Input ci_login_name, ci_login_id, ci_login_phonenumber,
            ci_login_banknumber, ci_login_address;
    private Widget_Image_Text_Btn login_btnLogin;
    private TextView txtProtocol_Vas02;// 客户验证确认书
    private CheckBox checkProtocol_Vas;// 是否同意
    /**
     * Starts true and is changed only by the checkbox listener; login refuses to continue while it
     * is false.
     */
    boolean isCheckeding = true;
    UserBean.ReceivedBean user_info;
    CheckCstInfoListBean.ListBean item;
    /**
     * When true, prefill comes from item instead of the extras, so item must be non-null before
     * initView runs.
     */
    boolean ischange;
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Bundle parms) {
        user = getIntent().getStringExtra("user");
        number = getIntent().getStringExtra("number");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_credit_investigation_login;
    }

    @Override
    public void initView() {
        setMyTitle("客户验证");
        ci_login_name = (Widget_Input) findViewById(R.id.ci_login_name);
        ci_login_id = (Widget_Input) findViewById(R.id.ci_login_id);
        ci_login_phonenumber = (Widget_Input) findViewById(R.id.ci_login_phonenumber);
        ci_login_banknumber = (Widget_Input) findViewById(R.id.ci_login_banknumber);
        ci_login_address = (Widget_Input) findViewById(R.id.ci_login_address);
        login_btnLogin = (Widget_Image_Text_Btn) findViewById(R.id.login_btnLogin);
        txtProtocol_Vas02 = (TextView) findViewById(R.id.txtProtocol_Vas02);
        checkProtocol_Vas = (CheckBox) findViewById(R.id.checkProtocol_Vas);
        ci_login_name.setText(ischange ? item.getName() : user);
        ci_login_id.setText(ischange ? item.getIdcardnum():number);
        ci_login_phonenumber.setText(ischange ? item.getPhone():phone);
        ci_login_banknumber.setText(ischange ? item.getBankcards():"");
        ci_login_address.setText(ischange ? item.getAddr():"");
        checkProtocol_Vas
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            isCheckeding = true;
                        } else {
                            isCheckeding = false;
                        }
                    }
                });
        txtProtocol_Vas02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReservationCreditInvestigationActivity.this,
                        RegisterProtocolActivity.class);
                intent.putExtra("URL", "http://protocol.example/z/protocol.html");
                intent.putExtra("name","示例租车管理客户验证确认书");
                startActivity(intent);
            }
        });
        // This runs after the setText calls so that prefilled fields get locked.
        isEmpoty();
    }

    @Override
    public void setListener() {
        login_btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                login();
            }
        });
    }

    /**
     * Disables each input whose trimmed text is non-empty. For example, a field holding only "  "
     * trims to empty and stays editable.
     */
    public void isEmpoty() {
        String name = ci_login_name.getText().toString().trim();
        if (!name.isEmpty()){
            ci_login_name.setEnabled(false);
        }

        String idcard = ci_login_id.getText().toString().trim();
        if (!idcard.isEmpty()){
            ci_login_id.setEnabled(false);
        }

        String phone = ci_login_phonenumber.getText().toString().trim();
        if (!phone.isEmpty()){
            ci_login_phonenumber.setEnabled(false);
        }

        String banknum = ci_login_banknumber.getText().toString().trim();
        if (!banknum.isEmpty()){
            ci_login_banknumber.setEnabled(false);
        }

        String address = ci_login_address.getText().toString().trim();
        if (!address.isEmpty()){
            ci_login_address.setEnabled(false);
        }

    }

    /**
     * 登录
     */
    private void login() {

        isEmpotyPost();
        // Name, ID number and phone are required; bank card and address may be empty.
        if (Postname.isEmpty() || Postidcard.isEmpty() || Postphone.isEmpty()) {

            CommonUtil.ToastUtil("请正确填写姓名，身份证号，手机号！",ReservationCreditInvestigationActivity.this);
            return;
        }
        // Only a minimum length is checked: a 17-character ID is rejected, and 18 or more
        // characters pass.
        if(Postidcard.length() < 18){
            CommonUtil.ToastUtil("身份证号有误！",ReservationCreditInvestigationActivity.this);
            return;
        }
        if (!isCheckeding) {
            CommonUtil.ToastUtil("请确认示例租车管理客户验证确认书！",ReservationCreditInvestigationActivity.this);
            return;
        }
        // The "否" button only dismisses the dialog; the "是" button calls check and then dismisses
        // it.
        DialogUtil.createModalTwoBtnDialog(ReservationCreditInvestigationActivity.this, "温馨提示", "将扣除1查询次数，是否继续？",
                "否", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check();
                        dialog.dismiss();
                    }
                });
    }

    private void check() {
        JSONObject jsonObject = new JSONObject();
        // The login user is read from shared preferences under "user_info". If it is missing, the
        // base onFailed receives a 403 ApiException and no request is sent.
        user_info = (UserBean.ReceivedBean) SharePreferenceUtil.get(ReservationCreditInvestigationActivity.this,
                "user_info", null);
        if (user_info == null) {
            super.onFailed("unknown", new ApiException(403, "登录失效"));
        } else {
            try {
                // The user's id and name go in first, followed by the snapshotted form values.
                // Because every put happens before Loading.show, a JSONException here never leaves
                // the loading indicator shown.
                jsonObject.put("Danwei", user_info.getUserBianHao());
                jsonObject.put("Username", user_info.getUserName());
                jsonObject.put("Name",Postname);
                jsonObject.put("Idcardnum", Postidcard);
                jsonObject.put("Mobile", Postphone);
                jsonObject.put("Bankcardnum",Postbanknum);
                jsonObject.put("Addr",Postaddress);
                // Loading is shown before the request and hidden in onSuccess or on failure.
                Loading.show(ReservationCreditInvestigationActivity.this, "加载中...");
                HttpMethods.getInstance(ReservationCreditInvestigationActivity.this).
                        postNormalRequestJson("user_credit_get", jsonObject, new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    if (response.body() != null) {
                                        // The body is read into a string once, and that string is
                                        // both parsed here and passed to onSuccess.
                                        String result = response.body().string();
                                        myLog.i("response data: " + result);
                                        myLog.e("===结果值======" + result);
                                        Result resultData = JSON.parseObject(result, Result.class);
                                        // -1 marks a successful request
                                        if (resultData.getC() == -1) {
                                            onSuccess("user_credit_get", result);
                                        } else {
                                            // A code other than -1 is turned into an ApiException
                                            // carrying the server's code and text. It is then
                                            // routed through onFailure, so Loading is hidden and
                                            // the base class handles the error.
                                            onFailure(call, new ApiException(resultData.getC(), resultData.getT()));
                                        }
                                    } else {
                                        // A null body is reported as ERROR_RESPONSE_PARAMS through
                                        // the same failure path.
                                        onFailure(call, new ApiException(ApiErrorCode.ERROR_RESPONSE_PARAMS, "服务器错误"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A failure while reading the body also goes through
                                    // onFailure, so the loading indicator is always hidden.
                                    onFailure(call, e);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                Loading.hide();
                                onFailed("user_credit_get", (Exception) throwable);
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(ReservationCreditInvestigationActivity.this, e);
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "user_credit_get":
                CreditgetBean resultData = JSON.parseObject(result, CreditgetBean.class);
                // A reply that passed the -1 check can still carry a business error. Only
                // errorCode 0 together with an empty error opens the detail screen; any other
                // reply shows the error text as a toast.
                if (resultData.getErrorCode() == 0 && TextUtils.isEmpty(resultData.getError())) {
                    Intent intent = new Intent(ReservationCreditInvestigationActivity.this, CreditInvestigationDetailActivity.class);
                    // The bean is passed whole as an intent extra, so CreditgetBean must remain
                    // Serializable or Parcelable.
                    intent.putExtra("credit_get", resultData);
                    startActivity(intent);
                } else {
                    showShortToast("" + resultData.getError());
                }
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
    }

    /**
     * Copies each input's trimmed text into its Post field, so leading and trailing spaces never
     * reach the validation or the request.
     */
    public void isEmpotyPost(){
        Postname = ci_login_name.getText().toString().trim();
        Postidcard = ci_login_id.getText().toString().trim();
        Postphone = ci_login_phonenumber.getText().toString().trim();
        Postbanknum = ci_login_banknumber.getText().toString().trim();
        Postaddress = ci_login_address.getText().toString().trim();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
