package com.fentetro.laio.zucheManager.Adapter.CallOut;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * List of Widget/ReceiveTimeDialog. The dialog hands it only a context and no rows, so the list stays empty
 * (the dialog itself is never opened by any screen).
 */
public class CallOutDispatchCarMoneyDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public CallOutDispatchCarMoneyDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
