/*
 * Builder-style dialog that shows an estimated driver fee given to the constructor and closes when
 * its confirm text is tapped. builder must run before setCancelable or show, because both use the
 * dialog it creates.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * @Description 订单详情——预计代驾费显示Dialog
 */
public class OdDetailDriverFeeDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_confirm, txt_driverfee;
    private float driverfee;

    public OdDetailDriverFeeDialog(Context context, float driverfee) {
        this.context = context;
        this.driverfee = driverfee;
    }

    public OdDetailDriverFeeDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_od_detail_driver_fee_dialog, null);
        txt_driverfee = (TextView) view.findViewById(R.id.txt_driverfee);
        txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Float concatenation uses Java's default formatting, so 35.5f shows "35.5" and 20f shows
        // "20.0", with no currency sign or fixed number of decimals.
        txt_driverfee.setText(driverfee + "");

        // The dialog is created after the confirm listener is set. This works because the listener
        // reads the field only when tapped.
        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public OdDetailDriverFeeDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
