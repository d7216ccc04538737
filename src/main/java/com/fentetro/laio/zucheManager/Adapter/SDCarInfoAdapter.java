/*
 * Backs a ListView of cars registered on site for self-drive, each row showing brand and model,
 * plate, an inspection status, and edit and delete icons. getView reuses row views through a
 * ViewHolder kept in the view's tag and fills them from the MyCarInfo at that position. It wires
 * both icons to an EditOrDeleteListner, which is either passed in or taken from the Context when
 * the Context implements the interface. Without a listener, taps on the icons do nothing.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

public class SDCarInfoAdapter extends BaseAdapter {

    private Context context;
    private List<SdOnSiteRegActivity.MyCarInfo> mDataList;
    private EditOrDeleteListner listner;

    /**
     * Takes the Context as listener only when it implements EditOrDeleteListner, leaving listner
     * null otherwise.
     */
    public SDCarInfoAdapter(Context context, List<SdOnSiteRegActivity.MyCarInfo> dateList) {
        this.context = context;
        this.mDataList = dateList;
        if (context instanceof EditOrDeleteListner) {
            listner = (EditOrDeleteListner) context;
        }
    }

    public SDCarInfoAdapter(Context context, List<SdOnSiteRegActivity.MyCarInfo> dateList, EditOrDeleteListner listener) {
        this.context = context;
        this.mDataList = dateList;
        this.listner = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public SdOnSiteRegActivity.MyCarInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so they change whenever items are inserted or
        // removed before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SdOnSiteRegActivity.MyCarInfo item = getItem(position);
        ViewHolder holder;
        // Only a new view runs the inflate and findViewById lookups; a recycled one gets its
        // holder back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sd_car_info, null);
            holder.tv_car_model = (TextView) convertView.findViewById(R.id.tv_car_model);
            holder.tv_car_id = (TextView) convertView.findViewById(R.id.tv_car_id);
            holder.tv_car_status = (TextView) convertView.findViewById(R.id.tv_car_status);
            holder.tv_edit_car_info = (ImageView) convertView.findViewById(R.id.tv_edit_car_info);
            holder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Brand and model are joined with no separator between them.
        holder.tv_car_model.setText(item.getCarCustomInfo().getBrand() + item.getCarCustomInfo().getModel());
        holder.tv_car_id.setText(item.getCarCustomInfo().getCarlicense());
        // 0 shows not inspected, 1 shows inspected, and any other value shows an error-status
        // label.
        switch (item.getCheckStatus()) {
            case 0:
                holder.tv_car_status.setText("未验车");
                break;
            case 1:
                holder.tv_car_status.setText("已验车");
                break;
            default:
                holder.tv_car_status.setText("错误验车状态");
                break;
        }
        // Listeners are replaced on each call so the captured position and item belong to the row
        // now shown.
        holder.tv_edit_car_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.onEditClick(position, item);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listner != null) {
                    listner.onDeleteClick(position, item);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_car_model;
        TextView tv_car_id;
        TextView tv_car_status;
        ImageView tv_edit_car_info;
        ImageView tv_delete;
    }

    //车辆信息控制接口监听
    public interface EditOrDeleteListner {
        /**
         * Both methods receive the tapped row's position and its item.
         */
        void onEditClick(int position, SdOnSiteRegActivity.MyCarInfo bean);

        void onDeleteClick(int position, SdOnSiteRegActivity.MyCarInfo bean);
    }
}
