/*
 * Runs a step-by-step call-out reservation form: customer, then rental period, then cars, then
 * deposit and payment method, then submit. The `flag` field records how far the user has got,
 * gates which rows respond to taps, and is only raised by results returning from sub-screens
 * (except deleting the last car). Each sub-screen gets the working
 * `reservationCallOutRegistrationBean` and returns a replacement, which `onActivityResult` copies
 * into the views and into `uploadBean`. Saving validates the deposit, serializes `uploadBean` to
 * JSON and posts it, and `onSuccess` handles both that reply and the payment-type list.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

import android.app.Activity;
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
import com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut.ReservationCallOutCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationUploadBean;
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
 * Implements the car adapter's listener so that edit and delete taps on car rows come back here as
 * carEdit and carDel.
 */
public class ReservationCallOutRegistrationActivity extends BaseActivity implements ReservationCallOutCarInfoAdapter.OnItemClickListener {

    /**
     * 可编辑客户信息
     */
    private LinearLayout lay_addUser;
    /**
     * Shown in place of lay_addUser once a customer has been returned from the customer screen.
     */
    private LinearLayout lay_user;
    private TextView txt_user;//客户名称
    private TextView txt_number;//身份证号
    private TextView txt_phone;//手机号码
    private ImageView img_editUser;//编辑客户信息

    /**
     * 可编辑用车时段
     */
    private LinearLayout lay_addTime;
    /**
     * Shown in place of lay_addTime once a rental period has been returned.
     */
    private LinearLayout lay_time;
    private TextView txt_dispatchTime;//派车时间
    private TextView txt_receiveTime;//还车时间
    private TextView txt_duration;//用车时长
    /**
     * Unit of the rental period from the time screen; kept to detect unit changes and mapped to
     * renttype ("天" to 0, "月" to 1, "年" to 2).
     */
    private String date = "";//用车时长单位
    /**
     * Day count of the last accepted period; zero means no period yet, which suppresses the
     * price-change warning.
     */
    private int dayCount;//用车天数
    private ImageView img_editTime;//编辑用车时段

    /**
     * 添加车辆
     */
    private LinearLayout lay_addCar;
    private LinearLayout lay_car;
    private RecyclerView recyclerView;
    private ReservationCallOutCarInfoAdapter carInfoAdapter;

    /**
     * 实付租金、订金
     */
    private TextView txt_rental;
    private EditText edt_money;//订金

    /**
     * 收款方式、订单备注
     */
    private TextView txt_pay;//收款方式
    /**
     * Set only by the payment dialog callback; a nonzero deposit cannot be submitted while this is
     * false.
     */
    private boolean isSelectPayment = false;//是否选择收款方式
    private EditText edt_note;//订单备注

    /**
     * Progress step: 1 needs customer, 2 needs period, 3 needs a car, 4 ready to submit; compared
     * with < before raising so re-editing never moves it back.
     */
    private int flag = 1;//标记步骤

    /**
     * Working state handed to every sub-screen and replaced by the bean each one returns.
     */
    private ReservationCallOutRegistrationBean reservationCallOutRegistrationBean = new ReservationCallOutRegistrationBean();
    /**
     * Display list of car lines; entry i always corresponds to entry i of the upload detail list,
     * since adds, replaces and deletes use the same index on both.
     */
    private List<ReservationCallOutRegistrationBean.CarInfo> carInfoList = new ArrayList<>();

    /**
     * Collects the fields sent to the server; filled piecemeal as each step returns.
     */
    private ReservationCallOutRegistrationUploadBean uploadBean = new ReservationCallOutRegistrationUploadBean();
    /**
     * Becomes uploadBean's detail list when the first car result arrives and no detail list is set
     * yet.
     */
    private List<ReservationCallOutRegistrationUploadBean.Cardetail> detailList = new ArrayList<>();


    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_registration;
    }

    @Override
    public void initView() {
        lay_addUser = (LinearLayout) $(R.id.lay_addUser_callOutRR);
        lay_user = (LinearLayout) $(R.id.lay_user_callOutRR);
        txt_user = (TextView) $(R.id.txt_user_callOutRR);
        txt_number = (TextView) $(R.id.txt_number_callOutRR);
        txt_phone = (TextView) $(R.id.txt_phone_callOutRR);
        lay_addTime = (LinearLayout) $(R.id.lay_addTime_callOutRR);
        lay_time = (LinearLayout) $(R.id.lay_time_callOutRR);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutRR);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutRR);
        txt_duration = (TextView) $(R.id.txt_duration_callOutRR);
        lay_addCar = (LinearLayout) $(R.id.lay_addCar_callOutRR);
        lay_car = (LinearLayout) $(R.id.lay_car_callOutRR);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOutRR);
        txt_rental = (TextView) $(R.id.txt_rental_callOutRR);
        // Starts at zero so the total reads as a number before any car is added.
        txt_rental.setText("0");
        edt_money = (EditText) $(R.id.edt_money_callOutRR);
        txt_pay = (TextView) $(R.id.txt_pay_callOutRR);
        edt_note = (EditText) $(R.id.edt_note_callOutRR);
        img_editUser = (ImageView) $(R.id.img_editUser_callOutRR);
        img_editTime = (ImageView) $(R.id.img_editTime_callOutRR);

        initToolBar();
    }

    @Override
    public void setListener() {
        lay_addUser.setOnClickListener(this);
        lay_addTime.setOnClickListener(this);
        lay_addCar.setOnClickListener(this);
        img_editUser.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The add rows are gated by flag, while the two edit icons open their screens at any step.
        switch (v.getId()) {
            case R.id.lay_addUser_callOutRR:
                if (flag == 1) {
                    Intent intent = new Intent(this, ReservationCallOutUserActivity.class);//先添加客户用户
                    intent.putExtra("bean", reservationCallOutRegistrationBean);
                    // Request code is flag, which is 1 inside this branch, matching case 1 in
                    // onActivityResult.
                    startActivityForResult(intent, flag);
                }
                break;
            case R.id.img_editUser_callOutRR:
                Intent intent1 = new Intent(this, ReservationCallOutUserActivity.class);//修改客户信息
                intent1.putExtra("bean", reservationCallOutRegistrationBean);
                startActivityForResult(intent1, 1);
                break;
            case R.id.lay_addTime_callOutRR:
                // Once the period is set (flag 3 or 4) this row does nothing; the period is then
                // changed through img_editTime.
                if (flag == 2) {
                    Intent intent2 = new Intent(this, ReservationCallOutRentalTimeActivity.class);//添加用车时段
                    intent2.putExtra("bean", reservationCallOutRegistrationBean);
                    startActivityForResult(intent2, 2);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_editTime_callOutRR:
                Intent intent22 = new Intent(this, ReservationCallOutRentalTimeActivity.class);//修改用车时段
                intent22.putExtra("bean", reservationCallOutRegistrationBean);
                startActivityForResult(intent22, 2);
                break;
            case R.id.lay_addCar_callOutRR:
                // Cars can be added at step 3 or 4, so more cars can be appended after the first.
                if (flag >= 3) {
                    Intent intent3 = new Intent(this, ReservationCallOutCarActivity.class);//添加车辆
                    intent3.putExtra("bean", reservationCallOutRegistrationBean);
                    // The cars already added, so that the car screen refuses the same model twice.
                    intent3.putExtra("list", (Serializable) carInfoList);
                    startActivityForResult(intent3, 3);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                } else if (flag == 2) {
                    Toast.makeText(this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_pay_callOutRR://收款方式
                // Payment types are fetched on every tap; the loading indicator is hidden again in
                // onSuccess or onFailed.
                Loading.show(this, "正在加载收款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    /**
     * Creates a new adapter bound to carInfoList and the current period unit; called only while
     * flag is below 4, i.e. for the first car or the first car after all were deleted.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter = new ReservationCallOutCarInfoAdapter(this, carInfoList, reservationCallOutRegistrationBean.getDate());
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("调出预订登记");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    /**
     * Precondition: both txt_rental and edt_money must parse as floats; handleRightTitle checks
     * the deposit and txt_rental is only ever set by this class.
     */
    private void uploadData() {
        // The rental total is read back from the displayed text, so it carries whatever rounding
        // CommonUtil.toAccurate applied.
        uploadBean.setBudgetamount(Float.parseFloat(txt_rental.getText().toString().trim()));
        uploadBean.setPreamount(Float.parseFloat(edt_money.getText().toString().trim()));
        uploadBean.setPreaccountid(reservationCallOutRegistrationBean.getPayId());
        uploadBean.setRemark(edt_note.getText().toString().trim());

        JSONObject j = new JSONObject();
        try {
            j.put("Companyuuid", uploadBean.getCompanyuuid());
            j.put("Company", uploadBean.getCompany());
            // An empty ID number is sent as an empty string rather than omitted.
            if (!TextUtils.isEmpty(uploadBean.getPrecusidno())) j.put("Precusidno", uploadBean.getPrecusidno());
            else j.put("Precusidno", "");
            j.put("Companyphone", uploadBean.getCompanyphone());
            // Appends ":00" to each time string returned by the time screen before sending.
            j.put("Starttime", uploadBean.getStarttime() + ":00");
            j.put("Endtime", uploadBean.getEndtime() + ":00");
            j.put("Predays", uploadBean.getPredays());
            j.put("Renttype", uploadBean.getRenttype());

            JSONArray jsonCarArray = new JSONArray();
            // Detail entries are serialized in list order, which matches the order of carInfoList.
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
        // The reply arrives in onSuccess or onFailed under the method name
        // "Reservation_CallOut_Registration".
        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Registration", j, this);
    }

    @Override
    protected void handleLeftTitle() {
        // From step 2 onward some data has been entered, so leaving asks for confirmation; at step
        // 1 the screen just closes.
        if (flag > 1) {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReservationCallOutRegistrationActivity.super.handleLeftTitle();
                }
            }, null);
        } else {
            finish();
        }
    }

    @Override
    protected void handleRightTitle() {
        // Steps 1 to 3 only report the next missing step; submission happens only at step 4.
        switch (flag) {
            case 1:
                showShortToast("请先添加客户信息");
                break;
            case 2:
                showShortToast("请先添加用车时段");
                break;
            case 3:
                showShortToast("请先添加车辆信息");
                break;
            default://提交数据
                // Deposit checks run in order: empty, neither integer nor decimal per
                // RegularUtils, then nonzero without a payment method; a deposit of 0 passes
                // without choosing a payment method.
                if (TextUtils.isEmpty(edt_money.getText().toString().trim())){
                    Toast.makeText(mContext, "请输入订金", Toast.LENGTH_SHORT).show();
                } else if (!RegularUtils.isNumber(edt_money.getText().toString().trim()) &&
                        !RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的订金", Toast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(edt_money.getText().toString()) != 0 && !isSelectPayment) {
                    showShortToast("请选择收款方式");
                } else {
                    // The deposit is stored on the bean before uploadData reads the same field
                    // again from edt_money.
                    reservationCallOutRegistrationBean.setMoney(Float.parseFloat(edt_money.getText().toString()));
                    uploadData();
                }

                break;
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The loading indicator is hidden first because both requests in this class show it before
        // posting.
        Loading.hide();
        super.onSuccess(methodName, result);

        switch (methodName) {
            case "Reservation_CallOut_Registration"://调出预订登记
                Intent intent = new Intent();
                // Tells the caller to open its tab at index 2 after a successful registration.
                intent.putExtra("pageTabAt", 2);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list"://获取收款方式
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The parsed list is stored in the shared ConfigAll field before the selection
                // dialog is opened.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(ReservationCallOutRegistrationActivity.this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String type, int id) {
                        txt_pay.setText(type);
                        reservationCallOutRegistrationBean.setPay(type);
                        reservationCallOutRegistrationBean.setPayId(id);
                        isSelectPayment = true;
                    }
                }, null, "收款方式");
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Failures only hide the loading indicator and defer to the base class; both cases take no
        // further action.
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_CallOut_Registration":
                break;
            case "pay_type_list":
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result Intent is ignored entirely; resultCode is not checked, so any returned
        // Intent is applied.
        if (data != null) {
            switch (requestCode) {
                case 1://编辑客户信息
                    // The whole working bean is replaced by the one returned; only this case
                    // guards against a null bean.
                    reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) data.getSerializableExtra("bean");
                    if (reservationCallOutRegistrationBean != null) {
                        lay_addUser.setVisibility(View.GONE);
                        lay_user.setVisibility(View.VISIBLE);
                        txt_user.setText(reservationCallOutRegistrationBean.getUser());
                        txt_number.setText(reservationCallOutRegistrationBean.getNumber());
                        txt_phone.setText(reservationCallOutRegistrationBean.getPhone());

                        // The customer's uuid, name, ID number and phone are sent under the
                        // Company fields.
                        uploadBean.setCompanyuuid(reservationCallOutRegistrationBean.getCusuuid());
                        uploadBean.setCompany(reservationCallOutRegistrationBean.getUser());
                        if (!TextUtils.isEmpty(reservationCallOutRegistrationBean.getNumber()))
                            uploadBean.setPrecusidno(reservationCallOutRegistrationBean.getNumber());
                        else uploadBean.setPrecusidno("");
                        uploadBean.setCompanyphone(reservationCallOutRegistrationBean.getPhone());

                        if (flag < 2) flag = 2;
                    }
                    break;
                case 2://编辑用车时段
                    // The bean is replaced here with no null check before its getters are called.
                    reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) data.getSerializableExtra("bean");
                    lay_addTime.setVisibility(View.GONE);
                    lay_time.setVisibility(View.VISIBLE);
                    txt_dispatchTime.setText(reservationCallOutRegistrationBean.getDispatchTimeStr() + ":00");
                    txt_receiveTime.setText(reservationCallOutRegistrationBean.getReceiveTimeStr() + ":00");
                    txt_duration.setText(reservationCallOutRegistrationBean.getDuration());

                    // 已添加车辆时，用车时段变化需提示重新编辑单价
                    if (dayCount != 0 && carInfoList != null && carInfoList.size() > 0) {
                        if (dayCount != (int) reservationCallOutRegistrationBean.getDayCount()) {
                            Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                        } else if (!date.equals(reservationCallOutRegistrationBean.getDate())) {
                            Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Store the new count and unit for the next comparison.
                    dayCount = (int) reservationCallOutRegistrationBean.getDayCount();
                    date = reservationCallOutRegistrationBean.getDate();

                    uploadBean.setStarttime(reservationCallOutRegistrationBean.getDispatchTimeStr());
                    uploadBean.setEndtime(reservationCallOutRegistrationBean.getReceiveTimeStr());
                    // Any unit other than the three listed leaves renttype at 0.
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

                    if (flag < 3) flag = 3;
                    break;
                case 3://添加编辑车辆信息
                    ReservationCallOutRegistrationBean.CarInfo carInfo = (ReservationCallOutRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
                    // A position of -1 means a new car; otherwise it is the index of the car being
                    // replaced.
                    int position = data.getIntExtra("position", -1);//编辑车辆的位置，-1为新增

                    // Attaches the shared lists lazily the first time a car result arrives.
                    if (reservationCallOutRegistrationBean.getCarInfoList() == null)
                        reservationCallOutRegistrationBean.setCarInfoList(carInfoList);
                    if (uploadBean.getDetail() == null) uploadBean.setDetail(detailList);

                    ReservationCallOutRegistrationUploadBean.Cardetail detail;
                    // New cars append a fresh detail to keep both lists aligned; edits replace the
                    // display entry and reuse the existing detail object at the same index.
                    if (position < 0) {//添加
                        carInfoList.add(carInfo);
                        detail = new ReservationCallOutRegistrationUploadBean.Cardetail();
                        uploadBean.getDetail().add(detail);
                    } else {//编辑
                        carInfoList.remove(position);
                        carInfoList.add(position, carInfo);
                        detail = uploadBean.getDetail().get(position);
                    }

                    lay_car.setVisibility(View.VISIBLE);
                    // Below step 4 the adapter is either missing or was built for an emptied list,
                    // so it is rebuilt; otherwise it is only notified.
                    if (flag < 4) setAdapter();
                    else carInfoAdapter.notifyDataSetChanged();

                    //  实付租金
                    float rental = 0;
                    for (int i = 0; i < carInfoList.size(); i++) {
                        rental += carInfoList.get(i).getRental();
                    }
                    if (rental == 0f) { // 针对编辑状态
                        txt_rental.setText("0");
                    } else {
                        txt_rental.setText("" + CommonUtil.toAccurate(rental));
                    }
                    reservationCallOutRegistrationBean.setRental(rental);
                    reservationCallOutRegistrationBean.setCarInfoList(carInfoList);

                    // The detail object is filled after it is placed in the upload list; because
                    // it is the same object, the list entry sees these values.
                    detail.setBrand(carInfo.getBrand());
                    detail.setBrandid(carInfo.getBrandId());
                    detail.setModel(carInfo.getModel());
                    detail.setModelid(carInfo.getModelId());
                    detail.setCarcount(carInfo.getCount());
                    detail.setPrice(carInfo.getPrice());
                    detail.setBudgetamount(carInfo.getRental());

                    if (flag < 4) flag = 4;
                    break;
            }
        }
    }

    /**
     * The edit screen gets the position, and returns it with the result so case 3 replaces that
     * index.
     */
    @Override
    public void carEdit(int position) {
        Intent intent = new Intent(this, ReservationCallOutCarActivity.class);//编辑车辆
        intent.putExtra("bean", reservationCallOutRegistrationBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, 3);
    }

    @Override
    public void carDel(int position) {
        // Removes the same index from both lists to keep them aligned.
        carInfoList.remove(position);
        uploadBean.getDetail().remove(position);
        reservationCallOutRegistrationBean.setCarInfoList(carInfoList);
        carInfoAdapter.notifyDataSetChanged();
        // Deleting the last car returns to step 3 and hides the car section, so the next added car
        // rebuilds the adapter.
        if (carInfoList.size() == 0) {
            txt_rental.setText("0");
            flag = 3;
            lay_car.setVisibility(View.GONE);
        } else refreshRental();
    }

    /**
     * 刷新实付租金
     */
    public void refreshRental() {
        float rental = 0;
        for (int i = 0; i < carInfoList.size(); i++) {
            rental += carInfoList.get(i).getRental();
        }

        if (rental == 0f) { // 针对编辑状态
            txt_rental.setText("0");
        } else {
            txt_rental.setText("" + CommonUtil.toAccurate(rental));
        }
    }
}
