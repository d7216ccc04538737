/*
 * Lists car brands grouped by the first pinyin letter of their names. Position 0 and every
 * position in listPinYinIndex get a header layout showing the uppercase letter above the brand
 * name; other positions get a plain row. Both row kinds store their adapter position as a view
 * tag. onClick reads that tag back and passes the view, the position and the whole list to the
 * registered listener.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.PinYinUtils;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Positions where a new initial letter begins. The constructor replaces this default list with
     * the caller's list.
     */
    private List<Integer> listPinYinIndex = new ArrayList<>();
    private List<CarBrandBean.ListBean> list = new ArrayList<>();
    private int NORMAL = 1;
    private int SPECIAL = 2;
    /**
     * onBindViewHolder sets this from the holder's own view type before reading it. Otherwise it
     * holds whatever the most recent getItemViewType call computed.
     */
    private int flag;


    public CarBrandAdapter(Context context, List<CarBrandBean.ListBean> list, List<Integer> listPinYinIndex) {
        this.context = context;
        this.list = list;
        this.listPinYinIndex = listPinYinIndex;
    }

    @Override
    public int getItemViewType(int position) {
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
        // Plain rows listen for clicks on the whole item view from creation. Header rows get their
        // listener on lay_brand in onBindViewHolder instead.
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
        // The holder's own view type matches the layout it was created with. The shared flag may
        // have been overwritten by getItemViewType calls for other positions.
        flag = holder.getItemViewType();
        if (flag == SPECIAL) {
            viewHolder.lay_brand.setOnClickListener(this);
            // The tag is rewritten on every bind, so a recycled view always carries its current
            // position for onClick.
            viewHolder.lay_brand.setTag(position);
        } else {
            viewHolder.itemView.setTag(position);
        }
        if (flag == NORMAL) {
            viewHolder.txt_brand.setText(list.get(position).getName());
        } else {
            // A header row also shows the brand name, so it stands for a selectable brand as well
            // as a letter heading.
            viewHolder.txt_pinyin.setText(PinYinUtils.getPinYinFirstLetter(list.get(position).getName()).toUpperCase());
            viewHolder.txt_brand.setText(list.get(position).getName());
        }

    }

    @Override
    public int getItemCount() {
        // Headers are not extra rows; each bean is one row, whether or not it carries a letter.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_pinyin;
        private TextView txt_brand;
        private LinearLayout lay_brand;

        public ViewHolder(View view) {
            super(view);
            txt_pinyin = (TextView) view.findViewById(R.id.txt_pinyin);
            txt_brand = (TextView) view.findViewById(R.id.txt_brand_model);
            lay_brand = (LinearLayout) view.findViewById(R.id.lay_brand_model);
        }
    }

    public interface OnRecyclerViewImgClickListener {
        public void onImgClick(View v, int position, List<CarBrandBean.ListBean> list);
    }

    /**
     * Stays null until setOnImgClickListener is called, and clicks are ignored until then.
     */
    private OnRecyclerViewImgClickListener mOnImgClickListener = null;

    public void setOnImgClickListener(OnRecyclerViewImgClickListener onImgClickListener) {
        mOnImgClickListener = onImgClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnImgClickListener != null) {
            // The tag holds the Integer set in onBindViewHolder, and the cast unboxes it into the
            // position.
            mOnImgClickListener.onImgClick(v, (int) v.getTag(), list);
        }
    }


}
