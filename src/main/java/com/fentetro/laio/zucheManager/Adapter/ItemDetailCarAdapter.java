/*
 * Shows the car brand, model and plate rows of either an incoming-call or an outgoing-call detail,
 * using one of two typed lists chosen by flag. The constructor stores the raw list in the field
 * that matches flag, and getItemCount and onBindViewHolder read only that field.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class ItemDetailCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * 1 for incoming-call details, 2 for outgoing, 3 after a null list; any value but 1 or 2 shows
     * no rows.
     */
    private int flag;   //标记是呼入详情还是呼出详情
    private List<CallItemDetailBean.CardetailBean> list_call;
    private List<CallOutItemDetailBean.CardetailBean> list_callOut;

    /**
     * The raw List is assigned unchecked, so the caller must pass CardetailBean elements of the
     * type that matches flag.
     */
    public ItemDetailCarAdapter(Context context, List list, int flag) {
        this.context = context;
        this.flag = flag;
        switch (flag) {
            case 1:
                list_call = list;
                break;
            case 2:
                list_callOut = list;
                break;
        }
        // Switching flag to 3 makes getItemCount return its default of 0, so a null list shows as
        // empty instead of being dereferenced.
        if(list == null){
            this.flag = 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only flags 1 and 2 ever reach this method, since any other flag gives a count of 0.
        switch (flag) {
            case 1:
                viewHolder.txt_brand.setText(list_call.get(position).getBrand());
                viewHolder.txt_car.setText(list_call.get(position).getModel());
                viewHolder.txt_plate.setText(list_call.get(position).getCarlicense());
                break;
            case 2:
                viewHolder.txt_brand.setText(list_callOut.get(position).getBrand());
                viewHolder.txt_car.setText(list_callOut.get(position).getModel());
                viewHolder.txt_plate.setText(list_callOut.get(position).getCarlicense());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 for any flag other than 1 or 2.
        int size = 0;
        switch (flag) {
            case 1:
                size = list_call.size();
                break;
            case 2:
                size = list_callOut.size();
                break;
        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_brand;
        private TextView txt_car;
        private TextView txt_plate;

        public ViewHolder(View view) {
            super(view);
            txt_brand = (TextView) view.findViewById(R.id.txt_brand_callID);
            txt_car = (TextView) view.findViewById(R.id.txt_car_callID);
            txt_plate = (TextView) view.findViewById(R.id.txt_plate_callID);
        }
    }
}
