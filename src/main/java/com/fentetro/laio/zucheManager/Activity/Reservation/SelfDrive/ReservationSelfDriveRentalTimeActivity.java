/*
 * Lets the user set a rental period as a dispatch time, a duration with a day, month or year unit,
 * and a receive time, and keeps the three fields consistent. initParms loads the registration bean
 * from the "bean" extra, and initTime fills the fields either from that bean or with now and one
 * day later. Clicks on the time fields open the shared TimePickerDialog, which calls back
 * positiveListener with flag 1 for dispatch or 2 for receive. Unit buttons and the duration
 * watcher recompute the receive time from the dispatch time. Saving in handleRightTitle validates
 * the fields, writes them back into the same bean and returns it with result code 2.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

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

import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 自驾 > 预约车辆 > 用车时段
 */

public class ReservationSelfDriveRentalTimeActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {

    /**
     * Supplied by the caller through the "bean" extra and handed back through the same key on
     * save, so the caller receives the edited values.
     */
    private ReservationSelfDriveRegistrationBean reservationSelfDriveRegistrationBean;

    private TextView txt_dispatchTime;
    private EditText edt_date;
    private RadioButton rb_day;
    private RadioButton rb_month;
    private RadioButton rb_year;
    private TextView txt_receiveTime;

    /**
     * Millisecond timestamps parsed from the two text fields; they are refreshed from the text
     * before each comparison rather than kept in sync continuously.
     */
    private long dispatchTime;
    private long receiveTime;
    /**
     * Unit of the duration field: "天" day, "月" month or "年" year; the switches below treat a month
     * as 30 days and a year as 365 days.
     */
    private String date = "天";
    private int preDays;
    /**
     * Duration converted to days in most paths, then multiplied by 86400000 ms to offset the
     * dispatch time.
     */
    private long dayCount;

    private TimePickerDialog mTimePickerDialog;
    /**
     * Which time field the open picker edits: 1 for dispatch, 2 for receive; the dialog passes it
     * back to positiveListener.
     */
    private int flag;
    /**
     * Initial positions for the picker; they are replaced by the parsed field text before the
     * picker opens, and by the confirmed Calendar afterwards.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private boolean isChooseReceiveTime; // 最近一次选择的是否为发车时间
    private boolean isNeedSetDaycount = true; // 判断是否应该设置一下dayCount; 日期拾取器中选择了收车时间之后, 设置为false
    private boolean haveChosenReceiveTime = false; // 是否已经选过收车时间

    private boolean haveDefaultTime = false; // 如果没有默认日期,则默认为当天和第二天

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Opening the picker at the shown dispatch time, when there is one, lets the user
            // adjust it instead of starting from the current clock.
            case R.id.txt_dispatchTime_selfDriveRT:
                flag = 1;
                if (!TextUtils.isEmpty(txt_dispatchTime.getText().toString())) {
                    startCalendar = TimeUtils.dateToCalendar(txt_dispatchTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, flag);
                break;
            // Switching unit recomputes the receive time from the dispatch time and the current
            // number; a parse failure or an empty or non-numeric number leaves the receive time
            // unchanged.
            case R.id.rb_day:
                date = "天";
                try {
                    long dispatchTimeStamp = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    long addStamp = 86400000 * dayCount;
                    String trueTime = TimeUtils.stampToDate(dispatchTimeStamp + addStamp);
                    txt_receiveTime.setText(trueTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Example: duration "2" in months gives dayCount 60, so the receive time is the
            // dispatch time plus 60 × 86400000 = 5,184,000,000 ms.
            case R.id.rb_month:
                date = "月";
                try {
                    long dispatchTimeStamp = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 30L;
                    long addStamp = 86400000 * dayCount;
                    String trueTime = TimeUtils.stampToDate(dispatchTimeStamp + addStamp);
                    txt_receiveTime.setText(trueTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Here dayCount keeps the entered number and the 365 factor goes only into the offset,
            // so "1" adds 31,536,000,000 ms.
            case R.id.rb_year:
                date = "年";
                try {
                    long dispatchTimeStamp = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    long addStamp = dayCount * 86400000 * 365L;
                    String trueTime = TimeUtils.stampToDate(dispatchTimeStamp + addStamp);
                    txt_receiveTime.setText(trueTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Receive picker opens at the shown receive time, mirroring the dispatch case.
            case R.id.txt_receiveTime_selfDriveRT:
                flag = 2;
                if (!TextUtils.isEmpty(txt_receiveTime.getText().toString())) {
                    endCalendar = TimeUtils.dateToCalendar(txt_receiveTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar, flag);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) getIntent().getSerializableExtra("bean");
        // A positive saved duration marks the bean as already filled in, which makes initTime
        // reuse its times instead of defaults.
        if (reservationSelfDriveRegistrationBean.getDayCount() > 0) {
            haveDefaultTime = true;
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_rental_time;
    }

    @Override
    public void initView() {
        txt_dispatchTime = $(R.id.txt_dispatchTime_selfDriveRT);
        edt_date = $(R.id.edt_date_selfDriveRT);
        rb_day = $(R.id.rb_day);
        // Checked by default to match the initial unit "天"; initTime may override it from the
        // bean.
        rb_day.setChecked(true);
        rb_month = $(R.id.rb_month);
        rb_year = $(R.id.rb_year);
        txt_receiveTime = $(R.id.txt_receiveTime_selfDriveRT);
        mTimePickerDialog = new TimePickerDialog(this);

        initToolBar();
        initTime();
    }

    // 没默认值,给默认值
    private void initTime() {
        if (haveDefaultTime) {
            try {
                // Both stored strings pass through TimeUtils.cancelSS before display; a
                // ParseException leaves the fields as they were.
                txt_dispatchTime.setText(TimeUtils.cancelSS(reservationSelfDriveRegistrationBean.getDispatchTimeStr()));
                txt_receiveTime.setText(TimeUtils.cancelSS(reservationSelfDriveRegistrationBean.getReceiveTimeStr()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            edt_date.setText(reservationSelfDriveRegistrationBean.getDayCount() + "");
            // A saved unit other than the three known values leaves the day button checked and
            // date as "天".
            switch (reservationSelfDriveRegistrationBean.getDate()) {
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
            // Default period is exactly 86400000 ms, one day, after the current time; the duration
            // field stays empty in this branch.
            long currentTimeStamp = System.currentTimeMillis(); // 当前时间的时间戳
            txt_dispatchTime.setText(TimeUtils.stampToDate(currentTimeStamp));
            txt_receiveTime.setText(TimeUtils.stampToDate(currentTimeStamp + 86400000));
        }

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

        // 监听天数 改变收车时间
        edt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The duration must be digits and under 10 characters, so the parseInt below stays
                // within int range (at most 999,999,999); isNeedSetDaycount lets positiveListener
                // suppress this recalculation.
                if (isNeedSetDaycount && (s != null && !TextUtils.isEmpty(s.toString())) && RegularUtils.isNumber(s.toString().trim()) && s.toString().trim().length() < 10) {
                    // Zero only shows a warning and leaves the receive time as it was.
                    if (Integer.parseInt(s.toString().trim()) <= 0) {
                        Toast.makeText(ReservationSelfDriveRentalTimeActivity.this, "输入的时间必须大于0", Toast.LENGTH_SHORT).show();
                    } else {
                        switch (date) {
                            case "天":
                                dayCount = Long.parseLong(s.toString().trim());
                                break;
                            case "月":
                                dayCount = Long.parseLong(s.toString().trim()) * 30;
                                break;
                            case "年":
                                dayCount = Long.parseLong(s.toString().trim()) * 365L;
                                break;
                        }
                        // Example: "3" with unit day gives 3 × 86400000 = 259,200,000 ms added to
                        // the parsed dispatch time.
                        long addStamp = 86400000 * dayCount;
                        try {
                            String trueTime = TimeUtils.stampToDate(TimeUtils.dateToStamp(txt_dispatchTime.getText().toString()) + addStamp);
                            txt_receiveTime.setText(trueTime);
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
        // Empty and length checks run first so Integer.parseInt only sees a non-empty value of at
        // most nine characters.
        if (TextUtils.isEmpty(edt_date.getText().toString().trim()) || edt_date.getText().toString().trim().length() >= 10 || Integer.parseInt(edt_date.getText().toString().trim()) <= 0) {
            showShortToast("用车时长有误！");
        } else if (txt_dispatchTime.getText().toString().contains(":") && !txt_dispatchTime.getText().toString().trim().equals("请选择发车时间")) {
            if (txt_receiveTime.getText().toString().contains(":") && !txt_receiveTime.getText().toString().trim().equals("请选择收车时间")) {
                try {
                    dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // After a dispatch pick, a receive time not after dispatch blocks saving only when
                // the receive stamp is positive; after a receive pick, or with no pick, any
                // receive time not after dispatch blocks it.
                if (isChooseReceiveTime) {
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

                // preDays converts the entered number to days with the same 30 and 365 factors,
                // only for the duration text such as "60天".
                switch (date) {
                    case "天":
                        preDays = Integer.parseInt(edt_date.getText().toString().trim());
                        break;
                    case "月":
                        preDays = Integer.parseInt(edt_date.getText().toString().trim()) * 30;
                        break;
                    case "年":
                        preDays = Integer.parseInt(edt_date.getText().toString().trim()) * 365;
                        break;
                }
                reservationSelfDriveRegistrationBean.setDispatchTimeStr(txt_dispatchTime.getText().toString().trim());
                reservationSelfDriveRegistrationBean.setReceiveTimeStr(txt_receiveTime.getText().toString().trim());
                reservationSelfDriveRegistrationBean.setDate(date);
                // The bean stores the raw entered number and the unit separately, which initTime
                // uses to restore both the field and the checked button next time.
                reservationSelfDriveRegistrationBean.setDayCount(Long.parseLong(edt_date.getText().toString().trim()));
                reservationSelfDriveRegistrationBean.setDuration(preDays + "天");
                Intent intent = new Intent();
                intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                // Result code 2 plus the "bean" extra is what the calling screen receives; finish
                // closes this screen right after.
                setResult(2, intent);
                finish();
            } else {
                Toast.makeText(this, "请选择收车时间", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请选择发车时间", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void positiveListener(int flag) {
        // Picker month is 1-based, hence the minus one for Calendar's 0-based MONTH below.
        int year = mTimePickerDialog.getYear();
        int month = mTimePickerDialog.getMonth();
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();

        // Seconds and milliseconds are not set, so they keep the current clock values from
        // Calendar.getInstance().
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String time = TimeUtils.calendarToDate(cal);
        switch (flag) {
            case 1:
                // The new dispatch time is shown even when the warning fires; the warning only
                // appears once a receive time has been picked successfully.
                isChooseReceiveTime = true;
                startCalendar = cal;
                txt_dispatchTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(time);
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    if (receiveTime <= dispatchTime && receiveTime > 0 && haveChosenReceiveTime) {
                        Toast.makeText(this, "发车时间必须小于收车时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // 改变发车时间之后如果用车时长不为空,需要重新计算收车时间
                        if (!TextUtils.isEmpty(edt_date.getText().toString().trim())) {
                            // Example: dispatch moved, duration "1" with unit year: dayCount
                            // becomes 365 and the receive time becomes the new dispatch plus
                            // 31,536,000,000 ms.
                            switch (date) {
                                case "天":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                                    break;
                                case "月":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 30L;
                                    break;
                                case "年":
                                    dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 365L;
                                    break;
                            }
                            long addStamp = 86400000 * dayCount;
                            txt_receiveTime.setText(TimeUtils.stampToDate(dispatchTime + addStamp));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // An invalid receive time stays displayed with a warning; haveChosenReceiveTime
                // and the duration are left untouched.
                isChooseReceiveTime = false;
                endCalendar = cal;
                txt_receiveTime.setText(time);
                try {
                    dispatchTime = TimeUtils.dateToStamp(txt_dispatchTime.getText().toString());
                    receiveTime = TimeUtils.dateToStamp(time);
                    if (receiveTime <= dispatchTime) {
                        Toast.makeText(this, "收车时间必须大于发车时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // A picked receive time is expressed as a day count, so the unit is forced
                        // back to day before the count is written.
                        date = "天";
                        rb_day.setChecked(true);

                        // 如果先选收车时间,再选发车时间,因为edittext监听要重新设置收车时间,导致被覆盖
                        isNeedSetDaycount = false;
                        // EditText calls its TextWatcher during setText, so without the false flag
                        // the watcher would rebuild the receive time as dispatch plus whole days
                        // and replace the exact picked time.
                        dayCount = TimeUtils.compareTwoDate(txt_dispatchTime.getText().toString(), time);
                        edt_date.setText(dayCount + "");
                        isNeedSetDaycount = true;

                        // From now on a later dispatch pick that passes this receive time triggers
                        // the warning in case 1.
                        haveChosenReceiveTime = true; //选过收车时间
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
