/*
 * Edits the rental period of a call-out reservation. The period has a dispatch time, a receive
 * time and a duration typed as a number of days, months or years, all carried in the
 * ReservationCallOutRegistrationBean that arrives and leaves under the Intent extra "bean". Typing
 * a duration, tapping a unit or picking a dispatch time sets the receive time to dispatch plus
 * duration, with 30-day months and 365-day years. Picking a receive time turns the gap back into a
 * day count and resets the unit to days. Saving validates all three inputs, writes them into the
 * bean and finishes with result code 2.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 用车时段
 *
 */
public class ReservationCallOutRentalTimeActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    private TextView txt_dispatchTime, txt_receiveTime;
    private RadioButton rb_day, rb_month, rb_year;
    private EditText edt_date;
    /**
     * Current duration unit: "天", "月" or "年". Each switch on it handles only these three, so any
     * other value skips the day conversion.
     */
    private String date = "天";
    /**
     * Set to 1 when the picker opens for the dispatch time and 2 for the receive time. The dialog
     * hands the value back to positiveListener, which picks the text view to update.
     */
    private int flag;
    /**
     * Calendars that seed the picker. Each is replaced by the parsed text view before the picker
     * opens and by the confirmed selection afterwards.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private TimePickerDialog mTimePickerDialog;
    private ReservationCallOutRegistrationBean reservationCallOutRegistrationBean;
    /**
     * Epoch milliseconds parsed from the two text views, refreshed before each order comparison.
     */
    private long receiveTime, dispatchTime;
    private long dayCount;//时间差对应的天数
    private int preDays;//用户输入的预计天数
    /**
     * Set to true by a confirmed dispatch pick and false by a confirmed receive pick. When true,
     * the save check also requires receiveTime > 0 before it reports an order error.
     */
    private boolean isChooseReceiveTime;//记录最近选择的是否是发车时间
    /**
     * Cleared only while positiveListener writes a computed day count into edt_date.
     */
    private boolean isNeedSetDaycount = true;//是否需要执行文本更新事件
    private boolean haveChosenReceiveTime = false;//记录是否主动选择过收车时间
    private boolean haveDefaultTime = false;//是否有默认的时间

    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            // Each unit button sets date and moves the receive time to dispatch plus the entered
            // amount. A blank or non-numeric box, or an unparsable dispatch text, is caught and
            // leaves the receive time as it was.
            case R.id.rb_day: {
                date = "天";
                try {
                    long t = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    // One day is 86,400,000 ms, which still fits in int before the result widens
                    // to long.
                    long n = 24*60*60*1000;
                    long surplus = n*dayCount;
                    String a = TimeUtils.stampToDate(t+surplus);
                    txt_receiveTime.setText(a);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.rb_month: {
                date = "月";
                try {
                    long t = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    // Months count as 30 days: 2 months gives dayCount 60 and a shift of 60 ×
                    // 86,400,000 = 5,184,000,000 ms.
                    dayCount = Long.parseLong(edt_date.getText().toString().trim())*30;
                    long n = 24*60*60*1000;
                    long surplus = n*dayCount;
                    String a = TimeUtils.stampToDate(t+surplus);
                    txt_receiveTime.setText(a);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.rb_year: {
                date = "年";
                try {
                    long t = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    // Here the 365-day factor sits in the unit length, 31,536,000,000 ms, and the
                    // L suffix keeps that product in long. dayCount holds the number of years as
                    // typed.
                    long n = 24*60*60*1000L*365;
                    long surplus = n*dayCount;
                    String a = TimeUtils.stampToDate(t+surplus);
                    txt_receiveTime.setText(a);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.txt_dispatchTime_callOutRT:
                flag = 1;
                // The picker opens at the dispatch time on screen when there is one, otherwise at
                // the last calendar kept.
                if (!TextUtils.isEmpty(txt_dispatchTime.getText().toString())){
                    startCalendar = TimeUtils.dateToCalendar(txt_dispatchTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar,flag);
                break;
            case R.id.txt_receiveTime_callOutRT:
                flag = 2;
                if (!TextUtils.isEmpty(txt_receiveTime.getText().toString())){
                    endCalendar = TimeUtils.dateToCalendar(txt_receiveTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar,flag);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) intent.getSerializableExtra("bean");
        // A positive saved day count means the period was filled in before, so initTime restores
        // the saved values instead of the defaults.
        if (reservationCallOutRegistrationBean.getDayCount()>0){
            haveDefaultTime = true;
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_rental_time;
    }

    @Override
    public void initView() {
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutRT);
        edt_date = (EditText) $(R.id.edt_date_callOutRT);
        rb_day = (RadioButton) $(R.id.rb_day);
        // Days is the default unit, matching the initial value of date.
        rb_day.setChecked(true);
        rb_month = (RadioButton) $(R.id.rb_month);
        rb_year = (RadioButton) $(R.id.rb_year);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutRT);
        mTimePickerDialog = new TimePickerDialog(this);
        initToolBar();
        initTime();
    }

    private void initTime() {
        if (haveDefaultTime){
            try {
                txt_dispatchTime.setText(TimeUtils.cancelSS(reservationCallOutRegistrationBean.getDispatchTimeStr()));
                txt_receiveTime.setText(TimeUtils.cancelSS(reservationCallOutRegistrationBean.getReceiveTimeStr()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_date.setText(reservationCallOutRegistrationBean.getDayCount()+"");
            // The radio button and date are restored together, so later conversions use the saved
            // unit.
            switch (reservationCallOutRegistrationBean.getDate()){
                case "天":
                    rb_day.setChecked(true);
                    date = "天";
                    break;
                case "月":
                    rb_month.setChecked(true);
                    date = "月";
                    break;
                case "年":
                    rb_year.setChecked(true);
                    date = "年";
                    break;
            }
        } else {
            // With no saved period, dispatch is now and receive is exactly one day later.
            long now = System.currentTimeMillis();
            txt_dispatchTime.setText(TimeUtils.stampToDate(now));
            txt_receiveTime.setText(TimeUtils.stampToDate(now+24*60*60*1000));
        }
        // Both times are cached as milliseconds for later comparisons. A parse failure keeps the
        // previous values.
        try {
            dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
            receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        txt_dispatchTime.setOnClickListener(this);
        rb_day.setOnClickListener(this);
        rb_month.setOnClickListener(this);
        rb_year.setOnClickListener(this);
        txt_receiveTime.setOnClickListener(this);
        edt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only for a non-empty numeric entry of at most 9 digits and only while
                // isNeedSetDaycount is true. Zero or a negative number shows a warning and leaves
                // the receive time unchanged.
                if (isNeedSetDaycount && s != null && !TextUtils.isEmpty(s.toString()) && RegularUtils.isNumber(s.toString().trim()) && s.toString().trim().length() < 10){
                    if (Integer.parseInt(s.toString().trim()) <= 0){
                        Toast.makeText(ReservationCallOutRentalTimeActivity.this,"输入的时间必须大于0",Toast.LENGTH_SHORT).show();
                    } else {
                        // Converts the entered count to days using the current unit, e.g. 3 with 年
                        // gives 1095 days.
                        switch (date){
                            case "天":
                                dayCount = Long.parseLong(s.toString().trim());
                                break;
                            case "月":
                                dayCount = Long.parseLong(s.toString().trim())*30;
                                break;
                            case "年":
                                dayCount = Long.parseLong(s.toString().trim())*365;
                                break;
                        }
                        long n = 24*60*60*1000;
                        long surplus = n*dayCount;
                        try {
                            // Receive time is the parsed dispatch time plus dayCount whole days,
                            // keeping the dispatch time of day.
                            txt_receiveTime.setText(TimeUtils.stampToDate(TimeUtils.dateToStamp(txt_dispatchTime.getText().toString()) + surplus));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("用车时段");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // The checks run in order and stop at the first failure. Emptiness and the 10-digit limit
        // are tested first, so parseInt only ever sees at most nine digits.
        if (TextUtils.isEmpty(edt_date.getText().toString().trim()) || edt_date.getText().toString().trim().length() >= 10 || Integer.parseInt(edt_date.getText().toString().trim()) <= 0){
            showShortToast("用车时长有误！");
        } else if (!txt_dispatchTime.getText().toString().contains(":") || txt_dispatchTime.getText().toString().trim().equals("请选择发车时间")) {
            Toast.makeText(this, "请选择发车时间", Toast.LENGTH_SHORT).show();
        } else if (!txt_receiveTime.getText().toString().contains(":") || txt_receiveTime.getText().toString().trim().equals("请选择收车时间")) {
            Toast.makeText(this, "请选择收车时间", Toast.LENGTH_SHORT).show();
        } else {
            try {
                dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // After a dispatch pick, the order error appears only when the receive time is
            // positive. After a receive pick, any receive time not later than dispatch is
            // rejected.
            if (isChooseReceiveTime){
                if (receiveTime <= dispatchTime && receiveTime > 0) {
                    Toast.makeText(this, "发车时间必须小于收车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (receiveTime <= dispatchTime) {
                    Toast.makeText(this, "收车时间必须大于发车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // preDays is the duration in days, e.g. 2 with 月 gives 60, saved as "60天". The bean's
            // dayCount keeps the number as typed, alongside its unit.
            switch (date){
                case "天":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim());
                    break;
                case "月":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim())*30;
                    break;
                case "年":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim())*365;
                    break;
            }
            reservationCallOutRegistrationBean.setDispatchTimeStr(txt_dispatchTime.getText().toString().trim());
            reservationCallOutRegistrationBean.setReceiveTimeStr(txt_receiveTime.getText().toString().trim());
            reservationCallOutRegistrationBean.setDate(date);
            reservationCallOutRegistrationBean.setDayCount(Long.parseLong(edt_date.getText().toString().trim()));
            reservationCallOutRegistrationBean.setDuration(preDays+"天");
            Intent intent = new Intent();
            intent.putExtra("bean", reservationCallOutRegistrationBean);
            // Result code 2 returns the updated bean to the caller under "bean".
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void positiveListener(int flag) {
        int year = mTimePickerDialog.getYear();
        int month = mTimePickerDialog.getMonth();
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();
        // Builds a Calendar from the picker fields on top of the current moment. month - 1 treats
        // the picker's month as 1-based, so picker month 3 becomes Calendar.MARCH.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String time = TimeUtils.calendarToDate(cal);
        switch (flag){
            case 1:
                isChooseReceiveTime = true;
                startCalendar = cal;
                txt_dispatchTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(time);
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    // An order conflict only warns once a receive time has been picked by hand.
                    // Otherwise the receive time follows the new dispatch time plus the entered
                    // duration, e.g. dispatch at 10:00 with 2 天 gives receive two days later at
                    // 10:00.
                    if (receiveTime <= dispatchTime && receiveTime > 0 && haveChosenReceiveTime) {
                        Toast.makeText(this, "发车时间必须小于收车时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // With an empty duration box, the receive text is left as it was.
                        if (!TextUtils.isEmpty(edt_date.getText().toString().trim())){
                            switch (date){
                                case "天":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                                    break;
                                case "月":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim())*30;
                                    break;
                                case "年":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim())*365;
                                    break;
                            }
                            long n = 24*60*60*1000;
                            long surplus = n*dayCount;
                            txt_receiveTime.setText(TimeUtils.stampToDate(dispatchTime + surplus));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                isChooseReceiveTime = false;
                endCalendar = cal;
                txt_receiveTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                    receiveTime = TimeUtils.dateToStamp(time);
                    if(receiveTime <= dispatchTime) {
                        Toast.makeText(this, "收车时间必须大于发车时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // A picked receive time redefines the duration in days, so the unit resets
                        // to 天.
                        date = "天";
                        rb_day.setChecked(true);
                        //算出两个日期的天数差
                        isNeedSetDaycount = false;
                        dayCount = TimeUtils.compareTwoDate(txt_dispatchTime.getText().toString(),time);
                        edt_date.setText(dayCount+"");
                        isNeedSetDaycount = true;
                        // From now on, a dispatch pick on or after this receive time only warns
                        // and does not move the receive time.
                        haveChosenReceiveTime = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void negativeListener(int flag) {

    }
}
