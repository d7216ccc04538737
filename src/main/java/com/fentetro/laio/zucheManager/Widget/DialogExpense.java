/*
 * Builds and shows a dialog listing five charge amounts passed to the constructor: rental,
 * overtime, over-mileage, fuel and other. The constructor only stores the values. builder inflates
 * the layout, fills the text views and creates the Dialog, so builder must run before
 * setCancelable, setPosTextColor or show, which all use objects it creates. The confirm view only
 * closes the dialog.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class DialogExpense {
    private Context context;
    private Dialog dialog;
    private TextView txt_rental, txt_overTime, txt_overMileage, txt_oilExpense, txt_otherExpense, txt_confirm;
    private float rental = 0;
    private float overTimeExpense = 0;
    private float overMileageExpense = 0;
    private float oilExpense = 0;
    private float otherExpense = 0;

    public DialogExpense(Context context, float rental, float overTimeExpense, float overMileageExpense,
                         float oilExpense, float otherExpense) {
        this.context = context;
        this.rental = rental;
        this.overTimeExpense = overTimeExpense;
        this.overMileageExpense = overMileageExpense;
        this.oilExpense = oilExpense;
        this.otherExpense = otherExpense;
    }

    /**
     * Each call inflates a fresh view and replaces the dialog held in the field.
     */
    public DialogExpense builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_expense_dialog, null);
        txt_rental = (TextView) view.findViewById(R.id.txt_rental_dialog);
        txt_overTime = (TextView) view.findViewById(R.id.txt_overTime_dialog);
        txt_overMileage = (TextView) view.findViewById(R.id.txt_overMileage_dialog);
        txt_oilExpense = (TextView) view.findViewById(R.id.txt_oilExpense_dialog);
        txt_otherExpense = (TextView) view.findViewById(R.id.txt_otherExpense_dialog);
        txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);

        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned later in this method, but a click can only arrive after show,
                // and by then it is set.
                dialog.dismiss();
            }
        });

        // Zero prints as "0" instead of the float form "0.0". Other values use the float's string
        // form, so 12f shows "12.0" and 12.5f shows "12.5". The same rule repeats for each amount
        // below.
        if (rental == 0) {
            txt_rental.setText("0");
        } else {
            txt_rental.setText(rental + "");
        }

        if (overTimeExpense == 0) {
            txt_overTime.setText("0");
        } else {
            txt_overTime.setText(overTimeExpense + "");
        }

        if (overMileageExpense == 0) {
            txt_overMileage.setText("0");
        } else {
            txt_overMileage.setText(overMileageExpense + "");
        }

        if (oilExpense == 0) {
            txt_oilExpense.setText("0");
        } else {
            txt_oilExpense.setText(oilExpense + "");
        }

        if (otherExpense == 0) {
            txt_otherExpense.setText("0");
        } else {
            txt_otherExpense.setText(otherExpense + "");
        }

        // The dialog is created only after the views are filled, and its content is the view just
        // built.
        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * 设置是否可以取消
     */
    public DialogExpense setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Colors the confirm text. builder must run first, because it binds txt_confirm.
     */
    public DialogExpense setPosTextColor(int color) {
        this.txt_confirm.setTextColor(color);
        return this;
    }

}
