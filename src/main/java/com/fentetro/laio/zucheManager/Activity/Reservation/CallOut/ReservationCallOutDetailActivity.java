/*
 * Shows one call-out reservation: the bean passed under the intent extra "detail" fills the header
 * fields and the car-line list, both held in the shared fields detailBean and list, which
 * refreshUI renders. Tapping the phone number asks for confirmation and then dials. The
 * registration button posts the reservation's Totaluuid as "Reservation_CallOut_Dispatch", and
 * onSuccess opens CallOutRegistrationActivity with the parsed dispatch sheet. When that screen
 * returns data, getDetail refetches the reservation, onSuccess replaces both fields and refreshUI
 * runs again, and this screen sets its own result for its caller. initParms must run before
 * doBusiness, because doBusiness reads list.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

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
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut.ReservationCallOutDetailCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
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

/**
 * 外呼单 列表详情
 */
public class ReservationCallOutDetailActivity extends BaseActivity {

    private TextView txt_user, txt_number, txt_phone, txt_dispatchTime, txt_receiveTime, txt_rental, txt_money, txt_pay, txt_note;
    private LinearLayout lay_carInfo;
    private RecyclerView recyclerView;
    private TextView btn_registration;

    /**
     * Reservation on screen. widgetClick, refreshUI and onActivityResult read it, and a successful
     * Detail response replaces it.
     */
    private ReservationCallOutItemDetailBean detailBean;
    /**
     * Car lines of detailBean. initParms overwrites the empty starting list with getDetail(),
     * which may return null, so readers check for null.
     */
    private List<ReservationCallOutItemDetailBean.Cardetail> list = new ArrayList<>();

    private ReservationCallOutDetailCarInfoAdapter reservationCallOutDetailCarInfoAdapter;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_phone_callOutRD:
                // A null or empty phone number shows a toast instead of the confirm dialog.
                if (!TextUtils.isEmpty(detailBean.getCompanyphone())) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + detailBean.getCompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // 拨打电话
                                    Tel.getInstence().dial(ReservationCallOutDetailActivity.this, detailBean.getCompanyphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                } else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_registration_callOutRD:
                // The remaining cars are registered on the on-site registration screen of this kind,
                // opened with the reservation's dispatch sheet (onSuccess).
                Loading.show(this, "加载中...");
                // Request body holds only Totaluuid. If put throws, the stack trace is printed and
                // the request is still sent.
                JSONObject plan = new JSONObject();
                try {
                    plan.put("Totaluuid", detailBean.getTotaluuid());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The call is asynchronous: the answer arrives in onSuccess or onFailed under this
                // method name, and onSuccess hides the spinner shown above.
                HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Dispatch", plan, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // The caller must put the bean under "detail", because the next line dereferences it.
        detailBean = (ReservationCallOutItemDetailBean) getIntent().getSerializableExtra("detail");
        list = detailBean.getDetail();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_detail;
    }

    @Override
    public void initView() {
        txt_user = (TextView) $(R.id.txt_user_callOutRD);
        txt_number = (TextView) $(R.id.txt_number_callOutRD);
        txt_phone = (TextView) $(R.id.txt_phone_callOutRD);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutRD);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutRD);
        txt_rental = (TextView) $(R.id.txt_rental_callOutRD);
        txt_money = (TextView) $(R.id.txt_money_callOutRD);
        txt_pay = (TextView) $(R.id.txt_pay_callOutRD);
        txt_note = (TextView) $(R.id.txt_note_callOutRD);
        lay_carInfo = (LinearLayout) $(R.id.lay_carInfo);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOutRD);
        btn_registration = (TextView) $(R.id.btn_registration_callOutRD);
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_phone.setOnClickListener(this);
        btn_registration.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // With no car lines, the car-info section is hidden. refreshUI never shows it again.
        if (list == null || list.size() < 1) {
            lay_carInfo.setVisibility(View.GONE);
        }
        business();
    }

    private void setAdapter() {
        // Each call builds a new layout manager and adapter around the current list, so after a
        // refresh replaces list the RecyclerView shows the new lines.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reservationCallOutDetailCarInfoAdapter = new ReservationCallOutDetailCarInfoAdapter(this, list);
        recyclerView.setAdapter(reservationCallOutDetailCarInfoAdapter);
    }

    private void refreshUI() {
        if (detailBean != null) {
            txt_user.setText(detailBean.getCompany());
            txt_number.setText(detailBean.getPrecusidno());
            txt_phone.setText(detailBean.getCompanyphone());
            // An empty time, or one that fails to parse, leaves the TextView's previous text.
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
            // Hidden first so that each refresh recomputes it. Example: one line with carcount 3
            // and carordcnt 2 shows the button, while lines with 2 and 2 keep it hidden.
            btn_registration.setVisibility(View.GONE);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // The registration button appears when any car line has fewer orders than
                    // cars; otherwise it stays hidden.
                    if (list.get(i).getCarcount() > list.get(i).getCarordcnt()) {
                        btn_registration.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            // A zero amount is written as a literal "0"; any other amount goes through
            // CommonUtil.toAccurate. The same applies to preamount below.
            if (detailBean.getBudgetamount() == 0) {
                txt_rental.setText("0");
            } else {
                txt_rental.setText("" + CommonUtil.toAccurate(detailBean.getBudgetamount()));
            }
            if (detailBean.getPreamount() == 0) {
                txt_money.setText("0");
            } else {
                txt_money.setText("" + CommonUtil.toAccurate(detailBean.getPreamount()));
            }
            txt_pay.setText(detailBean.getPreaccount());
            txt_note.setText(detailBean.getRemark());

            // Runs on every refresh, so the adapter is rebuilt, not notified.
            setAdapter();
        }
    }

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
     * Refetches the reservation by its Totaluuid. The response is handled in the
     * "Reservation_CallOut_Detail" case of onSuccess.
     */
    public void getDetail(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);  //totaluuid 外呼订单的id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Detail", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Runs for both method names, including getDetail, which shows no spinner.
        Loading.hide();
        switch (methodName) {
            case "Reservation_CallOut_Dispatch":
                Intent intent = new Intent(this, CallOutRegistrationActivity.class);
                // The dispatch response is parsed and handed to the registration screen as the
                // extra "dispatchBean".
                intent.putExtra("dispatchBean", JSON.parseObject(result, ReservationCallOutDispatchBean.class));
                // Request code 1. onActivityResult does not check it and relies only on whether
                // data is non-null.
                startActivityForResult(intent, 1, null);
                break;
            case "Reservation_CallOut_Detail":
                // An empty response is ignored, and the page keeps its current data.
                if (!TextUtils.isEmpty(result)) {
                    detailBean = JSON.parseObject(result, ReservationCallOutItemDetailBean.class);
                    // list is replaced together with detailBean, so the button check and the
                    // adapter in refreshUI use the new car lines.
                    list = detailBean.getDetail();
                    refreshUI();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // The superclass handles the failure. The switch below takes no further action for either
        // method.
        super.onFailed(methodName, e);
        switch (methodName) {
            // On failure the error is shown and the page keeps showing the data it already had.
            case "Reservation_CallOut_Detail":
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the registration screen returned an intent; the result code is not
        // checked.
        if (data != null) {
            // 更新当前页数据
            getDetail(detailBean.getTotaluuid());
            // 返回上一页该刷新数据
            Intent intent = new Intent();
            // Returns RESULT_OK with pageTabAt set to 2 to the screen that opened this one.
            intent.putExtra("pageTabAt", 2);
            setResult(RESULT_OK, intent);
        }
    }

}
