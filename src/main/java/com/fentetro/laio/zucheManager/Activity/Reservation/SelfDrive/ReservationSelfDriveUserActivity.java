/*
 * Collects the customer for a self-drive reservation, either a person or a company, and hands it
 * back to the launching screen inside a serialized registration bean. The bean comes in under the
 * "bean" extra and pre-fills the form in doBusiness. After a successful "add_customer" request the
 * bean is updated and returned with result code 1 before the screen finishes. Leaving the number
 * field, or coming back from the search screen with a number, sends a "QUERY_CAR_RENTING_NEW"
 * request whose response shows a tappable count of vehicles still rented. The flag field (0
 * person, 1 company) is shared by the search request code, both requests and the response
 * handling.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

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
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationCreditInvestigationActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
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

/**
 * 预订 自驾 客户信息页面
 */

public class ReservationSelfDriveUserActivity extends BaseActivity {
    private TextView btn_save; //保存按钮
    private LinearLayout lay_user_search; //搜索条
    private TextView txt_hint;//提示在租条数
    private EditText edt_phone; //客户电话
    private EditText edt_number; //证件号码
    private RadioGroup rg_type; //客户类型
    private RadioButton rb_person; //个人类型
    private RadioButton rb_company; //单位类型
    private EditText edt_user; //客户名称
    private TextView txt_user; //客户名称
    private TextView txt_number; //证件号码

    /**
     * Kept in step with flag by the radio listener; addUser reads this one for its prompts and for
     * the saved customer type, while the requests read flag.
     */
    private boolean isPerson = true;  //是否是个人 默认为个人
    /**
     * Replaced only when a rent query returns at least one entry with a company uuid; an empty
     * result just hides txt_hint, which is the only way to reach showRentInfo.
     */
    private List<AddCstmrInfRentInfoBean.RentInfo> carUse;   //车辆在租信息
    /**
     * Also used as the request code for SearchActivity, so onActivityResult case 0 handles a
     * person search and case 1 a company search.
     */
    private int flag = 0;  //0为个人类型 1为单位类型
    private int customertype; //客户类型 0为个人 1为单位
    /**
     * These three are cached at save time because onSuccess copies them into the bean only after
     * the asynchronous add_customer response arrives.
     */
    private String user;  //保存客户入库使用的字段
    private String number;  //保存客户入库使用的字段
    private String phone;  //保存客户入库使用的字段
    /**
     * Filled from the add_customer response and stored in the returned bean.
     */
    private String cusuuid; //客户唯一标识
    /**
     * Holds a name typed on the search screen when no existing customer was picked there.
     */
    private String addUser; //添加客户名称
    private ReservationSelfDriveRegistrationBean reservationSelfDriveRegistrationBean;


    @Override
    public void widgetClick(View v) {
        // Handles clicks for the three views that setListener registers with this activity.
        switch (v.getId()) {
            case R.id.lay_user_search:  //搜索
                Bundle bundleCompany = new Bundle();
                // The hint and search type follow the current customer kind, and flag goes along
                // as the request code so the result is routed to the matching case.
                if (isPerson) {
                    bundleCompany.putString("hint_string", "搜索客户信息");
                    bundleCompany.putInt("search_type", 1002);
                } else {
                    bundleCompany.putString("hint_string", "搜索公司信息");
                    bundleCompany.putInt("search_type", 1003);
                }
                startActivityForResult(SearchActivity.class, bundleCompany, flag);
                break;
            case R.id.btn_save_selfDriveRU:  //保存
                addUser();
                break;
            case R.id.txt_hint_selfDriveRU:  //在租条数
                showRentInfo();
                break;
        }

    }

    //显示在租电话dialog
    private void showRentInfo() {
        // With nothing recorded as rented there is nothing to list, so no dialog is built.
        if (carUse == null || carUse.size() == 0) { //车辆在租无数据
            return;
        }
        // flag is passed so the dialog can render person or company rent entries.
        final DialogCarinuseNew dialogCarinuse = new DialogCarinuseNew(this, carUse, flag);
        // Only person customers get a button handler: it closes this dialog and opens a phone list
        // where tapping row p offers to dial carUse.get(p).getPhone() through phoneDialog.
        if (flag == 0) { //个人客户
            dialogCarinuse.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCarinuse.dismiss();
                    final DialogCarusephoneNew dialogCarusephoneNew = new DialogCarusephoneNew(ReservationSelfDriveUserActivity.this, carUse);
                    dialogCarusephoneNew.setOnlistviewClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //打电话
                            phoneDialog(carUse.get(position).getPhone());
                        }
                    });
                }
            });
        } else if (flag == 1) { //单位客户

        }
    }

    /**
     * 电话弹窗
     */
    public void phoneDialog(final String phone) {
        // Asks for confirmation first; the positive button dials through Tel and the negative
        // button does nothing beyond closing.
        DialogUtils.showAboutUsDialog(this, "是否拨打电话 - " + phone, "拨打", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tel.getInstence().dial(ReservationSelfDriveUserActivity.this, phone);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void initParms(Bundle parms) {
        // doBusiness and onSuccess call this bean without a null check, so the launching screen
        // must put a ReservationSelfDriveRegistrationBean under "bean".
        reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_user;
    }

    @Override
    public void initView() {
        rg_type = $(R.id.rg_type_selfDriveRU);
        rb_person = $(R.id.rb_person_selfDriveRU);
        rb_company = $(R.id.rb_company_selfDriveRU);
        txt_user = $(R.id.txt_user_selfDriveRU);
        edt_user = $(R.id.edt_user_selfDriveRU);
        txt_number = $(R.id.txt_number_selfDriveRU);
        edt_number = $(R.id.edt_number_selfDriveRU);
        edt_phone = $(R.id.edt_phone_selfDriveRU);
        lay_user_search = $(R.id.lay_user_search);
        btn_save = $(R.id.btn_save_selfDriveRU);
        txt_hint = $(R.id.txt_hint_selfDriveRU);
        // Runs after the views are bound so the toolbar is set up on a complete layout.
        initToolBar();
    }

    @Override
    public void setListener() {
        // This activity is the click listener, so these clicks end up in widgetClick.
        lay_user_search.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        txt_hint.setOnClickListener(this);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //切换选中个人或单位属性
                edt_user.setText("");
                edt_number.setText("");
                edt_phone.setText("");
                txt_hint.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_person_selfDriveRU:  //个人
                        txt_user.setText("客户名称：");
                        edt_user.setHint("请输入客户名称");
                        // For persons the number label is enabled, flag becomes 0 and the
                        // toolbar's right button is shown.
                        txt_number.setEnabled(true);
                        txt_number.setText("证件号码：");
                        edt_number.setHint("请输入证件号码（非必填）");
                        flag = 0;
                        isPerson = true;
                        setRightBtnVisible(true);
                        break;
                    case R.id.rb_company_selfDriveRU:  //单位
                        txt_user.setText("公司名称：");
                        edt_user.setHint("请输入公司名称");
                        // For companies the number label is disabled, flag becomes 1 and the right
                        // button is hidden.
                        txt_number.setEnabled(false);
                        txt_number.setText("社会信用代码：");
                        edt_number.setHint("请输入统一社会信用代码（非必填）");
                        flag = 1;
                        isPerson = false;
                        setRightBtnVisible(false);
                        break;
                }
            }
        });
        //焦点监听身份证验证/查询自驾客户信息
        edt_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when the field loses focus. For persons it runs only if
                // IDCardValidate returns an empty error, and an invalid ID just hides the hint.
                // For companies any text is queried, even an empty one.
                if (!hasFocus) {
                    if (flag == 0) {
                        try {
                            String error = IDCard.IDCardValidate(edt_number.getText().toString());
                            if (!TextUtils.isEmpty(error)) {
                                txt_hint.setVisibility(View.GONE);
                            } else {
                                query(edt_number.getText().toString());
                            }
                        } catch (ParseException e) {
                            // A ParseException from the validator is only printed, and no query is
                            // sent.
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
                // Any edit hides the hint so a count from an earlier number is not shown next to a
                // new one.
                txt_hint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for the first page of 20 rent records; Whereparamint tells the server whether number is
     * a person ID or a company code, and the reply is handled in onSuccess under the same method
     * name.
     */
    private void query(String number){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PageIndex", 0);
            jsonObject.put("PageSize", 20);
            jsonObject.put("Whereparamint", flag);
            jsonObject.put("Whereparamstr", number);
            HttpMethods.getInstance(this).postNormalRequest("QUERY_CAR_RENTING_NEW", jsonObject, ReservationSelfDriveUserActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Pre-fills only when the bean already names a customer, which is the case when this
        // screen is reopened for an existing entry.
        if (!TextUtils.isEmpty(reservationSelfDriveRegistrationBean.getUser())) {
            flag = reservationSelfDriveRegistrationBean.getUserType();
            switch (flag) {
                case 0:
                    txt_number.setEnabled(true);
                    rb_person.setChecked(true);
                    break;
                case 1:
                    rb_company.setChecked(true);
                    txt_number.setEnabled(false);
                    break;
            }
            // The texts are set after setChecked because a change of checked button runs the radio
            // listener, which clears all three fields.
            edt_user.setText(reservationSelfDriveRegistrationBean.getUser());
            edt_number.setText(reservationSelfDriveRegistrationBean.getNumber());
            edt_phone.setText(reservationSelfDriveRegistrationBean.getPhone());
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("客户信息");
        // The "客户验证" button appears only when the client-authentication permission flag is set.
        if (LOJurisdictionManager.selfDriver_clientAuthentication) {
            setRightBtnVisible(true);
            setRightText("客户验证");
        } else {
            setRightBtnVisible(false);
        }
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // The permission is checked again here, and the three field values go to the credit
        // investigation screen, each as an empty string when its field is blank.
        if (LOJurisdictionManager.selfDriver_clientAuthentication) {
            Intent intent = new Intent(this, ReservationCreditInvestigationActivity.class);
            if (!TextUtils.isEmpty(edt_user.getText().toString())) {
                intent.putExtra("user", edt_user.getText().toString());
            } else {
                intent.putExtra("user", "");
            }
            if (!TextUtils.isEmpty(edt_number.getText().toString())) {
                intent.putExtra("number", edt_number.getText().toString());
            } else {
                intent.putExtra("number", "");
            }
            if (!TextUtils.isEmpty(edt_phone.getText().toString())) {
                intent.putExtra("phone", edt_phone.getText().toString());
            } else {
                intent.putExtra("phone", "");
            }
            startActivity(intent);
        }
    }

    /**
     * 添加客户信息
     */
    private void addUser() {
        // Checks run in order: a trimmed name is required, then a person's ID is checked only if
        // filled in, then a phone is required and must be well formed.
        if (TextUtils.isEmpty(edt_user.getText().toString().trim())) {
            if (isPerson) {
                Toast.makeText(this, "请输入客户名称", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (flag == 0) {  //个人才验证身份证
                if (!TextUtils.isEmpty(edt_number.getText().toString())) {
                    try {
                        // An invalid ID shows the validator's message and stops the save; a
                        // ParseException is only printed and the save goes on.
                        String error = IDCard.IDCardValidate(edt_number.getText().toString());
                        if (!TextUtils.isEmpty(error)) {
                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (TextUtils.isEmpty(edt_phone.getText().toString().trim())) {
                Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_phone.getText().toString().trim()) || RegularUtils.isNumber(edt_phone.getText().toString().trim()) || edt_phone.getText().toString().trim().contains("-")) {
                user = edt_user.getText().toString().trim();
                number = edt_number.getText().toString().trim();
                phone = edt_phone.getText().toString().trim();
                if (isPerson) {
                    // customertype follows isPerson and becomes the Customertype field of the
                    // request.
                    customertype = 0;  //0为个人类型
                } else {
                    customertype = 1;  //1为公司类型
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
                // The loading indicator shown here is hidden in onSuccess or onFailed.
                Loading.show(ReservationSelfDriveUserActivity.this, "登记中...");
                HttpMethods.getInstance(ReservationSelfDriveUserActivity.this).postNormalRequest("add_customer", jsonObject, ReservationSelfDriveUserActivity.this);
            } else {
                Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading indicator for every response, including rent queries that never showed
        // it.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "add_customer":  //添加客户信息
                try {
                    JSONObject j = new JSONObject(result);
                    // number is replaced by the server's Idcardnum. If either key is missing,
                    // getString throws JSONException, which is caught, and the screen stays open
                    // without returning a result.
                    number = j.getString("Idcardnum");
                    cusuuid = j.getString("Cusuuid");
                    reservationSelfDriveRegistrationBean.setCusuuid(cusuuid);
                    reservationSelfDriveRegistrationBean.setUser(user);
                    // flag, not customertype, is stored as the user type, so doBusiness can later
                    // check the matching radio button.
                    reservationSelfDriveRegistrationBean.setUserType(flag);
                    reservationSelfDriveRegistrationBean.setNumber(number);
                    reservationSelfDriveRegistrationBean.setPhone(phone);
                    Intent intent = new Intent();
                    intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                    // Result code 1 together with the updated bean tells the caller the customer
                    // was registered.
                    setResult(1, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "QUERY_CAR_RENTING_NEW": {
                // Parsed with fastjson into the rent-info bean.
                AddCstmrInfRentInfoBean bean = JSON.parseObject(result, AddCstmrInfRentInfoBean.class);
                List<AddCstmrInfRentInfoBean.RentInfo> listRent = bean.getList();
                // A null list means there is nothing to show, so the hint is hidden and its text
                // cleared.
                if (listRent == null) {
                    txt_hint.setVisibility(View.GONE);
                    txt_hint.setText("");
                    break;
                }
                // Only entries with a non-empty Compuuid are kept and counted.
                List<AddCstmrInfRentInfoBean.RentInfo> list = new ArrayList<>();
                for (AddCstmrInfRentInfoBean.RentInfo listBean : listRent) {
                    if (!TextUtils.isEmpty(listBean.getCompuuid())) {
                        list.add(listBean);
                    }
                }
                // Sums carcount over the kept entries. For example, entries with carcount 2 and 1
                // give "3台在租车辆未还，点击查看详情", and those two entries become carUse.
                int carCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    carCount += list.get(i).getCarcount();
                }
                if (list.size() != 0) {
                    txt_hint.setVisibility(View.VISIBLE);
                    txt_hint.setText(carCount + "台在租车辆未还，点击查看详情");
                    carUse = list;
                } else {
                    txt_hint.setVisibility(View.GONE);
                }
            }
                break;
        }
    }

        @Override
        public void onFailed (String methodName, Exception e){
            // Hides the loading indicator; a failed add_customer changes nothing else, so the user
            // can tap save again.
            Loading.hide();
            super.onFailed(methodName, e);
            switch (methodName) {
                case "add_customer":  //添加客户信息

                    break;

            }
        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            // A null Intent, for example when the search screen is left without a choice, leaves
            // the form as it is.
            if (data != null) {
                switch (requestCode) {
                    case 0:
                        // The "item_key" extra holds either a picked customer as a Parcelable or,
                        // when none was picked, a typed name as a String; in the second case the
                        // number and phone are cleared.
                        CustomerListBean.ListBean itemCustomer = data.getParcelableExtra("item_key");
                        if (itemCustomer != null) {
                            edt_user.setText(itemCustomer.getName());
                            edt_number.setText(itemCustomer.getIdcardnum());
                            edt_phone.setText(itemCustomer.getPhone());
                        } else {
                            addUser = data.getStringExtra("item_key");  //添加客户的名字
                            edt_user.setText(addUser);
                            edt_number.setText("");
                            edt_phone.setText("");
                        }
                        break;
                    case 1:
                        CustomerListBean.ListBean itemCustomerCompany = data.getParcelableExtra("item_key");
                        if (itemCustomerCompany != null) {
                            edt_user.setText(itemCustomerCompany.getName());
                            edt_number.setText(itemCustomerCompany.getIdcardnum());
                            edt_phone.setText(itemCustomerCompany.getPhone());
                        } else {
                            addUser = data.getStringExtra("item_key");  //添加客户的名字
                            edt_user.setText(addUser);
                            edt_number.setText("");
                            edt_phone.setText("");
                        }
                        break;
                }

                // Once the fields are filled from a search, a non-empty number triggers the rent
                // lookup straight away, without the ID check that the focus path applies.
                if (!TextUtils.isEmpty(edt_number.getText().toString())) {
                    query(edt_number.getText().toString());
                }
            }
        }
    }
