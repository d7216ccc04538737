/*
 * Edits a rental period made of a pickup time, a return time and a length in days, months or
 * years, keeping the three in step. Changing the length or the unit recomputes the return time as
 * pickup plus length, with a month counted as 30 days and a year as 365. Picking a return time
 * instead recomputes the length in days and switches the unit to days. Times live as text in the
 * two TextViews and are turned into millisecond stamps through TimeUtils whenever they are
 * compared. Saving checks the fields and returns both times, the length, the unit and a count with
 * result code 2.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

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
 * 用车时段
 */
public class CallOutRentalTimeActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    private TextView txt_receiveTime, txt_returnTime;
    private EditText edt_date;
    private RadioButton rb_day, rb_month, rb_year;
    /**
     * Unit of the length field; the switches compare it against exactly these three strings.
     */
    private String date = "天";                    //日期类型（月、年、天）
    private String startTime, endTime;
    private TimePickerDialog mTimePickerDialog;
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    /**
     * Set to 1 while the pickup time is being picked and 2 for the return time; it goes into the
     * dialog and comes back in positiveListener.
     */
    private int flag;                                //标记是什么日期被选取

    /**
     * Usually the length in days, but the year button and handleRightTitle store the raw entered
     * count instead.
     */
    private long dayCount;

    /**
     * Cleared while the code itself writes edt_date, so the text watcher does not recompute the
     * return time.
     */
    private boolean isNeedSetDaycount = true;    //是否需要设置值

    private String receiveTimeStr, returnTimeStr;
    private long receiveTime, returnTime;
    /**
     * Records which time was picked last; handleRightTitle uses it to choose the error message and
     * to decide whether a non-positive return stamp passes.
     */
    private boolean isChooseReceiveTime;                //选择的是否是发车时间
    private boolean haveChosenReturnTime = false;        //是否选择了还车时间
    private boolean haveDefaultTime = false;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_receiveTime_callRT:        //发车时间
                flag = 1;
                // Opens the dialog at the time already shown rather than at the last picked
                // calendar.
                if (!TextUtils.isEmpty(txt_receiveTime.getText().toString()))
                    startCalendar = TimeUtils.dateToCalendar(txt_receiveTime.getText().toString());
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, flag);
                break;
            case R.id.txt_returnTime_callRT:        //还车时间
                flag = 2;
                if (!TextUtils.isEmpty(txt_returnTime.getText().toString()))
                    endCalendar = TimeUtils.dateToCalendar(txt_returnTime.getText().toString());
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar, flag);
                break;
            case R.id.rb_day:
                date = "天";
                try {
                    long start = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    dayCount = Long.parseLong(edt_date.getText().toString());
                    // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int and only becomes long when
                    // multiplied by dayCount. For example, 3 days gives 259,200,000 ms added to
                    // the pickup stamp.
                    long mDuration = 24 * 60 * 60 * 1000 * dayCount;
                    long mDurationAfterModify = start + mDuration;
                    String trueTime = TimeUtils.stampToDate(mDurationAfterModify);
                    txt_returnTime.setText(trueTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_month:
                date = "月";
                try {
                    long start = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    // A month is a fixed 30 days: entering 2 gives dayCount 60, so the return time
                    // is set 60 days after pickup.
                    dayCount = Long.parseLong(edt_date.getText().toString()) * 30;
                    long mDuration = 24 * 60 * 60 * 1000 * dayCount;
                    long mDurationAfterModify = start + mDuration;
                    String trueTime = TimeUtils.stampToDate(mDurationAfterModify);
                    txt_returnTime.setText(trueTime);
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rb_year:
                date = "年";
                try {
                    long start = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    // Here dayCount keeps the entered number of years and the 365 factor goes into
                    // the duration, so 2 gives 730 days.
                    dayCount = Long.parseLong(edt_date.getText().toString());
                    long mDuration = dayCount * 24 * 60 * 60 * 1000 * 365;
                    long mDurationAfterModify = start + mDuration;
                    String trueTime = TimeUtils.stampToDate(mDurationAfterModify);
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
        // getIntExtra defaults to 0, so only a positive count from a previous save restores the
        // earlier times and unit.
        dayCount = intent.getIntExtra("dayCount", 0);
        if (dayCount > 0) {
            haveDefaultTime = true;
            receiveTimeStr = intent.getStringExtra("receiveTime");        //发车时间字符串
            returnTimeStr = intent.getStringExtra("returnTime");        //还车时间字符串
            date = intent.getStringExtra("date");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_rental_time;
    }

    @Override
    public void initView() {
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callRT);
        edt_date = (EditText) $(R.id.edt_date_callRT);
        rb_day = (RadioButton) $(R.id.rb_day);
        // Days is the default unit until initTime restores a saved one.
        rb_day.setChecked(true);
        rb_month = (RadioButton) $(R.id.rb_month);
        rb_year = (RadioButton) $(R.id.rb_year);
        txt_returnTime = (TextView) $(R.id.txt_returnTime_callRT);
        mTimePickerDialog = new TimePickerDialog(this);

        initToolBar();
        initTime();
    }

    private void initTime() {
        // Restoring puts back the texts exactly as saved. Otherwise pickup defaults to now and
        // return to exactly one day later, with the length field left empty.
        if (haveDefaultTime) {
            txt_receiveTime.setText(receiveTimeStr);
            txt_returnTime.setText(returnTimeStr);
            edt_date.setText(dayCount + "");
            // setChecked does not fire the click listeners, so restoring the unit does not
            // recompute the return time.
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
            }
        } else {
            long receiveTime = System.currentTimeMillis();
            txt_receiveTime.setText(TimeUtils.stampToDate(receiveTime));   //显示发车时间
            txt_returnTime.setText(TimeUtils.stampToDate(receiveTime + 24 * 60 * 60 * 1000));
        }

        try {
            // Keeps the stamps in step with the shown texts; a parse failure leaves them at their
            // previous values.
            this.receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
            this.returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips edits made by positiveListener, which sets the field from the return time
                // and must not shift that return time again.
                if (!isNeedSetDaycount) {
                    return;
                }
                if (s != null && !TextUtils.isEmpty(s.toString()) && RegularUtils.isNumber(s.toString().trim())) {
                    // A zero or negative length only shows a message and leaves the return time
                    // unchanged.
                    if (Integer.parseInt(s.toString().trim()) <= 0) {
                        Toast.makeText(CallOutRentalTimeActivity.this, "输入的时间必须大于0", Toast.LENGTH_SHORT).show();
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
                        // Same day-to-milliseconds step as in widgetClick, but here dayCount is
                        // already in days for every unit.
                        long mDuration = 24 * 60 * 60 * 1000 * dayCount;
                        try {
                            long mDurationAfterModify = TimeUtils.dateToStamp(txt_receiveTime.getText().toString()) + mDuration;
                            txt_returnTime.setText(TimeUtils.stampToDate(mDurationAfterModify));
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

        // With no saved period the length field starts empty, so saving needs a typed length or a
        // picked return time first.
        if (TextUtils.isEmpty(edt_date.getText().toString().trim())) {
            showShortToast("用车时长有误！");
            return;
        }

        // A time text without ":", or one still showing the prompt, means no time has been set.
        if (!txt_receiveTime.getText().toString().contains(":") || txt_receiveTime.getText().toString().trim().equals("请选择发车时间")) {
            Toast.makeText(this, "请选择发车时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!txt_returnTime.getText().toString().contains(":") || txt_returnTime.getText().toString().trim().equals("请选择还车时间")) {
            Toast.makeText(this, "请选择还车时间", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            this.receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
            this.returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 选择的是发车时间
        if (isChooseReceiveTime) {
            if (returnTime > receiveTime || returnTime <= 0) {

            } else {
                Toast.makeText(CallOutRentalTimeActivity.this, "发车时间必须小于还车时间", Toast.LENGTH_SHORT).show();

                return;
            }
        } else {
            if (returnTime > receiveTime) {

            } else {
                Toast.makeText(CallOutRentalTimeActivity.this, "还车时间必须大于发车时间", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        startTime = txt_receiveTime.getText().toString().trim();
        endTime = txt_returnTime.getText().toString().trim();
        // dayCount is overwritten with the entered number in the current unit, not in days. For
        // example, "2" with 月 sends duration "2月", date "月" and dayCount 2, which initParms later
        // restores as-is.
        dayCount = Long.parseLong(edt_date.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("receiveTime", startTime);
        intent.putExtra("returnTime", endTime);
        intent.putExtra("duration", dayCount + date);
        intent.putExtra("date", date);
        // The cast is needed because initParms reads this value back with getIntExtra.
        intent.putExtra("dayCount", (int) dayCount);
        setResult(2, intent);
        finish();
    }


    @Override
    public void positiveListener(int flag) {
        int year = mTimePickerDialog.getYear();
        int month = mTimePickerDialog.getMonth();
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // The picker month is treated as 1-based, while Calendar months start at 0. Seconds and
        // milliseconds keep the current time's values.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String strDate = TimeUtils.calendarToDate(cal);
        switch (flag) {
            case 1:
                isChooseReceiveTime = true;
                startCalendar = cal;
                txt_receiveTime.setText(strDate);
                try {
                    receiveTime = TimeUtils.dateToStamp(strDate);
                    returnTime = TimeUtils.dateToStamp(txt_returnTime.getText().toString());
                    // Until a return time has been picked, any pickup time is accepted.
                    if (returnTime > receiveTime || returnTime <= 0 || !haveChosenReturnTime) {
                    } else {
                        Toast.makeText(CallOutRentalTimeActivity.this, "发车时间必须小于还车时间", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // Moves the return time so the entered length still follows the new pickup
                    // time, converting months and years to days as the text watcher does.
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
                        }
                        long mDuration = 24 * 60 * 60 * 1000 * dayCount;
                        txt_returnTime.setText(TimeUtils.stampToDate(receiveTime + mDuration));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                isChooseReceiveTime = false;
                endCalendar = cal;
                txt_returnTime.setText(strDate);

                try {
                    receiveTime = TimeUtils.dateToStamp(txt_receiveTime.getText().toString());
                    returnTime = TimeUtils.dateToStamp(strDate);
                    if (returnTime > receiveTime) {

                    } else {
                        Toast.makeText(CallOutRentalTimeActivity.this, "还车时间必须大于发车时间", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // Picking a return time turns the length into the day count that
                    // TimeUtils.compareTwoDate gives between the two texts, and the unit is forced
                    // to days to match.
                    date = "天";
                    rb_day.setChecked(true);
                    // Guards the setText so the text watcher does not move the return time that
                    // was just picked.
                    isNeedSetDaycount = false;
                    dayCount = TimeUtils.compareTwoDate(txt_receiveTime.getText().toString(), strDate);
                    edt_date.setText(dayCount + "");
                    isNeedSetDaycount = true;
                    // From now on, a later pickup time must come before this return time.
                    haveChosenReturnTime = true;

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
