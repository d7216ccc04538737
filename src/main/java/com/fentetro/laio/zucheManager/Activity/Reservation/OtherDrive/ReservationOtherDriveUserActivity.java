/*
 * Collects the person or company who will be the customer for a reservation, then registers them
 * with the server. The registration bean arrives in the launching intent under "bean". doBusiness
 * refills the form from it, and a successful "add_customer" reply writes the customer back into it
 * and returns it as the result. The radio group switches between person and company mode, which
 * sets both flag and isPerson. Leaving the number field fires a "QUERY_CAR_RENTING_NEW" lookup,
 * whose reply shows a tappable hint when the customer still has rented cars.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogCarinuseNew;
import com.fentetro.laio.zucheManager.Widget.DialogCarusephoneNew;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.IDCard;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationOtherDriveUserActivity extends BaseActivity {

    /**
     * The save button is a TextView; setListener routes its clicks through widgetClick like the
     * other clickable views.
     */
    private TextView btn_save;
    private RadioButton rb_person;
    private RadioButton rb_company;
    private RadioGroup rg_type;
    private TextView txt_user;
    private EditText edt_user;
    private TextView txt_number;
    private EditText edt_number;
    private EditText edt_phone;

    private LinearLayout lay_user_search;

    /**
     * Holds the plain text returned by the search screen when it sends back no customer object.
     */
    private String addUser;
    private TextView txt_hint;
    /**
     * Rent records from the latest lookup that had at least one entry with a company id; it is
     * left as it was when a later lookup finds none.
     */
    private List<AddCstmrInfRentInfoBean.RentInfo> carUse;

    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean;

    /**
     * Always changed together with flag in the radio listener: isPerson true pairs with flag 0,
     * and false with flag 1.
     */
    private boolean isPerson = true;//default is Person
    /**
     * Also used as the search request code and as the "Whereparamint" query field, so
     * onActivityResult's cases 0 and 1 line up with person and company mode.
     */
    private int flag = 0;     //0、个人  1、公司   default Person

    /**
     * These capture the trimmed form values at save time, so onSuccess can copy into the bean
     * exactly what was sent.
     */
    private String user;
    private String number;
    private String phone;
    private int customertype;
    private String cusuuid;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_user_search:
                Bundle bundleCompany = new Bundle();
                // The hint text and search type passed to SearchActivity depend on the current
                // mode, and flag becomes the request code that onActivityResult switches on.
                if (isPerson) {
                    bundleCompany.putString("hint_string", "搜索客户信息");
                    bundleCompany.putInt("search_type", 1002);
                } else {
                    bundleCompany.putString("hint_string", "搜索公司信息");
                    bundleCompany.putInt("search_type", 1003);
                }
                startActivityForResult(SearchActivity.class, bundleCompany, flag);
                break;
            case R.id.btn_save_otherDriveRU://create customer
                addUser();
                break;
            case R.id.txt_hint_otherDriveRU://跳转在租信息
                showRentInfo();
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing unless a rent lookup has filled carUse with at least one record. In person
     * mode, tapping the dialog's button dismisses it and builds a second dialog over the same
     * records; a row tap there offers to dial that record's phone.
     */
    private void showRentInfo() {
        if (carUse != null && carUse.size() != 0) {
            final DialogCarinuseNew dialogCarinuse = new DialogCarinuseNew(this, carUse, flag);
            if (flag == 0){
                dialogCarinuse.setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCarinuse.dismiss();
                        DialogCarusephoneNew dialogCarusephoneNew = new DialogCarusephoneNew(ReservationOtherDriveUserActivity.this,carUse);
                        dialogCarusephoneNew.setOnlistviewClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                phoneDialog(carUse.get(position).getPhone());
                            }
                        });
                    }
                });
            }else if (flag == 1){

            }
        }
    }

    /**
     * Asks for confirmation before dialling; only the positive button calls Tel, and the negative
     * one does nothing.
     */
    public void phoneDialog(final String phone) {
        DialogUtils.showAboutUsDialog(this, "是否拨打电话 - " + phone, "拨打", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tel.getInstence().dial(ReservationOtherDriveUserActivity.this, phone);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void initParms(Bundle parms) {
        reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_user;
    }

    @Override
    public void initView() {
        rg_type = (RadioGroup) $(R.id.rg_type_otherDriveRU);
        rb_person = (RadioButton) $(R.id.rb_person_otherDriveRU);
        rb_company = (RadioButton) $(R.id.rb_company_otherDriveRU);
        txt_user = (TextView) $(R.id.txt_user_otherDriveRU);
        edt_user = (EditText) $(R.id.edt_user_otherDriveRU);
        txt_number = (TextView) $(R.id.txt_number_otherDriveRU);
        edt_number = (EditText) $(R.id.edt_number_otherDriveRU);
        edt_phone = (EditText) $(R.id.edt_phone_otherDriveRU);
        lay_user_search = (LinearLayout) $(R.id.lay_user_search);
        btn_save = (TextView) $(R.id.btn_save_otherDriveRU);
        txt_hint = (TextView) $(R.id.txt_hint_otherDriveRU);

        initToolBar();
    }

    @Override
    public void setListener() {
        lay_user_search.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        txt_hint.setOnClickListener(this);

        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Clears all three inputs and hides the rent hint on every mode change, so values
            // typed for one kind of customer are not carried over to the other.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //clear the inputs and hide the rent hint
                edt_user.setText("");
                edt_number.setText("");
                edt_phone.setText("");
                txt_hint.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_person_otherDriveRU:
                        txt_user.setText("客户名称：");
                        edt_user.setHint("请输入客户名称");
                        // In person mode the number label is enabled and the number is checked as
                        // an ID card; in company mode the label is disabled and any number is sent
                        // to the lookup unchecked.
                        txt_number.setEnabled(true);
                        txt_number.setText("证件号码：");
                        edt_number.setHint("请输入证件号码（非必填）");
                        flag = 0;
                        isPerson = true;

                        setRightBtnVisible(true);
                        break;
                    case R.id.rb_company_otherDriveRU:
                        txt_user.setText("公司名称：");
                        edt_user.setHint("请输入公司名称");
                        txt_number.setEnabled(false);
                        txt_number.setText("社会信用代码：");
                        edt_number.setHint("请输入统一社会信用代码（非必填）");
                        flag = 1;
                        isPerson = false;

                        setRightBtnVisible(false);
                        break;
                    default:
                        break;
                }
            }
        });
        edt_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // In person mode an empty string from IDCardValidate means the number is valid
                    // and is queried; any error text hides the hint instead of querying. A
                    // ParseException from the validator is only logged.
                    if (flag == 0) {//validate the ID card number first
                        try {

                            String error = IDCard.IDCardValidate(edt_number.getText().toString());
                            if (TextUtils.isEmpty(error)) {
                                query(edt_number.getText().toString());
                            } else {
                                txt_hint.setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (flag == 1) {
                        query(edt_number.getText().toString());
                    }
                }
            }
        });

        edt_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txt_hint.setVisibility(View.GONE);
            }
        });
    }

    //模糊查询在租信息
    private void query(String number) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PageIndex", 0);
            jsonObject.put("PageSize", 20);
            jsonObject.put("Whereparamint", flag);
            jsonObject.put("Whereparamstr", number);

            HttpMethods.getInstance(this).postNormalRequest("QUERY_CAR_RENTING_NEW", jsonObject, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Refills the form only when the incoming bean already has a user name.
        if (!TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getUser())) {
            flag = reservationOtherDriveRegistrationBean.getUserType();
            // The radio button is checked before the text fields are filled, because the radio
            // listener clears all three inputs when it fires; filling them first would leave the
            // form empty.
            switch (flag) {
                case 0:
                    txt_number.setEnabled(true);
                    rb_person.setChecked(true);
                    break;
                case 1:
                    rb_company.setChecked(true);
                    txt_number.setEnabled(false);
                    break;
                default:
                    break;
            }
            edt_user.setText(reservationOtherDriveRegistrationBean.getUser());
            edt_number.setText(reservationOtherDriveRegistrationBean.getNumber());
            edt_phone.setText(reservationOtherDriveRegistrationBean.getPhone());
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Called from initView to set the header title and hide its separator line.
     */
    private void initToolBar() {
        setMyTitle("客户信息");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {

    }

    /**
     * Checks the form in order and stops at the first failure with a toast: a name is required, a
     * person's non-empty number must pass IDCardValidate, and a phone is required.
     */
    private void addUser() {

        if (TextUtils.isEmpty(edt_user.getText().toString().trim())) {
            if (isPerson) {
                Toast.makeText(this, "请输入客户名称", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            }
        } else {

            // In company mode, or when the number is empty, no ID card check is made, so the
            // number is optional.
            if (flag == 0 && !TextUtils.isEmpty(edt_number.getText().toString())) {
                try {
                    String error = IDCard.IDCardValidate(edt_number.getText().toString());
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A non-empty phone is rejected only when RegularUtils does not accept it as a number
            // and it also has no hyphen. For example, "0571-8888" is accepted because of its
            // hyphen, while "abc" gets the "incorrect phone" toast.
            if (TextUtils.isEmpty(edt_phone.getText().toString().trim())) {
                Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(edt_phone.getText().toString().trim()) && !RegularUtils.isNumber(edt_phone.getText().toString().trim())
                    && !edt_phone.getText().toString().trim().contains("-")) {
                Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            } else {
                user = edt_user.getText().toString().trim();
                number = edt_number.getText().toString().trim();
                phone = edt_phone.getText().toString().trim();
                // The customertype sent to the server follows isPerson: 0 for a person and 1 for a
                // company.
                if (isPerson) {
                    customertype = 0;
                } else {
                    customertype = 1;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Name", user);
                    jsonObject.put("Idcardnum", number);
                    jsonObject.put("Phone", phone);
                    jsonObject.put("Customertype", customertype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading indicator shown here is hidden at the top of onSuccess and onFailed.
                Loading.show(this, "登记中...");
                HttpMethods.getInstance(this).postNormalRequest("add_customer", jsonObject, this);
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "add_customer":
                try {
                    JSONObject j = new JSONObject(result);
                    // The server's Idcardnum replaces the number typed into the form, while user
                    // and phone come from the values saved in addUser.
                    number = j.getString("Idcardnum");
                    cusuuid = j.getString("Cusuuid");

                    reservationOtherDriveRegistrationBean.setCusuuid(cusuuid);
                    reservationOtherDriveRegistrationBean.setUser(user);
                    // The bean gets flag as its user type, which matches the customertype sent
                    // because flag and isPerson change together.
                    reservationOtherDriveRegistrationBean.setUserType(flag);
                    reservationOtherDriveRegistrationBean.setNumber(number);
                    reservationOtherDriveRegistrationBean.setPhone(phone);

                    Intent intent = new Intent();
                    intent.putExtra("bean", reservationOtherDriveRegistrationBean);
                    // The bean goes back to the caller under "bean" with result code 1, and the
                    // screen closes. A JSON error here keeps the screen open and only logs.
                    setResult(1, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "QUERY_CAR_RENTING_NEW":
                AddCstmrInfRentInfoBean bean = JSON.parseObject(result, AddCstmrInfRentInfoBean.class);
                List<AddCstmrInfRentInfoBean.RentInfo> listRent = bean.getList();

                // A null list hides and clears the hint and leaves carUse unchanged.
                if (listRent == null) {
                    txt_hint.setVisibility(View.GONE);
                    txt_hint.setText("");
                    break;
                }
                List<AddCstmrInfRentInfoBean.RentInfo> list = new ArrayList<>();

                // Only records with a non-empty company id are kept and counted.
                for (AddCstmrInfRentInfoBean.RentInfo listBean : listRent) {
                    if (!TextUtils.isEmpty(listBean.getCompuuid())) {
                        list.add(listBean);
                    }
                }
                // The hint shows the total cars across the kept records. For example, kept records
                // with carcount 2 and 3 produce a count of 5, and a third record with no company
                // id adds nothing.
                int carCount = 0;
                for (int i=0; i<list.size(); i++){
                    carCount += list.get(i).getCarcount();
                }
                // carUse is replaced only when at least one record survives the filter; otherwise
                // only the hint is hidden.
                if (list.size() != 0) {
                    txt_hint.setVisibility(View.VISIBLE);
                    txt_hint.setText(carCount + "台在租车辆未还，点击查看详情");
                    carUse = list;
                } else {
                    txt_hint.setVisibility(View.GONE);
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
            case "add_customer":
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // When a customer object comes back, all three fields are filled from it.
                    CustomerListBean.ListBean itemCustomer = data.getParcelableExtra(
                            "item_key");
                    if (itemCustomer != null) {
                        edt_user.setText(itemCustomer.getName());
                        edt_number.setText(itemCustomer.getIdcardnum());
                        edt_phone.setText(itemCustomer.getPhone());
                    } else {
                        // When only text comes back, it becomes the name and the number and phone
                        // are cleared.
                        addUser = data.getStringExtra("item_key");
                        edt_user.setText(addUser);
                        edt_number.setText("");
                        edt_phone.setText("");
                    }
                    break;
                case 1:
                    CustomerListBean.ListBean itemCustomerCompany = data.getParcelableExtra(
                            "item_key");
                    // Handles company-mode results the same way as case 0.
                    if (itemCustomerCompany != null) {
                        edt_user.setText(itemCustomerCompany.getName());
                        edt_number.setText(itemCustomerCompany.getIdcardnum());
                        edt_phone.setText(itemCustomerCompany.getPhone());
                    } else {
                        addUser = data.getStringExtra("item_key");
                        edt_user.setText(addUser);
                        edt_number.setText("");
                        edt_phone.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
