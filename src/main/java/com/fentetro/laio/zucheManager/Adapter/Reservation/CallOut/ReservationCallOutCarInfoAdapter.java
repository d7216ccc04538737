/*
 * Shows the cars entered on a call-out reservation form in a RecyclerView, one row per CarInfo
 * with brand, model, count and price. Rows are inflated from the shared car-info item layout and
 * filled in onBindViewHolder. The delete and edit icons pass the row position back to the Context
 * given to the constructor, which must implement OnItemClickListener.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ReservationCallOutCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list for getItemCount and onBindViewHolder; it is stored as given, so the owner
     * changes it in place and then notifies the adapter.
     */
    private List<ReservationCallOutRegistrationBean.CarInfo> list;
    private String date;

    public ReservationCallOutCarInfoAdapter(Context context, List<ReservationCallOutRegistrationBean.CarInfo> list, String date) {
        this.context = context;
        this.list = list;
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_selfdrive_car_info_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's Context is cast on each tap, so a host that does not implement
                // OnItemClickListener throws ClassCastException on the first delete or edit click.
                OnItemClickListener listener = (OnItemClickListener) context;
                listener.carDel(position);
            }
        });
        viewHolder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = (OnItemClickListener) context;
                listener.carEdit(position);
            }
        });
        viewHolder.txt_brand.setText(list.get(position).getBrand());
        viewHolder.txt_model.setText(list.get(position).getModel());
        // Appending an empty string turns the value into a String, so setText shows it as text
        // rather than looking it up as a resource id.
        viewHolder.txt_count.setText(list.get(position).getCount() + "");
        viewHolder.txt_price.setText(CommonUtil.toAccurate(list.get(position).getPrice()) + "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_brand, txt_model, txt_count,
                txt_price, txt_priceUnit, txt_rental;
        private ImageView img_del, img_edit;

        public ViewHolder(View view) {
            super(view);
            txt_brand = (TextView) view.findViewById(R.id.txt_brand_reservationCI);
            txt_model = (TextView) view.findViewById(R.id.txt_model_reservationCI);
            txt_count = (TextView) view.findViewById(R.id.txt_count_reservationCI);
            txt_price = (TextView) view.findViewById(R.id.txt_price_reservationCI);
            txt_priceUnit = (TextView) view.findViewById(R.id.txt_priceUnit_reservationCI);
            img_del = (ImageView) view.findViewById(R.id.img_del_reservationCI);
            img_edit = (ImageView) view.findViewById(R.id.img_edit_reservationCI);
        }
    }

    /**
     * Implemented by the host Context; each method receives the position that was bound to the
     * tapped row.
     */
    public interface OnItemClickListener {
        void carDel(int position);

        void carEdit(int position);
    }
}
