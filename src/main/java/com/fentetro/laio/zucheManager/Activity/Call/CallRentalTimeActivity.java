/*
 * Lets the user set a rental period as a pickup (receive) time, a return time and a length counted
 * in days, months or years, and keeps the three in step. Typing a length or tapping a unit button
 * recomputes the return time as the receive time plus that length, with a month taken as 30 days
 * and a year as 365. Picking a return time does the reverse: it recomputes the length in days and
 * switches the unit to days. Both times are chosen in a TimePickerDialog, which calls
 * positiveListener back with the flag that was set when it opened. Saving checks the fields, then
 * finishes with result code 2 and extras under the same keys initParms reads.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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

import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 用车时间页
 */
public class CallRentalTimeActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    private TextView txt_receiveTime, txt_returnTime;
    private EditText edt_date;
    private RadioButton rb_day, rb_month, rb_year;
    /**
     * Unit label for the length, compared as a string in every switch, so only 天, 月 and 年 select a
     * conversion. It defaults to 天 to match the day button checked in initView.
     */
    private String startTime, endTime, date = "天";
    // 开始和结束时间
    private long receiveTime, returnTime, dayCount;
    /**
     * Starting points for the picker; widgetClick reparses them from the displayed text before
     * each opening, so the dialog shows the current value.
     */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    private TimePickerDialog mTimePickerDialog;
    /**
     * Set to 1 when the receive time is being picked and to 2 for the return time; the dialog
     * hands this value back to positiveListener to say which field to fill.
     */
    private int flag;
    private String receiveTimeStr;
    private String returnTimeStr;
    // 是否需要改变天数，用来控制“天数改变->影响还车时间”，“还车时间改变->影响天数”不做死循环
    private boolean isNeedSetDaycount = true, haveChosenReturnTime = false, haveDefaultTime = false,
            isChooseReceiveTime;

    @Override
    public void widgetClick(View v) {
        // The unit buttons recompute the return time at once from the receive time and the entered
        // number. An empty or unparsable entry, or an unparsable time, is caught and only logged,
        // so the return time stays as it was.
        switch (v.getId()) {
            case R.id.txt_receiveTime_callRT: // 收车时间
                flag = 1;
                if (!TextUtils.isEmpty(txt_receiveTime.getText().toString())) {
                    startCalendar = TimeUtils.dateToCalendar(txt_receiveTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, flag);
                break;
            case R.id.txt_returnTime_callRT: // 还车时间
                flag = 2;
                if (!TextUtils.isEmpty(txt_returnTime.getText().toString())) {
                    endCalendar = TimeUtils.dateToCalendar(txt_returnTime.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar, flag);
                break;
            case R.id.rb_day: // 天
                date = "天";
                try {
                    long timeMillis = TimeUtils.dateToStamp(txt_receiveTime.getText().toString().trim());
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    // One day is 86,400,000 ms, and because dayCount is long the product is
                    // computed in long arithmetic. For example, an entry of 3 gives 259,200,000
                    // ms.
                    long duration = dayCount * 24 * 60 * 60 * 1000;
                    String trueTime = TimeUtils.stampToDate(timeMillis + duration);
                    txt_returnTime.setText(trueTime);

                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_month: // 月
                date = "月";

                try {
                    long timeMillis = TimeUtils.dateToStamp(txt_receiveTime.getText().toString().trim());
                    // Months count as 30 days, so an entry of 2 gives a dayCount of 60 and a
                    // return time 5,184,000,000 ms after pickup.
                    dayCount = Long.parseLong(edt_date.getText().toString().trim()) * 30;
                    long duration = dayCount * 24 * 60 * 60 * 1000;
                    String trueTime = TimeUtils.stampToDate(timeMillis + duration);
                    txt_returnTime.setText(trueTime);

                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_year: // 年

                date = "年";

                try {
                    long timeMillis = TimeUtils.dateToStamp(txt_receiveTime.getText().toString().trim());
                    // In this branch dayCount keeps the entered number and the 365 factor goes
                    // into the duration instead, so 1 year adds 31,536,000,000 ms.
                    dayCount = Long.parseLong(edt_date.getText().toString().trim());
                    long duration = dayCount * 24 * 60 * 60 * 1000 * 365;
                    String trueTime = TimeUtils.stampToDate(timeMillis + duration);
                    txt_returnTime.setText(trueTime);

                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // A positive dayCount extra marks a reopened selection, whose times, number and unit are
        // restored in initTime. When the extra is 0 or absent, the defaults are used.
        dayCount = intent.getIntExtra("dayCount", 0);
        if (dayCount > 0) {
            haveDefaultTime = true;
            receiveTimeStr = intent.getStringExtra("receiveTime");
            returnTimeStr = intent.getStringExtra("returnTime");
            date = intent.getStringExtra("date");
        }

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_rental_time;
    }

    @Override
    public void initView() {
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callRT);
        edt_date = (EditText) $(R.id.edt_date_callRT);
        rb_day = (RadioButton) $(R.id.rb_day);
        rb_day.setChecked(true);
        rb_month = (RadioButton) $(R.id.rb_month);
        rb_year = (RadioButton) $(R.id.rb_year);
        txt_returnTime = (TextView) $(R.id.txt_returnTime_callRT);

        mTimePickerDialog = new TimePickerDialog(this);
        initToolBar();
        // Runs after the views are bound because it writes into them.
        initTime();
    }

    /** 初始化时间 */
    private void initTime() {
        if (haveDefaultTime) {
            txt_receiveTime.setText(receiveTimeStr);
            txt_returnTime.setText(returnTimeStr);
            edt_date.setText(dayCount + "");
            switch (date) {
                case "天":
                    rb_day.setChecked(true);
                    break;
                case "月":
                    rb_month.setChecked(true);
                    break;
                case "年":
                    rb_year.setChecked(true);
                    break;

                default:
                    break;
            }
        } else {
            // With nothing passed in, the period starts now and ends 24 hours later, and the
            // length box stays empty.
            long time = System.currentTimeMillis();
            txt_receiveTime.setText(TimeUtils.stampToDate(time));
            txt_returnTime.setText(TimeUtils.stampToDate(time + 24 * 60 * 60 * 1000));
        }

        // Caches both times as timestamps; a text that fails to parse leaves the earlier values in
        // place and is only logged.
        try {
            receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
            returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setListener() {
        txt_receiveTime.setOnClickListener(this);
        rb_day.setOnClickListener(this);
        rb_month.setOnClickListener(this);
        rb_year.setOnClickListener(this);
        txt_returnTime.setOnClickListener(this);
        edt_date.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // positiveListener calls setText on this box, which fires the watcher
                // synchronously. The flag is cleared around that call so a computed day count does
                // not move the return time that was just chosen.
                if (isNeedSetDaycount) { // 不然会死循环
                    // Empty or non-numeric text is ignored silently. Zero or a negative number
                    // shows a toast and leaves the return time unchanged.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        return;
                    } else if (!RegularUtils.isNumber(s.toString().trim())) {
                        return;
                    } else if (Integer.parseInt(s.toString().trim()) <= 0) {
                        Toast.makeText(CallRentalTimeActivity.this, "输入的时间必须大于0", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Converts the entry into a total number of days for the current unit, so 2
                    // with 月 gives 60 days.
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

                        default:
                            break;
                    }
                    long duration = dayCount * 24 * 60 * 60 * 1000;
                    try {
                        String trueTime = TimeUtils.stampToDate(TimeUtils.dateToStamp(txt_receiveTime.getText().toString())
                                + duration);
                        txt_returnTime.setText(trueTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    private void initToolBar() {
        setMyTitle("用车时段");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // The checks run in order: a length must be entered; the receive text must contain a colon
        // and not be the placeholder; and the return time must pass the same test. Each failure
        // shows a toast and keeps the page open.
        if (TextUtils.isEmpty(edt_date.getText().toString().trim())) {
            showShortToast("用车时长有误！");
        } else if (!txt_receiveTime.getText().toString().contains(":")
                || txt_receiveTime.getText().toString().trim().equals("请选择收车时间")) {
            Toast.makeText(CallRentalTimeActivity.this, "请选择收车时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (txt_returnTime.getText().toString().contains(":")
                && !txt_returnTime.getText().toString().trim().equals("请选择还车时间")) {
            // 时间差判断
            try {
                receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // The message and the test depend on which time was picked last. After a receive-time
            // pick, a return timestamp that is not positive is not reported.
            if (isChooseReceiveTime) {
                if (returnTime <= receiveTime && returnTime > 0) {
                    Toast.makeText(CallRentalTimeActivity.this, "收车时间必须小于还车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (returnTime <= receiveTime) {
                    Toast.makeText(CallRentalTimeActivity.this, "还车时间必须大于收车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            startTime = txt_receiveTime.getText().toString().trim();
            endTime = txt_returnTime.getText().toString().trim();
            // The extras carry the entered number rather than converted days, with the unit in
            // date and both joined in duration, so 2 with 月 gives "2月". initParms reads dayCount,
            // date and both times back under the same keys.
            dayCount = Long.parseLong(edt_date.getText().toString().trim());
            Intent intent = new Intent();
            intent.putExtra("receiveTime", startTime);
            intent.putExtra("returnTime", endTime);
            intent.putExtra("duration", dayCount + date);
            intent.putExtra("date", date);
            intent.putExtra("dayCount", (int) dayCount);
            setResult(2, intent);
            finish();
        } else {
            Toast.makeText(CallRentalTimeActivity.this, "请选择还车时间", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void positiveListener(int flag) {
        // The picker's month is treated as 1-based and shifted for Calendar's 0-based MONTH.
        // Fields not set here, such as seconds, keep the current time's values.
        int year = mTimePickerDialog.getYear();
        int month = mTimePickerDialog.getMonth();
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String time = TimeUtils.calendarToDate(cal);
        switch (flag) {
            // A new receive time moves the return time so the entered length is kept; for example,
            // 3 with 天 puts it 3 days later. It stops with a toast only when a return time was
            // picked explicitly before and is not after the new receive time. In that case the new
            // receive text stays shown and the return time is left untouched.
            case 1: // 起始
                isChooseReceiveTime = true;
                startCalendar = cal;
                txt_receiveTime.setText(time);
                try {
                    // 时间差判断
                    receiveTime = TimeUtils.dateToStamp(time);
                    returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());
                    if (returnTime <= receiveTime && returnTime > 0 && haveChosenReturnTime) {
                        Toast.makeText(CallRentalTimeActivity.this, "收车时间必须小于还车时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // If the length box is empty, the return time is left as it was.
                    if (!TextUtils.isEmpty(edt_date.getText().toString().trim())) {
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

                            default:
                                break;
                        }
                        long duration = dayCount * 24 * 60 * 60 * 1000;
                        String trueTime = TimeUtils.stampToDate(receiveTime + duration);
                        txt_returnTime.setText(trueTime);
                    }
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                break;
            // A return time that is not after the receive time only shows a toast; the chosen text
            // stays in place and the length is not changed.
            case 2: // 结束
                isChooseReceiveTime = false;
                endCalendar = cal;
                txt_returnTime.setText(time);
                try {
                    // 时间差判断
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    returnTime = TimeUtils.dateToStamp(time);
                    if (returnTime <= receiveTime) {
                        Toast.makeText(CallRentalTimeActivity.this, "还车时间必须大于收车时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // A picked return time defines the length in days, as counted by
                        // TimeUtils.compareTwoDate, so the unit switches to days. setChecked does
                        // not fire the button's click listener, so widgetClick does not recompute
                        // the return time here.
                        date = "天";
                        rb_day.setChecked(true);

                        // The watcher is switched off while the box is filled, so the new count
                        // does not move the return time again.
                        isNeedSetDaycount = false;
                        dayCount = TimeUtils.compareTwoDate(txt_receiveTime.getText().toString(), time);
                        edt_date.setText(dayCount + "");
                        isNeedSetDaycount = true;

                        // From here on, a receive time picked later than this return time is
                        // reported with a toast in case 1.
                        haveChosenReturnTime = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Cancelling the picker keeps every field and cached value unchanged.
     */
    @Override
    public void negativeListener(int flag) {
    }

}
