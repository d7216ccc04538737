/*
 * Shows a dialog with a date picker and a 24-hour time picker, both preset from a Calendar. When
 * the user confirms, it stores the picked values in fields and calls the host back. The host then
 * reads those values through the getters. The context passed in doubles as the listener, and flag
 * passes through unchanged, so one host can tell several pickers apart. The fields keep whatever
 * the last confirm stored, and they are 0 before any confirm.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.fentetro.laio.zucheManager.R;

import java.util.Calendar;

/**
 * Date and time picker dialog. The chosen values are read with getYear/getMonth (1-12)/getDay/
 * getHour/getMinute from positiveListener(flag) of the host, which implements
 * TimePickerDialogInterface; flag is the value given to showDateAndTimePickerDialog.
 */
public class TimePickerDialog {

    public interface TimePickerDialogInterface {
        void positiveListener(int flag);

        void negativeListener(int flag);
    }

    private final Context mContext;
    private final TimePickerDialogInterface mListener;
    private int mYear, mMonth, mDay, mHour, mMinute;

    public TimePickerDialog(Context context) {
        mContext = context;
        // The cast throws ClassCastException at construction when the context does not implement
        // TimePickerDialogInterface.
        mListener = (TimePickerDialogInterface) context;
    }

    public void showDateAndTimePickerDialog(Calendar calendar, final int flag) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_time_picker_dialog, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.time_picker_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker_time);
        // Calendar.MONTH is 0-based, the same as DatePicker expects, so it is passed through
        // unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // The 24-hour view matches HOUR_OF_DAY, which runs 0-23, so no AM/PM conversion is needed.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are filled before the callback, so getters called inside
                        // positiveListener see the new values.
                        mYear = datePicker.getYear();
                        // Converts the picker's 0-based month to 1-based: March comes out of the
                        // picker as 2 and is stored as 3.
                        mMonth = datePicker.getMonth() + 1;
                        mDay = datePicker.getDayOfMonth();
                        mHour = timePicker.getCurrentHour();
                        mMinute = timePicker.getCurrentMinute();
                        mListener.positiveListener(flag);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the stored fields as they were after the last confirm.
                        mListener.negativeListener(flag);
                    }
                })
                .show();
    }

    public int getYear() {
        return mYear;
    }

    /** 1-based month (1 = January). */
    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }
}
