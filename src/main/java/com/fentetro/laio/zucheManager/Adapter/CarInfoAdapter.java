/*
 * Lists cars with a label made of brand, model and license in brackets, a status line and an edit
 * button. Tapping the button casts the hosting context to OnItemClickListener and calls setStatu
 * with the row position. The status shown depends on the car's status string, its carstatus code
 * and the adapter's type.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;

import java.util.List;

public class CarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddCarInfoBean> list;
    private int type;//1是叫还车的车辆信息，2是叫车的车辆信息

    @SuppressWarnings("unchecked")
    public CarInfoAdapter(Context context, List list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_info_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With a null list the row is left unbound.
        if (list != null) {
            ViewHolder viewHolder = (ViewHolder) holder;

            //修改车辆状态
            viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast happens when the button is tapped, so the context must implement
                    // OnItemClickListener.
                    OnItemClickListener listener = (OnItemClickListener) context;
                    listener.setStatu(position);
                }
            });
            // Brand and model are joined with no separator, followed by the license in brackets.
            viewHolder.txt_car.setText(list.get(position).getBrand() + list.get(position).getModel() + "(" + list.get(position).getLicense() + ")");
            // An empty status is shown as 未验车 in dark grey. A non-empty status is shown as is, also
            // in dark grey. The edit button is shown by default.
            if (TextUtils.isEmpty(list.get(position).getStatu())) {
                viewHolder.txt_statu.setText("未验车");
                viewHolder.txt_statu.setTextColor(Color.parseColor("#333333"));
            } else {
                viewHolder.txt_statu.setText(list.get(position).getStatu());
                viewHolder.txt_statu.setTextColor(Color.parseColor("#333333"));
            }
            viewHolder.btn_edit.setVisibility(View.VISIBLE);
            // These overrides apply only when carstatusstr is non-empty. Code 2 means the car is
            // back: for example, type 2 with carstatus 2 shows 已收车 in red and hides the edit
            // button, while type 1 shows 已还车. For other codes, type 1 or 2 shows the raw status in
            // dark grey with the button visible.
            if (!TextUtils.isEmpty(list.get(position).getCarstatusstr())) {
                if (list.get(position).getCarstatus() == 2) {
                    if (type == 1) {
                        viewHolder.txt_statu.setText("已还车");
                    } else {
                        viewHolder.txt_statu.setText("已收车");
                    }
                    viewHolder.txt_statu.setTextColor(Color.RED);
                    viewHolder.btn_edit.setVisibility(View.GONE);
                } else if (type == 1) {
                    viewHolder.txt_statu.setText(list.get(position).getStatu());
                    viewHolder.txt_statu.setTextColor(Color.parseColor("#333333"));
                    viewHolder.btn_edit.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    viewHolder.txt_statu.setText(list.get(position).getStatu());
                    viewHolder.txt_statu.setTextColor(Color.parseColor("#333333"));
                    viewHolder.btn_edit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_car;
        private TextView txt_statu;
        private MyTexViewButton btn_edit;

        public ViewHolder(View view) {
            super(view);
            txt_car = (TextView) view.findViewById(R.id.txt_car_recyclerView);
            txt_statu = (TextView) view.findViewById(R.id.txt_statu_recyclerView);
            btn_edit = (MyTexViewButton) view.findViewById(R.id.btn_edit_recyclerView);
        }
    }

    public interface OnItemClickListener {
        public void setStatu(int position);
    }


}
