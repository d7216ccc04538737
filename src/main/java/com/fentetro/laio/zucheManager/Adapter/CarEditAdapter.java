/*
 * Lists the cars being edited, one row each, showing brand, license and model, the total expense,
 * a note, and an edit icon. Tapping the icon casts the hosting context to onImgClickListener and
 * calls onCallImgClick or onCallOutImgClick with the row position, chosen by flag. The context
 * must therefore implement that interface.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class CarEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddCarInfoBean> list;
    /**
     * The mode chosen at construction: 1 for call-car, 2 for call-return. With any other value the
     * edit icon does nothing.
     */
    private int flag;

    public CarEditAdapter(Context context, List<AddCarInfoBean> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_car_edit_recyclerview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The three car fields are joined with single spaces into one line of text.
        viewHolder.txt_plate.setText(list.get(position).getBrand() + " " + list.get(position).getLicense() + " " + list.get(position).getModel());
        // Appending an empty string turns the amount into text before it is passed to setText.
        viewHolder.txt_money.setText(list.get(position).getTotalExpense() + "");
        viewHolder.txt_note.setText(list.get(position).getNote());
        viewHolder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at click time, so a context that does not implement the
                // interface fails only when the icon is tapped.
                onImgClickListener listener = (onImgClickListener) context;
                switch (flag) {
                    case 1://叫车
                        listener.onCallImgClick(position);
                        break;
                    case 2://叫还车
                        listener.onCallOutImgClick(position);
                        break;
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reports one row per car in list.
        return list.size();
    }

    public interface onImgClickListener {
        public void onCallImgClick(int position);

        public void onCallOutImgClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_plate;
        private TextView txt_money;
        private TextView txt_note;
        private ImageView img_edit;

        public ViewHolder(View view) {
            super(view);
            txt_plate = (TextView) view.findViewById(R.id.txt_plate_callCarEdit);
            txt_money = (TextView) view.findViewById(R.id.txt_money_callCarEdit);
            txt_note = (TextView) view.findViewById(R.id.txt_note_callCarEdit);
            img_edit = (ImageView) view.findViewById(R.id.img_edit_callCarEdit);
        }
    }
}
