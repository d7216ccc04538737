/*
 * Lists each requested car on a call-out reservation detail screen, showing brand and model, the
 * number needed and the number matched so far. A row whose matched count differs from its needed
 * count is drawn in the app colour, so unmatched demand stands out.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class ReservationCallOutDetailCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReservationCallOutItemDetailBean.Cardetail> list;

    public ReservationCallOutDetailCarInfoAdapter(Context context, List<ReservationCallOutItemDetailBean.Cardetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply layout params from the item layout's root
        // element.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_detail_carinfo, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Brand and model are joined directly with no separator between them.
        viewHolder.txt_car.setText(list.get(position).getBrand() + list.get(position).getModel());
        viewHolder.txt_needCount.setText("需求" + list.get(position).getCarcount() + "台");
        // Example: carcount 3 and carordcnt 2 gives the app colour, while 3 and 3 gives the normal
        // text colour. Both branches set a colour, so a recycled row never keeps the previous
        // row's colour.
        if (list.get(position).getCarcount() != list.get(position).getCarordcnt()) {
            viewHolder.txt_matchCount.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            viewHolder.txt_matchCount.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        viewHolder.txt_matchCount.setText("匹配" + list.get(position).getCarordcnt() + "台");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_car, txt_needCount, txt_matchCount;

        public ViewHolder(View view) {
            super(view);
            txt_car=(TextView) view.findViewById(R.id.txt_car);
            txt_needCount=(TextView) view.findViewById(R.id.txt_needCount);
            txt_matchCount=(TextView) view.findViewById(R.id.txt_matchCount);
        }
    }
}
