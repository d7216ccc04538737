/*
 * Collects a company customer's details in a form and registers the company with the server,
 * handing the result back to the screen that opened it. A company passed in by the caller, or one
 * picked from a search screen, fills the form. Saving runs the checks in handleRightTitle, then
 * addCompany posts an ADDNEWRENTALCOMPANY request. onSuccess copies the saved values and the
 * returned company id into searchCompanyBean, returns it as result code 1 and closes the screen.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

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
 * 客户信息页面-公司
 */

public class CallOutCompanyActivity extends BaseActivity {

    private EditText edt_company;    //公司名称
    private EditText edt_phone;    //联系电话
    private EditText edt_credit;  //信用代码
    private EditText edt_address;    //地址
    private EditText edt_operator, edt_operatorPhone;    //经办人信息

    private LinearLayout lay_com_search;      //查找公司
    /**
     * Sent unchanged as the Customertype field of every add-company request.
     */
    private int customertype = 2;    //客户类型
    /**
     * Trimmed form values captured by addCompany and read back in onSuccess, so they reflect the
     * form at the moment the request was sent.
     */
    private String company, companyphone, companyaddress, addCompany;
    private String linkman, linkmanPhone;
    /**
     * idcardnum and carcompanyuuid are taken from the server response; companyuuid comes from a
     * company supplied by the caller or chosen in the search screen.
     */
    private String idcardnum, carcompanyuuid, companyuuid;

    /**
     * Shared by the whole flow: set from the launching intent or a search result, created empty by
     * addCompany if still null, and filled and returned in onSuccess.
     */
    private SearchCompanyResultBean.SearchCompanyBean searchCompanyBean;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_com_search:    //查找公司
                Bundle bundleCompany = new Bundle();
                // SearchActivity is opened with search type 1006 and request code 1;
                // onActivityResult does not check either code, only whether data came back.
                bundleCompany.putInt("search_type", 1006);
                bundleCompany.putString("hint_string", "查找公司");
                startActivityForResult(SearchActivity.class, bundleCompany, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Read before doBusiness runs, so a company passed by the caller prefills the form.
        searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) getIntent().getSerializableExtra("searchCompanyBean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_company;
    }

    @Override
    public void initView() {
        edt_company = (EditText) $(R.id.edt_company_callOutC);
        edt_phone = (EditText) $(R.id.edt_phone_callOutC);

        edt_credit = (EditText) $(R.id.edt_credit_callOutC);
        edt_address = (EditText) $(R.id.edt_address_callOutC);
        edt_operator = (EditText) $(R.id.edt_operator_callOutC);
        edt_operatorPhone = (EditText) $(R.id.edt_operatorPhone_callOutC);
        lay_com_search = (LinearLayout) $(R.id.lay_com_search);
        initToolBar();
    }

    @Override
    public void setListener() {
        lay_com_search.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        if (searchCompanyBean != null) {
            edt_company.setText(searchCompanyBean.getName());
            edt_phone.setText(searchCompanyBean.getPhone());
            edt_address.setText(searchCompanyBean.getAddress());
            edt_operator.setText(searchCompanyBean.getFuzeren());
            edt_operatorPhone.setText(searchCompanyBean.getTsphone());
            companyuuid = searchCompanyBean.getCompanyuuid();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;    //需要标题布局
    }

    private void initToolBar() {
        setMyTitle("客户信息");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Checks run in order and only the first failure is shown. The company name is required,
        // and at least one of the two phones must be filled.
        if (TextUtils.isEmpty(edt_company.getText().toString().trim())) {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_phone.getText().toString().trim()) && TextUtils.isEmpty(edt_operatorPhone.getText().toString().trim())) {
            Toast.makeText(this, "联系电话和经办人联系电话至少填写一个", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_phone.getText().toString().trim()) && !RegularUtils.isNumber(edt_phone.getText().toString().trim())
                && !edt_phone.getText().toString().trim().contains("-")) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_operatorPhone.getText().toString().trim()) && !RegularUtils.isMobileNumber(
                edt_operatorPhone.getText().toString().trim()) && !edt_operatorPhone.getText().toString().trim().contains("-")) {
            Toast.makeText(this, "请输入正确的经办人联系电话", Toast.LENGTH_SHORT).show();
        } else {
            addCompany();
        }
    }

    // 添加公司
    private void addCompany() {
        company = edt_company.getText().toString().trim();
        String creditNumber = edt_credit.getText().toString().trim();
        companyphone = edt_phone.getText().toString().trim();
        companyaddress = edt_address.getText().toString().trim();
        linkman = edt_operator.getText().toString().trim();
        linkmanPhone = edt_operatorPhone.getText().toString().trim();
        // Ensures onSuccess has a bean to fill when no company was passed in or picked.
        if (searchCompanyBean == null) {
            searchCompanyBean = new SearchCompanyResultBean.SearchCompanyBean();
        }
        JSONObject j = new JSONObject();
        try {
            j.put("Name", company);
            // The credit code key is sent only when the user entered one; the other keys are
            // always sent, even when empty.
            if (!TextUtils.isEmpty(creditNumber)) {
                j.put("Idcardnum", creditNumber);
            }
            // Operator name and phone are not part of the request; they only reach the returned
            // bean in onSuccess.
            j.put("Phone", companyphone);
            j.put("Address", companyaddress);
            j.put("Customertype", customertype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog stays up until onSuccess or onFailed hides it.
        Loading.show(this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("ADDNEWRENTALCOMPANY", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":    //添加公司
                try {
                    JSONObject j = new JSONObject(result);
                    // getString throws if either key is missing, so a reply without both skips the
                    // result and the screen stays open.
                    idcardnum = j.getString("Idcardnum");
                    carcompanyuuid = j.getString("Carcompanyuuid");
                    searchCompanyBean.setName(company);
                    searchCompanyBean.setPhone(companyphone);
                    searchCompanyBean.setAddress(companyaddress);
                    searchCompanyBean.setFuzeren(linkman);
                    searchCompanyBean.setTsphone(linkmanPhone);
                    searchCompanyBean.setCompanyuuid(carcompanyuuid);

                    Intent intent = new Intent();
                    intent.putExtra("searchCompanyBean", searchCompanyBean);
                    // Result code 1 with the filled bean under "searchCompanyBean" is what the
                    // calling screen receives.
                    setResult(1, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "ADDNEWRENTALCOMPANY":    //添加公司
                // A failed add does nothing here beyond hiding the dialog and the base-class
                // handling, and the form stays as typed.
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) data.getSerializableExtra("searchCompanyBean");
            // A non-empty "addCompany" string means the user chose to enter a new company by name:
            // that name goes into the form and the other fields are cleared. Otherwise the chosen
            // company's stored details fill every field.
            if (!TextUtils.isEmpty(data.getStringExtra("addCompany"))) {
                addCompany = data.getStringExtra("addCompany");
                edt_company.setText(addCompany);
                edt_phone.setText("");
                edt_address.setText("");
                edt_operator.setText("");
                edt_operatorPhone.setText("");
            } else {
                companyuuid = searchCompanyBean.getCompanyuuid();
                edt_company.setText(searchCompanyBean.getName());
                edt_phone.setText(searchCompanyBean.getPhone());
                edt_address.setText(searchCompanyBean.getAddress());
                edt_operator.setText(searchCompanyBean.getFuzeren());
                edt_operatorPhone.setText(searchCompanyBean.getTsphone());
            }
        }
    }
}
