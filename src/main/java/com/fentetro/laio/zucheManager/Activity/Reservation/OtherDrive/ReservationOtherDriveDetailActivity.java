/*
 * Shows one other-drive reservation passed in the launching Intent under "detail", and lets the
 * user call the customer or register its remaining cars on site. initParms takes the bean and its
 * car rows, doBusiness hides the car section when there are no rows and fills the screen through
 * refreshUI. The registration button posts a dispatch request, and onSuccess turns the reply into
 * a dispatch bean and opens OdOnSiteRegActivity for a result. When that screen returns data, the
 * detail is fetched again by Totaluuid, the reply replaces detailBean and list, refreshUI
 * repaints, and a result carrying pageTabAt 1 is set for the caller.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveDispatchBean;
import com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive.ReservationOtherDriveDetailCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationOtherDriveDetailActivity extends BaseActivity {
    private TextView txt_user;
    private TextView txt_numberType;
    private TextView txt_number;
    private TextView txt_phone;
    private TextView txt_dispatchTime;
    private TextView txt_receiveTime;
    private TextView txt_origin;
    private TextView txt_destination;
    private TextView txt_trip;
    private TextView txt_rental;
    private TextView txt_money;
    private TextView txt_pay;
    private TextView txt_note;
    private TextView btn_registration;
    private LinearLayout lay_carInfo;
    private RecyclerView recyclerView;
    private ReservationOtherDriveDetailCarInfoAdapter reservationOtherDriveDetailCarInfoAdapter;
    /**
     * Reservation on screen; replaced by each non-empty detail reply and read by the click
     * handlers and onActivityResult, so it must be set before any of them runs.
     */
    private ReservationOtherDriveItemDetailBean detailBean;
    /**
     * Car rows taken from detailBean.getDetail(); the initial empty list is replaced in initParms
     * and can become null if the bean carries no rows.
     */
    private List<ReservationOtherDriveItemDetailBean.Cardetail> list = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_phone_otherDriveRD:
                // A null or empty phone shows a toast instead of the dialog, and the number is
                // dialled only after the user confirms with "拨打".
                if (!TextUtils.isEmpty(detailBean.getPrecusphone())) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话：" + detailBean.getPrecusphone()).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tel.getInstence().dial(ReservationOtherDriveDetailActivity.this, detailBean.getPrecusphone());
                        }
                    }).setNegativeButton("取消", null).create().show();
                } else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_registration_otherDriveRD:
                // The remaining cars are registered on the on-site registration screen of this kind,
                // opened with the reservation's dispatch sheet (onSuccess).
                Loading.show(this, "加载中...");
                // The loading indicator shown above is hidden in onSuccess; Totaluuid tells the
                // server which reservation to dispatch.
                JSONObject plan = new JSONObject();
                try {
                    plan.put("Totaluuid", detailBean.getTotaluuid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply comes back to onSuccess under the method name
                // "Reservation_OtherDrive_Dispatch".
                HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Dispatch", plan, this);
                break;
        }
    }


    @Override
    public void initParms(Bundle parms) {
        // If the "detail" extra is missing, detailBean is null and the next line throws.
        detailBean = (ReservationOtherDriveItemDetailBean) getIntent().getSerializableExtra("detail");
        list = detailBean.getDetail();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_detail;
    }

    @Override
    public void initView() {
        txt_user = $(R.id.txt_user_otherDriveRD);
        txt_numberType = $(R.id.txt_numberType_otherDriveRD);
        txt_number = $(R.id.txt_number_otherDriveRD);
        txt_phone = $(R.id.txt_phone_otherDriveRD);
        txt_dispatchTime = $(R.id.txt_dispatchTime_otherDriveRD);
        txt_receiveTime = $(R.id.txt_receiveTime_otherDriveRD);
        txt_origin = $(R.id.txt_origin_otherDriveRD);
        txt_destination = $(R.id.txt_destination_otherDriveRD);
        txt_trip = $(R.id.txt_trip_otherDriveRD);
        txt_rental = $(R.id.txt_rental_otherDriveRD);
        txt_money = $(R.id.txt_money_otherDriveRD);
        txt_pay = $(R.id.txt_pay_otherDriveRD);
        txt_note = $(R.id.txt_note_otherDriveRD);
        lay_carInfo = $(R.id.lay_carInfo);
        recyclerView = $(R.id.recyclerView_otherDriveRD);
        btn_registration = $(R.id.btn_registration_otherDriveRD);

        initToolBar();

    }

    @Override
    public void setListener() {
        txt_phone.setOnClickListener(this);
        btn_registration.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only hides the car section when there are no rows; nothing in this class makes it
        // visible again after a later reply.
        if (list == null || list.size() < 1) {
            lay_carInfo.setVisibility(View.GONE);
        }
        business();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reservationOtherDriveDetailCarInfoAdapter = new ReservationOtherDriveDetailCarInfoAdapter(this, list);
        recyclerView.setAdapter(reservationOtherDriveDetailCarInfoAdapter);
    }

    /**
     * Copies every field of detailBean into the views and does nothing while it is null; it runs
     * once at start and again after each detail reply, so each field it sets is overwritten on
     * refresh.
     */
    private void refreshUI() {
        if (detailBean != null) {
            txt_user.setText(detailBean.getPrecusname());
            // Customer type 0 labels the number as an ID number; any other value labels it as a
            // social credit code.
            if (detailBean.getCustomertype() == 0) {
                txt_numberType.setText("证件号码：");
            } else {
                txt_numberType.setText("社会信用代码：");
            }
            txt_number.setText(detailBean.getPrecusidno());
            txt_phone.setText(detailBean.getPrecusphone());
            // An empty time or one that fails to parse leaves the view's previous text in place.
            if (!TextUtils.isEmpty(detailBean.getStarttime())) {
                try {
                    txt_dispatchTime.setText(TimeUtils.toStandardTime(detailBean.getStarttime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(detailBean.getEndtime())) {
                try {
                    txt_receiveTime.setText(TimeUtils.toStandardTime(detailBean.getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Show the registration button while any car still has unregistered units
            btn_registration.setVisibility(View.GONE);
            // The button is hidden first, so a refresh after registration can hide it again.
            // Example: a row with carcount 3 and carordcnt 2 gives 3 > 2 and shows it; if every
            // row has equal counts it stays hidden.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCarcount() > list.get(i).getCarordcnt()) {
                        btn_registration.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            txt_origin.setText(detailBean.getOrigin());
            txt_destination.setText(detailBean.getDestination());
            txt_trip.setText(detailBean.getSchedule());

            // Zero is shown as "0" directly; any other amount goes through CommonUtil.toAccurate
            // and is joined with "" to make a String.
            if (detailBean.getBudgetamount() == 0) {
                txt_rental.setText("0");
            } else {
                txt_rental.setText(CommonUtil.toAccurate(detailBean.getBudgetamount()) + "");
            }

            if (detailBean.getPreamount() == 0) {
                txt_money.setText("0");
            } else {
                txt_money.setText(CommonUtil.toAccurate(detailBean.getPreamount()) + "");
            }

            txt_pay.setText(detailBean.getPreaccount());
            txt_note.setText(detailBean.getRemark());
            // A new adapter is built on every refresh so that a replaced list is the one
            // displayed.
            setAdapter();
        }
    }

    /**
     * 一些业务逻辑
     */
    private void business() {
        refreshUI();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("订单详情");
        setSepLineVisible(false);
    }

    /**
     * Fetches the reservation again; the reply is handled under "Reservation_OtherDrive_Detail" in
     * onSuccess.
     */
    public void getDetail(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Detail", j, this);
    }


    @Override
    public void onSuccess(String methodName, String result) {
        // Hidden on every success, including detail replies, for which this class shows no
        // loading.
        Loading.hide();
        switch (methodName) {
            case "Reservation_OtherDrive_Dispatch":
                Intent intent = new Intent(this, OdOnSiteRegActivity.class);
                // The whole reply is parsed into a dispatch bean and handed over as
                // "dispatchBean"; request code 1 brings the return back to onActivityResult.
                intent.putExtra("dispatchBean", JSON.parseObject(result, ReservationOtherDriveDispatchBean.class));
                startActivityForResult(intent, 1, null);
                break;
            case "Reservation_OtherDrive_Detail":
                // An empty reply keeps the current bean and leaves the screen unchanged.
                if (!TextUtils.isEmpty(result)) {
                    detailBean = JSON.parseObject(result, ReservationOtherDriveItemDetailBean.class);
                    list = detailBean.getDetail();
                    refreshUI();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Failure handling is left to the base class; a failed detail request keeps the previous
        // data on screen.
        super.onFailed(methodName, e);
        switch (methodName) {
            case "Reservation_OtherDrive_Detail":

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whenever returned data is non-null, without checking requestCode or resultCode. The
        // result code -1 equals Activity.RESULT_OK, and pageTabAt 1 is passed back to the activity
        // that opened this one.
        if (data != null) {
            getDetail(detailBean.getTotaluuid());

            Intent intent=new Intent();
            intent.putExtra("pageTabAt",1);
            setResult(-1, intent);
        }
    }
}
