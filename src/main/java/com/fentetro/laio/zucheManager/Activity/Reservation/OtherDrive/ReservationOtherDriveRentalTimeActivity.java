/*
 * Lets the user edit a rental period as a dispatch time, a receive time and a length counted in
 * days, months or years, on a reservation bean passed in under "bean". initParms reads the bean,
 * initView binds the views and calls initTime to fill defaults, and setListener wires the time
 * texts, unit radios and length field. The dispatch time, length and unit together set the receive
 * time. Picking a receive time works the other way and rewrites the length in days.
 * TimePickerDialog calls back into positiveListener with the flag stored when it was opened. On
 * save the bean is updated and returned with result code 2.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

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

import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

public class ReservationOtherDriveRentalTimeActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {

    //text
    private TextView txt_dispatchTime;   //开始时间
    private TextView txt_receiveTime;  //结束时间
    private EditText edt_date;          //填入的天数
    private RadioButton rb_day;
    private RadioButton rb_month;
    private RadioButton rb_year;

    //赋值
    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean;

    //选择时间
    private TimePickerDialog mTimePickerDialog;
    private int flag;   //1为发车时间，2为收车时间

    /**
     * Millisecond stamps parsed from the two time texts; refreshed before each comparison rather
     * than kept in sync continuously.
     */
    private long receiveTime, dispatchTime;

    /**
     * Current length unit, one of "天", "月" or "年"; every conversion below switches on these exact
     * strings.
     */
    private String date = "天";
    /**
     * Length converted to days (30 per month, 365 per year) by most paths, used to derive the
     * receive time.
     */
    private long dayCount;
    /**
     * Set true when the last confirmed pick was the dispatch time and false when it was the
     * receive time; save uses it to choose which ordering check and message to apply.
     */
    private boolean isChooseReceiveTime;
    private int preDays;
    /**
     * Calendars that seed the picker; refreshed from the shown text when it is non-empty, else
     * they keep the last picked value or the creation time.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Cleared while positiveListener writes the length field, so the text watcher does not
     * recompute and overwrite the receive time just picked.
     */
    private boolean isNeedSetDaycount = true;
    /**
     * Becomes true only after a valid receive time is picked; until then a new dispatch time is
     * not checked against the old receive time.
     */
    private boolean haveChosenReceiveTime = false;
    /**
     * True when the incoming bean already has a positive length, meaning it holds a saved period
     * to restore instead of defaults.
     */
    private boolean haveDefaultTime = false;

    @Override
    public void widgetClick(View v) {
        // Each unit radio recomputes the receive time as dispatch time plus the typed length in
        // that unit. A parse failure is printed and leaves the receive time unchanged.
        switch (v.getId()) {
            case R.id.rb_day:   //选择天
                date = "天";
                long timeDay = 0;
                try {
                  timeDay = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());

                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    // dayCount is a long, so the product is computed in long and does not overflow
                    // int; 3 days add 259,200,000 ms.
                    long countMill = dayCount * 24 * 60 * 60 * 1000;
                    String netTime = TimeUtils.stampToDate(timeDay + countMill);
                    txt_receiveTime.setText(netTime);

                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_month: //选择月
                date = "月";
                try {
                    timeDay = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    // Months count as 30 days: a length of 2 gives dayCount 60, and 60 ×
                    // 86,400,000 = 5,184,000,000 ms is added to the dispatch stamp.
                    dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 30;
                    long countMill = dayCount * 24 * 60 * 60 * 1000;
                    String netTime = TimeUtils.stampToDate(timeDay + countMill);
                    txt_receiveTime.setText(netTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_year: //选择年
                date = "年";
                try {
                    timeDay = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    // Here the 365 factor is applied in the millisecond product, so dayCount keeps
                    // the raw year count; 1 year adds 31,536,000,000 ms.
                    long countMill = dayCount * 365 * 24 * 60 * 60 * 1000;
                    String netTime = TimeUtils.stampToDate(timeDay + countMill);
                    txt_receiveTime.setText(netTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_dispatchTime_otherDriveRT: //选择发车时间
                flag = 1;
                // flag records which field is being picked; the dialog returns it to
                // positiveListener so the result goes to the right text.
                if(!TextUtils.isEmpty(txt_dispatchTime.getText().toString()))
                startCalendar = TimeUtils.dateToCalendar(txt_dispatchTime.getText().toString());
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar,flag);
                break;
            case R.id.txt_receiveTime_otherDriveRT: //选择收车时间
                flag = 2;
                if(!TextUtils.isEmpty(txt_receiveTime.getText().toString()))
                endCalendar = TimeUtils.dateToCalendar(txt_receiveTime.getText().toString());
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar,flag);
                break;
        }
    }

    /********************************************************************
     * 窗口基本配置
     ********************************************************************/

    @Override
    public void initParms(Bundle parms) {
        // The caller must supply the bean under "bean"; it is updated in place and sent back on
        // save.
        reservationOtherDriveRegistrationBean = ((ReservationOtherDriveRegistrationBean) getIntent().getSerializableExtra("bean"));
        if(reservationOtherDriveRegistrationBean.getDayCount() > 0)
            haveDefaultTime = true;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_rental_time;
    }

    @Override
    public void initView() {
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_otherDriveRT);
        edt_date = (EditText) $(R.id.edt_date_otherDriveRT);
        rb_day = (RadioButton) $(R.id.rb_day);
        rb_day.setChecked(true);
        rb_month = (RadioButton) $(R.id.rb_month);
        rb_year = (RadioButton) $(R.id.rb_year);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_otherDriveRT);
        mTimePickerDialog = new TimePickerDialog(this);
        initToolBar();
        // initTime must run after the views are bound, because it writes into them.
        initTime();
    }

    private void initTime() {
        // A saved period is restored from the bean strings through TimeUtils.cancelSS, along with
        // its length and unit. Otherwise the period defaults to now through now plus one day.
        if(haveDefaultTime) {
            try {
                txt_dispatchTime.setText(TimeUtils.cancelSS(reservationOtherDriveRegistrationBean.getDispatchTimeStr()));
                txt_receiveTime.setText(TimeUtils.cancelSS(reservationOtherDriveRegistrationBean.getReceiveTimeStr()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_date.setText("" + reservationOtherDriveRegistrationBean.getDayCount());
            // Restores the unit radio and date together so later conversions use the saved unit;
            // an unknown value leaves the day radio checked in initView.
            switch (reservationOtherDriveRegistrationBean.getDate()) {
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
        }else {
            long currentTime = System.currentTimeMillis();
            txt_dispatchTime.setText(TimeUtils.stampToDate(currentTime));
            // 1000 × 60 × 60 × 24 = 86,400,000 fits in int, so the default receive time is exactly
            // one day after the dispatch time.
            txt_receiveTime.setText(TimeUtils.stampToDate(currentTime + 1000 * 60 * 60 * 24));
        }
        try {
            // Seeds the stamps from whatever text was just set; a parse error leaves them at their
            // previous values.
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
        // Typing a length recomputes the receive time from the dispatch time and the current unit,
        // without changing the unit.
        edt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fewer than 10 characters keeps the value within int range (at most 999,999,999),
                // so Integer.parseInt below cannot overflow.
                if (isNeedSetDaycount && s != null && !TextUtils.isEmpty(s.toString()) && RegularUtils.isNumber(s.toString().trim()) && s.toString().trim().length() < 10) {
                    if(Integer.parseInt(s.toString().trim()) <= 0) {
                        Toast.makeText(ReservationOtherDriveRentalTimeActivity.this, "输入的时间必须大于0", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (date) {
                            case "天":
                                dayCount = Long.parseLong(s.toString().trim());
                                break;
                            case "月":
                                dayCount = Long.parseLong(s.toString().trim()) * 30;
                                break;
                            case "年":
                                dayCount = Long.parseLong(s.toString().trim()) * 365;
                                break;
                        }
                        // A 1-year length gives dayCount 365, so 365 × 86,400,000 = 31,536,000,000
                        // ms is added.
                        long countMill = dayCount * 24 * 60 * 60 * 1000;

                        try {
                            txt_receiveTime.setText(TimeUtils.stampToDate(TimeUtils.dateToStamp(txt_dispatchTime.getText().toString()) + countMill));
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

    /********************************************************************
     * 本地方法
     ********************************************************************/

    @Override
    protected void handleRightTitle() {
        // The checks short-circuit in order: empty, then at most 9 characters, and only then parse
        // and require a positive value.
        if (TextUtils.isEmpty(edt_date.getText().toString().trim()) || edt_date.getText().toString().trim().length() >= 10 || Integer.parseInt(edt_date.getText().toString().trim()) <= 0)
            super.showShortToast("用车时长有误！");
        else if (!txt_dispatchTime.getText().toString().contains(":") || txt_dispatchTime.getText().toString().trim().equals("请选择发车时间")) {  //时间没修改成功
            Toast.makeText(this, "请选择发车时间", Toast.LENGTH_SHORT).show();
        } else if (!txt_receiveTime.getText().toString().contains(":") || txt_receiveTime.getText().toString().trim().equals("请选择收车时间")) {
            Toast.makeText(this, "请选择收车时间", Toast.LENGTH_SHORT).show();
        }
        else {
            try {
                dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // After a dispatch pick, a receive stamp of 0 or less skips the ordering check; after
            // a receive pick, the receive time must be strictly later.
            if(isChooseReceiveTime) {
                if(receiveTime <= dispatchTime && receiveTime > 0) {
                    Toast.makeText(this, "发车时间必须小于收车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (receiveTime <= dispatchTime) {
                    Toast.makeText(this, "收车时间必须大于发车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // preDays is the length in days for the duration text, e.g. 2 months gives 60 and
            // duration "60天".
            switch (date){
                case "天":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim()); break;
                case "月":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim()) * 30; break;
                case "年":
                    preDays = Integer.parseInt(edt_date.getText().toString().trim()) * 365; break;
            }
            reservationOtherDriveRegistrationBean.setDispatchTimeStr(txt_dispatchTime.getText().toString().trim());
            reservationOtherDriveRegistrationBean.setReceiveTimeStr(txt_receiveTime.getText().toString().trim());
            reservationOtherDriveRegistrationBean.setDate(date);
            // The bean keeps the raw length in its chosen unit plus the unit itself, which is what
            // initTime reads to restore the screen.
            reservationOtherDriveRegistrationBean.setDayCount(Long.parseLong(edt_date.getText().toString().trim()));
            reservationOtherDriveRegistrationBean.setDuration(preDays + "天");

            Intent intent = new Intent();
            intent.putExtra("bean", reservationOtherDriveRegistrationBean);
            // Result code 2 together with the "bean" extra is what the calling screen receives.
            setResult(2, intent);
            finish();
        }
    }

    @Override
    public void positiveListener(int flag) {
        int year, month, day, hour, minute;
        year = mTimePickerDialog.getYear();
        month = mTimePickerDialog.getMonth();
        day = mTimePickerDialog.getDay();
        hour = mTimePickerDialog.getHour();
        minute = mTimePickerDialog.getMinute();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The picker month is taken as 1-based while Calendar.MONTH is 0-based, so month 3 becomes
        // index 2 (March).
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String time = TimeUtils.calendarToDate(cal);
        switch (flag) {
            case 1: //发车时间

                // Dispatch pick: the text is set first, then checked against the current receive
                // time, then the receive time is recomputed from the length.
                isChooseReceiveTime = true;

                startCalendar = cal;

                txt_dispatchTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(time);
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    // On a failed check the new dispatch text stays shown and only the toast
                    // signals the conflict; the receive time is left alone.
                    if(receiveTime <= dispatchTime && receiveTime > 0 && haveChosenReceiveTime) {
                        Toast.makeText(this, "发车时间必须小于收车时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty length leaves the receive time as it was; otherwise it moves so the
                    // period keeps its length from the new dispatch time.
                    if(!TextUtils.isEmpty(edt_date.getText().toString().trim())) {
                        switch (date) {
                            case "天":
                                dayCount = Long.parseLong(edt_date.getText().toString().trim());
                                break;
                            case "月":
                                dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 30;
                                break;
                            case "年":
                                dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 365;
                                break;
                        }
                        long countMill = dayCount * 24 * 60 * 60 * 1000;
                        txt_receiveTime.setText(TimeUtils.stampToDate(dispatchTime + countMill));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2: //收车时间

                // Receive pick: the length follows the chosen times instead of the times following
                // the length.
                isChooseReceiveTime = false;

                endCalendar = cal;

                txt_receiveTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                    receiveTime = TimeUtils.dateToStamp(time);
                    // An equal or earlier receive time is still shown but leaves the length and
                    // unit unchanged.
                    if(receiveTime <= dispatchTime) {
                        Toast.makeText(this, "收车时间必须大于发车时间", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        date = "天";
                        rb_day.setChecked(true);
                        // Switches to days and writes the day difference with the watcher muted,
                        // so the text change does not move the receive time again.
                        isNeedSetDaycount = false;
                        dayCount = TimeUtils.compareTwoDate(txt_dispatchTime.getText().toString(), time);
                        edt_date.setText(""+ dayCount);
                        isNeedSetDaycount = true;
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
