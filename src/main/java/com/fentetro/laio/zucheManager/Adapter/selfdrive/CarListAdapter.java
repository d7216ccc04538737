/*
 * Shows a plain list of CarItemBean rows, each with a car id, a status string and a check icon.
 * The listener is passed in explicitly, and the status text is shown exactly as given, with no
 * mode or status logic. Rows are recycled through a ViewHolder stored in the view's tag, and a tap
 * on the icon reports the row position to the listener.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CarItemBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class CarListAdapter extends BaseAdapter {
    private Context context;
    private List<CarItemBean> mDatas;
    private ICheckListener mListener;

    public CarListAdapter(Context context, List<CarItemBean> data, ICheckListener listener) {
        this.context = context;
        this.mDatas = data;
        // The listener may be null; clicks are then ignored because onClick checks it before
        // calling.
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CarItemBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CarItemBean carItemBean = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_car, null);
            viewHolder.tvCarId = (TextView) convertView.findViewById(R.id.tv_chepai);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_car_status);
            viewHolder.ivCheckCar = (ImageView) convertView.findViewById(R.id.iv_yanche);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvStatus.setText(carItemBean.getStatus());
        viewHolder.tvCarId.setText(carItemBean.getCarId());
        // The listener is rebound on every getView, so a recycled view reports the position of its
        // current row and not the row it was created for.
        viewHolder.ivCheckCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCheckCar(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvCarId;
        TextView tvStatus;
        ImageView ivCheckCar;
    }

    /**
     * Implemented by the caller, which receives the position of the row whose check icon was
     * tapped.
     */
    public interface ICheckListener {
        void onCheckCar(int position);
    }
}
