/*
 * Lets the user set a rental period as a start time, an end time and a count in days, months or
 * years, and keeps the three consistent. Changing the count or unit, or picking a new start, moves
 * the end to the start plus the count in that unit. Picking an end after the start turns the gap
 * into a day count and switches the unit to days. The flags needToModifyDay and haveDefaultTime
 * each skip one recalculation after the code edits the count field or radio group itself. Defaults
 * come from the launch Bundle, and saving returns start, end, count and unit through setResult.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarDurationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;

public class AddUseCarDurationActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface {
    /**
     * Codes handed to the picker dialog and passed back to positiveListener, so one callback can
     * tell whether the start or the end time was being picked.
     */
    private static final int START_TIME_DIALOG = 4096;
    private static final int END_TIME_DIALOG = 4097;

    /**
     * Every time shown in the two time fields is written with this pattern, and other methods
     * parse those fields back through TimeUtils, so the displayed text is what refreshEndCalendar
     * and saving rely on.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private LinearLayout start_time;
    private LinearLayout end_time;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private EditText edt_day_count;
    private RadioGroup rg_choose_unit;
    private TimePickerDialog mTimePickerDialog;
    private int flag;
    /**
     * Both calendars hold the time this object was created until a default or a picked time
     * replaces them; doBusiness shows them when the caller gives no complete default.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    /**
     * Unit picked in the radio group: 0 day, 1 month, 2 year, the same values as DAY_UNIT,
     * MONTH_UNIT and YEAR_UNIT; it is returned to the caller and set as the rent type.
     */
    private int unit = 0;
    private int dayCount;
    private TextView tv_start_time_str;
    private TextView tv_end_time_str;
    private int from;
    private TextView tv_day_count_str;
    private String mCurrOrderUuid;
    private String defaultStartTime;
    private String defaultEndTime;
    /**
     * Bundle.getInt yields 0 for a missing key, so once a bundle arrives these become 0 rather
     * than keeping 1 and DAY_UNIT; doBusiness treats only -1 or an empty time string as having no
     * default.
     */
    private int defaultMount = 1;
    private int defaultUnit = DAY_UNIT;
    /**
     * When true, the next refreshEndCalendar call only clears this flag and leaves the end time as
     * it is; set from the bundle or by refreshDayCount before it checks the day button itself.
     */
    private boolean haveDefaultTime = false;
    /**
     * When false, the next change to the count field skips the end-time recalculation and sets
     * this back to true; cleared just before the code writes the count itself.
     */
    private boolean needToModifyDay = true;

    public static final String START_TIME_STR = "start_time_str";
    public static final String END_TIME_STR = "end_time_str";
    public static final String PER_DAY_STR = "per_day_str";
    public static final String PER_DAY_UNIT_STR = "per_day_unit_str";

    public static final String FROM = "from";
    /**
     * Identify the calling screen; they only change the captions in doBusiness and decide whether
     * saving returns a result.
     */
    public static final int FROM_SD = 1;
    public static final int FROM_OD = 2;
    public static final String UNIT = "unit";
    public static final int DAY_UNIT = 0;
    public static final int MONTH_UNIT = 1;
    public static final int YEAR_UNIT = 2;

    @Override
    public void widgetClick(View v) {
        // Each picker is seeded from the text currently shown, so reopening it starts at the last
        // value, and flag records which field the result is for.
        switch (v.getId()) {
            case R.id.start_time:
                flag = START_TIME_DIALOG;
                if (!TextUtils.isEmpty(tv_start_time.getText().toString())) {
                    startCalendar = TimeUtils.dateToCalendar(tv_start_time.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, flag);
                break;
            case R.id.end_time:
                flag = END_TIME_DIALOG;
                if (!TextUtils.isEmpty(tv_end_time.getText().toString())) {
                    endCalendar = TimeUtils.dateToCalendar(tv_end_time.getText().toString());
                }
                mTimePickerDialog.showDateAndTimePickerDialog(endCalendar, flag);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Time strings that are empty or missing leave the calendars at the creation time.
        if (parms != null) {
            defaultStartTime = parms.getString(START_TIME_STR);
            defaultEndTime = parms.getString(END_TIME_STR);
            defaultMount = parms.getInt(PER_DAY_STR);
            defaultUnit = parms.getInt(PER_DAY_UNIT_STR);

            if (!TextUtils.isEmpty(defaultStartTime)) {
                startCalendar = TimeUtils.dateToCalendar(defaultStartTime);
            }
            if (!TextUtils.isEmpty(defaultEndTime)) {
                endCalendar = TimeUtils.dateToCalendar(defaultEndTime);
            }
            mCurrOrderUuid = parms.getString("order_uuid");
            from = parms.getInt(FROM);
            // When true, the first end-time recalculation is skipped so the end time given by the
            // caller survives.
            haveDefaultTime = parms.getBoolean("haveDefaultTime", false);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_car_use_duration;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("用车时段");
        setRightBtnVisible(true);
        setRightText("保存");
        start_time = (LinearLayout) $(R.id.start_time);
        end_time = (LinearLayout) $(R.id.end_time);
        tv_start_time_str = (TextView) $(R.id.tv_start_time_str);
        tv_end_time_str = (TextView) $(R.id.tv_end_time_str);
        tv_day_count_str = (TextView) $(R.id.tv_day_count_str);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        edt_day_count = (EditText) $(R.id.edt_day_count);
        rg_choose_unit = (RadioGroup) $(R.id.rg_choose_unit);
        mTimePickerDialog = new TimePickerDialog(this);

        // These strings may be null here; doBusiness replaces them with formatted calendars when
        // any default is missing.
        tv_start_time.setText(defaultStartTime);
        tv_end_time.setText(defaultEndTime);
    }

    @Override
    public void setListener() {
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        edt_day_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Code that writes the count field clears needToModifyDay first, so only user
                // edits recalculate the end time; the skipped call restores the flag for the next
                // edit.
                if (needToModifyDay) {
                    refreshEndCalendar();
                } else {
                    needToModifyDay = true;
                }
            }
        });

        rg_choose_unit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // RadioGroup also fires this callback when code checks a button itself, which is
                // why doBusiness and refreshDayCount guard such calls with haveDefaultTime.
                switch (checkedId) {
                    case R.id.rb_day:
                        unit = 0;
                        break;
                    case R.id.rb_month:
                        unit = 1;
                        break;
                    case R.id.rb_year:
                        unit = 2;
                        break;
                }
                refreshEndCalendar();
            }
        });
    }

    /**
     * 用车时长单位或时长改变时，自动调整结束时间
     */
    private void refreshEndCalendar() {
        // The start is read from the start-time text, not startCalendar, and the count must parse
        // as an integer; an empty count leaves the end untouched. Example: count 2, unit day,
        // start at 09:30 gives an end two days later at 09:30; with unit month Calendar.add keeps
        // the day of month unless the target month is shorter, then it uses that month's last day.
        if (!haveDefaultTime) {
            if (!TextUtils.isEmpty(edt_day_count.getText().toString())) {
                dayCount = Integer.valueOf(edt_day_count.getText().toString());
                Calendar tmp = TimeUtils.dateToCalendar(tv_start_time.getText().toString());

                switch (unit) {
                    case 0:
                        tmp.add(Calendar.DAY_OF_MONTH, dayCount);
                        break;
                    case 1:
                        tmp.add(Calendar.MONTH, dayCount);
                        break;
                    case 2:
                        tmp.add(Calendar.YEAR, dayCount);
                        break;
                }
                endCalendar = tmp;
                tv_end_time.setText(sdf.format(endCalendar.getTime()));
            }
        } else {
            // Clearing the flag here means only one recalculation is ever suppressed per setting.
            haveDefaultTime = false;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Without a complete default the fields show the calendars, which are the creation time or
        // whatever initParms parsed.
        if (TextUtils.isEmpty(defaultStartTime) || TextUtils.isEmpty(defaultEndTime)
                || defaultMount == -1 || defaultUnit == -1) {
            tv_start_time.setText(sdf.format(startCalendar.getTime()));
            tv_end_time.setText(sdf.format(endCalendar.getTime()));
        } else {
            // str2Calendar results are used only when not null; the shown text is the default
            // strings either way.
            Calendar calendar = TimeUtils.str2Calendar(defaultStartTime);
            Calendar calendar1 = TimeUtils.str2Calendar(defaultEndTime);
            if (calendar != null) {
                startCalendar = calendar;
            }
            if (calendar1 != null) {
                endCalendar = calendar1;
            }
            tv_start_time.setText(defaultStartTime);
            tv_end_time.setText(defaultEndTime);
            // Keeps the watcher from turning the next write into a recalculation that would
            // overwrite the given end time.
            needToModifyDay = false;
            edt_day_count.setText(defaultMount + "");

            // Checking the buttons below fires the radio listener, which sets unit and may call
            // refreshEndCalendar and clear haveDefaultTime; restoring the saved value leaves the
            // caller's choice for the final refreshEndCalendar of this method.
            boolean keepDefaultTime = haveDefaultTime;
            switch (defaultUnit) {
                case DAY_UNIT:
                    ((RadioButton) findViewById(R.id.rb_day)).setChecked(true);
                    ((RadioButton) findViewById(R.id.rb_month)).setChecked(false);
                    ((RadioButton) findViewById(R.id.rb_year)).setChecked(false);
                    break;
                case MONTH_UNIT:
                    ((RadioButton) findViewById(R.id.rb_day)).setChecked(false);
                    ((RadioButton) findViewById(R.id.rb_month)).setChecked(true);
                    ((RadioButton) findViewById(R.id.rb_year)).setChecked(false);
                    break;
                case YEAR_UNIT:
                    ((RadioButton) findViewById(R.id.rb_day)).setChecked(false);
                    ((RadioButton) findViewById(R.id.rb_month)).setChecked(false);
                    ((RadioButton) findViewById(R.id.rb_year)).setChecked(true);
                    break;
            }
            haveDefaultTime = keepDefaultTime;
        }
        // FROM_OD also relabels the duration caption; any other value keeps the layout's labels.
        if (from == FROM_OD) {
            tv_start_time_str.setText("发车时间：");
            tv_end_time_str.setText("收车时间：");
            tv_day_count_str.setText("租用时长：");
        } else if (from == FROM_SD) {
            tv_start_time_str.setText("发车时间：");
            tv_end_time_str.setText("收车时间：");
        }

        // With haveDefaultTime set this only clears the flag; otherwise it recomputes the end from
        // the start text, count and unit.
        refreshEndCalendar();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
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
        // The picker's month runs one higher than Calendar's zero-based MONTH, so 1 becomes
        // Calendar.JANUARY.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        switch (flag) {
            case START_TIME_DIALOG:
                startCalendar = cal;
                // A new start keeps the count and unit and moves the end with it.
                tv_start_time.setText(sdf.format(startCalendar.getTime()));
                refreshEndCalendar();
                break;
            case END_TIME_DIALOG:
                // The start is re-read from its field so the check compares against what is
                // displayed.
                if (!TextUtils.isEmpty(tv_start_time.getText().toString())) {
                    startCalendar = TimeUtils.dateToCalendar(tv_start_time.getText().toString());
                }

                String time = TimeUtils.calendarToDate(cal);
                try {
                    // An end equal to or before the start is rejected with a toast and leaves
                    // every field unchanged.
                    if (startCalendar.getTime().getTime() >= TimeUtils.dateToStamp(time)) {
                        showShortToast("无效的收车时间");
                        return;
                    }
                    endCalendar = cal;
                    tv_end_time.setText(sdf.format(endCalendar.getTime()));
                    refreshDayCount();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void refreshDayCount() {
        try {
            // The count is written by code here, so the watcher is told to skip it and not move
            // the end back; the value is TimeUtils.compareTwoDate on the two shown times.
            needToModifyDay = false;
            edt_day_count.setText(TimeUtils.compareTwoDate(tv_start_time.getText().toString(),
                    tv_end_time.getText().toString()) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The new count is in days, so the day button is forced on; if it was unchecked, that
        // fires the radio callback, and haveDefaultTime turns its refreshEndCalendar into a no-op.
        // If already checked, setChecked(true) fires nothing and the flag stays false.
        RadioButton rbDay = (RadioButton) $(R.id.rb_day);
        if (!rbDay.isChecked()) {
            haveDefaultTime = true;
        }
        rbDay.setChecked(true);
    }

    @Override
    public void negativeListener(int flag) {

    }

    @Override
    protected void handleRightTitle() {
        // Rejects an empty, zero or negative count such as "0"; the following Integer.valueOf also
        // needs the text to be a whole number.
        if (TextUtils.isEmpty(edt_day_count.getText().toString().trim())
                || Float.valueOf(edt_day_count.getText().toString().trim()) <= 0) {
            showShortToast("用车时长有误！");
            return;
        }
        String startTime = tv_start_time.getText().toString();//发车时间
        String endTime = tv_end_time.getText().toString();//收车时间
        int dayCount = Integer.valueOf(edt_day_count.getText().toString());//租用天数
        CarDurationBean.SendBean sendBean = new CarDurationBean.SendBean();
        sendBean.setStartTime(startTime);
        sendBean.setEndTime(endTime);
        sendBean.setPreDays(dayCount);
        sendBean.setTotaluuid(mCurrOrderUuid);
        sendBean.setRenttype(unit);

        // A JSONException here skips returning a result; for FROM_SD and FROM_OD the caller gets
        // the shown start and end text, the count and the unit, and any other value leaves the
        // screen open.
        try {
            CommonUtil.bean2JSONObject(sendBean);
            if (from == FROM_SD) {
                Intent intent = new Intent();
                intent.putExtra(START_TIME_STR, tv_start_time.getText().toString());
                intent.putExtra(END_TIME_STR, tv_end_time.getText().toString());
                intent.putExtra(PER_DAY_STR, Integer.valueOf(edt_day_count.getText().toString()));
                intent.putExtra(UNIT, unit);
                setResult(RESULT_OK, intent);
                finish();
            } else if (from == FROM_OD) {
                Intent intent = new Intent();
                intent.putExtra(START_TIME_STR, tv_start_time.getText().toString());
                intent.putExtra(END_TIME_STR, tv_end_time.getText().toString());
                intent.putExtra(PER_DAY_STR, Integer.valueOf(edt_day_count.getText().toString()));
                intent.putExtra(UNIT, unit);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        // Both reply names return the same extras as saving does; super.onSuccess still runs after
        // the switch for every name.
        switch (methodName) {
            case "SD_REG_ON_SITE_FOR_CAR_DURATION":
            case "od_on_reg_car_duration":
                Intent intent = new Intent();
                intent.putExtra(START_TIME_STR, tv_start_time.getText().toString());
                intent.putExtra(END_TIME_STR, tv_end_time.getText().toString());
                intent.putExtra(PER_DAY_STR, Integer.valueOf(edt_day_count.getText().toString()));
                intent.putExtra(UNIT, unit);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        super.onSuccess(methodName, result);
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
    }
}
