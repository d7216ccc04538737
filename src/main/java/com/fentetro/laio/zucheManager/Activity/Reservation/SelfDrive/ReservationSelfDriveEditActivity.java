/*
 * Edits an existing self-drive reservation. initParms copies the incoming detail bean into three
 * things: a registration bean for display, car lists for two RecyclerViews, and an upload bean
 * whose detail rows mirror the cars. The time screen (request 2), the car screen (request 3) and
 * the cancel screen (request 4) report back through onActivityResult, which updates these shared
 * lists and the shown rental; carEdit and carDel are called through the car adapter's listener
 * interface. Saving turns the upload bean into JSON and posts it as Reservation_SelfDrive_Edit. A
 * successful save, or a completed cancel, returns RESULT_OK with pageTabAt 0 and closes the
 * screen.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive.ReservationSelfDriveCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveEditUploadBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationSelfDriveEditActivity extends BaseActivity implements ReservationSelfDriveCarInfoAdapter.OnItemClickListener {

    /**
     * Rent unit label taken from the time screen's result in onActivityResult, where it is mapped
     * back to renttype 0, 1 or 2.
     */
    private String date = "";//租车-天/月/年
    /**
     * Values shown on screen, also passed to the time and car screens; a time result replaces the
     * whole object.
     */
    private ReservationSelfDriveRegistrationBean reservationSelfDriveRegistrationBean = new ReservationSelfDriveRegistrationBean();
    private ReservationSelfDriveItemDetailBean detailBean;//编辑时，来自详情的数据

    private TextView txt_userType, txt_user, txt_numberType, txt_number, txt_phone;
    private TextView txt_dispatchTime, txt_receiveTime, txt_duration, txt_addCar;
    private TextView txt_more, txt_rental, txt_money, txt_pay, btn_save;
    private EditText edt_note;
    private ImageView img_editTime;
    private LinearLayout lay_car, lay_car_one, lay_car_more;
    private RecyclerView recyclerView_one, recyclerView_more;
    private ReservationSelfDriveCarInfoAdapter carInfoAdapter_one, carInfoAdapter_more;
    /**
     * Holds at most the first car, feeding the collapsed view; it must follow carInfoList index 0
     * whenever that entry is added, replaced or deleted.
     */
    private List<ReservationSelfDriveRegistrationBean.CarInfo> carInfoListOne = new ArrayList<>();//保存一条租车信息
    /**
     * All shown cars in display order; its indexes match the live (Isdel 0) rows of detailList as
     * counted by detailAt.
     */
    private List<ReservationSelfDriveRegistrationBean.CarInfo> carInfoList = new ArrayList<>();//保存租车信息

    private int dayCount;
    /**
     * start_time and end_time keep the original times as returned by TimeUtils.cancelSS and are
     * used only to detect a changed time range.
     */
    private String start_time;
    private String end_time;
    //保存编辑的数据
    private ReservationSelfDriveEditUploadBean uploadBean = new ReservationSelfDriveEditUploadBean();
    /**
     * One upload row per car loaded or added; a deleted car's row stays here flagged Isdel 1, so
     * the upload still carries it.
     */
    private List<ReservationSelfDriveEditUploadBean.Cardetail> detailList = new ArrayList<>();

    /**
     * Becomes 4 after any car result and returns to 3 when the last car is deleted; only 3 blocks
     * saving.
     */
    private int flag;//3：无车辆信息，4：已有车辆信息


    @Override
    public void widgetClick(View v) {
        Intent intent;
        // Request codes 2 and 3 chosen here select the matching branch in onActivityResult.
        switch (v.getId()) {
            case R.id.img_editTime_selfDriveRE://编辑用车时间
                intent = new Intent(this, ReservationSelfDriveRentalTimeActivity.class);
                intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                startActivityForResult(intent, 2);
                break;

            case R.id.txt_addCar_selfDriveRE://添加租车信息
                intent = new Intent(this, ReservationSelfDriveCarActivity.class);
                intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                // No position extra is sent, so the car screen's result is handled as an added
                // car.
                intent.putExtra("list", (Serializable) carInfoList);
                startActivityForResult(intent, 3);
                break;

            case R.id.txt_more_selfDriveRE://显示更多
                // The button's label doubles as the expanded or collapsed state; a label matching
                // neither case leaves the views unchanged.
                switch (txt_more.getText().toString()) {
                    case "更多":
                        lay_car_one.setVisibility(View.GONE);
                        lay_car_more.setVisibility(View.VISIBLE);
                        txt_more.setText("收起");
                        break;
                    case "收起":
                        lay_car_one.setVisibility(View.VISIBLE);
                        lay_car_more.setVisibility(View.GONE);
                        txt_more.setText("更多");
                        break;
                }
                break;

            case R.id.btn_save_selfDriveRE:
                // Only flag 3 blocks saving; any other value, including the initial 0 when no
                // detail bean arrived, goes straight to uploadData.
                switch (flag) {
                    case 3:
                        showShortToast("请添加车辆信息");
                        break;
                    default:
                        uploadData();
                        break;
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Without a bean extra every copy below is skipped, leaving the registration bean empty
        // and flag at 0.
        detailBean = (ReservationSelfDriveItemDetailBean) getIntent().getSerializableExtra("bean");
        if (detailBean != null) {

            reservationSelfDriveRegistrationBean.setUserType(detailBean.getCustomertype());
            reservationSelfDriveRegistrationBean.setUser(detailBean.getPrecusname());
            // Customer type 0 keeps the person's own ID type; any other type uses the fixed
            // credit-code label.
            if (detailBean.getCustomertype() == 0) {
                reservationSelfDriveRegistrationBean.setNumberType(detailBean.getPrecusidtype());
            } else {
                reservationSelfDriveRegistrationBean.setNumberType("社会信用代码");
            }
            reservationSelfDriveRegistrationBean.setNumber(detailBean.getPrecusidno());
            reservationSelfDriveRegistrationBean.setPhone(detailBean.getPrecusphone());

            reservationSelfDriveRegistrationBean.setDispatchTimeStr(detailBean.getStarttime());
            reservationSelfDriveRegistrationBean.setReceiveTimeStr(detailBean.getEndtime());

            // predays counts units of the rent type, so the shown duration is converted to days.
            // For example, renttype 1 with predays 2 gives 60天, and renttype 2 with predays 1
            // gives 365天. Any other renttype sets neither date nor duration.
            switch (detailBean.getRenttype()) {
                case 0://天
                    reservationSelfDriveRegistrationBean.setDate("天");
                    reservationSelfDriveRegistrationBean.setDuration(detailBean.getPredays() + "天");
                    break;
                case 1:
                    reservationSelfDriveRegistrationBean.setDate("月");
                    reservationSelfDriveRegistrationBean.setDuration((detailBean.getPredays() * 30) + "天");
                    break;
                case 2:
                    reservationSelfDriveRegistrationBean.setDate("年");
                    reservationSelfDriveRegistrationBean.setDuration((detailBean.getPredays() * 365) + "天");
                    break;
            }

            // These copies are compared with the time screen's result in onActivityResult to
            // decide whether to warn that prices may need editing.
            try {
                start_time = TimeUtils.cancelSS(detailBean.getStarttime());
                end_time = TimeUtils.cancelSS(detailBean.getEndtime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            reservationSelfDriveRegistrationBean.setDayCount(detailBean.getPredays());
            reservationSelfDriveRegistrationBean.setRental(detailBean.getBudgetamount());
            reservationSelfDriveRegistrationBean.setMoney(detailBean.getPreamount());
            reservationSelfDriveRegistrationBean.setPay(detailBean.getPreaccount());
            reservationSelfDriveRegistrationBean.setPayId(detailBean.getPreaccountid());
            reservationSelfDriveRegistrationBean.setNote(detailBean.getRemark());

            // An empty or missing car list sets flag 3 (no car): saving waits for a car.
            if (detailBean.getDetail() != null && detailBean.getDetail().size() > 0) {
                flag = 4;
                for (int i = 0; i < detailBean.getDetail().size(); i++) {
                    //车辆信息：品牌、车型
                    ReservationSelfDriveItemDetailBean.Cardetail detail = detailBean.getDetail().get(i);
                    ReservationSelfDriveRegistrationBean.CarInfo carInfo = new ReservationSelfDriveRegistrationBean.CarInfo();
                    ReservationSelfDriveEditUploadBean.Cardetail carDetail = new ReservationSelfDriveEditUploadBean.Cardetail();

                    carInfo.setBrand(detail.getBrand());
                    carInfo.setBrandId(detail.getBrandid());
                    carInfo.setModel(detail.getModel());
                    carInfo.setModelId(detail.getModelid());
                    carInfo.setCount(detail.getCarcount());
                    carInfo.setPrice(detail.getPrice());
                    // The per-row rental is price times count times the reserved length, as the car
                    // screen computes it, for example 150 × 3 × 2 days = 900. refreshRental sums
                    // these values.
                    carInfo.setRental(detail.getPrice() * detail.getCarcount() * detailBean.getPredays());
                    carInfoList.add(carInfo);
                    // Only the first car goes into the collapsed list.
                    if (i == 0) {
                        carInfoListOne.add(carInfo);
                    }

                    //detailList
                    carDetail.setBrand(detail.getBrand());
                    carDetail.setBrandid(detail.getBrandid());
                    carDetail.setModel(detail.getModel());
                    carDetail.setModelid(detail.getModelid());
                    carDetail.setPrice(detail.getPrice());

                    // carpreuuid is copied only for cars loaded from the reservation; rows added
                    // later in onActivityResult carry none.
                    carDetail.setCarpreuuid(detail.getCarpreuuid());
                    carDetail.setCarcount(detail.getCarcount());
                    // Isdel 0 marks the row as live, so detailAt counts it.
                    carDetail.setIsdel(0);
                    detailList.add(carDetail);
                }
                reservationSelfDriveRegistrationBean.setCarInfoList(carInfoList);
            } else {
                flag = 3;
            }
            uploadBean.setDetail(detailList);
            //uploadBean
            uploadBean.setTotaluuid(detailBean.getTotaluuid());
            uploadBean.setVersion(detailBean.getVersion());
            uploadBean.setStarttime(detailBean.getStarttime());
            uploadBean.setEndtime(detailBean.getEndtime());
            uploadBean.setPredays(detailBean.getPredays());
            uploadBean.setRenttype(detailBean.getRenttype());
        }

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_edit;
    }

    @Override
    public void initView() {
        txt_userType = $(R.id.txt_userType_selfDriveRE);
        txt_user = $(R.id.txt_user_selfDriveRE);
        txt_numberType = $(R.id.txt_numberType_selfDriveRE);
        txt_number = $(R.id.txt_number_selfDriveRE);
        txt_phone = $(R.id.txt_phone_selfDriveRE);

        txt_dispatchTime = $(R.id.txt_dispatchTime_selfDriveRE);
        txt_receiveTime = $(R.id.txt_receiveTime_selfDriveRE);
        txt_duration = $(R.id.txt_duration_selfDriveRE);

        txt_addCar = $(R.id.txt_addCar_selfDriveRE);
        lay_car = $(R.id.lay_car_selfDriveRE);
        lay_car_one = $(R.id.lay_car_one_selfDriveRE);
        lay_car_more = $(R.id.lay_car_more_selfDriveRE);
        recyclerView_one = $(R.id.recyclerViewOne_selfDriveRE);
        recyclerView_more = $(R.id.recyclerViewMore_selfDriveRE);

        txt_more = $(R.id.txt_more_selfDriveRE);
        txt_rental = $(R.id.txt_rental_selfDriveRE);
        txt_money = $(R.id.txt_money_selfDriveRE);
        txt_pay = $(R.id.txt_pay_selfDriveRE);
        edt_note = $(R.id.edt_note_selfDriveRE);

        img_editTime = $(R.id.img_editTime_selfDriveRE);
        btn_save = $(R.id.btn_save_selfDriveRE);

        if (carInfoList.size() < 1) {//没有租车信息，隐藏车辆信息
            lay_car.setVisibility(View.GONE);
        }
        if (carInfoList.size() < 2) {//车辆信息，只有一条或无，没有更多
            txt_more.setVisibility(View.GONE);
        }

        initToolBar();
        // setAdapter needs the RecyclerViews bound above.
        setAdapter();
        // The screen starts collapsed, showing only the car in carInfoListOne.
        lay_car_more.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        txt_addCar.setOnClickListener(this);
        txt_more.setOnClickListener(this);

        img_editTime.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (reservationSelfDriveRegistrationBean != null) {
            txt_user.setText(reservationSelfDriveRegistrationBean.getUser());
            // Customer type 0 gets the ID-number label; any other type gets the credit-code label,
            // matching the choice made in initParms.
            if (reservationSelfDriveRegistrationBean.getUserType() == 0) {
                txt_numberType.setText("证件号码：");
            } else {
                txt_numberType.setText("社会信用代码：");
            }
            txt_number.setText(reservationSelfDriveRegistrationBean.getNumber());
            txt_phone.setText(reservationSelfDriveRegistrationBean.getPhone());

            txt_dispatchTime.setText(reservationSelfDriveRegistrationBean.getDispatchTimeStr());
            txt_receiveTime.setText(reservationSelfDriveRegistrationBean.getReceiveTimeStr());
            txt_duration.setText(reservationSelfDriveRegistrationBean.getDuration());

            // A zero amount is shown as plain 0; other amounts go through CommonUtil.toAccurate.
            if (reservationSelfDriveRegistrationBean.getRental() == 0) {
                txt_rental.setText("0");
            } else {
                txt_rental.setText("" + CommonUtil.toAccurate(reservationSelfDriveRegistrationBean.getRental()));
            }
            if (reservationSelfDriveRegistrationBean.getMoney() == 0) {
                txt_money.setText("0");
            } else {
                txt_money.setText("" + CommonUtil.toAccurate(reservationSelfDriveRegistrationBean.getMoney()));
            }
            txt_pay.setText(reservationSelfDriveRegistrationBean.getPay());
            edt_note.setText(reservationSelfDriveRegistrationBean.getNote());
        }
    }

    private void setAdapter() {
        recyclerView_one.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // onActivityResult and carDel change carInfoListOne and carInfoList in place and then
        // notify these adapters, so neither list is ever reassigned.
        carInfoAdapter_one = new ReservationSelfDriveCarInfoAdapter(this, carInfoListOne, reservationSelfDriveRegistrationBean.getDate());
        recyclerView_one.setAdapter(carInfoAdapter_one);

        recyclerView_more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter_more = new ReservationSelfDriveCarInfoAdapter(this, carInfoList, reservationSelfDriveRegistrationBean.getDate());
        recyclerView_more.setAdapter(carInfoAdapter_more);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("编辑");
        setRightBtnVisible(true);
        setRightText("取消订单");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // The amount shown in txt_money is parsed back to a float for the cancel screen, together
        // with the version and totaluuid; its result comes back as request 4.
        float money = Float.parseFloat(txt_money.getText().toString());
        Intent intent = new Intent(this, ReservationSelfDriveCancelActivity.class);
        intent.putExtra("version", uploadBean.getVersion());
        intent.putExtra("totaluuid", uploadBean.getTotaluuid());
        intent.putExtra("money", money);
        startActivityForResult(intent, 4, null);
    }

    private void uploadData() {

        // The budget sent is whatever txt_rental shows; car results and carDel keep that text
        // equal to the sum of car rentals.
        uploadBean.setBudgetamount(Float.parseFloat(txt_rental.getText().toString().trim()));
        uploadBean.setRemark(edt_note.getText().toString().trim());

        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", uploadBean.getTotaluuid());
            j.put("Version", uploadBean.getVersion());
            j.put("Starttime", uploadBean.getStarttime());
            j.put("Endtime", uploadBean.getEndtime());
            j.put("Predays", uploadBean.getPredays());
            j.put("Renttype", uploadBean.getRenttype());
            JSONArray jsonCarArray = new JSONArray();
            // Every row is sent, including deleted ones flagged Isdel 1. Detail is put inside the
            // loop and replaces itself with the same array on each pass, so an empty detailList
            // leaves the key out.
            for (int i = 0; i < uploadBean.getDetail().size(); i++) {
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(uploadBean.getDetail().get(i));
                jsonCarArray.put(jsonObjectDetail);
                j.put("Detail", jsonCarArray);
            }
            j.put("Budgetamount", uploadBean.getBudgetamount());
            j.put("Remark", uploadBean.getRemark());

        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still sent with the fields put
            // so far.
            e.printStackTrace();
        }

        // The loading indicator is hidden again in onSuccess or onFailed.
        Loading.show(this, "登记中");
        HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Edit", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            // Returns RESULT_OK with pageTabAt 0, the same result a completed cancel sends in
            // request 4.
            case "Reservation_SelfDrive_Edit":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", 0);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_SelfDrive_Edit":
                break;
        }
    }


    //---------------处理返回的结果-----------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, and resultCode is never checked.
        if (data != null) {
            switch (requestCode) {
                case 2://租车时间
                    // The returned bean replaces the current one, so later launches of the time
                    // and car screens receive the new times.
                    reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) data.getSerializableExtra("bean");
                    // The returned times are shown with :00 appended, while the upload bean stores
                    // them without it.
                    txt_dispatchTime.setText(reservationSelfDriveRegistrationBean.getDispatchTimeStr() + ":00");
                    txt_receiveTime.setText(reservationSelfDriveRegistrationBean.getReceiveTimeStr() + ":00");
                    txt_duration.setText(reservationSelfDriveRegistrationBean.getDuration());

                    // The comparison is against the copies taken in initParms, so times changed
                    // and then changed back raise no warning.
                    if (!start_time.equals(reservationSelfDriveRegistrationBean.getDispatchTimeStr())
                            || !end_time.equals(reservationSelfDriveRegistrationBean.getReceiveTimeStr())) {
                        Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                    }

                    dayCount = (int) reservationSelfDriveRegistrationBean.getDayCount();
                    date = reservationSelfDriveRegistrationBean.getDate();

                    uploadBean.setStarttime(reservationSelfDriveRegistrationBean.getDispatchTimeStr());
                    uploadBean.setEndtime(reservationSelfDriveRegistrationBean.getReceiveTimeStr());
                    int renttype = 0;
                    // Maps the unit label back to renttype as initParms mapped it forward; an
                    // unknown label keeps 0.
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

                    break;

                case 3://添加、编辑车辆信息
                    ReservationSelfDriveRegistrationBean.CarInfo carInfo = (ReservationSelfDriveRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
                    // A missing position extra defaults to -1, meaning a new car; carEdit is the
                    // launch that sends a position.
                    int position = data.getIntExtra("position", -1);
                    if (position < 0) {//添加
                        carInfoList.add(carInfo);
                        // Adding a car switches to the expanded view; from the second car on, the
                        // toggle appears with its collapse label.
                        if (carInfoList.size() > 0) {//显示所有租车信息
                            lay_car_one.setVisibility(View.GONE);
                            lay_car_more.setVisibility(View.VISIBLE);
                            if (carInfoList.size() > 1) {//有多个车辆信息
                                txt_more.setVisibility(View.VISIBLE);
                                txt_more.setText("收起");
                            }
                        }

                        // The collapsed list is filled only when it is still empty, which happens
                        // when the added car is the first one.
                        if (carInfoListOne.size() == 0 && carInfoList.size() > 0) {//只显示一条租车信息
                            carInfoListOne.add(carInfoList.get(0));
                        }

                        // A new upload row has no carpreuuid, unlike rows built from the
                        // reservation.
                        ReservationSelfDriveEditUploadBean.Cardetail detail = new ReservationSelfDriveEditUploadBean.Cardetail();
                        detail.setBrand(carInfo.getBrand());
                        detail.setBrandid(carInfo.getBrandId());
                        detail.setModel(carInfo.getModel());
                        detail.setModelid(carInfo.getModelId());
                        detail.setCarcount(carInfo.getCount());
                        detail.setPrice(carInfo.getPrice());
                        detail.setIsdel(0);
                        detailList.add(detail);
                        carInfoAdapter_one.notifyDataSetChanged();

                    } else {//编辑
                        // An edit replaces the entry at the same index, and index 0 is mirrored
                        // into the collapsed list.
                        carInfoList.remove(position);
                        carInfoList.add(position, carInfo);
                        if (position == 0) {
                            carInfoListOne.remove(position);
                            carInfoListOne.add(position, carInfo);
                            carInfoAdapter_one.notifyDataSetChanged();
                        }

                        // Reuses the upload entry of the edited car, keeping its carpreuuid.
                        ReservationSelfDriveEditUploadBean.Cardetail detail = detailAt(position);
                        detail.setBrand(carInfo.getBrand());
                        detail.setBrandid(carInfo.getBrandId());
                        detail.setModel(carInfo.getModel());
                        detail.setModelid(carInfo.getModelId());
                        detail.setCarcount(carInfo.getCount());
                        detail.setPrice(carInfo.getPrice());
                        detail.setIsdel(0);
                    }

                    // A flag below 4 means the car section was hidden, so it is shown now that a
                    // car exists.
                    if (flag < 4) {
                        lay_car.setVisibility(View.VISIBLE);
                    }

                    carInfoAdapter_more.notifyDataSetChanged();
                    //重新计算预计租金
                    float rental = 0;
                    for (int i = 0; i < carInfoList.size(); i++) {
                        rental += carInfoList.get(i).getRental();
                    }
                    txt_rental.setText("" + CommonUtil.toAccurate(rental));
                    if (flag < 4) {
                        flag = 4;
                    }
                    break;
                case 4:
                    // Any returned data for request 4 is taken as a completed cancel, and the
                    // screen closes with the same result as a successful save.
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void carEdit(int position) {//跳转到编辑信息界面，不更改用车时间
        // Sending the position makes the car screen's result an edit of that index rather than an
        // add.
        Intent intent = new Intent(this, ReservationSelfDriveCarActivity.class);
        intent.putExtra("bean", reservationSelfDriveRegistrationBean);
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) carInfoList);
        startActivityForResult(intent, 3);
    }


    /**
     * The upload row of the shown car at position. A deleted car's row stays in detailList,
     * flagged Isdel 1, so flagged rows are skipped to keep the shown index aligned.
     */
    private ReservationSelfDriveEditUploadBean.Cardetail detailAt(int position) {
        // Example: rows [A live, B deleted, C live] with position 1. A fails the test and drops
        // position to 0. B is skipped without touching position, because the Isdel test comes
        // first. C matches. A position beyond the live rows returns null.
        for (ReservationSelfDriveEditUploadBean.Cardetail detail : detailList) {
            if (detail.getIsdel() == 0 && position-- == 0) {
                return detail;
            }
        }
        return null;
    }

    @Override
    public void carDel(int position) {
        // Only the upload row of the shown car is flagged deleted (Isdel 1).
        detailAt(position).setIsdel(1);

        carInfoList.remove(position);
        carInfoAdapter_more.notifyDataSetChanged();

        // Deleting the first car moves the new first car, if any, into the collapsed list.
        if (position == 0) {//删除的是第一条租车信息
            carInfoListOne.remove(position);
            if (carInfoList.size() > 0) {//还有车辆信息
                carInfoListOne.add(carInfoList.get(0));
            }
            carInfoAdapter_one.notifyDataSetChanged();
        }

        // With no car left, flag 3 blocks saving until another car is added.
        if (carInfoList.size() == 0) {//所有车辆信息已删除，租金为0
            txt_rental.setText("0");
            flag = 3;
            lay_car.setVisibility(View.GONE);

        } else {
            if (carInfoList.size() < 2) {
                txt_more.setVisibility(View.GONE);
            }
            refreshRental();
        }
    }

    /**
     * Sums each car's stored rental (price × count × days), for example 900 + 600 = 1500, and
     * shows the sum through CommonUtil.toAccurate.
     */
    public void refreshRental() {
        //重新计算预计租金
        float rental = 0;
        for (int i = 0; i < carInfoList.size(); i++) {
            rental += carInfoList.get(i).getRental();
        }
        txt_rental.setText("" + CommonUtil.toAccurate(rental));
    }

}
