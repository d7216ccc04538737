// Stand-in for the WheelPicker library's DoublePicker, written for this app; not the library itself.
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog with two independent wheels side by side, each with an optional label before and after;
 * 确定 reports both chosen indexes.
 */
public class DoublePicker extends WheelPicker {

    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private String firstPrefixLabel, firstSuffixLabel, secondPrefixLabel, secondSuffixLabel;
    private OnPickListener onPickListener;
    private NumberPicker firstWheel, secondWheel;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setFirstLabel(String firstPrefixLabel, String firstSuffixLabel) {
        this.firstPrefixLabel = firstPrefixLabel;
        this.firstSuffixLabel = firstSuffixLabel;
    }

    public void setSecondLabel(String secondPrefixLabel, String secondSuffixLabel) {
        this.secondPrefixLabel = secondPrefixLabel;
        this.secondSuffixLabel = secondSuffixLabel;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        firstWheel = makeWheel(firstData.toArray(new String[0]), selectedFirstIndex);
        secondWheel = makeWheel(secondData.toArray(new String[0]), selectedSecondIndex);
        addLabel(layout, firstPrefixLabel);
        layout.addView(firstWheel);
        addLabel(layout, firstSuffixLabel);
        addLabel(layout, secondPrefixLabel);
        layout.addView(secondWheel);
        addLabel(layout, secondSuffixLabel);
        return layout;
    }

    private void addLabel(LinearLayout layout, String label) {
        if (label != null) {
            TextView textView = new TextView(activity);
            textView.setText(label);
            textView.setPadding(16, 0, 16, 0);
            layout.addView(textView);
        }
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(firstWheel.getValue(), secondWheel.getValue());
        }
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
