/*
 * Collects a company customer's details, checks them, and posts a new rental company record to the
 * server, then returns the saved company to the activity that opened it. Fields can be pre-filled
 * from a company passed in the launching intent or picked on the search screen, which comes back
 * through onActivityResult. Saving runs in three steps: handleRightTitle validates the inputs,
 * addCompany copies the trimmed inputs into fields and sends the request, and onSuccess builds the
 * result from those same fields plus the server's company id. The searchCompanyBean field is
 * shared by every step, and is created in addCompany when nothing was passed in or picked.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录入新的公司信息
 */
public class CallCompanyActivity extends BaseActivity {

    private EditText edt_company, edt_phone, edt_credit,edt_operator, edt_operatorPhone, edt_address;

    private LinearLayout lay_com_search;

    /**
     * Written by addCompany and read back by onSuccess, so the returned bean holds exactly what
     * was submitted, even if the user edits the fields while the request is in flight.
     */
    private String company, companyphone, companyaddress, addCompany, linkman, linkmanPhone,idcardnum,carcompanyuuid,carCompanyuuid;

    /**
     * The company being edited or returned; it is null until it is passed in, picked in search, or
     * created in addCompany.
     */
    private SearchCompanyResultBean.SearchCompanyBean searchCompanyBean;

    /**
     * 2  客户类型 公司
     */
    private int customertype = 2;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            // Opens the search screen with request code 1; the pick comes back through
            // onActivityResult, which does not check the request code.
            case R.id.lay_com_search:
                Bundle bundleCompany = new Bundle();
                bundleCompany.putInt("search_type", 1006);
                bundleCompany.putString("hint_string", "查找公司");
                startActivityForResult(SearchActivity.class, bundleCompany, 1);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Null when the launcher sent no company, which leaves the form empty in doBusiness.
        searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) getIntent().getSerializableExtra("searchCompanyBean");

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_company;
    }

    @Override
    public void initView() {
        edt_company = $(R.id.edt_company_callC);
        edt_phone = $(R.id.edt_phone_callC);
        edt_credit = $(R.id.edt_credit_callC);
        edt_address = $(R.id.edt_address_callC);
        edt_operator = $(R.id.edt_operator_callC);
        edt_operatorPhone = $(R.id.edt_operatorPhone_callC);
        lay_com_search = $(R.id.lay_com_search);
        initToolBar();
    }

    @Override
    public void setListener() {
        lay_com_search.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {


        // Pre-fills every field from a passed-in company, including the company id.
        if (searchCompanyBean != null) {
            edt_company.setText(searchCompanyBean.getName());
            edt_phone.setText(searchCompanyBean.getPhone());
            edt_address.setText(searchCompanyBean.getAddress());
            edt_operator.setText(searchCompanyBean.getFuzeren());
            edt_operatorPhone.setText(searchCompanyBean.getTsphone());
            carCompanyuuid = searchCompanyBean.getCompanyuuid();
        }

    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }


    private void initToolBar() {
        setMyTitle("客户信息");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Checks run in order, and only the first failing one shows a toast. The company name is
        // required, and at least one of the two phones must be filled. A filled company phone
        // passes if it is all digits or contains a dash, so "010-1234567" is accepted by the dash
        // alone. A filled operator phone must be a mobile number or contain a dash. Any input that
        // passes goes to addCompany.
        if (TextUtils.isEmpty(edt_company.getText().toString().trim())) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_phone.getText().toString().trim()) && TextUtils.isEmpty(edt_operatorPhone.getText().toString().trim())) {
            Toast.makeText(this, "联系电话和经办人联系电话至少填写一个", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_phone.getText().toString().trim()) && !RegularUtils.isNumber(edt_phone.getText().toString().trim())
                && !edt_phone.getText().toString().trim().contains("-")) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_operatorPhone.getText().toString().trim()) && !RegularUtils.isMobileNumber(edt_operatorPhone.getText().toString().trim())
                && !edt_operatorPhone.getText().toString().trim().contains("-")) {
            Toast.makeText(this, "请输入正确的经办人联系电话", Toast.LENGTH_SHORT).show();
        } else {
            addCompany();
        }
    }

    /**
     * Trimmed values are stored in fields rather than locals because onSuccess needs them later to
     * fill the returned bean.
     */
    private void addCompany(){
        company = edt_company.getText().toString().trim();
        String creditNumber = edt_credit.getText().toString().trim();
        companyphone = edt_phone.getText().toString().trim();
        companyaddress = edt_address.getText().toString().trim();
        linkman = edt_operator.getText().toString().trim();
        linkmanPhone = edt_operatorPhone.getText().toString().trim();


            // Ensures onSuccess has a bean to fill even when the form was typed from scratch.
            if (searchCompanyBean == null) {
                searchCompanyBean = new SearchCompanyResultBean.SearchCompanyBean();
            }
            JSONObject j = new JSONObject();

            try {
                j.put("Name", company);
                // The credit number is optional, so the key is left out of the request when it is
                // blank. Name, Phone, Address and the customer type are always sent, even as empty
                // strings.
                if(!TextUtils.isEmpty(creditNumber)){
                    j.put("Idcardnum", creditNumber);
                }
                j.put("Phone", companyphone);
                j.put("Address", companyaddress);
                j.put("Customertype", customertype);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        // The loading dialog stays up until onSuccess or onFailed hides it.
        Loading.show(CallCompanyActivity.this,"加载中...");
        HttpMethods.getInstance(CallCompanyActivity.this).postNormalRequest("ADDNEWRENTALCOMPANY", j, CallCompanyActivity.this);

    }


    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":

                try {
                    // getString throws if Idcardnum or Carcompanyuuid is missing from the reply.
                    // The catch then only logs, so no result is set and the screen stays open.
                    JSONObject j = new JSONObject(result);
                    idcardnum = j.getString("Idcardnum");
                    carcompanyuuid = j.getString("Carcompanyuuid");

                        searchCompanyBean.setName(company);
                        searchCompanyBean.setPhone(companyphone);
                        searchCompanyBean.setAddress(companyaddress);
                        searchCompanyBean.setFuzeren(linkman);
                        searchCompanyBean.setTsphone(linkmanPhone);
                        // The id comes from the server reply, while the other fields come from the
                        // values captured in addCompany.
                        searchCompanyBean.setCompanyuuid(carcompanyuuid);
                        Intent intent = new Intent();
                        intent.putExtra("searchCompanyBean", searchCompanyBean);
                        // Returns result code 1 with the bean under "searchCompanyBean", the same
                        // key this screen reads on launch and from search.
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
        // Hides the loading dialog so the user can try saving again; nothing else is done for this
        // method name.
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //搜索公司信息
        if (data != null) {
            // Replaces the current company with the picked one; it is null when the search
            // returned no bean.
            searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) data.getSerializableExtra("searchCompanyBean");

            //有新增公司信息时
            if (!TextUtils.isEmpty(data.getStringExtra("addCompany"))) {
                addCompany = data.getStringExtra("addCompany");
                edt_company.setText(addCompany);
                edt_phone.setText("");
                edt_address.setText("");
                edt_operator.setText("");
                edt_operatorPhone.setText("");

            } else {
                carCompanyuuid = searchCompanyBean.getCompanyuuid();
                edt_company.setText(searchCompanyBean.getName());
                edt_phone.setText(searchCompanyBean.getPhone());
                edt_address.setText(searchCompanyBean.getAddress());
                edt_operator.setText(searchCompanyBean.getFuzeren());
                edt_operatorPhone.setText(searchCompanyBean.getTsphone());
            }


        }

    }
}
