/*
 * Builds an input dialog with a mileage field, an optional amount field, a message line, and
 * cancel and confirm buttons. init inflates and sizes it but does not show it. The caller shows
 * it, sets the buttons' listener and later reads the fields through the getters.
 * setCostEditVisible switches between the mileage-only form and the mileage-plus-amount form, each
 * with its own prompt.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class DialogStartTripItem extends Dialog {
    private View view;
    EditText etCollecting;
    EditText et_back_car_mile;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tv_msg;
    private Context context;
    private LinearLayout ll_cost;

    public DialogStartTripItem(@NonNull Context context) {
        // A theme of 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public DialogStartTripItem(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected DialogStartTripItem(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.item_dialog_starttrip, null);
        // Requesting no title must come before content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics dm = new DisplayMetrics();
        // This cast means the context must be an Activity.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 60% of the screen width, truncated: 1080 pixels gives 648.
        lp.width = (int) (dm.widthPixels * 0.6);
        getWindow().setAttributes(lp);

        getWindow().setContentView(view);

        etCollecting = (EditText) view.findViewById(R.id.ed_collecting);
        et_back_car_mile = (EditText) view.findViewById(R.id.et_back_car_mile);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        ll_cost = (LinearLayout) view.findViewById(R.id.ll_cost);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

    }

    /**
     * Returns the amount field's text, or null only when the layout has no such field. An
     * untouched field gives an empty string.
     */
    public String getEditTextStr() {
        if (etCollecting != null) {
            return etCollecting.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Same rule for the mileage field: null only when the field is absent.
     */
    public String getEditTextStrBackMile() {
        if (et_back_car_mile != null) {
            return et_back_car_mile.getText().toString();
        } else {
            return null;
        }
    }

    public void setEditTextStr(String str) {
        if (etCollecting != null) {
            etCollecting.setText(str);
        }
    }

    /**
     * Does nothing when the layout lacks the amount row. Otherwise the row's visibility and the
     * prompt text change together.
     */
    public void setCostEditVisible(boolean visiable) {
        if (ll_cost != null) {
            if (visiable) {
                ll_cost.setVisibility(View.VISIBLE);
                tv_msg.setText("请录入收车里程数和代收金额");
            } else {
                ll_cost.setVisibility(View.GONE);
                tv_msg.setText("请录入收车里程数");
            }
        }
    }


    /**
     * One listener serves both buttons, so it must tell cancel from confirm by the clicked view.
     * Neither button dismisses the dialog by itself.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        if (null != tvCancel)
            tvCancel.setOnClickListener(listener);
        if (null != tvConfirm)
            tvConfirm.setOnClickListener(listener);
    }
}
