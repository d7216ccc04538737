// Stand-in for the WheelPicker library's DatePicker, written for this app; not the library itself.
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Year-month picker: a year wheel and a month wheel limited to the range set with
 * {@link #setRangeStart} / {@link #setRangeEnd}. 确定 reports the year ("2017") and the
 * two-digit month ("03").
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH = 1;

    private int startYear = 2010, startMonth = 1;
    private int endYear = 2030, endMonth = 12;
    private int selectedYear = -1, selectedMonth = -1;
    private OnYearMonthPickListener onYearMonthPickListener;
    private NumberPicker yearWheel, monthWheel;

    /** Only {@link #YEAR_MONTH} is offered. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onYearMonthPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        if (selectedYear < startYear || selectedYear > endYear) {
            selectedYear = endYear;
            selectedMonth = endMonth;
        }
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        yearWheel = makeWheel(years, selectedYear - startYear);
        monthWheel = makeWheel(new String[]{""}, 0);
        fillMonths(selectedMonth);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMonths(firstMonth(oldVal) + monthWheel.getValue());
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearWheel);
        layout.addView(monthWheel);
        return layout;
    }

    /** First month offered in the year at this wheel index. */
    private int firstMonth(int yearIndex) {
        return yearIndex == 0 ? startMonth : 1;
    }

    private int currentMonth() {
        return firstMonth(yearWheel.getValue()) + monthWheel.getValue();
    }

    /** Lists the months allowed in the chosen year and keeps {@code month} selected if it is one of them. */
    private void fillMonths(int month) {
        int year = startYear + yearWheel.getValue();
        int first = firstMonth(yearWheel.getValue());
        int last = year == endYear ? endMonth : 12;
        String[] months = new String[last - first + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = (first + i) + "月";
        }
        fillWheel(monthWheel, months, month - first);
    }

    @Override
    protected void onSubmit() {
        if (onYearMonthPickListener != null) {
            onYearMonthPickListener.onDatePicked(String.valueOf(startYear + yearWheel.getValue()),
                    String.format(Locale.US, "%02d", currentMonth()));
        }
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
