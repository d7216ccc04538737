/*
 * Upload progress dialog that inflates its content in the constructor. Callers then set a message,
 * a maximum and the current progress, which appear on a ProgressBar and as a "current/max" label.
 * setMaxProgress should come before setProgress, because the label uses the stored max, which
 * starts at 0. Touching outside does not close the dialog; cancelling it, for example with the
 * back key, shows a short toast.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.R;

/**
 * @Description 二助——上传Dialog
 */

public class MyProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tv_msg, tv_progress;
    private int max;

    public MyProgressDialog(Context context) {
        super(context, R.style.MoneyDialogStyle);

        createLoadingDialog(context);
    }

    public void createLoadingDialog(Context context) {

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        progressBar = (ProgressBar) v.findViewById(R.id.pb_Circle);
        tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        tv_progress = (TextView) v.findViewById(R.id.tv_progress);

        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Toast.makeText(context, "加载取消", Toast.LENGTH_SHORT).show();

            }
        });
        this.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

    }

    public void setMessage(String msg) {
        tv_msg.setText(msg);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * With setMaxProgress(10) and then setProgress(4), the label reads "4/10" and the bar is four
     * tenths full; if no max was set first, the label reads "4/0".
     */
    public void setProgress(int progress) {
        tv_progress.setText(progress + "/" + max);
        progressBar.setProgress(progress);
    }

    public void setMaxProgress(int progress) {
        max = progress;
        progressBar.setMax(progress);
    }
}
