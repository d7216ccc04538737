package com.fentetro.laio.zucheManager.Adapter.Call;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * List of Widget/HavePaidDialog. The dialog hands it only a context and no rows, so the list stays empty
 * (the dialog itself is never opened by any screen).
 */
public class CallReturnCarHavaPaidDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public CallReturnCarHavaPaidDialogAdapter(Context context) {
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
