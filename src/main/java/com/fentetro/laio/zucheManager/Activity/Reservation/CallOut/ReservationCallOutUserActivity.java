/*
 * Collects a company customer for a call-out reservation: name, a number field and a phone. Fields
 * can be typed, prefilled from the bean or filled from the search screen. Saving validates the
 * fields and posts an "ADDNEWRENTALCOMPANY" request. onSuccess then stores the returned company
 * uuid, name and phone in the bean and returns it with result code 1.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写客户
 *
 */
public class ReservationCallOutUserActivity extends BaseActivity {

    private LinearLayout lay_user_search;
    private EditText edt_user, edt_number, edt_phone;
    private TextView btn_save;
    private ReservationCallOutRegistrationBean reservationCallOutRegistrationBean;
    /**
     * Values captured when save is pressed; name and phone reach the bean only after the server
     * answers.
     */
    private String user, number, phone;
    private String cusuuid;
    private String addUser;

    private int customertype;//客户类型

    private List<AddCstmrInfRentInfoBean.RentInfo> carUse;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_user_search:
                Bundle bundle = new Bundle();
                // Opens the search screen with type 1006 under request code 1; the choice arrives
                // in onActivityResult.
                bundle.putInt("search_type", 1006);
                bundle.putString("hint_string", "搜索公司信息");
                startActivityForResult(SearchActivity.class, bundle, 1);
                break;
            case R.id.btn_save_callOutRU:
                addUser();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) intent.getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_user;
    }

    @Override
    public void initView() {
        edt_user = (EditText) $(R.id.edt_user_callOutRU);
        edt_number = (EditText) $(R.id.edt_number_callOutRU);
        edt_phone = (EditText) $(R.id.edt_phone_callOutRU);
        lay_user_search = (LinearLayout) $(R.id.lay_user_search);
        btn_save = (TextView) $(R.id.btn_save_callOutRU);
        initToolBar();
    }

    @Override
    public void setListener() {
        lay_user_search.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //带入之前选择的客户信息
        if (!TextUtils.isEmpty(reservationCallOutRegistrationBean.getUser())) {
            edt_user.setText(reservationCallOutRegistrationBean.getUser());
            edt_number.setText(reservationCallOutRegistrationBean.getNumber());
            edt_phone.setText(reservationCallOutRegistrationBean.getPhone());
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("客户信息");
        setSepLineVisible(false);
    }

    private void addUser() {
        if (TextUtils.isEmpty(edt_user.getText().toString().trim())) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_phone.getText().toString().trim())){
            Toast.makeText(mContext,"请输入联系电话",Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_phone.getText().toString().trim()) && !RegularUtils.isNumber(edt_phone.getText().toString().trim()) && !edt_phone.getText().toString().trim().contains("-")) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
        } else {
            user = edt_user.getText().toString().trim();
            number = edt_number.getText().toString().trim();
            phone = edt_phone.getText().toString().trim();
            // The number goes into the bean at once, while name and phone wait for a successful
            // response.
            reservationCallOutRegistrationBean.setNumber(number);
            customertype = 1; //1公司客户
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Name", user);
                jsonObject.put("Phone", phone);
                jsonObject.put("Customertype", customertype);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog stays up until onSuccess or onFailed hides it.
            Loading.show(this, "登记中...");
            HttpMethods.getInstance(this).postNormalRequest("ADDNEWRENTALCOMPANY", jsonObject, this);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "Carcompanyuuid" key throws JSONException, which is caught, so the
                    // screen stays open and no result is set.
                    cusuuid = jsonObject.getString("Carcompanyuuid");
                    reservationCallOutRegistrationBean.setCusuuid(cusuuid);
                    reservationCallOutRegistrationBean.setUser(user);
                    reservationCallOutRegistrationBean.setPhone(phone);
                    Intent intent = new Intent();
                    intent.putExtra("bean", reservationCallOutRegistrationBean);
                    setResult(1, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data, e.g. when search is left without a choice, is ignored.
        if (data != null) {
            switch (requestCode) {
                case 1://搜索公司信息返回
                    SearchCompanyResultBean.SearchCompanyBean searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) data.getSerializableExtra("searchCompanyBean");
                    // A non-empty "addCompany" extra means a new name came back instead of a
                    // search hit, so only the name is filled and number and phone are cleared.
                    if (!TextUtils.isEmpty(data.getStringExtra("addCompany"))) {
                        String addCompany = data.getStringExtra("addCompany");
                        edt_user.setText(addCompany);
                        edt_number.setText("");
                        edt_phone.setText("");
                    } else {
                        // Otherwise all three fields come from the chosen company bean.
                        edt_user.setText(searchCompanyBean.getName());
                        edt_number.setText(searchCompanyBean.getIdcardnum());
                        edt_phone.setText(searchCompanyBean.getPhone());
                    }
                    break;
            }
        }
    }
}
