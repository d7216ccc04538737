/*
 * Runs an on-site call-out registration form for a company customer in four steps: choose a
 * company, choose a rental period, add cars, then save. The company, period and car screens return
 * their results through onActivityResult, which updates callOutRegistrationBean and raises flag.
 * Each car add, edit or delete sends the whole form to CALLOUTREGISTRATION as a trial with
 * calconly 1; the reply's Totalamount, less any deposit shown, drives the rent and amount-due
 * fields through refreshMoney. The toolbar save sends the form again with calconly 666, either as
 * a plain registration or, once a reservation's dispatch data is loaded, to
 * Reservation_CallOut_Special_Reservation with that reservation's Totaluuid and Version. Dispatch
 * data comes either as a serialized extra read in initParms or by uuid through a request answered
 * in onSuccess and getData, and the custom fee template is fetched from initView.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.GetUserChargesBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.JavaBean.UserChargeUploadBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the car list's edit and delete callbacks and the fee list's edit callback, so both
 * adapters report user changes back to this screen.
 */
public class CallOutRegistrationActivity extends BaseActivity implements RegistrationCarInfoAdapter.OnItemClickListener, UserChargeListAdapter.SaveEditListener {
    private LinearLayout lay_addCom, lay_company, lay_addTime, lay_time, lay_addCar, lay_car, lay_dingjin;
    private TextView txt_company, txt_phone, txt_address, txt_operator, txt_operatorPhone;
    private TextView txt_receiveTime, txt_returnTime, txt_duration, txt_zujin, txt_dingjin, txt_yingshou;
    private EditText edt_money, edt_note;
    private TextView txt_pay;
    private ImageView img_editCom, img_editTime;
    private RecyclerView recyclerView, recyclerView_charge;
    private RegistrationCarInfoAdapter carInfoAdapter;
    private UserChargeListAdapter userChargeListAdapter;
    /**
     * Company chosen on the company screen, or built from dispatch data; it is handed back to that
     * screen when the edit icon is tapped.
     */
    private SearchCompanyResultBean.SearchCompanyBean searchCompanyBean;
    /**
     * Non-null only when the form started from a reservation; it shows the deposit row, pre-fills
     * company, period and cars, and sends the final save to the reservation endpoint with its
     * Totaluuid and Version.
     */
    private ReservationCallOutDispatchBean dispatchBean;
    /**
     * Custom fee template from Get_User_Charges_List; its items line up by index with list_charge
     * when the upload body is built.
     */
    private GetUserChargesBean chargesBean;

    public static final int MONEY_EDIT_ACTIVITY = 4;
    /**
     * Step reached in the form: 1 no company yet, 2 no rental period, 3 no car, 4 ready to save.
     * Results raise it with "if flag < n" checks, so returning from an earlier step does not lower
     * it; deleting every car returns it to 3.
     */
    int flag = 1;
    /**
     * Pickup and return times without seconds, since ":00" is appended when they are sent; date
     * holds the unit text 天, 月 or 年, and dayCount is sent as Predays and shown before it.
     */
    private String receiveTime, returnTime, date, duration;
    /**
     * userChargeCount is the number of custom fee items and stays 0 until a non-empty template
     * arrives.
     */
    private int dayCount, userChargeCount;
    /**
     * rental is the trial total minus the deposit, floored at 0; custom is the same difference
     * without the floor and can be negative; refreshMoney chooses between them.
     */
    private float rental, custom;
    /**
     * Set once a payment method is picked in the dialog; handleRightTitle requires it whenever the
     * amount collected is not 0.
     */
    boolean isSelectPayment = false;
    /**
     * Cars shown by carInfoAdapter; entry i always matches callOutRegistrationBean.getDetail()
     * entry i, and carEdit, carDel and onActivityResult all use the same index for both lists.
     */
    private List<AddCarInfoBean> list = new ArrayList<>();
    private CallOutRegistrationBean callOutRegistrationBean = new CallOutRegistrationBean();//请求后台总实体类
    /**
     * Working fields for the car result handler; detail refers to the detail entry most recently
     * created or edited.
     */
    private AddCarInfoBean addCarInfoBean;
    private ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;
    private CallOutRegistrationBean.RentDetail detail;
    /**
     * One amount per fee template item, all starting at 0 and updated by saveEditExpense; it stays
     * null when there is no template.
     */
    private List<Float> list_charge;

    /**
     * Sent unchanged as Type in every request body that uploadData builds.
     */
    private int type = 3;

    private int optype = 1;//1调出 2 调入 3短租
    private int calconly = 1;//1试算，其他值为正式登记

    /**
     * Totaluuid taken from the latest trial reply.
     */
    private String totaluuid;

    /**
     * Handles clicks on the form rows; each add or edit row opens its sub-screen for a result, and
     * the request code (1 company, 2 period, 3 car) selects the branch in onActivityResult.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_addCom_callOut:
                // The add-company row responds only before a company is set; after that the edit
                // icon is used. Because flag is 1 here, the request code is 1.
                if (flag == 1) {
                    startActivityForResult(new Intent(this, CallOutCompanyActivity.class), flag);
                }
                break;
            // Editing a company passes the current selection so the company screen opens with it.
            case R.id.img_editCom_callOut:
                Intent intent = new Intent(CallOutRegistrationActivity.this, CallOutCompanyActivity.class);
                intent.putExtra("searchCompanyBean", searchCompanyBean);
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_addTime_callOut:
                // Adding a period works only at step 2. At step 1 the user is told to add a
                // company first; from step 3 on, this row does nothing and the edit icon opens the
                // same screen with the current times, unit and count.
                if (flag == 2) {
                    Intent intent2 = new Intent(CallOutRegistrationActivity.this, CallOutRentalTimeActivity.class);
                    startActivityForResult(intent2, 2);
                } else {
                    if (flag == 1) {
                        Toast.makeText(CallOutRegistrationActivity.this, "请先添加公司信息", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.img_editTime_callOut:
                Intent intent3 = new Intent(CallOutRegistrationActivity.this, CallOutRentalTimeActivity.class);
                intent3.putExtra("receiveTime", receiveTime);
                intent3.putExtra("returnTime", returnTime);
                intent3.putExtra("date", date);
                intent3.putExtra("dayCount", dayCount);
                startActivityForResult(intent3, 2);
                break;
            case R.id.lay_addCar_callOut:
                // Cars can be added from step 3 on, including after some already exist; the
                // current car list goes along as an extra together with the period data.
                if (flag >= 3) {
                    Intent intent1 = new Intent(CallOutRegistrationActivity.this, CallOutCarActivity.class);
                    intent1.putExtra("date", date);
                    intent1.putExtra("receiveTime", receiveTime);
                    intent1.putExtra("returnTime", returnTime);
                    intent1.putExtra("dayCount", dayCount);
                    intent1.putExtra("list", (Serializable) list);
                    startActivityForResult(intent1, 3);
                } else {
                    if (flag == 1) {
                        Toast.makeText(CallOutRegistrationActivity.this, "请先添加公司信息", Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 2) {
                            Toast.makeText(CallOutRegistrationActivity.this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.txt_pay_callOut:
                // The payment-method list is loaded on demand. When ConfigAll has none, the dialog
                // opens from onSuccess after pay_type_list returns; otherwise it opens at once.
                // Both paths set the same three fields.
                ConfigAll.resetConfig();
                if (ConfigAll.payTypeBean == null) {
                    Loading.show(this, "正在加载收款方式...");
                    HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                } else {
                    new DialogPayselect(CallOutRegistrationActivity.this, new DialogPayselect.ItemClickedListener() {
                        @Override
                        public void onItemListener(String payType, int id) {
                            txt_pay.setText(payType);
                            // The chosen account id is sent only on a formal save, where it
                            // becomes Feefirstaccount.
                            callOutRegistrationBean.setFeefirstaccount(id);
                            isSelectPayment = true;
                        }
                    }, null, "收款方式");
                }
                break;

        }
    }

    /**
     * There are two ways in. A uuid extra triggers a server fetch whose reply is handled in
     * onSuccess and getData; a dispatchBean extra is copied into the form here immediately. With
     * neither extra, the form starts empty at step 1.
     */
    @Override
    public void initParms(Bundle parms) {
        if (getIntent() != null) {
            //带uuid进入时从后台获取调度数据
            String uuid = getIntent().getStringExtra("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                getDispatchData(uuid);
            } else {
                //直接传入调度数据进入
                dispatchBean = (ReservationCallOutDispatchBean) getIntent().getSerializableExtra("dispatchBean");
                if (dispatchBean != null) {
                    // The detail list is created before any cars are added, so getDetail() is
                    // non-null for the rest of this path even when no cars are planned.
                    if (callOutRegistrationBean.getDetail() == null) {
                        @SuppressWarnings("unchecked")
                        List<CallOutRegistrationBean.RentDetail> list = new ArrayList();
                        callOutRegistrationBean.setDetail(list);
                    }
                    // Company data comes from the reservation, so refreshData shows the company
                    // and period rows filled and hides their add rows.
                    searchCompanyBean = new SearchCompanyResultBean.SearchCompanyBean();
                    searchCompanyBean.setName(dispatchBean.getCompany());
                    searchCompanyBean.setPhone(dispatchBean.getCompanyphone());
                    searchCompanyBean.setCompanyuuid(dispatchBean.getCompanyuuid());
                    searchCompanyBean.setIdcardnum(dispatchBean.getPrecusidno());
                    callOutRegistrationBean.setCompany(dispatchBean.getCompany());
                    callOutRegistrationBean.setCompanyphone(dispatchBean.getCompanyphone());
                    callOutRegistrationBean.setCompanyuuid(dispatchBean.getCompanyuuid());
                    callOutRegistrationBean.setCustomertype(2);//1：个人；2：企业
                    // If a time fails to parse, the exception is only printed and that time stays
                    // null.
                    try {
                        receiveTime = TimeUtils.cancelSS(dispatchBean.getStarttime());
                        returnTime = TimeUtils.cancelSS(dispatchBean.getEndtime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Maps the rent type code to the unit text shown after the duration; any other
                    // code leaves date unchanged.
                    switch (dispatchBean.getRenttype()) {
                        case 0:
                            date = "天";
                            break;
                        case 1:
                            date = "月";
                            break;
                        case 2:
                            date = "年";
                            break;
                    }
                    dayCount = dispatchBean.getPredays();
                    callOutRegistrationBean.setStarttime(receiveTime);
                    callOutRegistrationBean.setEndtime(returnTime);
                    callOutRegistrationBean.setRenttype(dispatchBean.getRenttype());//租时类型 0天 1月 2年
                    callOutRegistrationBean.setPredays(dayCount);//预计租用天数
                    // With planned cars the form goes straight to step 4 and doBusiness runs a
                    // trial; without them it waits at step 3 for a car.
                    if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                        List<ReservationCallOutDispatchBean.Cardetail> plandetail = dispatchBean.getPlandetail();
                        for (int i = 0; i < plandetail.size(); i++) {
                            ReservationCallOutDispatchBean.Cardetail cardetail = plandetail.get(i);
                            AddCarInfoBean addCarInfoBean = new AddCarInfoBean();
                            addCarInfoBean.setBrand(cardetail.getBrand());
                            addCarInfoBean.setBrandId(cardetail.getBrandid());
                            addCarInfoBean.setModel(cardetail.getModel());
                            addCarInfoBean.setModelId(cardetail.getModelid());
                            addCarInfoBean.setCaruuid(cardetail.getCaruuid());
                            addCarInfoBean.setLicense(cardetail.getCarlicense());
                            addCarInfoBean.setMaxKilometre(cardetail.getMaxkilometre());
                            addCarInfoBean.setMileOutPrice(cardetail.getOvermilage());
                            // The unit price depends on the rent type, and the planned amount is
                            // that price times dayCount; for example, a monthly price of 3000 with
                            // dayCount 2 gives 6000.
                            switch (dispatchBean.getRenttype()) {
                                case 0:
                                    addCarInfoBean.setPrice(cardetail.getRentprice());
                                    addCarInfoBean.setPreamount(cardetail.getRentprice() * dayCount);
                                    break;
                                case 1:
                                    addCarInfoBean.setPrice(cardetail.getMonthrentprice());
                                    addCarInfoBean.setPreamount(cardetail.getMonthrentprice() * dayCount);
                                    break;
                                case 2:
                                    addCarInfoBean.setPrice(cardetail.getYearrentprice());
                                    addCarInfoBean.setPreamount(cardetail.getYearrentprice() * dayCount);
                                    break;
                            }
                            // Each car gets a matching detail entry in the same order, which keeps
                            // list and detail aligned by index from the start.
                            detail = new CallOutRegistrationBean.RentDetail();
                            detail.setCaruuid(addCarInfoBean.getCaruuid());
                            detail.setBrand(addCarInfoBean.getBrand());
                            detail.setBrandid(addCarInfoBean.getBrandId());
                            detail.setModel(addCarInfoBean.getModel());
                            detail.setModelid(addCarInfoBean.getModelId());
                            detail.setCarlicense(addCarInfoBean.getLicense());
                            detail.setCarprice(addCarInfoBean.getPrice());
                            detail.setMaxkilometre(addCarInfoBean.getMaxKilometre());
                            callOutRegistrationBean.getDetail().add(detail);
                            list.add(addCarInfoBean);
                        }
                        // This local rental is the sum of the planned amounts and hides the field
                        // of the same name; it only sets Rentamount on the bean.
                        float rental = 0;
                        for (int i = 0; i < list.size(); i++) {
                            rental += list.get(i).getPreamount();
                        }
                        callOutRegistrationBean.setCarcount(list.size());//车辆数量
                        callOutRegistrationBean.setRentamount(rental);//租用费用
                        flag = 4;
                    } else {
                        flag = 3;
                    }
                } else {
                    dispatchBean = null;
                }
            }
        }
    }

    /**
     * Requests the reservation's dispatch data by its Totaluuid behind a loading dialog; the reply
     * arrives in onSuccess under Reservation_CallOut_Dispatch.
     */
    private void getDispatchData(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Dispatch", j, this);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_registration;
    }

    /**
     * Binds every view field. Rent and amount due start at "0" because refreshMoney and
     * handleRightTitle parse those texts as floats.
     */
    @Override
    public void initView() {
        lay_addCom = $(R.id.lay_addCom_callOut);
        lay_company = $(R.id.lay_company_callOut);
        txt_company = $(R.id.txt_company_callOut);
        txt_phone = $(R.id.txt_phone_callOut);
        txt_address = $(R.id.txt_address_callOut);
        txt_operator = $(R.id.txt_operator_callOut);
        txt_operatorPhone = $(R.id.txt_operatorPhone_callOut);
        lay_addTime = $(R.id.lay_addTime_callOut);
        lay_time = $(R.id.lay_time_callOut);
        txt_receiveTime = $(R.id.txt_receiveTime_callOut);
        txt_returnTime = $(R.id.txt_returnTime_callOut);
        txt_duration = $(R.id.txt_duration_callOut);
        lay_addCar = $(R.id.lay_addCar_callOut);
        lay_car = $(R.id.lay_car_callOut);
        recyclerView = $(R.id.recyclerView_callOut);
        lay_dingjin = $(R.id.lay_dingjin_callOut);
        txt_dingjin = $(R.id.txt_dingjin_callOut);
        txt_yingshou = $(R.id.txt_yingshou_callOut);
        txt_yingshou.setText("0");
        edt_money = $(R.id.edt_money_callOut);
        txt_pay = $(R.id.txt_pay_callOut);
        edt_note = $(R.id.edt_note_callOut);
        img_editCom = $(R.id.img_editCom_callOut);
        img_editTime = $(R.id.img_editTime_callOut);
        txt_zujin = $(R.id.txt_rental_callOut);
        txt_zujin.setText("0");
        recyclerView_charge = $(R.id.recyclerView_charge);
        initToolBar();
        // The fee template is requested once the views exist, so its reply can fill
        // recyclerView_charge straight away.
        getUserChargesList();
    }

    /**
     * Requests the custom fee template without a loading dialog; onSuccess either builds the fee
     * list or hides it.
     */
    private void getUserChargesList() {
        JSONObject j = new JSONObject();
        try {
            j.put("Whereparamint", 3);//长租调出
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
        txt_yingshou.setOnClickListener(this);
        img_editCom.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    /**
     * refreshData reads the view fields, so it needs the views bound first. When the screen is
     * opened by uuid, dispatchBean is still null at this point, so this only hides the deposit row
     * and builds an empty car adapter; getData redraws the form later.
     */
    @Override
    public void doBusiness(Context mContext) {
        refreshData();
        // Cars taken over from a reservation are priced at once, as getData does.
        if (dispatchBean != null && list.size() > 0) {
            calconly = 1;
            uploadData();
        }
    }

    /**
     * Creates a new adapter over the same list field each time it is called; later in-place
     * changes to list are shown through notifyDataSetChanged.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter = new RegistrationCarInfoAdapter(this, list);
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("调出现场登记");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    /**
     * Builds the request body from callOutRegistrationBean and sends it. calconly decides between
     * a trial and a save, and for a save dispatchBean picks the endpoint. Each trial reply lands
     * in onSuccess and updates the money fields.
     */
    private void uploadData() {
        JSONObject j = new JSONObject();

        // Feefirst is updated only when the input is a number or a decimal; otherwise the bean
        // keeps its earlier value.
        if (RegularUtils.isNumber(edt_money.getText().toString().trim()) || RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
            callOutRegistrationBean.setFeefirst(Float.parseFloat(edt_money.getText().toString().trim()));
        }
        callOutRegistrationBean.setRemark(edt_note.getText().toString().trim());

        try {
            j.put("Calconly", calconly);//1是试算，其他为登记
            j.put("Type", type);//0完整登记1快速登记 4电话预约 3 长短租
            j.put("Optype", optype);//1调出2调入
            j.put("Companyuuid", callOutRegistrationBean.getCompanyuuid());//公司uuid
            j.put("Company", callOutRegistrationBean.getCompany());//公司名称
            j.put("Companyphone", callOutRegistrationBean.getCompanyphone());//联系人电话
            j.put("Companyaddr", callOutRegistrationBean.getCompanyaddr());//公司地址
            j.put("Passenger", callOutRegistrationBean.getPassenger());//联系人（负责人名）
            j.put("Passengerphone", callOutRegistrationBean.getPassengerphone());//负责人电话
            // Times are kept to the minute, so seconds are appended; for example, a value ending
            // in 10:30 is sent ending in 10:30:00.
            j.put("Starttime", callOutRegistrationBean.getStarttime() + ":00");//取车时间
            j.put("Endtime", callOutRegistrationBean.getEndtime() + ":00");//还车时间
            j.put("Renttype", callOutRegistrationBean.getRenttype());//租时类型
            j.put("Predays", callOutRegistrationBean.getPredays());//预计用车天数
            j.put("Carcount", callOutRegistrationBean.getCarcount());//车辆数量
            j.put("Customertype", callOutRegistrationBean.getCustomertype());//客户类型1个人 2企业


            // CommonUtil turns each detail entry into JSON; its photos are then written as an
            // explicit Photodetail array of name, saved name and type, and only when the entry has
            // a photo list.
            JSONArray jsonCarArray = new JSONArray();
            JSONObject jsonObjectDetail;
            for (int i = 0; i < callOutRegistrationBean.getDetail().size(); i++) {
                jsonObjectDetail = CommonUtil.bean2JSONObject(callOutRegistrationBean.getDetail().get(i));
                JSONArray jsonArrayRentphoto = new JSONArray();
                if (callOutRegistrationBean.getDetail().get(i).getPhotodetail() != null) {
                    for (CallOutRegistrationBean.RentDetail.Rentphoto bean : callOutRegistrationBean.getDetail().get(i).getPhotodetail()) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("Photoname", bean.getPhotoname());
                        jsonObj.put("PhotonameSave", bean.getPhotonameSave());
                        jsonObj.put("Phototype", bean.getPhototype());//页面类型1订单2费用3车损
                        jsonArrayRentphoto.put(jsonObj);
                    }
                    jsonObjectDetail.put("Photodetail", jsonArrayRentphoto);
                }
                jsonCarArray.put(jsonObjectDetail);
                // Detail is put again on every pass with the same array, so only one key remains.
                // With no cars the key is never sent.
                j.put("Detail", jsonCarArray);
            }

            //不是试算才需要上传付款方式和本次收款
            if (calconly != 1) {
                j.put("Feefirstaccount", callOutRegistrationBean.getFeefirstaccount());//付款方式
                j.put("Feefirst", callOutRegistrationBean.getFeefirst());
            }
            if (!TextUtils.isEmpty(callOutRegistrationBean.getRemark())) {
                j.put("Remark", callOutRegistrationBean.getRemark());
            }

            //自定义费用明细
            if (list_charge != null && list_charge.size() > 0) {
                UserChargeUploadBean chargeUploadBean;
                JSONArray jsonArrayCharge = new JSONArray();
                for (int i = 0; i < userChargeCount; i++) {
                    chargeUploadBean = new UserChargeUploadBean();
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
        // The same loading text appears for trials and saves; onSuccess and onFailed both hide it.
        Loading.show(this, "登记中");
        //正式登记分两种：全新登记、有预约
        if (calconly == 1) {
            HttpMethods.getInstance(this).postNormalRequest("CALLOUTREGISTRATION", j, this);
        } else {
            if (dispatchBean == null) {
                HttpMethods.getInstance(this).postNormalRequest("CALLOUTREGISTRATION", j, this);
            } else {
                // Saving a reservation-based form also sends the reservation's Totaluuid and
                // Version to the reservation endpoint.
                try {
                    j.put("Totaluuid", dispatchBean.getTotaluuid());
                    j.put("Version", dispatchBean.getVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Special_Reservation", j, this);
            }
        }

    }

    //左上角返回按钮的点击事件处理
    @Override
    protected void handleLeftTitle() {
        // Once a company is set (flag above 1), leaving asks for confirmation and then runs the
        // base class back handling; at step 1 the screen simply finishes.
        if (flag > 1) {
            DialogUtil.createModalTwoBtnDialog(
                    this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CallOutRegistrationActivity.super.handleLeftTitle();
                        }
                    }, null
            );
        } else {
            finish();
        }
    }


    /**
     * Saving is blocked until step 4, with a message naming the first missing step.
     */
    @Override
    protected void handleRightTitle() {
        //flag：1未添加公司 2未添加用车时段 3未添加车辆信息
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
                // Checks run in order: an amount is entered, it is numeric, it is not above the
                // amount due, and a payment method is chosen unless the amount is 0. For example,
                // with 300.0 due an input of 350 is refused, while an input of 0 passes without a
                // payment method.
                if (TextUtils.isEmpty(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入本次收款", Toast.LENGTH_SHORT).show();
                } else if (!RegularUtils.isNumber(edt_money.getText().toString().trim()) && !RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的本次收款", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) > Float.parseFloat(txt_yingshou.getText().toString())) {
                    Toast.makeText(mContext, "本次收款不能大于应收合计", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) != 0 && !isSelectPayment) {
                    showShortToast("请选择收款方式");
                } else {
                    // Any value other than 1 marks a formal registration for both uploadData and
                    // onSuccess.
                    calconly = 666;
                    uploadData();
                }
                break;
        }
    }

    /**
     * Hides the loading dialog, lets the base class see the reply, then dispatches on the request
     * name.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CALLOUTREGISTRATION":
                // The branch follows the current calconly, which is the mode of the latest
                // uploadData call and not necessarily of the request that produced this reply.
                if (calconly == 1) {
                    try {
                        final float dingjin;
                        // The deposit is read back from its text field, and empty text counts as
                        // 0.
                        if (TextUtils.isEmpty(txt_dingjin.getText().toString())) {
                            dingjin = 0.0f;
                        } else {
                            dingjin = Float.parseFloat(txt_dingjin.getText().toString());
                        }
                        JSONObject j = new JSONObject(result);
                        // custom keeps the full difference; rental is floored at 0. With a total
                        // of 1200 and a deposit of 500 both are 700. With a deposit of 1500,
                        // custom is -300, rental is 0 and the rent text shows 0.0.
                        custom = Float.parseFloat(j.getString("Totalamount")) - dingjin;
                        if (dingjin >= Float.parseFloat(j.getString("Totalamount"))) {
                            txt_zujin.setText("0.0");
                            rental = 0f;
                        } else {
                            txt_zujin.setText(CommonUtil.toAccurate(Float.parseFloat(j.getString("Totalamount")) - dingjin));
                            // rental is parsed back from the formatted text so that it matches the
                            // displayed rent.
                            rental = Float.parseFloat(CommonUtil.toAccurate(Float.parseFloat(j.getString("Totalamount")) - dingjin));
                        }

                        totaluuid = j.getString("Totaluuid");
                        refreshMoney();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent4 = new Intent();
                    // After a successful formal registration, pageTabAt is 2 when a reservation
                    // was loaded and 1 otherwise, returned with RESULT_OK as the screen closes.
                    if (dispatchBean != null) {
                        intent4.putExtra("pageTabAt", 2);
                    } else {
                        intent4.putExtra("pageTabAt", 1);
                    }
                    setResult(RESULT_OK, intent4);
                    finish();
                }
                break;
            case "Reservation_CallOut_Special_Reservation":
                Intent intent4 = new Intent();
                intent4.putExtra("pageTabAt", 2);
                setResult(RESULT_OK, intent4);
                finish();
                break;
            case "pay_type_list":
                // The parsed list is stored in ConfigAll.payTypeBean, which the click handler
                // checks before requesting it again; the dialog then opens with the same selection
                // handling as the click path.
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(CallOutRegistrationActivity.this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        txt_pay.setText(payType);
                        callOutRegistrationBean.setFeefirstaccount(id);
                        isSelectPayment = true;
                    }
                }, null, "收款方式");
                break;
            case "Reservation_CallOut_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    // A non-empty reply is parsed and, if it yields a bean, the deposit row is
                    // shown and getData fills the form.
                    dispatchBean = JSON.parseObject(result, ReservationCallOutDispatchBean.class);
                    if (dispatchBean != null) {
                        lay_dingjin.setVisibility(View.VISIBLE);
                        getData();
                    }
                }
                break;
            case "Get_User_Charges_List":
                // An empty reply or an empty template hides the fee list. list_charge then stays
                // null, so uploadData sends no Udefinefee and refreshMoney adds no fees.
                if (TextUtils.isEmpty(result)) {
                    recyclerView_charge.setVisibility(View.GONE);
                } else {
                    chargesBean = com.alibaba.fastjson.JSONObject.parseObject(result, GetUserChargesBean.class);
                    if (chargesBean.getList() == null || chargesBean.getList().size() < 1) {
                        recyclerView_charge.setVisibility(View.GONE);//没有模板时隐藏
                    } else {
                        userChargeCount = chargesBean.getList().size();
                        // Each fee starts at 0 and is overwritten through saveEditExpense when the
                        // user edits the row at that index.
                        list_charge = new ArrayList<>();
                        for (int i = 0; i < userChargeCount; i++) {
                            list_charge.add(0.0f);
                        }
                        userChargeListAdapter = new UserChargeListAdapter(this, chargesBean.getList(), 0);
                        recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        recyclerView_charge.setAdapter(userChargeListAdapter);
                    }
                }
                break;
        }
    }

    /**
     * Fills the form from dispatch data received by uuid, as initParms does for a passed bean. It
     * then runs a trial when cars are planned and redraws through refreshData. Each car gets the
     * unit price that matches the rent type.
     */
    private void getData() {
        searchCompanyBean = new SearchCompanyResultBean.SearchCompanyBean();
        searchCompanyBean.setName(dispatchBean.getCompany());
        searchCompanyBean.setPhone(dispatchBean.getCompanyphone());
        searchCompanyBean.setCompanyuuid(dispatchBean.getCompanyuuid());
        searchCompanyBean.setIdcardnum(dispatchBean.getPrecusidno());
        callOutRegistrationBean.setCompany(dispatchBean.getCompany());
        callOutRegistrationBean.setCompanyphone(dispatchBean.getCompanyphone());
        callOutRegistrationBean.setCompanyuuid(dispatchBean.getCompanyuuid());
        callOutRegistrationBean.setCustomertype(2);//1：个人；2：企业
        try {
            receiveTime = TimeUtils.cancelSS(dispatchBean.getStarttime());
            returnTime = TimeUtils.cancelSS(dispatchBean.getEndtime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (dispatchBean.getRenttype()) {
            case 0:
                date = "天";
                break;
            case 1:
                date = "月";
                break;
            case 2:
                date = "年";
                break;
        }
        dayCount = dispatchBean.getPredays();
        callOutRegistrationBean.setStarttime(receiveTime);
        callOutRegistrationBean.setEndtime(returnTime);
        callOutRegistrationBean.setRenttype(dispatchBean.getRenttype());//租时类型 0天 1月 2年
        callOutRegistrationBean.setPredays(dayCount);//预计租用天数
        // The detail list is created only when planned cars exist, just before the first entry is
        // added.
        if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
            if (callOutRegistrationBean.getDetail() == null) {
                callOutRegistrationBean.setDetail(new ArrayList<CallOutRegistrationBean.RentDetail>());
            }
            List<ReservationCallOutDispatchBean.Cardetail> plandetail = dispatchBean.getPlandetail();
            for (int i = 0; i < plandetail.size(); i++) {
                ReservationCallOutDispatchBean.Cardetail cardetail = plandetail.get(i);
                AddCarInfoBean addCarInfoBean = new AddCarInfoBean();
                addCarInfoBean.setBrand(cardetail.getBrand());
                addCarInfoBean.setBrandId(cardetail.getBrandid());
                addCarInfoBean.setModel(cardetail.getModel());
                addCarInfoBean.setModelId(cardetail.getModelid());
                addCarInfoBean.setCaruuid(cardetail.getCaruuid());
                addCarInfoBean.setLicense(cardetail.getCarlicense());
                addCarInfoBean.setMaxKilometre(cardetail.getMaxkilometre());
                addCarInfoBean.setMileOutPrice(cardetail.getOvermilage());
                switch (dispatchBean.getRenttype()) {
                    case 0:
                        addCarInfoBean.setPrice(cardetail.getRentprice());
                        break;
                    case 1:
                        addCarInfoBean.setPrice(cardetail.getMonthrentprice());
                        break;
                    case 2:
                        addCarInfoBean.setPrice(cardetail.getYearrentprice());
                        break;
                }
                detail = new CallOutRegistrationBean.RentDetail();
                detail.setCaruuid(addCarInfoBean.getCaruuid());
                detail.setBrand(addCarInfoBean.getBrand());
                detail.setBrandid(addCarInfoBean.getBrandId());
                detail.setModel(addCarInfoBean.getModel());
                detail.setModelid(addCarInfoBean.getModelId());
                detail.setCarlicense(addCarInfoBean.getLicense());
                detail.setCarprice(addCarInfoBean.getPrice());
                detail.setMaxkilometre(addCarInfoBean.getMaxKilometre());
                callOutRegistrationBean.getDetail().add(detail);
                list.add(addCarInfoBean);
            }
            float rental = 0;
            for (int i = 0; i < list.size(); i++) {
                rental += list.get(i).getPreamount();
            }
            callOutRegistrationBean.setCarcount(list.size());//车辆数量
            callOutRegistrationBean.setRentamount(rental);
            // The trial is sent before flag becomes 4; its reply only touches the money fields, so
            // this order does not change the step.
            calconly = 1;
            uploadData();
            flag = 4;
        } else {
            flag = 3;
        }
        // refreshData rebuilds the car adapter so the cars added above appear, and fills the
        // company, period and deposit texts.
        refreshData();
    }

    /**
     * With dispatch data, the add rows are replaced by the filled company and period rows; the car
     * row is shown only when cars are planned, and the deposit text is set. Without dispatch data
     * the deposit row is hidden. Address and operator texts are not filled on this path.
     */
    private void refreshData() {
        if (dispatchBean != null) {
            lay_addCom.setVisibility(View.GONE);
            lay_company.setVisibility(View.VISIBLE);
            lay_addTime.setVisibility(View.GONE);
            lay_time.setVisibility(View.VISIBLE);
            lay_dingjin.setVisibility(View.VISIBLE);
            if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                lay_car.setVisibility(View.VISIBLE);
            }
            txt_company.setText(searchCompanyBean.getName());
            txt_phone.setText(searchCompanyBean.getPhone());
            txt_receiveTime.setText(receiveTime);
            txt_returnTime.setText(returnTime);
            // The duration joins count and unit; for example, 3 and 天 show as 3天.
            txt_duration.setText(dayCount + date);
            // A zero deposit shows as "0"; any other amount is formatted by CommonUtil.toAccurate,
            // and the trial reply handler later subtracts this text from the total.
            if (dispatchBean.getPreamount() == 0) {
                txt_dingjin.setText("0");
            } else {
                txt_dingjin.setText("" + CommonUtil.toAccurate(dispatchBean.getPreamount()));
            }
        } else {
            lay_dingjin.setVisibility(View.GONE);
        }
        setAdapter();
    }

    /**
     * Hides the loading dialog and runs the base failure handling first; only two requests get
     * extra handling here.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_CallOut_Special_Reservation":
                // On an ApiException the message is shown and RESULT_OK with tab 2 is set, but the
                // screen stays open, so the caller gets that result only when the screen later
                // finishes.
                if (e instanceof ApiException) {
                    int resultCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    Intent intent4 = new Intent();
                    intent4.putExtra("pageTabAt", 2);
                    setResult(RESULT_OK, intent4);
                }
                break;
            case "Reservation_CallOut_Dispatch":
                if (e instanceof ApiException) {
                    // Error code 201 shows the message and closes the form; other failures leave
                    // it open after the base handling.
                    if (((ApiException) e).getErrorCode() == 201) {
                        CommonUtil.ToastUtil(e.getMessage(), this);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Any result without data is ignored whatever its result code; request codes 1, 2 and 3 carry
     * company, period and car data respectively.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 1:
                    searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean) data.getSerializableExtra("searchCompanyBean");
                    if (searchCompanyBean != null) {
                        lay_addCom.setVisibility(View.GONE);
                        lay_company.setVisibility(View.VISIBLE);
                        txt_company.setText(searchCompanyBean.getName());
                        txt_phone.setText(searchCompanyBean.getPhone());
                        txt_address.setText(searchCompanyBean.getAddress());
                        txt_operator.setText(searchCompanyBean.getFuzeren());
                        txt_operatorPhone.setText(searchCompanyBean.getTsphone());
                        callOutRegistrationBean.setCompanyuuid(searchCompanyBean.getCompanyuuid());
                        callOutRegistrationBean.setCompany(searchCompanyBean.getName());
                        callOutRegistrationBean.setCompanyphone(searchCompanyBean.getPhone());
                        callOutRegistrationBean.setCompanyaddr(searchCompanyBean.getAddress());
                        callOutRegistrationBean.setPassenger(searchCompanyBean.getFuzeren());
                        callOutRegistrationBean.setPassengerphone(searchCompanyBean.getTsphone());
                        callOutRegistrationBean.setCustomertype(2);//1：个人；2：企业
                        // flag only ever goes up here, so picking the company again after later
                        // steps keeps the form at its current step.
                        if (flag < 2) {
                            flag = 2;
                        }
                    }
                    break;
                case 2:
                    receiveTime = data.getStringExtra("receiveTime");
                    returnTime = data.getStringExtra("returnTime");
                    duration = data.getStringExtra("duration");
                    date = data.getStringExtra("date");
                    dayCount = data.getIntExtra("dayCount", 0);
                    lay_addTime.setVisibility(View.GONE);
                    lay_time.setVisibility(View.VISIBLE);
                    // The period screen returns times without seconds, so ":00" is added for
                    // display only; the bean keeps the plain values.
                    txt_receiveTime.setText(receiveTime + ":00");
                    txt_returnTime.setText(returnTime + ":00");
                    txt_duration.setText(duration);
                    callOutRegistrationBean.setStarttime(receiveTime);
                    callOutRegistrationBean.setEndtime(returnTime);
                    int renttype = 0;
                    // The unit text maps back to the rent type code; text that matches none of the
                    // three cases leaves 0.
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
                    callOutRegistrationBean.setRenttype(renttype);//租时类型 0天 1月 2年
                    callOutRegistrationBean.setPredays(dayCount);//预计租用天数
                    if (flag < 3) {
                        flag = 3;
                    }
                    // Existing cars take the new unit text.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setDate(date);
                        }
                    }
                    // Once cars exist, the rent is summed from the amounts already stored on each
                    // car, and a trial is sent so the totals reflect the new period.
                    if (list != null && list.size() > 0 && flag > 3) {
                        float rental = 0;
                        for (int i = 0; i < list.size(); i++) {
                            rental += list.get(i).getPreamount();
                        }
                        callOutRegistrationBean.setRentamount(rental);
                        calconly = 1;
                        uploadData();
                    }
                    break;
                case 3:
                    // Makes sure the detail list exists before a new entry is added or an existing
                    // one is looked up.
                    if (callOutRegistrationBean.getDetail() == null) {
                        @SuppressWarnings("unchecked")
                        List<CallOutRegistrationBean.RentDetail> list = new ArrayList();
                        callOutRegistrationBean.setDetail(list);
                    }
                    addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                    rentPhotoBeanList = (ArrayList) data.getSerializableExtra("rentPhotoBeanList");
                    // position is -1 for a new car; an edit returns the index that carEdit opened
                    // it with.
                    final int position = data.getIntExtra("position", -1);
                    if (position > -1) {
                        // Replacing at the same index keeps list and detail aligned. The detail's
                        // photo list is refilled in place, so the list object it already holds
                        // stays the same.
                        list.remove(position);
                        list.add(position, addCarInfoBean);
                        detail = callOutRegistrationBean.getDetail().get(position);
                        if (detail.getPhotodetail() != null) {
                            detail.getPhotodetail().clear();
                            detail.getPhotodetail().addAll(rentPhotoBeanList);
                        } else {
                            detail.setPhotodetail(rentPhotoBeanList);
                        }
                    } else {
                        // A new car is added to both lists together, keeping their indexes paired.
                        list.add(addCarInfoBean);
                        detail = new CallOutRegistrationBean.RentDetail();
                        callOutRegistrationBean.getDetail().add(detail);
                        detail.setPhotodetail(rentPhotoBeanList);
                    }
                    callOutRegistrationBean.setCarcount(list.size());//车辆数量
                    lay_car.setVisibility(View.VISIBLE);
                    carInfoAdapter.notifyDataSetChanged();
                    float rental = 0;
                    for (int i = 0; i < list.size(); i++) {
                        rental += list.get(i).getPreamount();
                    }
                    callOutRegistrationBean.setRentamount(rental);
                    // Car fields are copied into detail after the branch, so new and edited
                    // entries get the same set of fields, including start mileage and over-mileage
                    // price.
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

                    // Every add or edit re-prices the form with a trial; flag rises to 4 only if
                    // it was lower.
                    calconly = 1;
                    uploadData();
                    if (flag < 4) {
                        flag = 4;
                    }
                    break;
            }
        }
    }

    /**
     * 修改车辆
     */
    @Override
    public void carEdit(int position) {
        // Reopens the car screen with the car, its index, the period data, the whole list and the
        // photos from the matching detail entry. The result comes back under request code 3 and
        // replaces both entries at that index.
        Intent intent1 = new Intent(this, CallOutCarActivity.class);
        intent1.putExtra("addCarInfoBean", list.get(position));
        intent1.putExtra("date", date);
        intent1.putExtra("receiveTime", receiveTime);
        intent1.putExtra("returnTime", returnTime);
        intent1.putExtra("dayCount", dayCount);
        intent1.putExtra("position", position);
        intent1.putExtra("list", (Serializable) list);
        intent1.putExtra("rentPhotoBeanList", (Serializable) callOutRegistrationBean.getDetail().get(position).getPhotodetail());
        startActivityForResult(intent1, 3);
    }

    /**
     * 删除车辆
     */
    @Override
    public void carDel(int position) {
        // Removes the car and its detail at the same index, updates the count and re-prices with a
        // trial, even when no cars are left.
        list.remove(position);
        if (callOutRegistrationBean.getDetail() != null) {
            callOutRegistrationBean.getDetail().remove(position);
        }
        callOutRegistrationBean.setCarcount(list.size());
        calconly = 1;
        uploadData();
        carInfoAdapter.notifyDataSetChanged();
        // Deleting the last car hides the car row and sets flag back to 3, so saving asks for a
        // car again and the add-car row stays usable.
        if (list.size() == 0) {
            lay_car.setVisibility(View.GONE);
            flag = 3;
        }
    }

    /**
     * Fee row callback. "empty" resets the fee to 0, an empty string changes nothing, and any
     * other text is parsed as the new amount; the amount due is then recomputed. list_charge
     * always exists when this runs, because the fee adapter is only built after it.
     */
    @Override
    public void saveEditExpense(int position, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("empty")) {
                list_charge.set(position, 0.0f);
            } else {
                list_charge.set(position, Float.parseFloat(s));
            }
            refreshMoney();
        }

    }

    /**
     * Recomputes the amount due from rental, custom and the sum of all fee amounts, choosing by
     * whether any rent is left after the deposit.
     */
    private void refreshMoney() {
        float charge = 0.0f;
        if (list_charge != null && userChargeCount > 0) {
            for (float fee : list_charge) {
                charge += fee;
            }
        }
        // While rent remains after the deposit, the amount due is rent plus fees; for example,
        // rent 700 with fees 50 and 30 shows 780.0.
        float total = rental + charge;
        // txt_zujin starts at "0" and is set by trial replies, so before any trial the else branch
        // runs with custom at 0 and the amount due equals the fees.
        float zj = Float.parseFloat(txt_zujin.getText().toString());
        if (zj > 0) {
            txt_yingshou.setText("" + total);
        } else {
            // With no rent left, any excess deposit offsets the fees. custom -300 with fees 80
            // gives -220, shown as 0.0; with fees 400 it gives 100.0.
            float ff = custom + charge;
            if (ff > 0) {
                txt_yingshou.setText("" + ff);
            } else {
                txt_yingshou.setText("0.0");
            }
        }

    }
}
