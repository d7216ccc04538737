/*
 * Collects the return-of-car record for one rental line item, prefilled from a detail bean passed
 * in the start Bundle. The user picks the actual return time and a deposit refund time, and the
 * screen keeps a running total of all fee fields. Editing the mileage text or picking a return
 * time posts an "sd_cost_cal" request; its reply (onSuccess/onFailed) rewrites the rent, overtime
 * and over-mileage fields. The title's right button validates the input, writes it back into the
 * same bean and returns it with its list index as the activity result. initParms must have set
 * mCurrDetailBean before initView and doBusiness run, since both dereference it directly.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDReturnCarInfoActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {

    /**
     * Request codes handed to the time picker and handed back as the flag in positiveListener, so
     * one callback can tell which of the two fields was being set.
     */
    private static final int BACK_CAR_TIME_DIALOG = 0x1000;
    private static final int ILLEGAL_CST_BACK_TIME_DIALOG = 0x1001;

    /**
     * Result extra key under which the updated detail bean is returned; the index goes under
     * "item_index".
     */
    public static final String ITEM = "item";

    private EditText et_back_car_time;
    private EditText et_back_car_mile;
    private EditText et_back_car_zujin;
    private EditText et_back_car_over_time_cost;
    private EditText et_back_car_over_mile_cost;
    private EditText et_back_car_illegal_cost;
    private EditText et_back_car_fuel_cost;
    private EditText et_back_car_other_cost;
    private EditText et_mark;
    private TextView tv_cost_total;
    private TextView tv_add_other_cost;
    private EditText et_back_car_illegal_cost_back_time;

    private TimePickerDialog mTimePickerDialog;

    private List<View> otherCostViewList = new ArrayList<>();

    /**
     * Position of the edited item in the caller's list, echoed back unchanged in the result; stays
     * -1 when the Bundle omits it.
     */
    private int index = -1;
    /**
     * The line item being edited: fields are read from it on open, and the same object is mutated
     * and returned on confirm.
     */
    private SDReturnCarActivity.SendBean.DetailBean mCurrDetailBean;
    private LinearLayout other_cost_container;
    private ImageView oil_del;
    private ImageView other_del;
    private LinearLayout oil_wrapper;
    private LinearLayout other_wrapper;
    /**
     * Fee inputs whose every text change recomputes the total; the fuel and other fields are in
     * the list even when their rows are hidden, so their values still count.
     */
    private List<EditText> costEditTextList = new ArrayList<>();

    //当前订单uuid，网络请求
    private String mCurrentOrderuuid;
    //订单计划还车时间
    private String backCarPlanTimeStr;
    //用车开始时间
    private String useCarStartTimeStr;
    //订单计划还车时间
    private Calendar backCarPlanTime = Calendar.getInstance();
    //实际还车时间
    private Calendar backCarTime = Calendar.getInstance();
    //违章押金退还时间
    private Calendar illegalCstBackTime = Calendar.getInstance();

    /**
     * Minute-precision format shared by the return time display, the cost request and parsing of
     * the plan return time; where the request needs seconds, it appends ":00" itself.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Routes clicks registered in setListener. The add button reveals hidden fee rows one at a
     * time, oil first, then other; once both are visible it only shows a toast. Each delete button
     * resets its amount to "0.00" before hiding the row, so the total watcher drops that fee. It
     * also collapses the shared container when the other row is gone too.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.et_back_car_time:
                //还车时间选取
                mTimePickerDialog.showDateAndTimePickerDialog(backCarTime, BACK_CAR_TIME_DIALOG);
                break;
            case R.id.et_back_car_illegal_cost_back_time:
                //违章押金退换时间
                mTimePickerDialog.showDateAndTimePickerDialog(illegalCstBackTime, ILLEGAL_CST_BACK_TIME_DIALOG);
                break;
            case R.id.tv_add_other_cost:
                //显示油费或其他费用行
                if (oil_wrapper.getVisibility() != View.VISIBLE) {
                    oil_wrapper.setVisibility(View.VISIBLE);
                    other_cost_container.setVisibility(View.VISIBLE);
                } else {
                    if (other_wrapper.getVisibility() != View.VISIBLE) {
                        other_wrapper.setVisibility(View.VISIBLE);
                    } else {
                        showShortToast("不可添加更多费用项");
                    }
                }
                break;
            case R.id.oil_del:
                et_back_car_fuel_cost.setText("0.00");
                oil_wrapper.setVisibility(View.GONE);
                if (other_wrapper.getVisibility() == View.GONE) {
                    other_cost_container.setVisibility(View.GONE);
                }
                break;
            case R.id.other_del:
                et_back_car_other_cost.setText("0.00");
                other_wrapper.setVisibility(View.GONE);
                if (oil_wrapper.getVisibility() == View.GONE) {
                    other_cost_container.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reads launch arguments; the two time strings are converted from RFC 3339 by CommonUtil and
     * are later fed to sdf and TimeUtils, so they must match those formats.
     */
    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            index = parms.getInt("item_index", -1);
            mCurrentOrderuuid = parms.getString("order_uuid");
            backCarPlanTimeStr = CommonUtil.RFC3339ToSimpleDate(parms.getString("back_car_time"));
            useCarStartTimeStr = CommonUtil.RFC3339ToSimpleDate(parms.getString("use_car_start_time"));
            mCurrDetailBean = parms.getParcelable("detail_bean");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_return_car_info;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("收车信息录入");
        setRightBtnVisible(true);
        setRightText("确认");

        et_back_car_time = $(R.id.et_back_car_time);
        et_back_car_mile = $(R.id.et_back_car_mile);
        et_back_car_zujin = $(R.id.et_back_car_zujin);
        et_back_car_over_time_cost = $(R.id.et_back_car_over_time_cost);
        et_back_car_over_mile_cost = $(R.id.et_back_car_over_mile_cost);
        et_back_car_illegal_cost = $(R.id.et_back_car_illegal_cost);
        et_back_car_illegal_cost_back_time = $(R.id.et_back_car_illegal_cost_back_time);
        et_back_car_fuel_cost = $(R.id.et_back_car_fuel_cost);
        et_back_car_other_cost = $(R.id.et_back_car_other_cost);
        tv_cost_total = $(R.id.tv_cost_total);
        et_mark = $(R.id.et_mark);
        tv_add_other_cost = $(R.id.tv_add_other_cost);
        other_cost_container = $(R.id.other_cost_container);
        oil_del = $(R.id.oil_del);
        other_del = $(R.id.other_del);
        oil_wrapper = $(R.id.oil_wrapper);
        other_wrapper = $(R.id.other_wrapper);
        // This order only sets the order in which setListener attaches the watchers; the sum
        // itself does not depend on it.
        costEditTextList.add(et_back_car_zujin);
        costEditTextList.add(et_back_car_over_time_cost);
        costEditTextList.add(et_back_car_over_mile_cost);
        costEditTextList.add(et_back_car_illegal_cost);
        costEditTextList.add(et_back_car_fuel_cost);
        costEditTextList.add(et_back_car_other_cost);

        //根据油费信息显示油费栏
        if (mCurrDetailBean.getOilfee() == 0f) {
            oil_wrapper.setVisibility(View.GONE);
        } else {
            oil_wrapper.setVisibility(View.VISIBLE);
        }

        //根据其他费用信息显示其他费用栏
        if (mCurrDetailBean.getOtherfee() == 0f) {
            other_wrapper.setVisibility(View.GONE);
        } else {
            other_wrapper.setVisibility(View.VISIBLE);
        }

        // The oil and other rows start visible only when the bean carries a non-zero fee; the
        // container is hidden only when both are zero, matching the delete logic in widgetClick.
        if (mCurrDetailBean.getOilfee() == 0f && mCurrDetailBean.getOtherfee() == 0f) {
            other_cost_container.setVisibility(View.GONE);
        }

    }

    /**
     * Confirm handler. The local String backCarTime shadows the Calendar field here, so the bean
     * receives the field's text, not the picked Calendar. Six fields must be non-empty. With no
     * deposit (empty or parsing to 0), end mileage must be at least the start mileage; with a
     * deposit, a refund time is required instead and the mileage check is skipped. Example:
     * deposit "0", start mile 5000, entered 4800 → toast and return, bean untouched.
     */
    @Override
    protected void handleRightTitle() {

        //非空检测
        String backCarTime = et_back_car_time.getText().toString();
        String backCarMile = et_back_car_mile.getText().toString();
        String backCarZujin = et_back_car_zujin.getText().toString();
        String overTimeCost = et_back_car_over_time_cost.getText().toString();
        String overMileCost = et_back_car_over_mile_cost.getText().toString();
        String illegalYaJin = et_back_car_illegal_cost.getText().toString();
        String illegalYJBackTime = et_back_car_illegal_cost_back_time.getText().toString();
        String fuelCost = et_back_car_fuel_cost.getText().toString();
        String otherCost = et_back_car_other_cost.getText().toString();
        String total = tv_cost_total.getText().toString();
        String mark = et_mark.getText().toString();
        if (TextUtils.isEmpty(backCarTime)
                || TextUtils.isEmpty(backCarMile)
                || TextUtils.isEmpty(backCarZujin)
                || TextUtils.isEmpty(overTimeCost)
                || TextUtils.isEmpty(overMileCost)
                || TextUtils.isEmpty(total)) {
            showShortToast("信息录入不完整，请核对！");
            return;
        } else {
            if (TextUtils.isEmpty(illegalYaJin) || parseCost(illegalYaJin) == 0f) {
                //收车里程不少于起始里程检测
                if (Integer.valueOf(backCarMile) < mCurrDetailBean.getCardetailBean().getStartmile()) {
                    showShortToast("错误的收车里程数，请核实！");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(illegalYJBackTime)) {
                    showShortToast("请选择违章押金退换时间！");
                    return;
                }
            }
        }

        mCurrDetailBean.setTrueendtime(backCarTime);
        mCurrDetailBean.setTimeoutfee(parseCost(overTimeCost));
        mCurrDetailBean.setEndmile(Integer.valueOf(backCarMile));
        mCurrDetailBean.setMileoutfee(parseCost(overMileCost));
        mCurrDetailBean.setCarfinalamount(parseCost(backCarZujin));
        // Fuel and other fees whose text does not parse are stored as 0.
        try{
            mCurrDetailBean.setOilfee(Float.valueOf(fuelCost));
        }catch (NumberFormatException e){
            e.printStackTrace();
            mCurrDetailBean.setOilfee(Float.valueOf("0"));
        }
        try{
            mCurrDetailBean.setOtherfee(Float.valueOf(otherCost));
        }catch (NumberFormatException e){
            e.printStackTrace();
            mCurrDetailBean.setOtherfee(Float.valueOf("0"));
        }
        // An empty deposit is stored as 0; the refund time string is stored as typed, possibly
        // empty.
        mCurrDetailBean.setViolateprefee(TextUtils.isEmpty(illegalYaJin) ? 0f : parseCost(illegalYaJin));
        mCurrDetailBean.setViolatepreouttime(illegalYJBackTime);
        mCurrDetailBean.setFeetotal(Float.valueOf(total));
        mCurrDetailBean.setRemark(mark);

        //返回收车信息
        Intent intent = new Intent();
        // Returns the edited bean and the unchanged index with RESULT_OK, then closes the screen.
        intent.putExtra(ITEM, mCurrDetailBean);
        intent.putExtra("item_index", index);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Attaches click handling, a total-refreshing watcher on each cost field, and a mileage
     * watcher that reruns calCost on every edit, so each keystroke in the mileage field posts a
     * new cost request.
     */
    @Override
    public void setListener() {
        oil_del.setOnClickListener(this);
        other_del.setOnClickListener(this);
        tv_add_other_cost.setOnClickListener(this);
        et_back_car_time.setOnClickListener(this);
        et_back_car_illegal_cost_back_time.setOnClickListener(this);
        //费用监听，刷新总金额
        for (EditText editText : costEditTextList) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshTotalMoney();
                }
            });
        }

        et_back_car_mile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calCost();
            }
        });
    }

    /**
     * Builds the "sd_cost_cal" request from the order uuid, use start time, plan end time and
     * chosen return time, with a one-element Detail array holding this car's detail bean as JSON.
     * The reply is handled in onSuccess/onFailed, not here. With empty mileage no request is sent,
     * and the three server-derived fees are set to "0" directly.
     */
    private void calCost() {
        if (backCarTime == null || TextUtils.isEmpty(et_back_car_mile.getText().toString())) {
            et_back_car_over_time_cost.setText("0");
            et_back_car_zujin.setText("0");
            et_back_car_over_mile_cost.setText("0");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Calconly", 1);
            jsonObject.put("Totaluuid", mCurrentOrderuuid);
            jsonObject.put("Starttime", useCarStartTimeStr);
            jsonObject.put("Endtime", backCarPlanTimeStr);
            jsonObject.put("Trueendtime", sdf.format(backCarTime.getTime()));

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = CommonUtil.bean2JSONObject(mCurrDetailBean.getCardetailBean());
            // The request carries the unit price as Carprice, copied as an int from the bean
            // JSON's Price key.
            jsonObject1.put("Carprice",jsonObject1.getInt("Price"));
            jsonObject1.put("Carstarttime", useCarStartTimeStr);
            jsonObject1.put("Carendtime", backCarPlanTimeStr);
            // The per-car true end time gets seconds appended, so "HH:mm" becomes "HH:mm:00"; the
            // top-level Trueendtime above is sent without them.
            jsonObject1.put("Cartrueendtime", sdf.format(backCarTime.getTime()) + ":00");
            // If the mileage text is not an integer, Endmile is sent as 0 and Startmile is not
            // added, because the exception skips that put.
            try {
                jsonObject1.put("Endmile", Integer.valueOf(et_back_car_mile.getText().toString()));
                jsonObject1.put("Startmile", mCurrDetailBean.getCardetailBean().getStartmile());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                jsonObject1.put("Endmile", 0);
            }
            jsonArray.put(jsonObject1);

            jsonObject.put("Detail", jsonArray);

            // This activity is passed as the callback, so the reply lands in onSuccess or onFailed
            // under the "sd_cost_cal" name.
            HttpMethods.getInstance(this).postNormalRequest("sd_cost_cal", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles editing of four money fields by the modify-money permission flag, while fuel and
     * other stay editable. It then parses the plan return time and prefills every field from the
     * bean.
     */
    @Override
    public void doBusiness(Context mContext) {
        if (!LOJurisdictionManager.selfDriver_modifyMoney) {
            et_back_car_zujin.setEnabled(false);
            et_back_car_over_time_cost.setEnabled(false);
            et_back_car_over_mile_cost.setEnabled(false);
            et_back_car_illegal_cost.setEnabled(false);
        } else {
            et_back_car_zujin.setEnabled(true);
            et_back_car_over_time_cost.setEnabled(true);
            et_back_car_over_mile_cost.setEnabled(true);
            et_back_car_illegal_cost.setEnabled(true);
        }

        mTimePickerDialog = new TimePickerDialog(this);

        try {
            // On a parse failure, backCarPlanTime keeps its current-time default.
            Date parse = sdf.parse(backCarPlanTimeStr);
            backCarPlanTime.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Setting the mileage fires the mileage watcher, so if listeners are already attached this
        // starts a cost request. The warning below only informs; it does not block.
        et_back_car_mile.setText("" + mCurrDetailBean.getEndmile());
        if (mCurrDetailBean.getEndmile() < mCurrDetailBean.getCardetailBean().getStartmile()) {
            showShortToast("错误的收车里程数，请核实！");
        }

        if (mCurrDetailBean != null) {
            et_back_car_time.setText(TextUtils.isEmpty(mCurrDetailBean.getTrueendtime()) ? "" : mCurrDetailBean.getTrueendtime());
            et_back_car_zujin.setText("" + mCurrDetailBean.getCarfinalamount());
            et_back_car_over_time_cost.setText("" + mCurrDetailBean.getTimeoutfee());
            et_back_car_over_mile_cost.setText("" + mCurrDetailBean.getMileoutfee());
            et_back_car_illegal_cost.setText("" + mCurrDetailBean.getViolateprefee());
            et_back_car_illegal_cost_back_time.setText(TextUtils.isEmpty(mCurrDetailBean.getViolatepreouttime()) ? "" : mCurrDetailBean.getViolatepreouttime());
            et_back_car_fuel_cost.setText("" + CommonUtil.toAccurate(mCurrDetailBean.getOilfee()));
            et_back_car_other_cost.setText("" + CommonUtil.toAccurate(mCurrDetailBean.getOtherfee()));
            // Each cost setText above fires refreshTotalMoney; writing the stored total last makes
            // the bean's Feetotal the shown value until a cost field changes again.
            tv_cost_total.setText("" + mCurrDetailBean.getFeetotal());
            et_mark.setText(mCurrDetailBean.getRemark());
        } else {
            et_back_car_time.setText(TimeUtils.calendar2Str(backCarTime));
            calCost();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Sums the six cost fields, skipping empty ones and counting unparsable text as 0 through
     * parseCost. Example: rent "300", overtime "20.5", over-mileage "", deposit "abc", fuel
     * "0.00", other "10" gives 330.5, which is then formatted by CommonUtil.toAccurate. The
     * deposit is part of the total.
     */
    private void refreshTotalMoney() {
        float total = 0;
        //租金
        String backCarZujin = et_back_car_zujin.getText().toString();
        //超时费用
        String overTimeCost = et_back_car_over_time_cost.getText().toString();
        //超公里费用
        String overMileCost = et_back_car_over_mile_cost.getText().toString();
        //违章押金
        String illegalYaJin = et_back_car_illegal_cost.getText().toString();
        //油费
        String fuelCost = et_back_car_fuel_cost.getText().toString();
        //其他费用
        String otherCost = et_back_car_other_cost.getText().toString();
        if (!TextUtils.isEmpty(backCarZujin))
            total += parseCost(backCarZujin);
        if (!TextUtils.isEmpty(overTimeCost))
            total += parseCost(overTimeCost);
        if (!TextUtils.isEmpty(overMileCost))
            total += parseCost(overMileCost);
        if (!TextUtils.isEmpty(illegalYaJin))
            total += parseCost(illegalYaJin);
        if (!TextUtils.isEmpty(fuelCost))
            total += parseCost(fuelCost);
        if (!TextUtils.isEmpty(otherCost))
            total += parseCost(otherCost);
        tv_cost_total.setText(""+CommonUtil.toAccurate(total));
    }

    /**
     * Text that will not parse counts as 0 in the total.
     */
    private static float parseCost(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Picker confirm callback. Builds a Calendar from the picked fields; seconds and milliseconds
     * keep the current time's values, because only year through minute are set.
     */
    @Override
    public void positiveListener(int flag) {

        //年份
        int year = mTimePickerDialog.getYear();
        //月 1 2 3 ..
        int month = mTimePickerDialog.getMonth();
        //日
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();

        //时间日历 - 用于选择完时间进行时间判断
        Calendar cal = Calendar.getInstance();
        //月份是跳变的 1 2 3 ... 对应 0 1 2 ...
        cal.set(Calendar.YEAR, year);
        // The picker's month is 1-based while Calendar.MONTH is 0-based, so a picked 3 becomes 2,
        // which is March.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        switch (flag) {
            case BACK_CAR_TIME_DIALOG://还车时间选取后错误判断
                try {
                    long realtimeMillis = cal.getTime().getTime();
                    // The return time must be strictly after the use start time; an equal or
                    // earlier time is rejected and leaves backCarTime unchanged.
                    long startMillis = TimeUtils.dateSecondToStamp(useCarStartTimeStr);
                    if (startMillis >= realtimeMillis) {
                        showShortToast("无效的还车时间");
                        return;
                    }
                    // Only an accepted time replaces backCarTime and triggers a fresh cost
                    // request.
                    backCarTime = cal;
                    et_back_car_time.setText(sdf.format(backCarTime.getTime()));
                    calCost();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case ILLEGAL_CST_BACK_TIME_DIALOG:
                try {
                    long realtimeMillis = cal.getTime().getTime();
                    // The refund time is also checked against the use start time, not the plan end
                    // time, and must be strictly later.
                    long endMillis = TimeUtils.dateSecondToStamp(useCarStartTimeStr);
                    if (realtimeMillis <= endMillis) {
                        showShortToast("无效的违章押金退还时间");
                        return;
                    }
                    illegalCstBackTime = cal;
                    et_back_car_illegal_cost_back_time.setText(sdf.format(illegalCstBackTime.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void negativeListener(int flag) {

    }

    /**
     * Hides the loading indicator. For the cost reply it restores the return time text and finds
     * the Detail entry whose Cardetailuuid matches this car. That entry's three fees overwrite the
     * rent, overtime and over-mileage fields, and those edits refresh the total through the
     * watchers. Other method names go to the base class.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "sd_cost_cal":
                et_back_car_time.setText(sdf.format(backCarTime.getTime()));

                String cardetailuuid = mCurrDetailBean.getCardetailBean().getCardetailuuid();
                //得到Cardetailuuid匹配的对象
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONObject detail = null;
                    JSONArray detailArray = jsonObject.getJSONArray("Detail");
                    for (int i = 0; i < detailArray.length(); i++) {
                        JSONObject detailJson = (JSONObject) detailArray.get(i);
                        if (detailJson.getString("Cardetailuuid").equals(cardetailuuid)) {
                            detail = detailJson;
                            break;
                        }
                    }
                    double timeoutfee = detail.getDouble("Timeoutfee");
                    double carfinalamount = detail.getDouble("Carfinalamount");
                    double mileoutfee = detail.getDouble("Mileoutfee");
                    et_back_car_over_time_cost.setText("" + CommonUtil.toAccurate(timeoutfee));
                    et_back_car_zujin.setText("" + CommonUtil.toAccurate(carfinalamount));
                    et_back_car_over_mile_cost.setText("" + CommonUtil.toAccurate(mileoutfee));
                } catch (JSONException e) {
                    // Any JSON error, including a missing key, zeroes the three server-derived
                    // fees.
                    e.printStackTrace();

                    //解析发生错误，清空金额
                    et_back_car_over_time_cost.setText("0");
                    et_back_car_zujin.setText("0");
                    et_back_car_over_mile_cost.setText("0");
                }

                //执行接口结束
                break;
            default:
                super.onSuccess(methodName, result);
        }
    }

    /**
     * On a failed cost request, the return time text is rewritten from backCarTime and the three
     * server-derived fees are set to "0", which the watchers fold into the total; other failures
     * go to the base class.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        switch (methodName) {
            case "sd_cost_cal":
                //执行接口结束
                et_back_car_time.setText(sdf.format(backCarTime.getTime()));
                //请求失败，清空金额
                et_back_car_over_time_cost.setText("0");
                et_back_car_zujin.setText("0");
                et_back_car_over_mile_cost.setText("0");
                break;
            default:
                super.onFailed(methodName, e);
        }
    }
}
