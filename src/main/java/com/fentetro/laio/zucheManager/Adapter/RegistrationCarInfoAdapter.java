/*
 * Lists the cars added during registration, each row showing "brand model(license)" with an
 * inspection status and delete and edit icons. The icons call back into the Context, which must
 * implement OnItemClickListener, passing the row position captured at bind time.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class RegistrationCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AddCarInfoBean> list;

    /**
     * The raw List is stored unchecked and read as AddCarInfoBean items.
     */
    public RegistrationCarInfoAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_registration_car_info_recyclerview, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // New listeners are set on every bind so the captured position matches the row now shown;
        // the cast throws ClassCastException on click if the context does not implement the
        // interface.
        viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnItemClickListener) context).carDel(position);
            }
        });
        viewHolder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnItemClickListener) context).carEdit(position);
            }
        });
        // For example brand "A", model "B" and license "C" show as "A B(C)".
        viewHolder.txt_car.setText(list.get(position).getBrand() + " " + list.get(position).getModel() + "(" + list.get(position).getLicense() + ")");
        // A null or empty status shows the not-inspected label; any other text is shown as given.
        if (TextUtils.isEmpty(list.get(position).getStatu())) {
            viewHolder.txt_statu.setText("未验车");
        } else {
            viewHolder.txt_statu.setText(list.get(position).getStatu());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_car;
        private TextView txt_statu;
        private ImageView img_del;
        private ImageView img_edit;

        public ViewHolder(View view) {
            super(view);
            txt_car = (TextView) view.findViewById(R.id.txt_car_recyclerView);
            txt_statu = (TextView) view.findViewById(R.id.txt_statu_recyclerView);
            img_del = (ImageView) view.findViewById(R.id.img_del_recyclerView);
            img_edit = (ImageView) view.findViewById(R.id.img_edit_recyclerView);
        }
    }

    /**
     * Implemented by the hosting Context; both methods receive the position of the tapped row.
     */
    public interface OnItemClickListener {
        void carDel(int position);

        void carEdit(int position);
    }
}
