/*
 * Edits an existing reservation: the detail bean from the launching intent is copied into a
 * registration bean that feeds the display and the child screens, and into an upload bean that
 * becomes the saved payload. The rental-time, trip and car screens are started for results 2, 3
 * and 4, and their results update both beans and the views. Three lists are kept in step:
 * carInfoList holds every shown car, carInfoListOne holds only its first entry for the collapsed
 * view, and detailList holds one upload row per car, including deleted ones. initView and
 * setAdapter read the lists that initParms fills, so initParms has to run first. Saving posts the
 * upload bean as JSON under "Reservation_OtherDrive_Edit", and a successful save or a cancellation
 * ends the screen with pageTabAt 1.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

import android.content.Context;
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

import com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive.ReservationOtherDriveCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveEditUploadBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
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

/**
 * The car adapters call back into carEdit and carDel through OnItemClickListener, passing a row
 * position taken from carInfoList.
 */
public class ReservationOtherDriveEditActivity extends BaseActivity implements ReservationOtherDriveCarInfoAdapter.OnItemClickListener {

    /**
     * The current text of txt_more also serves as the toggle state that widgetClick switches on.
     */
    private TextView txt_userType, txt_user, txt_numberType, txt_number, txt_phone, txt_dispatchTime, txt_receiveTime, txt_duration, txt_origin, txt_destination, txt_trip, txt_addCar, txt_more,
            txt_rental, txt_money, txt_pay;
    private LinearLayout lay_car, lay_car_one, lay_car_more;
    private RecyclerView recyclerView_one, recyclerView_more;
    private EditText edt_note;
    private ImageView img_editTime, img_editTrip;
    private TextView btn_save;
    /**
     * Holds the rental unit ("天", "月" or "年") returned by the rental-time screen, and
     * onActivityResult maps it to renttype 0, 1 or 2.
     */
    private String date = "";
    /**
     * flag is 4 while no car is listed and 5 once at least one is; the save button refuses flag 4,
     * and onActivityResult uses flag below 5 to reveal the car block.
     */
    private int dayCount, flag;
    /**
     * The stored start and end times after TimeUtils.cancelSS, kept for comparison with the times
     * the rental-time screen returns.
     */
    private String start_time;
    private String end_time;
    private ReservationOtherDriveItemDetailBean detailBean;
    private ReservationOtherDriveCarInfoAdapter carInfoAdapter_one, carInfoAdapter_more;
    /**
     * Passed to each child screen as "bean", and replaced whole by the bean returned from request
     * codes 2 and 3.
     */
    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean = new ReservationOtherDriveRegistrationBean();
    /**
     * Holds at most the first car of carInfoList and backs the collapsed one-row list; every add,
     * edit and delete at position 0 re-syncs it.
     */
    private List<ReservationOtherDriveRegistrationBean.CarInfo> carInfoListOne = new ArrayList<>();
    /**
     * Every car currently shown, in display order; the positions given to carEdit and carDel index
     * this list.
     */
    private List<ReservationOtherDriveRegistrationBean.CarInfo> carInfoList = new ArrayList<>();
    private ReservationOtherDriveEditUploadBean uploadBean = new ReservationOtherDriveEditUploadBean();
    /**
     * One upload row per car ever listed on this screen; carDel flags a row with Isdel 1 instead
     * of removing it, so indexes here drift from carInfoList after a deletion.
     */
    private List<ReservationOtherDriveEditUploadBean.Cardetail> detailList = new ArrayList<>();


    /**
     * Request codes 2, 3 and 4 sent from here are matched by the cases in onActivityResult.
     */
    @Override
    public void widgetClick(View v) {
            switch (v.getId()) {
                case R.id.img_editTime_otherDriveRE:
                    Intent rentalTimeIntent = new Intent(this, ReservationOtherDriveRentalTimeActivity.class);
                    rentalTimeIntent.putExtra("bean", reservationOtherDriveRegistrationBean);
                    startActivityForResult(rentalTimeIntent,2);

                    break;
                case R.id.img_editTrip_otherDriveRE:
                    Intent tripIntent = new Intent(this, ReservationOtherDriveTripActivity.class);
                    tripIntent.putExtra("bean", reservationOtherDriveRegistrationBean);
                    startActivityForResult(tripIntent,3);
                    break;
                case R.id.txt_addCar_otherDriveRE:
                    Intent carIntent = new Intent(this, ReservationOtherDriveCarActivity.class);
                    carIntent.putExtra("bean", reservationOtherDriveRegistrationBean);
                    // carInfoList is an ArrayList and is never reassigned, so the cast to
                    // Serializable holds.
                    carIntent.putExtra("list", (Serializable) carInfoList);
                    startActivityForResult(carIntent,4);
                    break;
                case R.id.txt_more_otherDriveRE:
                    // "更多" expands to the full list and "收起" collapses to the first car, and the
                    // label is flipped to the opposite action each time.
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
                case R.id.btn_save_otherDriveRE:

                    // Any flag other than 4 (no car: loaded without cars or all deleted) saves.
                    switch (flag) {
                        case 4://未添加车辆信息时保存
                            showShortToast("请添加车辆信息");
                            break;
                        default:
                            uploadData();
                            break;
                    }
                    break;
            }

    }

    /**
     * Copies the intent's detail bean into both beans and builds the car lists; if the extra is
     * absent, every list stays empty and flag stays 0.
     */
    @Override
    public void initParms(Bundle params) {
        detailBean = (ReservationOtherDriveItemDetailBean) getIntent().getSerializableExtra("bean");
        if (detailBean != null) {
            reservationOtherDriveRegistrationBean.setUserType(detailBean.getCustomertype());
            reservationOtherDriveRegistrationBean.setUser(detailBean.getPrecusname());
            // Customer type 0 keeps the stored ID type, and any other type gets the fixed
            // social-credit-code label.
            if (detailBean.getCustomertype() == 0) {
                reservationOtherDriveRegistrationBean.setNumberType(detailBean.getPrecusidtype());
            } else {
                reservationOtherDriveRegistrationBean.setNumberType("社会信用代码");
            }
            reservationOtherDriveRegistrationBean.setNumber(detailBean.getPrecusidno());
            reservationOtherDriveRegistrationBean.setPhone(detailBean.getPrecusphone());
            reservationOtherDriveRegistrationBean.setDispatchTimeStr(detailBean.getStarttime());
            reservationOtherDriveRegistrationBean.setReceiveTimeStr(detailBean.getEndtime());
            // Duration is shown in days: renttype 1 with predays 2 gives 2 × 30 = "60天", and
            // renttype 2 with predays 1 gives "365天". Any other renttype leaves unit and duration
            // unset.
            switch (detailBean.getRenttype()) {
                case 0:
                    reservationOtherDriveRegistrationBean.setDate("天");
                    reservationOtherDriveRegistrationBean.setDuration(detailBean.getPredays() + "天");
                    break;
                case 1:
                    reservationOtherDriveRegistrationBean.setDate("月");
                    reservationOtherDriveRegistrationBean.setDuration(detailBean.getPredays() * 30 + "天");
                    break;
                case 2:
                    reservationOtherDriveRegistrationBean.setDate("年");
                    reservationOtherDriveRegistrationBean.setDuration(detailBean.getPredays() * 365 + "天");
                    break;
            }

            //获取开始时间
            try {
                start_time = TimeUtils.cancelSS(detailBean.getStarttime());
                end_time = TimeUtils.cancelSS(detailBean.getEndtime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
            reservationOtherDriveRegistrationBean.setDayCount(detailBean.getPredays());
            reservationOtherDriveRegistrationBean.setOrigin(detailBean.getOrigin());
            reservationOtherDriveRegistrationBean.setDestination(detailBean.getDestination());
            reservationOtherDriveRegistrationBean.setSchedule(detailBean.getSchedule());
            reservationOtherDriveRegistrationBean.setRental(detailBean.getBudgetamount());
            reservationOtherDriveRegistrationBean.setMoney(detailBean.getPreamount());
            reservationOtherDriveRegistrationBean.setPay(detailBean.getPreaccount());
            reservationOtherDriveRegistrationBean.setPayId(detailBean.getPreaccountid());
            reservationOtherDriveRegistrationBean.setNote(detailBean.getRemark());

            // For each stored car, a display CarInfo and an upload Cardetail are built from the
            // same row; the upload row keeps its carpreuuid and starts with Isdel 0.
            if (detailBean.getDetail() != null && detailBean.getDetail().size() > 0) {//获取车辆信息
                flag = 5;
                for (int i = 0; i < detailBean.getDetail().size(); i++) {
                    ReservationOtherDriveItemDetailBean.Cardetail detail = detailBean.getDetail().get(i);
                    ReservationOtherDriveRegistrationBean.CarInfo carInfo = new ReservationOtherDriveRegistrationBean.CarInfo();
                    ReservationOtherDriveEditUploadBean.Cardetail carDetail = new ReservationOtherDriveEditUploadBean.Cardetail();

                    carInfo.setBrand(detail.getBrand());
                    carInfo.setBrandId(detail.getBrandid());
                    carInfo.setModel(detail.getModel());
                    carInfo.setModelId(detail.getModelid());
                    carInfo.setCount(detail.getCarcount());
                    carInfo.setPrice(detail.getPrice());
                    // Rental is the line total as the car screen computes it, for example price
                    // 200 × 3 cars × 2 days = 1200. refreshRental and the car result sum these totals.
                    carInfo.setRental(detail.getPrice() * detail.getCarcount() * detailBean.getPredays());
                    carInfoList.add(carInfo);
                    
                    // Only the first stored car goes into the collapsed list.
                    if (i == 0) {
                        carInfoListOne.add(carInfo);
                    }

                    carDetail.setBrand(detail.getBrand());
                    carDetail.setBrandid(detail.getBrandid());
                    carDetail.setModel(detail.getModel());
                    carDetail.setModelid(detail.getModelid());
                    carDetail.setPrice(detail.getPrice());
                    carDetail.setCarpreuuid(detail.getCarpreuuid());
                    carDetail.setCarcount(detail.getCarcount());
                    carDetail.setIsdel(0);
                    detailList.add(carDetail);
                }

                reservationOtherDriveRegistrationBean.setCarInfoList(carInfoList);
            } else {
                flag = 4;
            }
            // Totaluuid and Version are kept here because uploadData posts them and
            // handleRightTitle passes them to the cancel screen.
            uploadBean.setDetail(detailList);
            
            uploadBean.setTotaluuid(detailBean.getTotaluuid());
            uploadBean.setVersion(detailBean.getVersion());
            uploadBean.setStarttime(detailBean.getStarttime());
            uploadBean.setEndtime(detailBean.getEndtime());
            uploadBean.setPredays(detailBean.getPredays());
            uploadBean.setRenttype(detailBean.getRenttype());
            uploadBean.setOrigin(detailBean.getOrigin());
            uploadBean.setDestination(detailBean.getDestination());
            uploadBean.setSchedule(detailBean.getSchedule());

        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_edit;
    }

    /**
     * Reads carInfoList sizes to hide the car block when it is empty and the more toggle when it
     * has fewer than two cars, which relies on initParms having filled it.
     */
    @Override
    public void initView() {

        txt_userType = $(R.id.txt_userType_otherDriveRE);
        txt_user = $(R.id.txt_user_otherDriveRE);
        txt_numberType = $(R.id.txt_numberType_otherDriveRE);
        txt_number = $(R.id.txt_number_otherDriveRE);
        txt_phone = $(R.id.txt_phone_otherDriveRE);
        txt_dispatchTime = $(R.id.txt_dispatchTime_otherDriveRE);
        txt_receiveTime = $(R.id.txt_receiveTime_otherDriveRE);
        txt_duration = $(R.id.txt_duration_otherDriveRE);
        txt_origin = $(R.id.txt_origin_otherDriveRE);
        txt_destination = $(R.id.txt_destination_otherDriveRE);
        txt_trip = $(R.id.txt_trip_otherDriveRE);
        txt_addCar = $(R.id.txt_addCar_otherDriveRE);
        lay_car = $(R.id.lay_car_otherDriveRE);
        if (carInfoList.size()<1) {
            lay_car.setVisibility(View.GONE);
        }
        lay_car_one = $(R.id.lay_car_one_otherDriveRE);
        lay_car_more = $(R.id.lay_car_more_otherDriveRE);
        recyclerView_one = $(R.id.recyclerViewOne_otherDriveRE);
        recyclerView_more = $(R.id.recyclerViewMore_otherDriveRE);
        txt_more = $(R.id.txt_more_otherDriveRE);
        txt_rental = $(R.id.txt_rental_otherDriveRE);
        txt_money = $(R.id.txt_money_otherDriveRE);
        txt_pay = $(R.id.txt_pay_otherDriveRE);
        edt_note = $(R.id.edt_note_otherDriveRE);
        img_editTime = $(R.id.img_editTime_otherDriveRE);
        img_editTrip = $(R.id.img_editTrip_otherDriveRE);
        btn_save = $(R.id.btn_save_otherDriveRE);

        if (carInfoList.size() < 2) {
            txt_more.setVisibility(View.GONE);
        }
        
        initToolBar();
        // setAdapter runs after the recycler views have been found, because it sets their layout
        // managers and adapters.
        setAdapter();
        // Starts in the collapsed state, which matches the "更多" label that widgetClick expects.
        lay_car_more.setVisibility(View.GONE);
    }

    /**
     * Each of these five views has a matching case in widgetClick.
     */
    @Override
    public void setListener() {
        txt_addCar.setOnClickListener(this);
        txt_more.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        img_editTrip.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    /**
     * Fills the views from the registration bean built in initParms.
     */
    @Override
    public void doBusiness(Context mContext) {

        if (reservationOtherDriveRegistrationBean != null) {

            txt_user.setText(reservationOtherDriveRegistrationBean.getUser());


            if (reservationOtherDriveRegistrationBean.getUserType() == 0) {
                txt_numberType.setText("证件号码：");
            } else {
                txt_numberType.setText("社会信用代码：");
            }

            txt_number.setText(reservationOtherDriveRegistrationBean.getNumber());
            txt_phone.setText(reservationOtherDriveRegistrationBean.getPhone());
            txt_dispatchTime.setText(reservationOtherDriveRegistrationBean.getDispatchTimeStr());
            txt_receiveTime.setText(reservationOtherDriveRegistrationBean.getReceiveTimeStr());
            txt_duration.setText(reservationOtherDriveRegistrationBean.getDuration());
            txt_origin.setText(reservationOtherDriveRegistrationBean.getOrigin());
            txt_destination.setText(reservationOtherDriveRegistrationBean.getDestination());
            txt_trip.setText(reservationOtherDriveRegistrationBean.getSchedule());
            // A zero rental or money is shown as "0" and other values go through
            // CommonUtil.toAccurate. The rental and money texts are later parsed with
            // Float.parseFloat by uploadData and handleRightTitle, so they must stay numeric.
            if (reservationOtherDriveRegistrationBean.getRental()==0.0f) {
                txt_rental.setText("0");
            }else {
                txt_rental.setText("" + CommonUtil.toAccurate(reservationOtherDriveRegistrationBean.getRental()));
            }
            if (reservationOtherDriveRegistrationBean.getMoney() == 0.0f) {
                txt_money.setText("0");
            } else {
                txt_money.setText("" + CommonUtil.toAccurate(reservationOtherDriveRegistrationBean.getMoney()));
            }
            txt_pay.setText(reservationOtherDriveRegistrationBean.getPay());
            edt_note.setText(reservationOtherDriveRegistrationBean.getNote());

        }

    }

    /**
     * Both adapters take the rental unit from the registration bean once, when they are created.
     * The collapsed adapter shows carInfoListOne and the expanded one shows carInfoList.
     */
    private void setAdapter() {
        recyclerView_one.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter_one = new ReservationOtherDriveCarInfoAdapter(this, carInfoListOne, reservationOtherDriveRegistrationBean.getDate());
        recyclerView_one.setAdapter(carInfoAdapter_one);
        recyclerView_more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        carInfoAdapter_more = new ReservationOtherDriveCarInfoAdapter(this, carInfoList, reservationOtherDriveRegistrationBean.getDate());
        recyclerView_more.setAdapter(carInfoAdapter_more);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * The right toolbar button offers cancelling the order, and handleRightTitle handles its tap.
     */
    private void initToolBar() {
        setMyTitle("编辑");
        setRightBtnVisible(true);
        setRightText("取消订单");
        setSepLineVisible(false);

    }

    /**
     * Sends the displayed money together with Version and Totaluuid to the cancel screen under
     * request code 5, and case 5 then closes this screen with the same result as a save.
     */
    @Override
    protected void handleRightTitle() {
        float money = Float.parseFloat(txt_money.getText().toString());
        Intent intent = new Intent(this, ReservationOtherDriveCancelActivity.class);
        intent.putExtra("version", uploadBean.getVersion());
        intent.putExtra("totaluuid",uploadBean.getTotaluuid());
        intent.putExtra("money",money);
        startActivityForResult(intent, 5, null);
    }

    /**
     * Budgetamount is parsed back from the displayed rental text, so the value sent is the sum
     * last written to txt_rental by refreshRental or the car result.
     */
    private void uploadData(){
        uploadBean.setBudgetamount(Float.parseFloat(txt_rental.getText().toString().trim()));
        uploadBean.setRemark(edt_note.getText().toString().trim());
        
        
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", uploadBean.getTotaluuid());
            j.put("Version", uploadBean.getVersion());
            j.put("Starttime", uploadBean.getStarttime());
            j.put("Endtime",uploadBean.getEndtime());

            j.put("Predays", uploadBean.getPredays());
            j.put("Renttype", uploadBean.getRenttype());
            j.put("Origin",uploadBean.getOrigin());
            j.put("Destination",uploadBean.getDestination());
            
            // Schedule is only sent when non-empty.
            if (!TextUtils.isEmpty(uploadBean.getSchedule())) {
                j.put("Schedule",uploadBean.getSchedule());
            }


            // Deleted rows flagged Isdel 1 are sent along with live ones. The Detail key is put on
            // each pass, so when detailList is empty it is left out of the JSON.
            JSONArray jsonCarArray = new JSONArray();
            for (int i = 0; i < uploadBean.getDetail().size(); i++) {
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(uploadBean.getDetail().get(i));
                jsonCarArray.put(jsonObjectDetail);
                j.put("Detail", jsonCarArray);
            }

            j.put("Budgetamount", uploadBean.getBudgetamount());
            j.put("Remark",uploadBean.getRemark());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog opened here is closed in onSuccess or onFailed, whichever the request
        // reaches.
        Loading.show(this,"登记中");
        // The method name passed here is the key that onSuccess and onFailed switch on.
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Edit",j,this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
       // A successful edit returns RESULT_OK with pageTabAt 1 and closes the screen.
       Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_OtherDrive_Edit":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", 1);
                setResult(RESULT_OK, intent);
                finish();
                
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // On failure only the loading dialog is closed, so the user stays on the form with the
        // edits still in place.
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_OtherDrive_Edit":
                break;
        }
    }

    /**
     * Results arriving without data are ignored entirely; each request code updates the
     * registration bean, the upload bean and the views it owns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null){
       switch (requestCode){
           case 2:
               reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) data.getSerializableExtra("bean");
               // The returned times carry no seconds part, so ":00" is appended for display, while
               // the upload bean gets them unchanged.
               txt_dispatchTime.setText(reservationOtherDriveRegistrationBean.getDispatchTimeStr()+":00");
               txt_receiveTime.setText(reservationOtherDriveRegistrationBean.getReceiveTimeStr()+":00");
               txt_duration.setText(reservationOtherDriveRegistrationBean.getDuration());

               // Compares against the times loaded in initParms and warns that unit prices may
               // need re-editing when either one changed.
               if (!start_time.equals(reservationOtherDriveRegistrationBean.getDispatchTimeStr())||!end_time.equals(reservationOtherDriveRegistrationBean.getReceiveTimeStr())){
                   Toast.makeText(mContext,"用车时段发生了变化，您可能需要重新编辑车辆的单价信息",Toast.LENGTH_SHORT).show();
               }

               dayCount = (int) reservationOtherDriveRegistrationBean.getDayCount(); 
               date = reservationOtherDriveRegistrationBean.getDate();
               uploadBean.setStarttime(reservationOtherDriveRegistrationBean.getDispatchTimeStr());
               uploadBean.setEndtime(reservationOtherDriveRegistrationBean.getReceiveTimeStr());
               int renttype = 0;
               // Maps the unit back to renttype; for example "月" with dayCount 3 uploads renttype
               // 1 and predays 3.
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
           case 3:
               reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) data.getSerializableExtra("bean");
               
               txt_origin.setText(reservationOtherDriveRegistrationBean.getOrigin());
               txt_destination.setText(reservationOtherDriveRegistrationBean.getDestination() );
                   // An empty returned schedule leaves both the shown trip and the upload schedule
                   // as they were, while origin and destination are always replaced.
                   if (!TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getSchedule())) {
                txt_trip.setText(reservationOtherDriveRegistrationBean.getSchedule());
                uploadBean.setSchedule(reservationOtherDriveRegistrationBean.getSchedule());
            }
                uploadBean.setOrigin(reservationOtherDriveRegistrationBean.getOrigin());
                uploadBean.setDestination(reservationOtherDriveRegistrationBean.getDestination());
               break;
           case 4:
               ReservationOtherDriveRegistrationBean.CarInfo carInfo = (ReservationOtherDriveRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
               // A position of -1, the default when the extra is absent, marks a new car;
               // otherwise the result replaces the car at that position.
               int position = data.getIntExtra("position",-1);

               if (position<0) {//新增车辆
                   carInfoList.add(carInfo);

                   // After the add the list is never empty, so the view switches to the expanded
                   // list, and the toggle with the collapse label appears once there are two or
                   // more cars.
                   if (carInfoList.size()>0) {
                       lay_car_one.setVisibility(View.GONE);
                       lay_car_more.setVisibility(View.VISIBLE);
                       if (carInfoList.size() > 1) {
                           txt_more.setVisibility(View.VISIBLE);
                           txt_more.setText("收起");
                       }
                   }
                   // When the first car is added to an empty screen, it also seeds the collapsed
                   // list.
                   if (carInfoListOne.size()==0&&carInfoList.size()>0) {
                       carInfoListOne.add(carInfoList.get(0));
                   }

                   // A new upload row gets no carpreuuid, unlike rows loaded in initParms.
                   ReservationOtherDriveEditUploadBean.Cardetail detail = new ReservationOtherDriveEditUploadBean.Cardetail();
                   detail.setBrand(carInfo.getBrand());
                   detail.setBrandid(carInfo.getBrandId());
                   detail.setModel(carInfo.getModel());
                   detail.setModelid(carInfo.getModelId());
                   detail.setCarcount(carInfo.getCount());
                   detail.setPrice(carInfo.getPrice());
                   detail.setIsdel(0);
                   detailList.add(detail);

                   carInfoAdapter_one.notifyDataSetChanged();
               }else {//编辑车辆
                   // Replacing in place keeps the edited car at its position; a position-0 edit
                   // also replaces the collapsed list's single entry.
                   carInfoList.remove(position);
                   carInfoList.add(position,carInfo);

                   if (position == 0) {
                       carInfoListOne.remove(position);
                       carInfoListOne.add(position,carInfo);
                       carInfoAdapter_one.notifyDataSetChanged();
                   }

                   // detailAt maps the shown position to its upload row while skipping rows
                   // already flagged deleted.
                   ReservationOtherDriveEditUploadBean.Cardetail detail = detailAt(position);
                   detail.setBrand(carInfo.getBrand());
                   detail.setBrandid(carInfo.getBrandId());
                   detail.setModel(carInfo.getModel());
                   detail.setModelid(carInfo.getModelId());
                   detail.setCarcount(carInfo.getCount());
                   detail.setPrice(carInfo.getPrice());
                   detail.setIsdel(0);
               }
               // A flag below 5 means no car was listed, so the hidden car block is revealed.
               if (flag<5) {//何时显示车辆信息
                   lay_car.setVisibility(View.VISIBLE);
               }
               carInfoAdapter_more.notifyDataSetChanged();

               // Rental is the sum of the line totals, the same way refreshRental computes it.
               float rental = 0;
               for (int i = 0; i < carInfoList.size(); i++) {
                   rental += carInfoList.get(i).getRental();
               }

               txt_rental.setText("" + CommonUtil.toAccurate(rental));

               if (flag<5) {
                   flag = 5;
               }
               break;
           case 5:
               // Request code 5 returns from the cancel screen and closes this one with the same
               // result a save gives.
               Intent intent = new Intent();
               intent.putExtra("pageTabAt", 1);
               setResult(RESULT_OK, intent);
               finish();
               break;
       }
        }

    }

    /**
     * Passing the position sends the car screen's result to the edit branch of case 4, with that
     * position.
     */
    @Override
    public void carEdit(int position) {
        Intent intent = new Intent(this, ReservationOtherDriveCarActivity.class);
        intent.putExtra("bean", reservationOtherDriveRegistrationBean);
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) carInfoList);
        startActivityForResult(intent,4);
    }

    /**
     * The upload row of the shown car at position. A deleted car's row stays in detailList,
     * flagged Isdel 1, so flagged rows are skipped to keep the shown index aligned.
     */
    private ReservationOtherDriveEditUploadBean.Cardetail detailAt(int position) {
        for (ReservationOtherDriveEditUploadBean.Cardetail detail : detailList) {
            // Flagged rows are skipped before position is decremented. For rows A (Isdel 0), B
            // (Isdel 1), C (Isdel 0), position 1 passes A, reaching 0, skips B, and returns C.
            if (detail.getIsdel() == 0 && position-- == 0) {
                return detail;
            }
        }
        // Reached when position is past the last row that is not flagged deleted.
        return null;
    }

    @Override
    public void carDel(int position) {
        // The matching upload row is flagged Isdel 1 rather than removed so that the deletion
        // reaches the server. Only the row of the car shown at this position is flagged.
        detailAt(position).setIsdel(1);
        carInfoList.remove(position);
        carInfoAdapter_more.notifyDataSetChanged();

        // Removing the first car re-seeds the collapsed list with the new first car, or leaves it
        // empty when none remain.
        if (position == 0) {
            carInfoListOne.remove(position);
            if (carInfoList.size()>0) {
                carInfoListOne.add(carInfoList.get(0));
            }
            carInfoAdapter_one.notifyDataSetChanged();
        }

        // With no cars left, rental shows "0", flag returns to 4 so saving is refused, and the car
        // block is hidden again.
        if (carInfoList.size() == 0) {
            txt_rental.setText("0");
            flag = 4;
            lay_car.setVisibility(View.GONE);
        }else {
            // The more toggle is only hidden here, never shown again, so a single remaining car
            // keeps its current view state.
            if (carInfoList.size() < 2) {
                txt_more.setVisibility(View.GONE);
            }
            refreshRental();
        }
    }

    /**
     * Sums the CarInfo line totals; for example, lines of 1200 and 800 show as
     * CommonUtil.toAccurate(2000).
     */
    public void refreshRental(){

        float rental = 0;
        for (int i = 0; i < carInfoList.size();i++){
            rental += carInfoList.get(i).getRental();
        }

        txt_rental.setText("" + CommonUtil.toAccurate(rental));
    }
}
