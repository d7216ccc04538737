/*
 * Runs a step-by-step on-site registration form in which the user picks a company, then a rental
 * period, then one or more cars, each in a child activity started for result. onActivityResult
 * copies each result into the shared callRegistrationBean and the car list, and raises flag, which
 * decides which steps can be opened and whether saving is allowed. Each car change, and each time
 * change once cars exist, posts "CALLREGISTRATION" with calconly 1 to get a rental total, and
 * refreshMoney adds the user-defined charges to it to give the payable total. Saving validates the
 * paid amount and payment method, sets calconly to 666 and posts the same request, and a
 * successful reply returns RESULT_OK to the caller.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.RegistrationCarInfoAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.GetUserChargesBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.JavaBean.UserChargeUploadBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallRegistrationActivity extends BaseActivity implements
        RegistrationCarInfoAdapter.OnItemClickListener, UserChargeListAdapter.SaveEditListener {
    public static final int MONEY_EDIT_ACTIVITY = 4;
    /**
     * flag values: 1 company, 2 rental time, 3 cars, 4 ready to submit. It only increases, except that deleting every car returns it to 3.
     */
    int flag = 1;//当前做到哪一步 1,2..
    /**
     * Set to true only by the two payment dialog callbacks; handleRightTitle requires it whenever
     * the paid amount is not zero.
     */
    boolean isSelectPayment = false;//是否选择了实付方式
    /**
     * Entry i here and callRegistrationBean.getDetail() entry i describe the same car: adding
     * appends to both, editing replaces both at one index, and carDel removes both at one index.
     */
    private List<AddCarInfoBean> list = new ArrayList<>();//用车信息实体集合
    private String receiveTime;
    private String returnTime;
    private String duration;
    private String date;
    private int dayCount; //天数
    private String companyuuid;
    /**
     * Last total from a calculation reply, already rounded by CommonUtil.toAccurate; refreshMoney
     * adds the charge amounts to it.
     */
    private float rental;
    private String totaluuid;//计算金额返回的值
    private LinearLayout lay_addCom, lay_company, lay_addTime, lay_addCar, lay_car, lay_time;
    private ImageView img_editCom, img_editTime;
    private TextView txt_rental, txt_pay, txt_yingfu;
    private EditText edt_money;
    private EditText edt_note;
    private TextView txt_company, txt_phone, txt_address, txt_operator, txt_operatorphone;
    private TextView txt_receiveTime, txt_returnTime, txt_duration;
    private RecyclerView recyclerView;
    private RegistrationCarInfoAdapter carInfoAdapter;
    private AddCarInfoBean addCarInfoBean;
    /**
     * Photo list returned by the most recent car result; it becomes the Photodetail of the car
     * being added or edited.
     */
    private ArrayList<CallRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;
    /**
     * RentDetail being filled in the current car result; it is the same object held in
     * callRegistrationBean's Detail list, so later setter calls on it show up in the request.
     */
    private CallRegistrationBean.RentDetail detail;//调车的信息
    private SearchCompanyResultBean.SearchCompanyBean searchCompanyBean;//选择的公司信息
    private CallRegistrationBean callRegistrationBean = new CallRegistrationBean();
    private int type = 2;//登记类型
    private int optype = 1;//操作类型
    /**
     * Set to 1 before each calculation and to 666 only in handleRightTitle; onSuccess reads it
     * when the reply arrives to tell a calculation from a final registration.
     */
    private int calconly = 1;//为1时只计算金额，666时提交登记
    private RecyclerView recyclerView_charge;
    /**
     * Number of charge items, still 0 until a charge list with at least one item arrives; it
     * bounds the charge loop in uploadData and gates the sum in refreshMoney.
     */
    private int userChargeCount;
    private GetUserChargesBean chargesBean;
    /**
     * One amount per charge item, at the same index as chargesBean.getList(); null until the
     * charge list arrives, then all 0.00f until saveEditExpense replaces entries.
     */
    private List<Float> list_charge;//用户费用收集集合
    private UserChargeListAdapter userChargeListAdapter;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_addCom_call://添加公司
                // Adding a company is possible only at flag 1, so the request code here is 1,
                // which onActivityResult handles as the company result; after that the company is
                // changed through the edit icon.
                if (flag == 1)
                    startActivityForResult(new Intent(this, CallCompanyActivity.class), flag);
                break;
            case R.id.img_editCom_call://编辑公司
                // Hands the current company to the picker so it can start from it; the result goes
                // through case 1, which never lowers flag.
                Intent intent1 = new Intent(this, CallCompanyActivity.class);
                intent1.putExtra("searchCompanyBean", searchCompanyBean);
                startActivityForResult(intent1, 1);
                break;
            case R.id.lay_addTime_call://添加用车时段
                // The add-time row opens the picker only at flag 2; at flag 3 or above this click
                // does nothing and the edit icon is used instead.
                if (flag == 2) {
                    Intent intent = new Intent(this, CallRentalTimeActivity.class);
                    startActivityForResult(intent, 2);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加公司信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_editTime_call://编辑用车时间
                // Sends back the current period so the picker can be opened on it; its result
                // again arrives as request code 2.
                Intent intent2 = new Intent(this, CallRentalTimeActivity.class);
                intent2.putExtra("receiveTime", receiveTime);
                intent2.putExtra("returnTime", returnTime);
                intent2.putExtra("date", date);
                intent2.putExtra("dayCount", dayCount);
                startActivityForResult(intent2, 2);//去调用车时间页面
                break;
            case R.id.lay_addCar_call://添加车辆信息
                // Cars can be added from flag 3 on, any number of times; the child gets the
                // period, company and the current car list.
                if (flag >= 3) {
                    Intent intent = new Intent(this, CallCarActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("receiveTime", receiveTime);
                    intent.putExtra("returnTime", returnTime);
                    intent.putExtra("companyuuid", companyuuid);
                    intent.putExtra("dayCount", dayCount);
                    intent.putExtra("list", (Serializable) list);
                    startActivityForResult(intent, 3);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加公司信息", Toast.LENGTH_SHORT).show();
                } else if (flag == 2) {
                    Toast.makeText(this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_pay_call://点击选择付款方式
                // After ConfigAll.resetConfig, a null cached payTypeBean means the types are
                // fetched first and the dialog is opened from onSuccess under "pay_type_list";
                // otherwise it opens here at once. Both dialog callbacks show the chosen name,
                // store its id as Feefirstaccount and mark a payment as selected.
                ConfigAll.resetConfig();
                if (ConfigAll.payTypeBean == null) {
                    Loading.show(this, "正在加载付款方式...");
                    HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                } else {
                    new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                        @Override
                        public void onItemListener(String itemChoose, int id) {
                            txt_pay.setText(itemChoose);
                            callRegistrationBean.setFeefirstaccount(id);
                            isSelectPayment = true;//用户已经选择了付款方式
                        }
                    }, null, "付款方式");
                }
                break;
        }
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
        return R.layout.activity_call_registration;
    }

    @Override
    public void initView() {
        lay_addCom = (LinearLayout) $(R.id.lay_addCom_call);
        lay_company = (LinearLayout) $(R.id.lay_company_call);
        txt_company = (TextView) $(R.id.txt_company_call);
        txt_phone = (TextView) $(R.id.txt_phone_call);
        txt_address = (TextView) $(R.id.txt_address_call);
        txt_operator = (TextView) $(R.id.txt_operator_call);
        txt_operatorphone = (TextView) $(R.id.txt_operatorPhone_call);
        lay_addTime = (LinearLayout) $(R.id.lay_addTime_call);
        lay_time = (LinearLayout) $(R.id.lay_time_call);
        txt_returnTime = (TextView) $(R.id.txt_returnTime_call);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_call);
        txt_duration = (TextView) $(R.id.txt_duration_call);
        lay_addCar = (LinearLayout) $(R.id.lay_addCar_call);
        lay_car = (LinearLayout) $(R.id.lay_car_call);
        recyclerView = (RecyclerView) $(R.id.recyclerView_call);
        txt_rental = (TextView) $(R.id.txt_rental_call);
        // Both totals start as "0" because handleRightTitle parses txt_yingfu as a float before
        // anything has been calculated.
        txt_rental.setText("0");
        edt_money = (EditText) $(R.id.edt_money_call);
        txt_pay = (TextView) $(R.id.txt_pay_call);
        edt_note = (EditText) $(R.id.edt_note_call);
        img_editCom = (ImageView) $(R.id.img_editCom_call);
        img_editTime = (ImageView) $(R.id.img_editTime_call);
        recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);
        txt_yingfu = (TextView) $(R.id.txt_yingfu_call);
        txt_yingfu.setText("0");

        initToolBar();//初始化TOOLBAR

        // Charge items are requested once, when the view is built; the reply is handled in
        // onSuccess under "Get_User_Charges_List".
        getUserChargesList();
    }

    private void getUserChargesList() {
        JSONObject j = new JSONObject();
        try {
            // The request body carries only Whereparamint with the fixed value 2; a JSONException
            // is just printed and the request is still posted.
            j.put("Whereparamint", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Get_User_Charges_List", j, this);
    }

    @Override
    public void setListener() {
        lay_addCom.setOnClickListener(this);
        lay_addTime.setOnClickListener(this);
        lay_addCar.setOnClickListener(this);
        txt_rental.setOnClickListener(this);
        img_editCom.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The adapter is given the same list instance that onActivityResult case 3 and carDel
        // change before calling notifyDataSetChanged.
        setAdapter();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        carInfoAdapter = new RegistrationCarInfoAdapter(this, list);
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("调入现场登记");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    /**
     * 计算金额时必须提交的数据
     * 包括客户信息，用车信息，车辆信息
     * Detail 是车辆信息是一个集合
     */
    private void uploadData() {//计算金额时 提交数据
        // Builds one request body used both for a calculation (calconly 1) and for the final
        // submit (calconly 666); the reply comes back in onSuccess under "CALLREGISTRATION".
        JSONObject j = new JSONObject();
        // Feefirst is updated only when the field is non-empty and passes isNumber or isDecimal;
        // otherwise the bean keeps whatever value it had before.
        if (!TextUtils.isEmpty(edt_money.getText().toString().trim()))
            if (RegularUtils.isNumber(edt_money.getText().toString().trim())
                    || RegularUtils.isDecimal(edt_money.getText().toString().trim()))
                callRegistrationBean.setFeefirst(Float.parseFloat(edt_money.getText().toString().trim()));//* 实付总金额
        callRegistrationBean.setRemark(edt_note.getText().toString().trim());//备注
        try {
            j.put("Calconly", calconly);
            j.put("Type", type);
            j.put("Optype", optype);
            j.put("Carcompanyuuid", callRegistrationBean.getCarcompanyuuid());
            j.put("Carcompany", callRegistrationBean.getCarcompany());//客户名称
            j.put("Carcompanyphone", callRegistrationBean.getCarcompanyphone());//客户电话
            j.put("Carcompanyaddr", callRegistrationBean.getCarcompanyaddr());//联系地址
            j.put("Passenger", callRegistrationBean.getPassenger());//联系人
            j.put("Passengerphone", callRegistrationBean.getPassengerphone());//联系人电话
            // The period is stored without seconds, so ":00" is appended here, the same suffix
            // that onActivityResult adds when it displays the times.
            j.put("Starttime", callRegistrationBean.getStarttime() + ":00");//开始时间
            j.put("Endtime", callRegistrationBean.getEndtime() + ":00");//结束时间
            j.put("Renttype", callRegistrationBean.getRenttype());//当前用车信息的用车方式
            j.put("Predays", callRegistrationBean.getPredays());//当前用车信息的用车天数
            j.put("Carcount", callRegistrationBean.getCarcount());//用车台数
            j.put("Customertype", callRegistrationBean.getCustomertype());
            JSONArray jsonCarArray = new JSONArray();//重绘车辆信息 集合
            // getDetail() is created only in case 3 of onActivityResult, and every caller of this
            // method runs only after a car has been added, so the list exists here.
            for (int i = 0; i < callRegistrationBean.getDetail().size(); i++) {
                // Each RentDetail is turned into JSON by bean2JSONObject, and its Photodetail is
                // then replaced by an array holding only Photoname, PhotonameSave and Phototype
                // for each photo.
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(callRegistrationBean.getDetail().get(i));//重绘单个车辆信息的 Detail信息
                JSONArray jsonArrayRentphoto = new JSONArray();//重绘单辆车的 Rentphoto集合
                for (CallRegistrationBean.RentDetail.Rentphoto bean : callRegistrationBean.getDetail().get(i).getPhotodetail()) {//重绘单辆车的 Photoname 信息
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("Photoname", bean.getPhotoname());
                    jsonObj.put("PhotonameSave", bean.getPhotonameSave());
                    jsonObj.put("Phototype", bean.getPhototype());
                    jsonArrayRentphoto.put(jsonObj);
                }
                jsonObjectDetail.put("Photodetail", jsonArrayRentphoto);
                jsonCarArray.put(jsonObjectDetail);
                // Putting the same array under Detail on every pass leaves one Detail key holding
                // all cars; with no cars the key is never written.
                j.put("Detail", jsonCarArray);
            }
            // The payment method and paid amount are sent only with the final submit, never with a
            // calculation.
            if (calconly != 1) {
                j.put("Feefirstaccount", callRegistrationBean.getFeefirstaccount());//付款方式
                j.put("Feefirst", callRegistrationBean.getFeefirst());//实付总金额
            }
            // Remark is left out when the note field is empty.
            if (!TextUtils.isEmpty(callRegistrationBean.getRemark()))
                j.put("Remark", callRegistrationBean.getRemark());

            // Each charge item is paired with the amount at the same index in list_charge;
            // userChargeCount equals that list's size because both are set together in onSuccess.
            if (list_charge != null && list_charge.size() > 0) {
                JSONArray jsonArrayCharge = new JSONArray();
                for (int i = 0; i < userChargeCount; i++) {
                    UserChargeUploadBean chargeUploadBean = new UserChargeUploadBean();
                    chargeUploadBean.setSubjectid(chargesBean.getList().get(i).getSubjectid());
                    chargeUploadBean.setName(chargesBean.getList().get(i).getName());
                    chargeUploadBean.setNum(chargesBean.getList().get(i).getNum());
                    chargeUploadBean.setAmount(list_charge.get(i));

                    JSONObject jsonObjectCharge = CommonUtil.bean2JSONObject(chargeUploadBean);
                    jsonArrayCharge.put(jsonObjectCharge);
                }
                j.put("Udefinefee", jsonArrayCharge);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown for calculations and submits alike; onSuccess and onFailed both hide it.
        Loading.show(this, "登记中");
        HttpMethods.getInstance(this).postNormalRequest("CALLREGISTRATION", j, this);
    }

    @Override
    protected void handleLeftTitle() {
        // Once a company has been chosen (flag above 1) leaving asks for confirmation, and only
        // the confirm button runs the base handling; at flag 1 the screen just closes.
        if (flag > 1) {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CallRegistrationActivity.super.handleLeftTitle();
                }
            }, null);
        } else {
            finish();
        }
    }

    /**
     * 本地校验输入，无误后向服务器提交登记
     */
    @Override
    protected void handleRightTitle() {
        // Flag 1 to 3 name the first missing step; only flag 4, reached after a car is added, goes
        // on to check the money.
        switch (flag) {
            case 1:
                showShortToast("请先添加公司信息");
                break;
            case 2:
                showShortToast("请先添加用车时段");
                break;
            case 3:
                showShortToast("请先添加车辆信息");
                break;
            default:
                if (TextUtils.isEmpty(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入实付金额", Toast.LENGTH_SHORT).show();
                } else if (!RegularUtils.isNumber(edt_money.getText().toString().trim()) && !RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的实付金额", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) > Float.parseFloat(txt_yingfu.getText().toString())) {
                    Toast.makeText(mContext, "实付金额不能大于应付合计", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) != 0 && !isSelectPayment) {
                    showShortToast("请选择付款方式");
                } else {
                    // 666 makes uploadData add the payment fields and makes onSuccess treat the
                    // reply as the registration result.
                    calconly = 666;
                    uploadData();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Loading is hidden before the base handling runs, then the reply is routed by the request
        // name.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CALLREGISTRATION":
                // A calculation reply: Totalamount is rounded with toAccurate, shown and stored in
                // rental, and refreshMoney then adds the charges to it.
                if (calconly == 1) {//为金额计算
                    try {
                        JSONObject j = new JSONObject(result);
                        String rentalStr = CommonUtil.toAccurate(Float.parseFloat(j.getString("Totalamount")));
                        txt_rental.setText("" + rentalStr);
                        rental = Float.parseFloat(rentalStr);
                        totaluuid = j.getString("Totaluuid");
                        refreshMoney();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {//登记成功，返回结果
                    // The registration succeeded: the caller gets RESULT_OK with pageTabAt set to
                    // 0, and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt",0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case "pay_type_list":
                // The parsed types are kept in ConfigAll.payTypeBean so that the next click can
                // open the dialog without a request, subject to ConfigAll.resetConfig.
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String itemChoose, int id) {
                        txt_pay.setText(itemChoose);
                        callRegistrationBean.setFeefirstaccount(id);
                        isSelectPayment = true;
                    }
                }, null, "付款方式");
                break;
            case "Get_User_Charges_List":
                // With an empty reply, list_charge stays null, so uploadData sends no Udefinefee
                // and refreshMoney adds nothing.
                if (TextUtils.isEmpty(result)) {
                    recyclerView_charge.setVisibility(View.GONE);
                } else {
                    chargesBean = com.alibaba.fastjson.JSONObject.parseObject(result, GetUserChargesBean.class);
                    if (chargesBean.getList() != null && chargesBean.getList().size() >= 1) {
                        userChargeCount = chargesBean.getList().size();
                        list_charge = new ArrayList<>();
                        for (int i = 0; i < userChargeCount; i++) {
                            // Every item starts at 0.00f, so the payable total equals rental until
                            // the user enters charges.
                            list_charge.add(0.00f);
                        }

                        // This activity implements UserChargeListAdapter.SaveEditListener; its
                        // saveEditExpense keeps list_charge up to date by position.
                        userChargeListAdapter = new UserChargeListAdapter(this, chargesBean.getList(), 0);
                        recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
                        recyclerView_charge.setAdapter(userChargeListAdapter);
                    } else {
                        recyclerView_charge.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Hides the loading indicator for any failed request, then passes the failure to the base
        // class.
        Loading.hide();
        super.onFailed(methodName, e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only whether a data intent came back is checked; resultCode is not read, so a return
        // without data changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 1://跳转到选择车辆公司页面的返回
                    // A missing company in the result leaves the form and flag as they were.
                    searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) data.getSerializableExtra("searchCompanyBean");
                    if (searchCompanyBean != null) {//不为空
                        //UI设置显示数据
                        lay_addCom.setVisibility(View.GONE);
                        lay_company.setVisibility(View.VISIBLE);
                        txt_company.setText(searchCompanyBean.getName());
                        txt_phone.setText(searchCompanyBean.getPhone());
                        txt_address.setText(searchCompanyBean.getAddress());
                        txt_operator.setText(searchCompanyBean.getFuzeren());
                        companyuuid = searchCompanyBean.getCompanyuuid();
                        txt_operatorphone.setText(searchCompanyBean.getTsphone());
                        //数据提交对象实体，设置个别参数
                        callRegistrationBean.setCarcompanyuuid(searchCompanyBean.getCompanyuuid());
                        callRegistrationBean.setCarcompany(searchCompanyBean.getName());
                        callRegistrationBean.setCarcompanyphone(searchCompanyBean.getPhone());
                        callRegistrationBean.setCarcompanyaddr(searchCompanyBean.getAddress());
                        callRegistrationBean.setPassenger(searchCompanyBean.getFuzeren());
                        callRegistrationBean.setPassengerphone(searchCompanyBean.getTsphone());
                        callRegistrationBean.setCustomertype(2);
                        // Flag is raised to 2 only from 1, so re-picking the company later does
                        // not lock the steps after it.
                        if (flag < 2)//第一个请求完成，标志+1.接着让用户编辑第二个请求
                            flag = 2;
                    }
                    break;
                case 2:
                    // Time-period result: its values are stored in the fields, shown, and copied
                    // to the bean as Starttime, Endtime, Renttype and Predays.
                    receiveTime = data.getStringExtra("receiveTime");
                    returnTime = data.getStringExtra("returnTime");
                    duration = data.getStringExtra("duration");
                    date = data.getStringExtra("date");
                    dayCount = data.getIntExtra("dayCount", 0);
                    lay_addTime.setVisibility(View.GONE);
                    lay_time.setVisibility(View.VISIBLE);
                    txt_receiveTime.setText(receiveTime + ":00");
                    txt_returnTime.setText(returnTime + ":00");
                    txt_duration.setText(duration);
                    callRegistrationBean.setStarttime(receiveTime);
                    callRegistrationBean.setEndtime(returnTime);
                    int renttype = 0;
                    // The unit text becomes Renttype: "天" gives 0, "月" gives 1, "年" gives 2, and
                    // any other text leaves 0.
                    switch (date) {
                        case "天":
                            renttype = 0;
                            break;
                        case "月":
                            renttype = 1;
                            break;
                        case "年":
                            renttype = 2;
                            break;
                    }
                    callRegistrationBean.setRenttype(renttype);
                    callRegistrationBean.setPredays(dayCount);
                    // Editing the time never moves flag back, so editing an earlier step never locks the steps
                    // after it.
                    if (flag < 3)
                        flag = 3;
                    // Every car already added takes the new period unit.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setDate(date);
                        }
                    }
                    // The total is recalculated only when cars exist; Rentamount is the sum of
                    // their preamount values, for example 300 and 200 give 500.
                    if (list != null && list.size() > 0 && flag > 3) {//已经添加用车信息
                        float rental = 0;
                        for (int i = 0; i < list.size(); i++) {
                            rental += list.get(i).getPreamount();
                        }
                        callRegistrationBean.setRentamount(rental);
                        calconly = 1;
                        uploadData();
                    }
                    break;
                case 3:
                    // The bean's Detail list is created on the first car result, before any entry
                    // is added to it.
                    if (callRegistrationBean.getDetail() == null) {//将callRegistrationBean的车辆信息集合实例化，提交的时候要用到对象
                        List<CallRegistrationBean.RentDetail> list = new ArrayList<>();
                        callRegistrationBean.setDetail(list);
                    }
                    addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");//用车信息
                    rentPhotoBeanList = (ArrayList<CallRegistrationBean.RentDetail.Rentphoto>) data.getSerializableExtra("rentPhotoBeanList");//图片集合
                    // A position of -1 (the default) means a new car; otherwise it is the index
                    // that carEdit passed to the child.
                    int position = data.getIntExtra("position", -1);
                    if (position > -1) {
                        // Replacing at the same index keeps list and Detail aligned; the existing
                        // RentDetail is reused and only its photos are swapped.
                        list.remove(position);
                        list.add(position, addCarInfoBean);
                        detail = callRegistrationBean.getDetail().get(position);

                        detail.getPhotodetail().clear();
                        detail.getPhotodetail().addAll(rentPhotoBeanList);
                    } else {
                        // A new car gets a new RentDetail appended at the same index as its list
                        // entry.
                        list.add(addCarInfoBean);
                        detail =new CallRegistrationBean.RentDetail();
                        callRegistrationBean.getDetail().add(detail);
                        detail.setPhotodetail(rentPhotoBeanList);
                    }
                    callRegistrationBean.setCarcount(list.size());
                    lay_car.setVisibility(View.VISIBLE);
                    carInfoAdapter.notifyDataSetChanged();
                    // This local rental holds only the preamount sum sent as Rentamount; the
                    // rental field is set later from the calculation reply.
                    float rental = 0;
                    for (int i = 0; i < list.size(); i++) {
                        rental += list.get(i).getPreamount();
                    }
                    callRegistrationBean.setRentamount(rental);

                    //数据提交对象实体
                    detail.setCaruuid(addCarInfoBean.getCaruuid());
                    detail.setStartmile(addCarInfoBean.getMileage());
                    detail.setBrand(addCarInfoBean.getBrand());
                    detail.setBrandid(addCarInfoBean.getBrandId());
                    detail.setModel(addCarInfoBean.getModel());
                    detail.setModelid(addCarInfoBean.getModelId());
                    detail.setCarlicense(addCarInfoBean.getLicense());
                    detail.setCarprice(addCarInfoBean.getPrice());
                    detail.setMaxkilometre(addCarInfoBean.getMaxKilometre());
                    detail.setMileoutprice(addCarInfoBean.getMileOutPrice());
                    //发起一次请求，计算金额
                    calconly = 1;
                    uploadData();
                    // Flag 4 is what lets handleRightTitle go past the step checks to the money
                    // checks.
                    if (flag < 4)
                        flag = 4;
                    break;
            }

        }
    }

    /**
     * 车辆编辑功能
     * @param position
     */
    @Override
    public void carEdit(int position) {
        // Opens the car screen for an existing entry with its position and photos; the result
        // comes back through case 3 and replaces that entry.
        Intent intent = new Intent(this, CallCarActivity.class);
        intent.putExtra("addCarInfoBean", list.get(position));
        intent.putExtra("date", date);
        intent.putExtra("receiveTime", receiveTime);
        intent.putExtra("returnTime", returnTime);
        intent.putExtra("companyuuid", companyuuid);
        intent.putExtra("dayCount", dayCount);
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("rentPhotoBeanList", (Serializable) callRegistrationBean.getDetail().get(position).getPhotodetail());
        startActivityForResult(intent, 3);
    }

    @Override
    public void carDel(int position) {//删除车辆信息
        // The entry is removed at the same index from both lists, then the total is recalculated;
        // after the last car is removed the request is sent without a Detail key.
        list.remove(position);
        callRegistrationBean.getDetail().remove(position);//同时删除实体类中的数据
        callRegistrationBean.setCarcount(list.size());
        calconly = 1;
        uploadData();
        carInfoAdapter.notifyDataSetChanged();
        // The car section is hidden and flag returns to 3 once the last car is deleted.
        if (list.size() == 0) {
            lay_car.setVisibility(View.GONE);
            flag = 3;
        }
    }

    @Override
    public void saveEditExpense(int position, String expense) {
        if (!TextUtils.isEmpty(expense)) {
            if (expense.equals("empty")) {
                list_charge.set(position, 0.00f);
            } else
                list_charge.set(position, Float.parseFloat(expense));
            refreshMoney();
        }
    }

    private void refreshMoney() {
        // The payable total is rental plus all charge amounts, for example 500 plus charges of 20
        // and 30 gives 550; an exact zero is shown as "0", and other values go through toAccurate.
        float charge = 0.00f;
        if (list_charge != null && userChargeCount > 0)
            for (float fee : list_charge) {
                charge += fee;
            }

        float total = rental + charge;
        if (total == 0.00f) {
            txt_yingfu.setText("0");
        } else
            txt_yingfu.setText(CommonUtil.toAccurate(total));
    }
}
