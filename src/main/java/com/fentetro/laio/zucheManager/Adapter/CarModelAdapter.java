/*
 * Lists car models grouped by the first pinyin letter of their names, in the same way as the brand
 * list. Position 0 and each position in listPinYinIndex use a header layout with the uppercase
 * letter over the model name; the rest use a plain row. Each bound view carries its position as a
 * tag. onClick passes that position, the view and the list to the listener set through
 * setOnImgClickListener.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.PinYinUtils;

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Positions where the initial letter changes, supplied by the caller; getItemViewType checks
     * membership for each position.
     */
    private List<Integer> listPinYinIndex = new ArrayList<>();
    private List<CarModelBean.ListBean> list = new ArrayList<>();
    private int NORMAL = 1;
    private int SPECIAL = 2;
    /**
     * onBindViewHolder sets this field from the holder's type before branching on it. Otherwise it
     * holds the result of the most recent getItemViewType call.
     */
    private int flag;
    /**
     * Null until a listener is set; while null, clicks do nothing.
     */
    private OnRecyclerViewImgClickListener mOnImgClickListener = null;


    public CarModelAdapter(Context context, List<CarModelBean.ListBean> list, List<Integer> listPinYinIndex) {
        this.context = context;
        this.list = list;
        this.listPinYinIndex = listPinYinIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with listPinYinIndex = [3], positions 0 and 3 become headers and the others
        // are NORMAL rows.
        if (position == 0) {
            flag = SPECIAL;
            return SPECIAL;
        } else if (listPinYinIndex.contains(position)) {
            flag = SPECIAL;
            return SPECIAL;
        } else {
            flag = NORMAL;
            return NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Plain rows get the click listener on the whole view once at creation. Headers get it on
        // lay_model during each bind.
        if (viewType == NORMAL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_brand_model, null);
            view.setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_car_brand_model_spell, null);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the type the holder was created with, not whatever the last getItemViewType call
        // left in flag.
        flag = holder.getItemViewType();
        if (flag == SPECIAL) {
            viewHolder.lay_model.setOnClickListener(this);
            // The tag is refreshed on each bind, so recycled views report their current position.
            viewHolder.lay_model.setTag(position);
        } else {
            viewHolder.itemView.setTag(position);
        }
        if (flag == NORMAL) {
            viewHolder.txt_model.setText(list.get(position).getName());
        } else {
            // The header shows the name's first pinyin letter in upper case above the model name.
            viewHolder.txt_pinyin.setText(PinYinUtils.getPinYinFirstLetter(list.get(position).getName()).toUpperCase());
            viewHolder.txt_model.setText(list.get(position).getName());
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_pinyin;
        private TextView txt_model;
        private LinearLayout lay_model;

        public ViewHolder(View view) {
            super(view);
            txt_pinyin = (TextView) view.findViewById(R.id.txt_pinyin);
            txt_model = (TextView) view.findViewById(R.id.txt_brand_model);
            lay_model = (LinearLayout) view.findViewById(R.id.lay_brand_model);
        }
    }

    public interface OnRecyclerViewImgClickListener {
        public void onImgClick(View v, int position, List<CarModelBean.ListBean> list);
    }


    public void setOnImgClickListener(OnRecyclerViewImgClickListener onImgClickListener) {
        mOnImgClickListener = onImgClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnImgClickListener != null) {
            // Unboxes the Integer tag set during binding into the clicked position.
            mOnImgClickListener.onImgClick(v, (int) v.getTag(), list);
        }
    }
}
