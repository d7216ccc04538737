/*
 * Edits an existing dispatch reservation. initParms copies the detail bean from the launching
 * intent into a display bean, a list of car rows and a matching list of upload rows, and
 * doBusiness writes the display bean into the views. Time edits, car adds and car edits happen in
 * other screens started for a result with request codes 2 and 3, and onActivityResult folds their
 * results back into the display bean, both car lists and the upload bean. The adapter callbacks
 * carEdit and carDel work on the same lists, and a deleted car stays in the upload rows, flagged
 * rather than removed. Saving posts the upload bean as JSON and closes with pageTabAt 2, and a
 * result from the cancel-order screen closes the page the same way.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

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

import com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut.ReservationCallOutCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutEditUploadBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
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

/*
 * 派车订单 编辑
 * */
public class ReservationCallOutEditActivity extends BaseActivity implements ReservationCallOutCarInfoAdapter.OnItemClickListener {

    private TextView txt_user, txt_number, txt_phone, txt_dispatchTime, txt_receiveTime, txt_duration, txt_addCar, txt_more, txt_rental, txt_money, txt_pay, btn_save;
    /**
     * lay_car wraps the whole car section. lay_car_one and lay_car_more are swapped by the 更多/收起
     * toggle, so only one of them shows at a time.
     */
    private LinearLayout lay_car, lay_car_one, lay_car_more;
    private RecyclerView recyclerView_one, recyclerView_more;  // 车辆信息：仅第一条 / 全部
    private EditText edt_note;
    private ImageView img_editTime;

    /**
     * Rent unit 天, 月 or 年 as returned by the time screen; onActivityResult maps it back to
     * renttype 0, 1 or 2.
     */
    private String date = "";  //租用周期
    /**
     * Taken from the time screen's day count and sent as Predays.
     */
    private int dayCount; //租用天数
    private ReservationCallOutItemDetailBean detailBean;  //接收的 详情bean
    /**
     * Holds what the views show and is passed to the time and car screens; a result with request
     * code 2 replaces it with the bean the time screen returns.
     */
    private ReservationCallOutRegistrationBean reservationCallOutRegistrationBean = new ReservationCallOutRegistrationBean();  // 页面展示用的bean
    private ReservationCallOutCarInfoAdapter carInfoAdapter_more;
    private ReservationCallOutCarInfoAdapter carInfoAdapter_one;
    /**
     * Holds at most one entry, the first car, as the same CarInfo object that sits in carInfoList;
     * it feeds the collapsed one-row list.
     */
    private List<ReservationCallOutRegistrationBean.CarInfo> carInfoListOne = new ArrayList<>();
    private List<ReservationCallOutRegistrationBean.CarInfo> carInfoList = new ArrayList<>(); // 存放车辆信息的列表

    /**
     * Carries the ids, version, times and rent type from the detail bean; uploadData turns it into
     * the request JSON.
     */
    private ReservationCallOutEditUploadBean uploadBean = new ReservationCallOutEditUploadBean();  // 上传bean
    /**
     * Holds one row per car, from the detail bean or added later. If rows flagged Isdel 1 are
     * ignored, the rows are in the same order as carInfoList.
     */
    private List<ReservationCallOutEditUploadBean.Cardetail> detailList = new ArrayList<>();       // 上传车辆信息

    /**
     * 车辆信息状态：
     * 3：车辆信息为空，不能提交；
     * 4：已有车辆信息。
     */
    private int flag;

    /**
     * Fills only beans and lists, not views. When the intent has no "bean" extra, everything stays
     * empty and flag stays 0.
     */
    @Override
    public void initParms(Bundle parms) {
        detailBean = (ReservationCallOutItemDetailBean) getIntent().getSerializableExtra("bean");

        if (detailBean != null) {
            // 页面的bean
            reservationCallOutRegistrationBean.setUser(detailBean.getCompany());
            reservationCallOutRegistrationBean.setNumber(detailBean.getPrecusidno());
            reservationCallOutRegistrationBean.setPhone(detailBean.getCompanyphone());
            reservationCallOutRegistrationBean.setDispatchTimeStr(detailBean.getStarttime());
            reservationCallOutRegistrationBean.setReceiveTimeStr(detailBean.getEndtime());
            // Duration is shown in days: renttype 1 counts 30 days per unit and renttype 2 counts
            // 365, so predays 2 with renttype 1 shows 60天. Any other renttype leaves date and
            // duration unset.
            switch (detailBean.getRenttype()) {
                case 0:
                    reservationCallOutRegistrationBean.setDate("天");
                    reservationCallOutRegistrationBean.setDuration(detailBean.getPredays() + "天");
                    break;
                case 1:
                    reservationCallOutRegistrationBean.setDate("月");
                    reservationCallOutRegistrationBean.setDuration((detailBean.getPredays() * 30) + "天");
                    break;
                case 2:
                    reservationCallOutRegistrationBean.setDate("年");
                    reservationCallOutRegistrationBean.setDuration((detailBean.getPredays() * 365) + "天");
                    break;
            }
            // start_time and end_time keep the original period so onActivityResult can warn when
            // the time screen changes it. On a ParseException the exception is printed and they
            // stay unset.
            try {
                start_time = TimeUtils.cancelSS(detailBean.getStarttime());
                end_time = TimeUtils.cancelSS(detailBean.getEndtime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            reservationCallOutRegistrationBean.setDayCount(detailBean.getPredays());
            reservationCallOutRegistrationBean.setRental(detailBean.getBudgetamount());
            reservationCallOutRegistrationBean.setMoney(detailBean.getPreamount());
            reservationCallOutRegistrationBean.setPay(detailBean.getPreaccount());
            reservationCallOutRegistrationBean.setPayId(detailBean.getPreaccountid());
            reservationCallOutRegistrationBean.setNote(detailBean.getRemark());
            // flag 4 marks that cars exist. flag 3 makes the save button refuse with a toast until
            // a car is added.
            if (detailBean.getDetail() != null && detailBean.getDetail().size() > 0) {
                flag = 4;
                for (int i = 0; i < detailBean.getDetail().size(); i++) {
                    ReservationCallOutItemDetailBean.Cardetail cardetail = detailBean.getDetail().get(i);
                    ReservationCallOutRegistrationBean.CarInfo carInfo = new ReservationCallOutRegistrationBean.CarInfo();
                    ReservationCallOutEditUploadBean.Cardetail cardetailBean = new ReservationCallOutEditUploadBean.Cardetail();
                    carInfo.setBrand(cardetail.getBrand());
                    carInfo.setBrandId(cardetail.getBrandid());
                    carInfo.setModel(cardetail.getModel());
                    carInfo.setModelId(cardetail.getModelid());
                    carInfo.setCount(cardetail.getCarcount());
                    carInfo.setPrice(cardetail.getPrice());
                    // The row total is price times count times the reserved length, as the car
                    // screen computes it, e.g. 200 × 3 × 2 days = 1200. The displayed rental is
                    // the sum of these row totals.
                    carInfo.setRental(cardetail.getPrice() * cardetail.getCarcount() * detailBean.getPredays());
                    carInfoList.add(carInfo);
                    // Only the first car goes into the collapsed list.
                    if (i == 0) {
                        carInfoListOne.add(carInfo);
                    }
                    // 上传的bean
                    cardetailBean.setBrand(cardetail.getBrand());
                    cardetailBean.setBrandid(cardetail.getBrandid());
                    cardetailBean.setModel(cardetail.getModel());
                    cardetailBean.setModelid(cardetail.getModelid());
                    cardetailBean.setPrice(cardetail.getPrice());
                    // Carpreuuid ties the row to the stored car line; rows added in
                    // onActivityResult never set it.
                    cardetailBean.setCarpreuuid(cardetail.getCarpreuuid());
                    cardetailBean.setCarcount(cardetail.getCarcount());
                    // Isdel 0 keeps the row; carDel sets it to 1.
                    cardetailBean.setIsdel(0);
                    detailList.add(cardetailBean);
                }
                reservationCallOutRegistrationBean.setCarInfoList(carInfoList);
            } else {
                flag = 3;
            }
            // Later car adds, edits and deletions change detailList only; uploadData reads the
            // rows back through uploadBean.getDetail().
            uploadBean.setDetail(detailList);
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
        return R.layout.activity_reservation_callout_edit;
    }

    @Override
    public void initView() {
        txt_user = (TextView) $(R.id.txt_user_callOutRE);
        txt_number = (TextView) $(R.id.txt_number_callOutRE);
        txt_phone = (TextView) $(R.id.txt_phone_callOutRE);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutRE);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutRE);
        txt_duration = (TextView) $(R.id.txt_duration_callOutRE);
        txt_addCar = (TextView) $(R.id.txt_addCar_callOutRE);
        lay_car = (LinearLayout) $(R.id.lay_car_callOutRE);
        lay_car_one = (LinearLayout) $(R.id.lay_car_one_callOutRE);
        lay_car_more = (LinearLayout) $(R.id.lay_car_more_callOutRE);
        recyclerView_one = (RecyclerView) $(R.id.recyclerViewOne_callOutRE);
        recyclerView_more = (RecyclerView) $(R.id.recyclerViewMore_callOutRE);
        txt_more = (TextView) $(R.id.txt_more_callOutRE);
        txt_rental = (TextView) $(R.id.txt_rental_callOutRE);
        txt_money = (TextView) $(R.id.txt_money_callOutRE);
        txt_pay = (TextView) $(R.id.txt_pay_callOutRE);
        edt_note = (EditText) $(R.id.edt_note_callOutRE);
        img_editTime = (ImageView) $(R.id.img_editTime_callOutRE);
        btn_save = (TextView) $(R.id.btn_save_callOutRE);
        // These checks read carInfoList, so they rely on initParms having filled it. No cars hides
        // the whole car section, and fewer than two hides the 更多 toggle.
        if (carInfoList.size() < 1) {
            lay_car.setVisibility(View.GONE);
        }
        if (carInfoList.size() < 2) {
            txt_more.setVisibility(View.GONE);
        }
        initToolBar();
        // setAdapter needs the RecyclerViews found above.
        setAdapter();
        // The expanded list starts hidden, so only the first car shows until the toggle is
        // pressed.
        lay_car_more.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        txt_addCar.setOnClickListener(this);
        txt_more.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    /**
     * A rental or deposit of exactly 0 is shown as a plain "0", and any other value goes through
     * CommonUtil.toAccurate. handleRightTitle and uploadData later parse these texts back to
     * floats.
     */
    @Override
    public void doBusiness(Context mContext) {
        if (reservationCallOutRegistrationBean != null) {
            txt_user.setText(reservationCallOutRegistrationBean.getUser());
            txt_number.setText(reservationCallOutRegistrationBean.getNumber());
            txt_phone.setText(reservationCallOutRegistrationBean.getPhone());
            txt_dispatchTime.setText(reservationCallOutRegistrationBean.getDispatchTimeStr());
            txt_receiveTime.setText(reservationCallOutRegistrationBean.getReceiveTimeStr());
            txt_duration.setText(reservationCallOutRegistrationBean.getDuration());
            if (reservationCallOutRegistrationBean.getRental() == 0) {
                txt_rental.setText("0");
            } else {
                txt_rental.setText("" + CommonUtil.toAccurate(reservationCallOutRegistrationBean.getRental()));
            }
            if (reservationCallOutRegistrationBean.getMoney() == 0) {
                txt_money.setText("0");
            } else {
                txt_money.setText("" + CommonUtil.toAccurate(reservationCallOutRegistrationBean.getMoney()));
            }
            txt_pay.setText(reservationCallOutRegistrationBean.getPay());
            edt_note.setText(reservationCallOutRegistrationBean.getNote());
        }
    }

    // 初始化adapter
    private void setAdapter() {
        // The collapsed list gets carInfoListOne and the expanded one gets carInfoList, each with
        // the rent unit as it stands now. onActivityResult and carDel change these lists and then
        // call notifyDataSetChanged on the matching adapter.
        recyclerView_one.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter_one = new ReservationCallOutCarInfoAdapter(this, carInfoListOne, reservationCallOutRegistrationBean.getDate());
        recyclerView_one.setAdapter(carInfoAdapter_one);

        recyclerView_more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter_more = new ReservationCallOutCarInfoAdapter(this, carInfoList, reservationCallOutRegistrationBean.getDate());
        recyclerView_more.setAdapter(carInfoAdapter_more);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_editTime_callOutRE:   // 编辑用车时间信息
                Intent intent1 = new Intent(this, ReservationCallOutRentalTimeActivity.class);
                intent1.putExtra("bean", reservationCallOutRegistrationBean);
                // A result with request code 2 is handled in onActivityResult, which replaces
                // reservationCallOutRegistrationBean with the returned one.
                startActivityForResult(intent1, 2);
                break;
            case R.id.txt_addCar_callOutRE:     // 新增车辆信息
                Intent intent2 = new Intent(this, ReservationCallOutCarActivity.class);
                intent2.putExtra("bean", reservationCallOutRegistrationBean);
                // No position extra is sent here, and onActivityResult treats a result without a
                // position as an add (position -1).
                intent2.putExtra("list", (Serializable) carInfoList);
                startActivityForResult(intent2, 3);
                break;
            case R.id.txt_more_callOutRE:   // 更多
                // The toggle state is read from its own label, so the labels set here and in
                // onActivityResult must match these case strings exactly.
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
            case R.id.btn_save_callOutRE:   // 提交
                // Only flag 3, the no-car state, blocks saving; any other value uploads.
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
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * The right toolbar button is the cancel-order action handled in handleRightTitle.
     */
    private void initToolBar() {
        setMyTitle("编辑");
        setRightBtnVisible(true);
        setRightText("取消订单");
        setSepLineVisible(false);
    }

    /**
     * The deposit shown in txt_money is parsed back to a float for the cancel screen, so
     * doBusiness must leave text that Float.parseFloat accepts. Request code 4 closes this page in
     * onActivityResult.
     */
    @Override
    protected void handleRightTitle() {
        float money = Float.parseFloat(txt_money.getText().toString());
        Intent intent = new Intent(this, ReservationCallOutCancelActivity.class);
        intent.putExtra("version", uploadBean.getVersion());
        intent.putExtra("totaluuid", uploadBean.getTotaluuid());
        intent.putExtra("money", money);
        startActivityForResult(intent, 4, null);
    }

    /**
     * Budgetamount comes from the displayed rental text, so it carries the last sum written by
     * doBusiness, onActivityResult or carDel.
     */
    private void uploadData() {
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
            // Every row is sent, including rows flagged Isdel 1 by carDel. Detail is put inside
            // the loop, so with no rows the key is left out.
            JSONArray jsonCarArray = new JSONArray();
            for (int i = 0; i < uploadBean.getDetail().size(); i++) {
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(uploadBean.getDetail().get(i));
                jsonCarArray.put(jsonObjectDetail);
                j.put("Detail", jsonCarArray);
            }
            j.put("Budgetamount", uploadBean.getBudgetamount());
            j.put("Remark", uploadBean.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSuccess and onFailed match on this same string.
        String action = "Reservation_CallOut_Edit";
        // The loading dialog stays up until onSuccess or onFailed hides it.
        Loading.show(this, "登记中");
        HttpMethods.getInstance(this).postNormalRequest(action, j, this);
    }

    /**
     * A saved edit returns RESULT_OK with pageTabAt 2 to the caller and closes the page; a
     * returned cancel result in onActivityResult does the same.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_CallOut_Edit":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", 2);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Only the loading dialog is hidden; the page stays open with its edits.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_CallOut_Edit":
                break;
        }
    }

    /**
     * The original dispatch and receive times from initParms, compared against the edits from the
     * time screen.
     */
    private String start_time, end_time;

    /**
     * Results without data are ignored, and resultCode is not checked, so any returned intent is
     * applied. Code 2 is the time screen, code 3 the car screen for both adds and edits, and code
     * 4 the cancel screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            ReservationCallOutRegistrationBean.CarInfo carInfo;
            switch (requestCode) {
                case 2:     // 编辑用车时间信息
                    reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) data.getSerializableExtra("bean");
                    // The time screen's strings are shown with ":00" appended, while the upload
                    // bean keeps them as returned.
                    txt_dispatchTime.setText(reservationCallOutRegistrationBean.getDispatchTimeStr() + ":00");
                    txt_receiveTime.setText(reservationCallOutRegistrationBean.getReceiveTimeStr() + ":00");
                    txt_duration.setText(reservationCallOutRegistrationBean.getDuration());
                    if (!start_time.equals(reservationCallOutRegistrationBean.getDispatchTimeStr())
                            || !end_time.equals(reservationCallOutRegistrationBean.getReceiveTimeStr())) {
                        Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                    }
                    // dayCount and date from the time screen are sent as Predays and Renttype.
                    dayCount = (int) reservationCallOutRegistrationBean.getDayCount();
                    date = reservationCallOutRegistrationBean.getDate();
                    uploadBean.setStarttime(reservationCallOutRegistrationBean.getDispatchTimeStr());
                    uploadBean.setEndtime(reservationCallOutRegistrationBean.getReceiveTimeStr());
                    int renttype = 0;
                    // The unit string maps back to renttype; an unknown unit leaves 0, the day
                    // type used in initParms.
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
                case 3:     // 编辑车辆信息
                    carInfo = (ReservationCallOutRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
                    int position = data.getIntExtra("position", -1);   // position 为 -1 即为新增操作

                    // An add appends to both car lists and a new upload row, then expands the car
                    // section to show every car. The toggle is set to 收起 when there are two or
                    // more cars.
                    if (position < 0) {
                        carInfoList.add(carInfo);

                        if (carInfoList.size() > 0) {
                            lay_car_one.setVisibility(View.GONE);
                            lay_car_more.setVisibility(View.VISIBLE);
                            if (carInfoList.size() > 1) {
                                txt_more.setVisibility(View.VISIBLE);
                                txt_more.setText("收起");
                            }
                        }
                        // When the collapsed list is empty, the first car in carInfoList becomes
                        // its single entry.
                        if (carInfoListOne.size() == 0 && carInfoList.size() > 0) {
                            carInfoListOne.add(carInfoList.get(0));
                        }
                        ReservationCallOutEditUploadBean.Cardetail cardetailBean = new ReservationCallOutEditUploadBean.Cardetail();
                        cardetailBean.setBrand(carInfo.getBrand());
                        cardetailBean.setBrandid(carInfo.getBrandId());
                        cardetailBean.setModel(carInfo.getModel());
                        cardetailBean.setModelid(carInfo.getModelId());
                        cardetailBean.setCarcount(carInfo.getCount());
                        cardetailBean.setPrice(carInfo.getPrice());
                        cardetailBean.setIsdel(0);
                        detailList.add(cardetailBean);
                        carInfoAdapter_one.notifyDataSetChanged();
                    } else {
                        // An edit replaces the car in place; the collapsed list is touched only
                        // when the first car changed.
                        carInfoList.remove(position);
                        carInfoList.add(position, carInfo);
                        if (position == 0) {
                            carInfoListOne.remove(position);
                            carInfoListOne.add(position, carInfo);
                            carInfoAdapter_one.notifyDataSetChanged();
                        }
                        // The upload row of the edited display row (deleted rows skipped).
                        ReservationCallOutEditUploadBean.Cardetail cardetailBean = detailAt(position);
                        cardetailBean.setBrand(carInfo.getBrand());
                        cardetailBean.setBrandid(carInfo.getBrandId());
                        cardetailBean.setModel(carInfo.getModel());
                        cardetailBean.setModelid(carInfo.getModelId());
                        cardetailBean.setCarcount(carInfo.getCount());
                        cardetailBean.setPrice(carInfo.getPrice());
                        cardetailBean.setIsdel(0);
                    }

                    // A flag below 4 means no car was shown before, so the car section was hidden
                    // and must be revealed.
                    if (flag < 4) {
                        lay_car.setVisibility(View.VISIBLE);
                    }

                    carInfoAdapter_more.notifyDataSetChanged();

                    // The rental total is recomputed from every row's rental as set by the car
                    // screen, as refreshRental does: rows of 1200 and 800 show 2000.
                    float rental = 0;
                    for (int i = 0; i < carInfoList.size(); i++) {
                        rental = rental + carInfoList.get(i).getRental();
                    }
                    txt_rental.setText("" + CommonUtil.toAccurate(rental));

                    if (flag < 4) {
                        flag = 4;
                    }
                    break;
                // The cancel screen returned data, so this page closes with the same result as a
                // successful save.
                case 4: // 取消订单
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", 2);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * This adapter callback opens the car screen like an add, but with the row's position.
     * onActivityResult uses the returned position to replace the row in carInfoList, in
     * carInfoListOne and in the matching upload row.
     */
    @Override   // 编辑车辆信息
    public void carEdit(int position) {
        Intent intent2 = new Intent(this, ReservationCallOutCarActivity.class);
        intent2.putExtra("bean", reservationCallOutRegistrationBean);
        intent2.putExtra("position", position);
        intent2.putExtra("list", (Serializable) carInfoList);
        startActivityForResult(intent2, 3);
    }

    /**
     * The upload row of the shown car at position. A deleted car's row stays in detailList,
     * flagged Isdel 1, so flagged rows are skipped to keep the shown index aligned.
     */
    private ReservationCallOutEditUploadBean.Cardetail detailAt(int position) {
        // With Isdel flags 0, 1, 0 and position 1, the first row counts the position down to 0,
        // the flagged row is skipped without counting, and the third row is returned. A position
        // past the kept rows gives null.
        for (ReservationCallOutEditUploadBean.Cardetail detail : detailList) {
            if (detail.getIsdel() == 0 && position-- == 0) {
                return detail;
            }
        }
        return null;
    }

    @Override   // 删除车辆信息
    public void carDel(int position) {

        // Only the upload row of the shown car is flagged. Deleted rows stay in detailList with
        // isdel 1 instead of being removed, so the server still receives them in Detail and can
        // drop them.
        detailAt(position).setIsdel(1);
        // The display row is removed outright, unlike its upload row.
        carInfoList.remove(position);
        carInfoAdapter_more.notifyDataSetChanged();

        // Removing the first car moves the next one into the collapsed list, or leaves that list
        // empty when no car remains.
        if (position == 0) {
            carInfoListOne.remove(position);
            if (carInfoList.size() > 0) {
                carInfoListOne.add(carInfoList.get(0));
            }
            carInfoAdapter_one.notifyDataSetChanged();
        }
        // With no cars left the section hides and flag 3 blocks saving again. Otherwise the toggle
        // hides once only one car remains, and the total is summed anew.
        if (carInfoList.size() == 0) {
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
     * Sums each row's rental into txt_rental, the text uploadData later parses as Budgetamount.
     * carDel calls it after a removal that leaves cars.
     */
    public void refreshRental() {
        float rental = 0;
        for (int i = 0; i < carInfoList.size(); i++) {
            rental = rental + carInfoList.get(i).getRental();
        }
        txt_rental.setText("" + CommonUtil.toAccurate(rental));
    }
}
