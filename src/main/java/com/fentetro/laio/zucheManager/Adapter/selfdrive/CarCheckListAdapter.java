/*
 * Lists the cars of a self-drive order for inspection, showing each car's brand, plate and whether
 * it has been checked. The constructor fixes a mode, START_TYPE or BACK_TYPE, which picks the
 * checked flag that a row reads. It also takes the hosting Context as the click listener. getView
 * reuses row views through a ViewHolder stored in the view's tag, and a tap on a row's check icon
 * reports that row's position to onCheckCar.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class CarCheckListAdapter extends BaseAdapter {
    public static final int START_TYPE = 1;
    public static final int BACK_TYPE = 2;
    private Context context;
    private List<SDOrderListBean.ListBean.CardetailBean> mDatas;
    private ICheckListener mListener;

    private int type;

    public CarCheckListAdapter(Context context, List<SDOrderListBean.ListBean.CardetailBean> data, int type) {
        this.context = context;
        this.mDatas = data;
        // The Context must implement ICheckListener, or this cast throws ClassCastException when
        // the adapter is built.
        this.mListener = (ICheckListener) context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public SDOrderListBean.ListBean.CardetailBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SDOrderListBean.ListBean.CardetailBean cardetailBean = getItem(position);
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

        // A car whose status is 2 is shown as already received ("已收车") and its check icon is
        // hidden, so it cannot be tapped for inspection.
        if (cardetailBean.getCarstatus() != 2) {
            // START_TYPE reads carinchecked and BACK_TYPE reads caroutchecked. A value of 0 means
            // not checked and any other value means checked. Any other type leaves the status text
            // as it was.
            if (type == START_TYPE) {
                viewHolder.tvStatus.setText(cardetailBean.getCarinchecked() == 0 ? "未验车" : "已验车");
            } else if (type == BACK_TYPE) {
                viewHolder.tvStatus.setText(cardetailBean.getCaroutchecked() == 0 ? "未验车" : "已验车");
            }
            viewHolder.tvCarId.setText(cardetailBean.getBrand() + "(" + cardetailBean.getCarlicense() + ")");
            viewHolder.ivCheckCar.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, so the captured position matches the row
            // the recycled view now shows.
            viewHolder.ivCheckCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCheckCar(position);
                    }

                }
            });
        } else {
            viewHolder.tvStatus.setText("已收车");
            viewHolder.ivCheckCar.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvCarId;
        TextView tvStatus;
        ImageView ivCheckCar;
    }

    /**
     * Implemented by the host screen, which receives the list position of the car whose check icon
     * was tapped.
     */
    public interface ICheckListener {
        void onCheckCar(int position);
    }
}
