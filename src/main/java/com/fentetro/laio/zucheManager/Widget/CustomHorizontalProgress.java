/*
 * An AlertDialog that shows upload progress as a horizontal bar with a done/total label. Each
 * constructor runs init, which inflates the progress layout, applies the maximum, blocks dismissal
 * by an outside touch and starts the display at 0. Callers then push updates through refreshDialog
 * and may change the total with setMaxProgress. The max field feeds the label, while the bar keeps
 * its own maximum.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class CustomHorizontalProgress extends AlertDialog {


    private int max;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private TextView tv_ok;

    public CustomHorizontalProgress(@NonNull Context context, int maxProgress) {
        super(context);
        init(context, maxProgress);
    }

    protected CustomHorizontalProgress(@NonNull Context context, @StyleRes int themeResId, int maxProgress) {
        super(context, themeResId);
        init(context, maxProgress);
    }

    protected CustomHorizontalProgress(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, int maxProgress) {
        super(context, cancelable, cancelListener);
        init(context, maxProgress);
    }

    /**
     * The context is cast to Activity, so this dialog must be created with an Activity context;
     * any other context throws ClassCastException.
     */
    private void init(Context context, int maxProgress) {
        this.max = maxProgress;

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕的数据
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_pic_progress, null);
        progressBar = view.findViewById(R.id.progress);
        tv_progress = view.findViewById(R.id.tv_progress);
        tv_ok = view.findViewById(R.id.tv_ok);
        // Runs after the views are found so the bar also receives the maximum.
        setMaxProgress(maxProgress);
        setCanceledOnTouchOutside(false);
        // setView must come before the dialog is first shown, which is why all setup runs in the
        // constructor.
        setView(view);
        refreshDialog(0);
    }

    /**
     * The label picks up a new max only at the next refreshDialog. For example, after showing
     * "3/10", changing max to 12 leaves "3/10" until progress is pushed again.
     */
    public void setMaxProgress(int maxProgress) {
        this.max = maxProgress;
        if (progressBar != null) {
            progressBar.setMax(maxProgress);
        }
    }

    /**
     * No clamping happens here: progress 12 with max 10 reads "12/10" in the label, while
     * ProgressBar limits the bar itself to its maximum.
     */
    public void refreshDialog(int progress) {
        if (tv_progress != null) {
            // Shown as done/max, e.g. "3/10".
            tv_progress.setText(progress + "/" + max);
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
        }
    }
}
