/*
 * Reads three inputs and refuses to send while any of them is empty. Otherwise it posts a "login"
 * request carrying the credentials, the app and OS versions, a device GUID and the current push
 * registration ids. HttpMethods delivers the reply to this activity's onSuccess. onSuccess parses
 * the reply with fastjson, saves it, rebuilds the permission manager from each Rightlist entry and
 * replaces this screen with the home screen. onResume and onPause toggle a static flag that other
 * code reads through isToploginActivity.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.BuildConfig;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.UserBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login with company code (Danwei), user name and password. On success the user info is stored
 * under "user_info", the permission flags are set from Rightlist and HomeActivity opens.
 */
public class LoginActivity extends BaseActivity {

    /** True while this screen is in the foreground (push clicks then open no second one). */
    private static boolean isTop;

    private EditText et_company, et_username, et_password;

    /**
     * The flag is static, so it reflects the last resume or pause of any LoginActivity and is
     * false before one has ever resumed.
     */
    public static boolean isToploginActivity() {
        return isTop;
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
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        et_company = $(R.id.et_company);
        et_username = $(R.id.et_username);
        et_password = $(R.id.et_password);
    }

    @Override
    public void setListener() {
        // Only the login button is registered here, so widgetClick sees just that id.
        $(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // Company and user name are trimmed before the empty checks. The password is not trimmed,
        // so any spaces typed around it are sent as part of it.
        String company = et_company.getText().toString().trim();
        String userName = et_username.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(company)) {
            showShortToast("请输入单位编号");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            showShortToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showShortToast("请输入密码");
            return;
        }
        // Android's JSONObject.put drops a key whose value is null, so missing push ids leave
        // those fields out instead of failing.
        JSONObject json = new JSONObject();
        try {
            json.put("Danwei", company);
            json.put("UserName", userName);
            json.put("Password", password);
            json.put("Ver", BuildConfig.VERSION_NAME);
            json.put("SystemType", "android");
            json.put("SystemVersion", Build.VERSION.RELEASE);
            json.put("Guid", ConfigAll.getGUID(this));
            json.put("Baidupushuserid", PushReceiver.Baidupushuserid);
            json.put("Baidupushchannelid", PushReceiver.Baidupushchannelid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Loading keeps one dialog for the whole app, so this replaces any dialog already shown.
        Loading.show(this, "正在登录...");
        // Passing this as the listener makes the reply arrive in onSuccess with the method name
        // "login".
        HttpMethods.getInstance(this).postNormalRequest("login", json, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        if ("login".equals(methodName)) {
            UserBean.ReceivedBean bean = JSON.parseObject(result, UserBean.ReceivedBean.class);
            // SharePreferenceUtil serializes non-primitive values, so the bean must be
            // Serializable for this call to store it.
            SharePreferenceUtil.put(this, "user_info", bean);
            // Clearing first discards the permissions of any earlier login before the new list is
            // applied. A null Rightlist leaves no permissions set.
            LOJurisdictionManager.clear();
            if (bean.getRightlist() != null) {
                for (UserBean.ReceivedBean.RightlistBean right : bean.getRightlist()) {
                    LOJurisdictionManager.isnull(right.getFuncid());
                }
            }
            startActivity(HomeActivity.class);
            // finish takes the login screen off the back stack, so Back from the home screen does
            // not return here.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTop = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isTop = false;
    }
}
