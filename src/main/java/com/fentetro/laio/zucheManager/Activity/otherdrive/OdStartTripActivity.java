/*
 * Shows one chauffeur trip and moves it forward through a single button. initParms reads the bean
 * and status, initView fills the detail fields, and doBusiness paints the button from tripStatus.
 * A tap either posts the start request at once or opens the end dialog, whose confirm checks the
 * input and posts the end request. Both request bodies start from the same three identifiers, and
 * onSuccess either advances tripStatus in place or closes the screen.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogStartTripItem;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chauffeur trip (extras "item_key" ChauffeurlistBean.ListBean and "Tripstatus"):
 * Tripstatus 0 offers 开始行程 (chauffeur_tripbgn), 1 offers 结束行程, which asks for the return
 * mileage and, with permission generateDriver_finshTrip_charge, the amount the driver collected
 * (chauffeur_schedule_over), 2 is over.
 * Result: RESULT_OK with "need_refresh" true once the trip has started (the row stays in the
 * unfinished list), RESULT_OK without it when the trip has ended (the row moves to finished).
 */
public class OdStartTripActivity extends BaseActivity {

    /**
     * Null when the extras hold no bean; then initView leaves the detail fields untouched and
     * widgetClick ignores taps, so tripJson never reads a null item.
     */
    private ChauffeurlistBean.ListBean item;
    private int tripStatus;
    private TextView tv_trip;
    /**
     * Built afresh on each tap while the trip is running; endTrip reads the mileage and fee from
     * it, so endTrip is only called from this dialog's confirm button.
     */
    private DialogStartTripItem endDialog;

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            item = parms.getParcelable("item_key");
            // An explicit Tripstatus extra wins; otherwise the bean's own status is used, or 0
            // when there is no bean. For example, a bean with status 1 and no extra gives 1.
            tripStatus = parms.getInt("Tripstatus", item == null ? 0 : item.getTripstatus());
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_od_start_trip;
    }

    @Override
    public void initView() {
        setMyTitle("行程");
        setSepLineVisible(false);
        // Looked up before the null check so setListener and showTripStatus still have a view when
        // there is no bean.
        tv_trip = $(R.id.tv_trip);
        if (item == null) {
            return;
        }
        ((TextView) $(R.id.tv_passenger)).setText(item.getPassenger());
        ((TextView) $(R.id.tv_passenger_phone)).setText(item.getPassengerphone());
        ((TextView) $(R.id.tv_start_time)).setText(time(item.getStarttime()));
        ((TextView) $(R.id.tv_end_time)).setText(time(item.getEndtime()));
        ((TextView) $(R.id.tv_origin)).setText(item.getOrigin());
        ((TextView) $(R.id.tv_destination)).setText(item.getDestination());
        ((TextView) $(R.id.tv_schedule)).setText(item.getSchedule());
        ((TextView) $(R.id.tv_car)).setText(item.getBrand() + "(" + item.getCarlicense() + ")");
        ((TextView) $(R.id.tv_driver)).setText(item.getDrivername() + " " + item.getDriverphone());
    }

    /**
     * Any exception from the conversion leaves the raw text on screen instead of breaking
     * initView.
     */
    private static String time(String rfc3339) {
        try {
            return CommonUtil.RFC3339ToSimpleDate(rfc3339);
        } catch (Exception e) {
            return rfc3339;
        }
    }

    private void showTripStatus() {
        switch (tripStatus) {
            case 0:
                tv_trip.setText("开始行程");
                tv_trip.setEnabled(true);
                break;
            case 1:
                tv_trip.setText("结束行程");
                tv_trip.setEnabled(true);
                break;
            // Covers 2 and any unknown value; a disabled view delivers no clicks, so widgetClick
            // is not reached.
            default:
                tv_trip.setText("行程已结束");
                tv_trip.setEnabled(false);
                break;
        }
    }

    @Override
    public void setListener() {
        tv_trip.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showTripStatus();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() != R.id.tv_trip || item == null) {
            return;
        }
        if (tripStatus == 0) {
            Loading.show(this, "加载中...");
            // This activity is the callback; the reply arrives in onSuccess under the same method
            // name.
            HttpMethods.getInstance(this).postNormalRequest("chauffeur_tripbgn", tripJson(), this);
        } else if (tripStatus == 1) {
            showEndDialog();
        }
    }

    private JSONObject tripJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Totaluuid", item.getTotaluuid());
            json.put("Cardetailuuid", item.getCardetailuuid());
            json.put("Driverdetailuuid", item.getDriverdetailuuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private void showEndDialog() {
        endDialog = new DialogStartTripItem(this, R.style.DefaultDialog);
        // The same permission flag is checked again when the body is built, so a hidden fee field
        // always sends 0.
        endDialog.setCostEditVisible(LOJurisdictionManager.generateDriver_finshTrip_charge);
        endDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_cancel) {
                    endDialog.dismiss();
                } else if (v.getId() == R.id.tv_confirm) {
                    endTrip();
                }
            }
        });
        endDialog.show();
    }

    private void endTrip() {
        String mile = endDialog.getEditTextStrBackMile();
        // An empty mileage keeps the dialog open with a toast and sends nothing.
        if (TextUtils.isEmpty(mile)) {
            showShortToast("请录入收车里程数");
            return;
        }
        JSONObject json = tripJson();
        try {
            // Parsed after trim, so " 1200 " gives 1200; "12.5" or letters throw
            // NumberFormatException, which shows a toast and keeps the dialog open, and an
            // unparsable fee does the same.
            json.put("Endmile", Integer.parseInt(mile.trim()));
            String fee = endDialog.getEditTextStr();
            // Both branches are promoted to double: "35.5" with the permission on sends 35.5,
            // while the permission off or an empty field sends 0.0.
            json.put("Drivercollectionfee", LOJurisdictionManager.generateDriver_finshTrip_charge
                    && !TextUtils.isEmpty(fee) ? Double.parseDouble(fee.trim()) : 0);
        } catch (NumberFormatException e) {
            showShortToast("请输入正确的数字");
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        endDialog.dismiss();
        Loading.show(this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("chauffeur_schedule_over", json, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "chauffeur_tripbgn":
                showShortToast("行程已开始");
                // Setting 1 here lets the next tap open the end dialog without reloading the
                // screen.
                tripStatus = 1;
                showTripStatus();
                // The screen stays open, so the result is set now and returned whenever the user
                // leaves.
                setResult(RESULT_OK, new Intent().putExtra("need_refresh", true));
                break;
            case "chauffeur_schedule_over":
                showShortToast("行程已结束");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
