/*
 * Shows the cars entered on a driver-provided reservation form, one RecyclerView row per CarInfo
 * with brand, model, count and formatted price. It reuses the car-info item layout of the
 * self-drive screens. Delete and edit taps report the bound position to the constructor's Context,
 * which has to implement OnItemClickListener.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ReservationOtherDriveCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held as passed in rather than copied; getItemCount and onBindViewHolder both read it, so
     * changes must be followed by a notify call from the owner.
     */
    private List<ReservationOtherDriveRegistrationBean.CarInfo> list;
    private String date;

    public ReservationOtherDriveCarInfoAdapter(Context context, List<ReservationOtherDriveRegistrationBean.CarInfo> list, String date) {
        this.context = context;
        this.list = list;
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is still
        // passed so the row receives the right layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_selfdrive_car_info_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens when the icon is clicked, so a Context without
                // OnItemClickListener fails with ClassCastException at that moment, not at
                // construction.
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
        // Concatenating an empty string yields a String, so the text overload of setText is chosen
        // instead of the resource-id one.
        viewHolder.txt_count.setText(list.get(position).getCount() + "");
        // The price goes through CommonUtil.toAccurate and is then converted to a String for
        // display.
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
     * Contract the host Context fulfils; carDel and carEdit each get the position bound to the
     * tapped row.
     */
    public interface OnItemClickListener {
        void carDel(int position);

        void carEdit(int position);
    }
}
