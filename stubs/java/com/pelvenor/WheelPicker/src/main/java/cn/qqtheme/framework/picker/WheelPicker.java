// Stand-in for the WheelPicker library's picker base, written for this app; not the library itself.
package com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

/**
 * Plain picker dialog: the subclass supplies the content (NumberPicker wheels) and what 确定 does.
 * The wheel look settings (text size, lines) have nothing to act on here and are accepted only.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    protected boolean cycleDisable = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** true: the wheel stops at its first and last item instead of wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTextSize(int textSize) {
    }

    public void setDividerVisible(boolean visible) {
    }

    public void setTopLineVisible(boolean visible) {
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected NumberPicker makeWheel(String[] items, int selectedIndex) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        fillWheel(wheel, items, selectedIndex);
        return wheel;
    }

    protected void fillWheel(NumberPicker wheel, String[] items, int selectedIndex) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, items.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }
}
