/*
 * Shows car entries (brand, model, count, price) in a RecyclerView, one row per list element, and
 * passes taps on each row's delete and edit icons to the Context given at construction. That
 * Context must implement the nested OnItemClickListener, because both click handlers cast it to
 * that interface before calling it. The list is stored by reference rather than copied, so changes
 * the caller makes to it appear once the adapter is notified.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ReservationSelfDriveCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReservationSelfDriveRegistrationBean.CarInfo> list;
    private String date;

    public ReservationSelfDriveCarInfoAdapter(Context context, List<ReservationSelfDriveRegistrationBean.CarInfo> list, String date) {
        this.context = context;
        this.list = list;
        this.date = date;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout params, while
        // leaving it to the RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_selfdrive_car_info_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The handler captures the position passed to this bind, so it reports that index until
        // the row is bound again.
        viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the Context does not implement OnItemClickListener.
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
        // Appending "" turns the numeric count into a String, so the CharSequence overload of
        // setText is used rather than the one that takes a resource id.
        viewHolder.txt_count.setText(list.get(position).getCount()+"");
        // The price is formatted by CommonUtil.toAccurate and then converted to text the same way
        // as the count.
        viewHolder.txt_price.setText(CommonUtil.toAccurate(list.get(position).getPrice())+"");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView txt_brand,txt_model,txt_count,txt_price,txt_priceUnit,txt_rental;
        private ImageView img_edit,img_del;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_brand = (TextView) itemView.findViewById(R.id.txt_brand_reservationCI);
            txt_model = (TextView) itemView.findViewById(R.id.txt_model_reservationCI);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count_reservationCI);
            txt_price = (TextView) itemView.findViewById(R.id.txt_price_reservationCI);
            txt_priceUnit = (TextView) itemView.findViewById(R.id.txt_priceUnit_reservationCI);
            img_del = (ImageView) itemView.findViewById(R.id.img_del_reservationCI);
            img_edit = (ImageView) itemView.findViewById(R.id.img_edit_reservationCI);
        }
    }

    /**
     * Callback the host Context must implement; both methods receive the index into the adapter's
     * list.
     */
    public interface OnItemClickListener{
        void carDel(int position);
        void carEdit(int position);
    }
}
