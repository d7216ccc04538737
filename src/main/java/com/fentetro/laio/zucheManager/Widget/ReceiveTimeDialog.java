/*
 * Builder-style dialog that reuses the money-item layout: a confirm text that dismisses the dialog
 * and a vertical list backed by a dispatch-car money adapter created here. builder creates the
 * dialog, list and confirm text, so it must run before setCancelable, setPosTextColor and show.
 * The setters return this to allow chains that end in show().
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.CallOut.CallOutDispatchCarMoneyDialogAdapter;
import com.fentetro.laio.zucheManager.R;

/**
 * @Description 呼出——求查询接车时间Dialog
 */
public class ReceiveTimeDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_confirm;
    private RecyclerView recyclerView;
    private CallOutDispatchCarMoneyDialogAdapter callOutDispatchCarMoneyDialogAdapter;

    public ReceiveTimeDialog(Context context) {
        this.context = context;
    }

    public ReceiveTimeDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_money_item_dialog, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_dialog);
        txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the dialog field when the tap happens, and builder has
                // assigned it by then.
                dialog.dismiss();

            }
        });

        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(view);


        // The adapter is built from the context alone; no rows are passed to it in this class, so
        // the list shows whatever the adapter supplies on its own.
        callOutDispatchCarMoneyDialogAdapter = new CallOutDispatchCarMoneyDialogAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(callOutDispatchCarMoneyDialogAdapter);
        return this;
    }

    public ReceiveTimeDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public ReceiveTimeDialog setPosTextColor(int color) {
        txt_confirm.setTextColor(color);
        return this;
    }
}
