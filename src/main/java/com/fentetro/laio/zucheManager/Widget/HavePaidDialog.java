/*
 * Builder-style wrapper that puts a confirm text and a vertical list into a Dialog with
 * MoneyDialogStyle, with a paid-item adapter created for the list. builder must run first, because
 * it creates the dialog, list and confirm text that setCancelable, setPosTextColor and show use.
 * The setters return this, so calls chain as new
 * HavePaidDialog(ctx).builder().setCancelable(false).show().
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.Call.CallReturnCarHavaPaidDialogAdapter;
import com.fentetro.laio.zucheManager.R;

/**
 * @Description 呼出已付款Dialog
 */
public class HavePaidDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_confirm;
    private RecyclerView recyclerView;
    private CallReturnCarHavaPaidDialogAdapter callReturnCarHavaPaidDialogAdapter;

    public HavePaidDialog(Context context) {
        this.context = context;
    }

    public HavePaidDialog builder() {

        // Inflating with a null parent leaves the view detached until setContentView attaches it
        // to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_money_item_dialog, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_dialog);
        txt_confirm = (TextView) view.findViewById(R.id.txt_confirm);
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the dialog field at click time, and by then builder has
                // assigned it.
                dialog.dismiss();

            }
        });

        dialog = new Dialog(context, R.style.MoneyDialogStyle);
        dialog.setContentView(view);

        // The adapter receives only the context; nothing in this class passes rows to it.
        callReturnCarHavaPaidDialogAdapter = new CallReturnCarHavaPaidDialogAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(callReturnCarHavaPaidDialogAdapter);

        return this;
    }

    public HavePaidDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public HavePaidDialog setPosTextColor(int color) {
        txt_confirm.setTextColor(color);
        return this;
    }
}
