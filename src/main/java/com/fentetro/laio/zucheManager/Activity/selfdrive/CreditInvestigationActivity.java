/*
 * Collects a customer's name, ID number, phone, bank card and address, sends them to the
 * "user_credit_get" endpoint, and opens the detail screen when the result is good. initParms picks
 * where the prefill comes from: a parcelable list item or plain intent extras. initView fills and
 * locks the inputs. The login button opens a confirmation dialog, and only a "yes" reaches login.
 * login copies the inputs into the Post* fields, checks them, and posts them as JSON. The response
 * goes to onSuccess or onFailure, and onSuccess makes a second check on the business result before
 * moving to the next screen.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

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

/**
 * 徵信登陆页面
 */

public class CreditInvestigationActivity extends BaseActivity {
    /**
     * Shared by all instances; used only to write the raw response text of the credit request to
     * the log.
     */
    private static MyLog myLog = new MyLog(CreditInvestigationActivity.class);
    private Widget_Input ci_login_name, ci_login_id, ci_login_phonenumber, ci_login_banknumber, ci_login_address;
    private Widget_Image_Text_Btn login_btnLogin;
    private TextView txtProtocol_Vas02;
    private CheckBox checkProtocol_Vas;
    /**
     * Chooses the prefill source for initView: true reads from item, false reads from the add*
     * extras.
     */
    boolean ischange;
    CheckCstInfoListBean.ListBean item;
    /**
     * Written only by the checkbox listener; login refuses to send the request while this is
     * false.
     */
    boolean isCheckeding=true;
    boolean verifyLogin;
    UserBean.ReceivedBean user_info;
    /**
     * Trimmed copy of each input, taken by isEmpotyPost just before login checks and sends them.
     */
    String Postname, Postidcard, Postphone, Postbanknum, Postaddress;
    /**
     * Prefill values taken from intent extras when flag is "0x02". No bank card extra is read, so
     * that input starts blank.
     */
    String addname,addidcard, addphone, addaddress;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        // A non-null bundle makes the parcelable stored under the activity's own class name the
        // prefill source.
        if (parms != null) {
            item = parms.getParcelable("CreditInvestigationActivity");
            ischange = true;
        }
        String flag = getIntent().getStringExtra("flag");
        // Comparing on the literal avoids a NullPointerException when no flag extra exists.
        // Because this runs after the bundle check, it wins: a bundle plus flag "0x02" ends with
        // ischange false and the extras in use.
        if ("0x02".equals(flag)) {
            ischange = false;
            addname= getIntent().getStringExtra("name");
            addidcard=getIntent().getStringExtra("idcard");
            addphone = getIntent().getStringExtra("phone");
            addaddress = getIntent().getStringExtra("address");
        }
    }


    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_credit_investigation_login;
    }

    @Override
    public void initView() {
        setMyTitle("客户验证");
        ci_login_name = findViewById(R.id.ci_login_name);
        ci_login_id = findViewById(R.id.ci_login_id);
        ci_login_phonenumber = findViewById(R.id.ci_login_phonenumber);
        ci_login_banknumber = findViewById(R.id.ci_login_banknumber);
        ci_login_address = findViewById(R.id.ci_login_address);
        login_btnLogin = findViewById(R.id.login_btnLogin);
        txtProtocol_Vas02=findViewById(R.id.txtProtocol_Vas02);
        checkProtocol_Vas=findViewById(R.id.checkProtocol_Vas);
       // Each input gets the matching item field in the change path, or the extra in the add path.
       ci_login_name.setText(ischange ? item.getName() : addname);
        ci_login_id.setText(ischange ? item.getIdcardnum() :addidcard );
        ci_login_phonenumber.setText(ischange ? item.getPhone() : addphone);
        ci_login_banknumber.setText(ischange ? item.getBankcards() : "");
    ci_login_address.setText(ischange ? item.getAddr() :addaddress );
        // Keeps isCheckeding in step with the agreement checkbox each time it toggles.
        checkProtocol_Vas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheckeding = true;
                } else {
                    isCheckeding = false;
                }
            }
        });
        //        协议查看
        txtProtocol_Vas02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page, passing its address and title as the "URL" and "name"
                // extras.
                Intent intent = new Intent(CreditInvestigationActivity.this, RegisterProtocolActivity.class);
                intent.putExtra("URL", "http://rental.example/z/protocol.html");
                intent.putExtra("name", "示例租车管理客户验证确认书");
                startActivity(intent);
            }
        });
        // Must run after the setText calls above, so every prefilled value is already present when
        // the inputs are locked.
        isEmpoty();
    }

    /**
     * Warns that one query count will be deducted. "否" only closes the dialog. "是" marks
     * verifyLogin and starts the request.
     */
    private void showLog() {
        DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "将扣除1查询次数，是否继续？", "否",
                "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        verifyLogin = true;
                        login();
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void setListener() {
        // The button never calls login directly; every attempt goes through the confirmation
        // dialog.
        login_btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showLog();
            }
        });
    }

    /**
     * Disables each input whose trimmed text is non-empty, so prefilled data can't be edited. A
     * value of only spaces trims to empty, so that input stays editable.
     */
    public void isEmpoty() {
        String name = ci_login_name.getText().toString().trim();
        if (!name.isEmpty()) {
            ci_login_name.setEnabled(false);
        }
        String idcard = ci_login_id.getText().toString().trim();
        if (!idcard.isEmpty()) {
            ci_login_id.setEnabled(false);
        }
        String phone = ci_login_phonenumber.getText().toString().trim();
        if (!phone.isEmpty()) {
            ci_login_phonenumber.setEnabled(false);
        }
        String banknum = ci_login_banknumber.getText().toString().trim();
        if (!banknum.isEmpty()) {
            ci_login_banknumber.setEnabled(false);
        }
        String address = ci_login_address.getText().toString().trim();
        if (!address.isEmpty()) {
            ci_login_address.setEnabled(false);
        }

    }

    /**
     * 1.参数校验
     * 2.构建请求参数
     * 3.发送请求
     */
    private void login() {
        // Must come first, because the checks below read the Post* snapshot rather than the views.
        isEmpotyPost();
        // Checks run in this order: required fields present, then ID length, then the agreement.
        // Only length under 18 is rejected: 17 characters fails, while 19 passes this check. Bank
        // card and address may be empty.
        if (Postname.isEmpty() || Postidcard.isEmpty() || Postphone.isEmpty()) {
            CommonUtil.ToastUtil("请正确填写姓名，身份证号，手机号！", this);
        } else if (Postidcard.length() < 18) {
            CommonUtil.ToastUtil("身份证号有误！", this);
        } else if (!isCheckeding) {
            CommonUtil.ToastUtil("请确认示例租车管理客户验证确认书！", this);
        } else {
            JSONObject jsonObject = new JSONObject();
            // Reads the stored login user. If none exists, the request fails early with a 403
            // "登录失效" error instead of being sent.
            user_info = (UserBean.ReceivedBean) SharePreferenceUtil.get(this, "user_info", null);
            if (user_info == null) {
                super.onFailed("unknown", new ApiException(403, "登录失效"));
                return;
            } else {
                try {
                    // The user's number and name identify the requester, and the remaining keys
                    // carry the snapshot taken from the inputs.
                    jsonObject.put("Danwei", user_info.getUserBianHao());
                    jsonObject.put("Username", user_info.getUserName());
                    jsonObject.put("Name", Postname);
                    jsonObject.put("Idcardnum", Postidcard);
                    jsonObject.put("Mobile", Postphone);
                    jsonObject.put("Bankcardnum", Postbanknum);
                    jsonObject.put("Addr", Postaddress);
                    // The loading indicator opened here is closed in onSuccess.
                    Loading.show(this, "加载中...");
                    HttpMethods.getInstance(this).postNormalRequestJson("user_credit_get", jsonObject,
                            new retrofit2.Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    try {
                                        // A null body (non-2xx) goes to onFailure as a server error.
                                        if (response.body() != null) {
                                            // string() consumes the body, so the text is read once
                                            // and reused for logging and both parses.
                                            String result = response.body().string();
                                            myLog.i("response data: " + result);
                                            myLog.e("===结果值======" + result);
                                            Result resultData = JSON.parseObject(result, Result.class);
                                            // In the Result envelope, c equal to -1 means success.
                                            // Any other c becomes an ApiException that carries c
                                            // and the message t.
                                            if (resultData.getC() == -1) {
                                                onSuccess("user_credit_get", result);
                                            } else {
                                                onFailure(call, new ApiException(resultData.getC(), resultData.getT()));
                                            }
                                        } else {
                                            onFailure(call, new ApiException(ApiErrorCode.ERROR_RESPONSE_PARAMS, "服务器错误"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // Covers a failure while reading the body, routing it
                                        // through the same failure path as network errors.
                                        onFailure(call, e);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                                    // Every failure reaches the activity under the
                                    // "user_credit_get" name, matching the name used for success.
                                    CreditInvestigationActivity.this.onFailed("user_credit_get", (Exception) throwable);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Raised only by JSONObject.put while the body is being built. In that case no
                    // request is sent.
                    ApiErrorHelper.handCommonError(this, e);
                }
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    /**
     * Hides the loading indicator, then makes the second, business-level check on the credit
     * result.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "user_credit_get":
                CreditgetBean resultData = JSON.parseObject(result, CreditgetBean.class);
                // Success needs both errorCode 0 and an empty error text. Any other result leaves
                // the user on this screen with a toast.
                if (resultData.getErrorCode() == 0 && TextUtils.isEmpty(resultData.getError())) {
                    Intent intent = new Intent(CreditInvestigationActivity.this, CreditInvestigationDetailActivity.class);
                    intent.putExtra("credit_get", resultData);
                    startActivity(intent);
                }else {
                    // Concatenating with "" keeps a null error from causing an exception; it is
                    // shown as the text "null".
                    showShortToast("" + resultData.getError());
                }
                break;
            default:
                // Other method names go to the base class handling.
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Rereads all five inputs each time it is called, so edits made after prefilling are picked
     * up. Trimming removes spaces at either end.
     */
    public void isEmpotyPost() {
        Postname = ci_login_name.getText().toString().trim();
        Postidcard = ci_login_id.getText().toString().trim();
        Postphone = ci_login_phonenumber.getText().toString().trim();
        Postbanknum = ci_login_banknumber.getText().toString().trim();
        Postaddress = ci_login_address.getText().toString().trim();

    }
}
