/*
 * Shows one row per car with its label and prepaid amount, for three data sources in one adapter.
 * The constructor's flag decides which list field holds the data, and onBindViewHolder and
 * getItemCount branch on the same flag to read the matching bean type.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class CarMoneyDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CallItemDetailBean.CardetailBean> list2;
    private List<AddCarInfoBean> list1;
    private List<CallOutItemDetailBean.CardetailBean> list3;
    private int flag;

    @SuppressWarnings("unchecked")
    public CarMoneyDialogAdapter(Context context, List list, int flag) {
        this.context = context;
        if (flag == 1) {//叫车
            this.list1 = list;
        } else if (flag == 2) {//叫还车
            this.list2 = list;
        } else {//详情
            this.list3 = list;
        }
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without adding the view yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_money_dialog_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (flag == 1) {
            viewHolder.txt_car.setText(list1.get(position).getBrand() + " " + list1.get(position).getModel() + "(" + list1.get(position).getLicense() + ")");
            // A zero amount is written as "0". Other amounts use Java's default number-to-text
            // conversion.
            if (list1.get(position).getPreamount() == 0.0f) {
                viewHolder.txt_money.setText("0");
            } else {
                viewHolder.txt_money.setText(list1.get(position).getPreamount() + "");
            }
        } else if (flag == 2) {
            // The call-return beans name their license and amount getCarlicense and
            // getCarpreamount, unlike AddCarInfoBean.
            viewHolder.txt_car.setText(list2.get(position).getBrand() + " " + list2.get(position).getModel() + "(" + list2.get(position).getCarlicense() + ")");
            if (list2.get(position).getCarpreamount() == 0.0f) {
                viewHolder.txt_money.setText("0");
            } else {
                viewHolder.txt_money.setText(list2.get(position).getCarpreamount() + "");
            }
        } else {
            viewHolder.txt_car.setText(list3.get(position).getBrand() + " " + list3.get(position).getModel() + "(" + list3.get(position).getCarlicense() + ")");
            if (list3.get(position).getCarpreamount() == 0.0f) {
                viewHolder.txt_money.setText("0");
            } else {
                viewHolder.txt_money.setText(list3.get(position).getCarpreamount() + "");
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, and so does any flag other than 1, 2 or 3.
        int i = 0;
        switch (flag) {
            case 1:
                if (list1 != null) {
                    i = list1.size();
                }
                break;
            case 2:
                if (list2 != null) {
                    i = list2.size();
                }
                break;
            case 3:
                if (list3 != null) {
                    i = list3.size();
                }
                break;
        }
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_car;
        private TextView txt_money;

        public ViewHolder(View view) {
            super(view);
            txt_car = (TextView) view.findViewById(R.id.txt_car_dialog);
            txt_money = (TextView) view.findViewById(R.id.txt_money_dialog);
        }
    }


}
