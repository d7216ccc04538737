/*
 * Lists the cars requested in a reservation detail, one row per element. Each row shows brand and
 * model, the requested count and the matched count. The matched count changes colour when it
 * differs from the requested count. Rows have no click handling.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class ReservationSelfDriveDetailCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ReservationSelfDriveItemDetailBean.Cardetail> list;
    public ReservationSelfDriveDetailCarInfoAdapter(Context context, List<ReservationSelfDriveItemDetailBean.Cardetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the XML root are not applied
        // to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_detail_carinfo,null);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Brand and model are concatenated with no separator between them.
        viewHolder.txt_car.setText(list.get(position).getBrand()+list.get(position).getModel());
        viewHolder.txt_needCount.setText("需求"+list.get(position).getCarcount()+"台");
        // Example: 3 requested and 2 matched uses app_color; 3 and 3 uses text_color.
        if (list.get(position).getCarcount() != list.get(position).getCarordcnt()){
            // Both branches set a colour because a recycled holder would otherwise keep the colour
            // from its previous row.
            viewHolder.txt_matchCount.setTextColor(context.getResources().getColor(R.color.app_color));
        }else {
            viewHolder.txt_matchCount.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        viewHolder.txt_matchCount.setText("匹配"+list.get(position).getCarordcnt()+"台");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txt_car, txt_needCount,txt_matchCount;
        public ViewHolder(View view) {
            super(view);
            txt_car =(TextView) view.findViewById(R.id.txt_car);
            txt_needCount =(TextView) view.findViewById(R.id.txt_needCount);
            txt_matchCount =(TextView) view.findViewById(R.id.txt_matchCount);



        }
    }
}
