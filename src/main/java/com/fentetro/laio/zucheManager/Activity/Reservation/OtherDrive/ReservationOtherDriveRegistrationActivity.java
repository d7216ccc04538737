/*
 * Drives a step-by-step booking form for a driving service, where customer, rental period,
 * optional trip and one or more cars are each collected on a child screen started for a result.
 * Every child screen gets the shared registration bean, and onActivityResult copies what comes
 * back into the on-screen summary, into the upload bean and into the flag progress counter. Clicks
 * on the add rows are gated by flag, and the save button only proceeds once a car exists and the
 * deposit checks pass. uploadData then turns the upload bean into a JSON request, and a successful
 * reply finishes the screen with RESULT_OK.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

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
import com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive.ReservationOtherDriveCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationUploadBean;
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

/**
 * Description：代驾预订/登记
 */
public class ReservationOtherDriveRegistrationActivity extends BaseActivity implements ReservationOtherDriveCarInfoAdapter.OnItemClickListener {
    private LinearLayout lay_addUser, lay_user, lay_addTime, lay_time, lay_addTrip, lay_trip, lay_addCar, lay_car;
    private TextView txt_userType, txt_user, txt_numberType, txt_number, txt_phone, txt_dispatchTime, txt_receiveTime, txt_duration, txt_origin, txt_destination, txt_trip, txt_rental, txt_pay;
    private EditText edt_money, edt_note;
    private RecyclerView recyclerView;
    private ReservationOtherDriveCarInfoAdapter carInfoAdapter;
    private ImageView img_editUser, img_editTime, img_editTrip;
    private String date = "";
    /**
     * flag is only raised in onActivityResult and never lowered there, so editing an earlier step
     * keeps later progress. carDel is the one place it goes back down, to 4. dayCount and date
     * keep the last period returned by the time screen so a later change can be detected.
     */
    private int dayCount, flag = 1;//1 客户信息，2 用车时段，3用车行程，4 车辆信息， 5预算费用结算
    /**
     * Set only by the payment dialog callback. A non-zero deposit cannot be saved until it is
     * true.
     */
    private boolean isSelectPayment = false;

    /**
     * Passed to every child screen and replaced by the bean each one returns, so it carries the
     * combined state of all steps.
     */
    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean = new ReservationOtherDriveRegistrationBean();
    /**
     * carInfoList (display) and detailList (upload) are kept index-aligned. Adding appends to
     * both, editing reuses the same index, and deleting removes the same index from both.
     */
    private List<ReservationOtherDriveRegistrationBean.CarInfo> carInfoList = new ArrayList<>();
    private ReservationOtherDriveRegistrationUploadBean uploadBean = new ReservationOtherDriveRegistrationUploadBean();
    private List<ReservationOtherDriveRegistrationUploadBean.Cardetail> detailList = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_addUser_otherDriveRR:
            case R.id.img_editUser_otherDriveRR:
                // The add rows only react at their own step, while the edit icons skip the check.
                // This lets a step be reopened after its row has been replaced by the summary.
                if (v.getId() == R.id.lay_addUser_otherDriveRR) {
                    if (flag != 1)
                        return;
                }
                Intent intent = new Intent(this, ReservationOtherDriveUserActivity.class);
                intent.putExtra("bean", reservationOtherDriveRegistrationBean);
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_addTime_otherDriveRR:
            case R.id.img_editTime_otherDriveRR:
                // If flag is above 2 the click is ignored with no message. The add-time row has
                // already been hidden at that point.
                if (v.getId() == R.id.lay_addTime_otherDriveRR) {
                    if (flag != 2) {
                        if (flag == 1) {
                            Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                Intent intent1 = new Intent(this, ReservationOtherDriveRentalTimeActivity.class);
                intent1.putExtra("bean", reservationOtherDriveRegistrationBean);
                startActivityForResult(intent1, 2);
                break;
            case R.id.lay_addTrip_otherDriveRR:
            case R.id.img_editTrip_otherDriveRR:
                // The trip step needs flag 3 or more. Because the car step checks the same bound,
                // the trip step is optional.
                if (v.getId() == R.id.lay_addTrip_otherDriveRR) {
                    if (flag < 3) {
                        if (flag == 1) {
                            Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                        } else if (flag == 2) {
                            Toast.makeText(this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                Intent intent2 = new Intent(this, ReservationOtherDriveTripActivity.class);
                intent2.putExtra("bean", reservationOtherDriveRegistrationBean);
                startActivityForResult(intent2, 3);
                break;
            case R.id.lay_addCar_otherDriveRR:
                if (flag < 3) {
                    if (flag == 1) {
                        Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                    } else if (flag == 2) {
                        Toast.makeText(this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Intent intent3 = new Intent(this, ReservationOtherDriveCarActivity.class);
                intent3.putExtra("bean", reservationOtherDriveRegistrationBean);
                // The cars already added, so that the car screen refuses the same model twice.
                intent3.putExtra("list", (Serializable) carInfoList);
                startActivityForResult(intent3, 4);
                break;
            case R.id.txt_pay_otherDriveRR:
                // The payment choices are fetched from the server on each tap. The dialog opens in
                // onSuccess once the list arrives.
                Loading.show(this, "正在加载收款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
            default:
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
        return R.layout.activity_reservation_otherdrive_registration;
    }

    @Override
    public void initView() {
        lay_addUser = (LinearLayout) $(R.id.lay_addUser_otherDriveRR);
        lay_user = (LinearLayout) $(R.id.lay_user_otherDriveRR);
        txt_userType = (TextView) $(R.id.txt_userType_otherDriveRR);
        txt_user = (TextView) $(R.id.txt_user_otherDriveRR);
        txt_numberType = (TextView) $(R.id.txt_numberType_otherDriveRR);
        txt_number = (TextView) $(R.id.txt_number_otherDriveRR);
        txt_phone = (TextView) $(R.id.txt_phone_otherDriveRR);
        lay_addTime = (LinearLayout) $(R.id.lay_addTime_otherDriveRR);
        lay_time = (LinearLayout) $(R.id.lay_time_otherDriveRR);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_otherDriveRR);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_otherDriveRR);
        txt_duration = (TextView) $(R.id.txt_duration_otherDriveRR);
        lay_addTrip = (LinearLayout) $(R.id.lay_addTrip_otherDriveRR);
        lay_trip = (LinearLayout) $(R.id.lay_trip_otherDriveRR);
        txt_origin = (TextView) $(R.id.txt_origin_otherDriveRR);
        txt_destination = (TextView) $(R.id.txt_destination_otherDriveRR);
        txt_trip = (TextView) $(R.id.txt_trip_otherDriveRR);
        lay_addCar = (LinearLayout) $(R.id.lay_addCar_otherDriveRR);
        lay_car = (LinearLayout) $(R.id.lay_car_otherDriveRR);
        recyclerView = (RecyclerView) $(R.id.recyclerView_otherDriveRR);
        txt_rental = (TextView) $(R.id.txt_rental_otherDriveRR);
        // The rental total starts as "0.00" so uploadData can always parse it as a float.
        txt_rental.setText("0.00");
        edt_money = (EditText) $(R.id.edt_money_otherDriveRR);
        txt_pay = (TextView) $(R.id.txt_pay_otherDriveRR);
        edt_note = (EditText) $(R.id.edt_note_otherDriveRR);
        img_editUser = (ImageView) $(R.id.img_editUser_otherDriveRR);
        img_editTime = (ImageView) $(R.id.img_editTime_otherDriveRR);
        img_editTrip = (ImageView) $(R.id.img_editTrip_otherDriveRR);
        initToolBar();
    }

    @Override
    public void setListener() {
        // The activity itself is the listener for the add rows, the edit icons and the payment
        // text, and widgetClick switches on those ids.
        lay_addUser.setOnClickListener(this);
        lay_addTime.setOnClickListener(this);
        lay_addTrip.setOnClickListener(this);
        lay_addCar.setOnClickListener(this);
        img_editUser.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        img_editTrip.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {


    }


    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The adapter holds carInfoList itself, so changes to that list show up after
        // notifyDataSetChanged. The date unit is read once, at creation.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter = new ReservationOtherDriveCarInfoAdapter(this, carInfoList, reservationOtherDriveRegistrationBean.getDate());
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        // The right header button is labelled for saving, and its checks live in handleRightTitle.
        setMyTitle("代驾预订登记");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // The totals, deposit, payment account and remark are copied into the upload bean at save
        // time. The other fields were filled step by step in onActivityResult.
        uploadBean.setBudgetamount(Float.parseFloat(txt_rental.getText().toString().trim()));
        uploadBean.setPreamount(Float.parseFloat(edt_money.getText().toString().trim()));
        uploadBean.setPreaccountid(reservationOtherDriveRegistrationBean.getPayId());
        uploadBean.setRemark(edt_note.getText().toString().trim());

        JSONObject j = new JSONObject();
        try {
            j.put("Customertype", uploadBean.getCustomertype());
            j.put("Cusuuid", uploadBean.getCusuuid());
            j.put("Precusname", uploadBean.getPrecusname());
            // Customer type 0 sends the fixed id type 0 and an empty type name. Other types send
            // neither key.
            if (uploadBean.getCustomertype() == 0) {
                //个人客户传默认证件类型
                j.put("Precusidtypeid", 0);
                j.put("Precusidtype", "");
            }
            // Optional text fields (id number, origin, destination, schedule) are only put when
            // non-empty, so empty ones are left out of the JSON.
            if (!TextUtils.isEmpty(uploadBean.getPrecusidno())) {
                j.put("Precusidno", uploadBean.getPrecusidno());
            }
            j.put("Precusphone", uploadBean.getPrecusphone());
            // ":00" is appended to the stored start and end strings before sending.
            j.put("Starttime", uploadBean.getStarttime() + ":00");
            j.put("Endtime", uploadBean.getEndtime() + ":00");
            j.put("Predays", uploadBean.getPredays());
            j.put("Renttype", uploadBean.getRenttype());
            if (!TextUtils.isEmpty(uploadBean.getOrigin())) {
                j.put("Origin", uploadBean.getOrigin());
            }
            if (!TextUtils.isEmpty(uploadBean.getDestination())) {
                j.put("Destination", uploadBean.getDestination());
            }
            if (!TextUtils.isEmpty(uploadBean.getSchedule())) {
                j.put("Schedule", uploadBean.getSchedule());
            }
            // Each car detail is converted through CommonUtil.bean2JSONObject, in the same order
            // as the cars on screen.
            JSONArray jsonCarArray = new JSONArray();
            for (int i = 0; i < uploadBean.getDetail().size(); i++) {
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(uploadBean.getDetail().get(i));
                jsonCarArray.put(jsonObjectDetail);
            }
            j.put("Detail", jsonCarArray);
            j.put("Budgetamount", uploadBean.getBudgetamount());
            j.put("Preamount", uploadBean.getPreamount());
            j.put("Preaccountid", uploadBean.getPreaccountid());
            j.put("Remark", uploadBean.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(this, "登记中");
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Registration", j, this);
    }

    @Override
    protected void handleLeftTitle() {
        // Once customer data has been entered (flag above 1), leaving asks for confirmation. Only
        // the confirm button goes on to the base back handling.
        if (flag > 1) {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReservationOtherDriveRegistrationActivity.super.handleLeftTitle();
                }
            }, null);
        } else {
            finish();
        }

    }

    @Override
    protected void handleRightTitle() {
        // Only flag 5 (a car was added) reaches the deposit checks in default. Flags 3 and 4 mean
        // no car yet (with or without a trip), and are refused.
        switch (flag) {
            case 1:
                showShortToast("请先添加客户信息");
                break;
            case 2:
                showShortToast("请先添加用车时段");
                break;
            case 3:
            case 4:
                showShortToast("请先添加车辆信息");
                break;
            default:
                // Check order: an empty deposit is refused, then text that neither
                // RegularUtils.isNumber nor isDecimal accepts. Only after that is the value
                // parsed.
                if (TextUtils.isEmpty(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入订金", Toast.LENGTH_SHORT).show();
                } else if (!RegularUtils.isNumber(edt_money.getText().toString().trim()) && !RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的订金", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) != 0) {
                    if (!isSelectPayment) {
                        showShortToast("请选择收款方式");
                    } else {
                        reservationOtherDriveRegistrationBean.setMoney(Float.parseFloat(edt_money.getText().toString()));
                        uploadData();
                    }
                } else {
                    reservationOtherDriveRegistrationBean.setMoney(Float.parseFloat(edt_money.getText().toString()));
                    uploadData();
                }
                break;
        }
    }


    @Override
    public void onSuccess(String methodName, String result) {
        // The loading dialog opened by either request is hidden before the base handler and the
        // per-method branches run.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_OtherDrive_Registration":
                Intent intent = new Intent();
                // The pageTabAt extra is returned to the caller with the OK result.
                intent.putExtra("pageTabAt", 1);//跳转到第二页
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list":
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The parsed list is stored in the static ConfigAll.payTypeBean before the
                // selection dialog is created.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String str, int id) {
                        // Choosing an entry records its name and id in the registration bean and
                        // unlocks saving with a non-zero deposit.
                        txt_pay.setText(str);
                        reservationOtherDriveRegistrationBean.setPay(str);
                        reservationOtherDriveRegistrationBean.setPayId(id);
                        isSelectPayment = true;
                    }
                }, null, "收款方式");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // On failure the loading dialog is hidden and handling is left to the base class. No
        // branch here changes any state.
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_OtherDrive_Registration":
                break;
            case "pay_type_list":
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent is ignored, and resultCode is not checked. Each request code
        // matches one step of the form.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) data.getSerializableExtra("bean");
                    if (reservationOtherDriveRegistrationBean != null) {
                        lay_addUser.setVisibility(View.GONE);
                        lay_user.setVisibility(View.VISIBLE);
                        // User type 0 labels the number as an ID number and type 1 as a social
                        // credit code. Any other type leaves the label unchanged.
                        switch (reservationOtherDriveRegistrationBean.getUserType()) {
                            case 0:
                                txt_numberType.setText("证件号码：");
                                break;
                            case 1:
                                txt_numberType.setText("社会信用代码：");
                                break;
                            default:
                                break;
                        }
                        txt_user.setText(reservationOtherDriveRegistrationBean.getUser());
                        txt_number.setText(reservationOtherDriveRegistrationBean.getNumber());
                        txt_phone.setText(reservationOtherDriveRegistrationBean.getPhone());
                        uploadBean.setCustomertype(reservationOtherDriveRegistrationBean.getUserType());
                        uploadBean.setCusuuid(reservationOtherDriveRegistrationBean.getCusuuid());
                        uploadBean.setPrecusname(reservationOtherDriveRegistrationBean.getUser());
                        // An empty number is stored as "" in the upload bean, which uploadData
                        // then leaves out of the JSON.
                        if (!TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getNumber())) {
                            uploadBean.setPrecusidno(reservationOtherDriveRegistrationBean.getNumber());
                        } else {
                            uploadBean.setPrecusidno("");
                        }
                        uploadBean.setPrecusphone(reservationOtherDriveRegistrationBean.getPhone());
                        if (flag < 2) {
                            flag = 2;
                        }
                    }
                    break;
                case 2:
                    // The time step replaces the shared bean with the returned one, updates the
                    // summary and adds ":00" to the displayed times.
                    reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) data.getSerializableExtra("bean");
                    lay_addTime.setVisibility(View.GONE);
                    lay_time.setVisibility(View.VISIBLE);
                    txt_dispatchTime.setText(reservationOtherDriveRegistrationBean.getDispatchTimeStr() + ":00");
                    txt_receiveTime.setText(reservationOtherDriveRegistrationBean.getReceiveTimeStr() + ":00");
                    txt_duration.setText(reservationOtherDriveRegistrationBean.getDuration());
                    // The warning only matters once cars exist with a previous period. For
                    // example, going from 3 to 5 units, or from "天" to "月", while cars are listed
                    // shows the toast. dayCount 0 or no cars shows nothing.
                    if (dayCount == 0 || carInfoList == null || carInfoList.size() == 0) {
                    } else if (dayCount != (int) reservationOtherDriveRegistrationBean.getDayCount()) {
                        Toast.makeText(mContext, "修改时间后，车辆费用可能发生改变，请重新填写车辆费用", Toast.LENGTH_SHORT).show();
                    } else if (!date.equals(reservationOtherDriveRegistrationBean.getDate())) {
                        Toast.makeText(mContext, "修改时间后，车辆费用可能发生改变，请重新填写车辆费用", Toast.LENGTH_SHORT).show();
                    }
                    // These are saved after the comparison so that the next time edit compares
                    // against this period.
                    dayCount = (int) reservationOtherDriveRegistrationBean.getDayCount();
                    date = reservationOtherDriveRegistrationBean.getDate();

                    uploadBean.setStarttime(reservationOtherDriveRegistrationBean.getDispatchTimeStr());
                    uploadBean.setEndtime(reservationOtherDriveRegistrationBean.getReceiveTimeStr());
                    // The unit string picks the rent type: "天" gives 0, "月" gives 1 and "年" gives
                    // 2. Any other string keeps 0.
                    int renttype = 0;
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
                    uploadBean.setPredays(dayCount);
                    uploadBean.setRenttype(renttype);
                    if (flag < 3) {
                        flag = 3;
                    }
                    break;
                case 3:
                    reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) data.getSerializableExtra("bean");
                    if (reservationOtherDriveRegistrationBean != null) {
                        // If origin, destination and schedule are all empty, nothing is shown or
                        // stored, and flag stays where it was.
                        if (TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getOrigin()) && TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getDestination()) && TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getSchedule())) {

                        } else {
                            lay_addTrip.setVisibility(View.GONE);
                            lay_trip.setVisibility(View.VISIBLE);
                            txt_origin.setText(reservationOtherDriveRegistrationBean.getOrigin());
                            txt_destination.setText(reservationOtherDriveRegistrationBean.getDestination());
                            // Schedule is copied only when non-empty. Origin and destination are
                            // copied as returned.
                            if (!TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getSchedule())) {
                                txt_trip.setText(reservationOtherDriveRegistrationBean.getSchedule());
                                uploadBean.setSchedule(reservationOtherDriveRegistrationBean.getSchedule());
                            }
                            uploadBean.setOrigin(reservationOtherDriveRegistrationBean.getOrigin());
                            uploadBean.setDestination(reservationOtherDriveRegistrationBean.getDestination());
                            if (flag < 4) {
                                flag = 4;
                            }
                        }
                    }
                    break;
                case 4:
                    // A missing "position" extra reads as -1, which means a new car. Zero or more
                    // replaces the car at that index.
                    ReservationOtherDriveRegistrationBean.CarInfo carInfo = (ReservationOtherDriveRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
                    int position = data.getIntExtra("position", -1);
                    ReservationOtherDriveRegistrationUploadBean.Cardetail detail;
                    // On first use the bean and the upload bean are pointed at this activity's
                    // lists, so later adds and removes reach them directly.
                    if (reservationOtherDriveRegistrationBean.getCarInfoList() == null) {
                        reservationOtherDriveRegistrationBean.setCarInfoList(carInfoList);
                    }
                    if (uploadBean.getDetail() == null) {
                        uploadBean.setDetail(detailList);
                    }
                    // A new car also gets a new upload detail at the same index. An edited car
                    // reuses the existing detail, which is overwritten below.
                    if (position < 0) {
                        carInfoList.add(carInfo);
                        detail = new ReservationOtherDriveRegistrationUploadBean.Cardetail();
                        uploadBean.getDetail().add(detail);
                    } else {
                        carInfoList.remove(position);
                        carInfoList.add(position, carInfo);
                        detail = uploadBean.getDetail().get(position);
                    }
                    lay_car.setVisibility(View.VISIBLE);

                    // The adapter is built when flag is below 5, which covers the first car and
                    // also re-adding after carDel emptied the list. Otherwise the existing adapter
                    // is refreshed.
                    if (flag < 5) {
                        setAdapter();
                    } else {
                        carInfoAdapter.notifyDataSetChanged();
                    }
                    // The total rental is recomputed over all cars. For example, cars at 1200 and
                    // 800 show CommonUtil.toAccurate(2000), and a total of 0 shows "0".
                    float rental = 0;
                    for (int i = 0; i < carInfoList.size(); i++) {
                        rental += carInfoList.get(i).getRental();
                    }
                    if (rental == 0) {
                        txt_rental.setText("0");
                    } else {
                        txt_rental.setText("" + CommonUtil.toAccurate(rental));
                    }
                    reservationOtherDriveRegistrationBean.setRental(rental);
                    reservationOtherDriveRegistrationBean.setCarInfoList(carInfoList);

                    // The car's brand, model, count, price and rental are copied onto the matching
                    // upload detail.
                    detail.setBrand(carInfo.getBrand());
                    detail.setBrandid(carInfo.getBrandId());
                    detail.setModel(carInfo.getModel());
                    detail.setModelid(carInfo.getModelId());
                    detail.setCarcount(carInfo.getCount());
                    detail.setPrice(carInfo.getPrice());
                    detail.setBudgetamount(carInfo.getRental());

                    if (flag < 5) {
                        flag = 5;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ReservationOtherDriveCarInfoAdapter.OnItemClickListener接口的实现
     *
     * @param position
     */
    @Override
    public void carEdit(int position) {
        // Uses request code 4, so the result returns to the same branch as adding a car, with the
        // chosen index sent as "position".
        Intent intent = new Intent(this, ReservationOtherDriveCarActivity.class);
        intent.putExtra("bean", reservationOtherDriveRegistrationBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, 4);
    }

    /**
     * ReservationOtherDriveCarInfoAdapter.OnItemClickListener接口的实现
     *
     * @param position
     */
    @Override
    public void carDel(int position) {
        // The same index is removed from both lists to keep them aligned.
        carInfoList.remove(position);
        uploadBean.getDetail().remove(position);
        reservationOtherDriveRegistrationBean.setCarInfoList(carInfoList);
        carInfoAdapter.notifyDataSetChanged();
        // Removing the last car sets flag to 4 whether or not a trip was entered. Flags 3 and 4
        // behave the same for the add rows and for save, so a car must be added again before
        // saving.
        if (carInfoList.size() == 0) {
            txt_rental.setText("0");
            flag = 4;
            lay_car.setVisibility(View.GONE);
        } else {
            refreshRental();
        }
    }

    /**
     * 删除车辆后刷新租金
     */
    public void refreshRental() {
        // Sums the rental of every remaining car and shows the total the same way as after adding
        // one: "0" for zero, otherwise CommonUtil.toAccurate of the sum. The stored rental in the
        // bean is not updated here.
        float rental = 0;
        for (int i = 0; i < carInfoList.size(); i++) {
            rental += carInfoList.get(i).getRental();
        }
        if (rental == 0) {
            txt_rental.setText("0");
        } else {
            txt_rental.setText("" + CommonUtil.toAccurate(rental));
        }
    }
}
