/*
 * Fills rows of chauffeured trip history through BaseQuickAdapter. Each row shows passenger,
 * phone, start and end times converted by CommonUtil.RFC3339ToSimpleDate, origin, destination, car
 * licence and driver name. A status label and its colour are chosen from the trip's numeric
 * status.
 */
package com.fentetro.laio.zucheManager.Adapter.otherdrive;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class OdHistoryRecordAdapter extends BaseQuickAdapter<ChauffeurlistBean.ListBean,BaseViewHolder>{

    public OdHistoryRecordAdapter(@LayoutRes int layoutResId, @Nullable List<ChauffeurlistBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChauffeurlistBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getPassenger());
        helper.setText(R.id.tv_phone, item.getPassengerphone());
        helper.setText(R.id.tv_start_time, CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        helper.setText(R.id.tv_end_time, CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
        helper.setText(R.id.tv_start_location, item.getOrigin());
        helper.setText(R.id.tv_destination, item.getDestination());
        helper.setText(R.id.tv_car_info, item.getCarlicense());
        helper.setText(R.id.tv_driver_info, item.getDrivername());
        // Statuses 0 and 1 share one unfinished label and colour. Status 2 gets a completed label.
        // Any other value falls to an unknown label. Every colour is an opaque ARGB int, so the
        // text is never transparent.
        switch (item.getTripstatus()){
            case 0:
            case 1:
                helper.setText(R.id.tv_status,"未完成");
                helper.setTextColor(R.id.tv_status,0xFFdc2d2d);
                break;
            case 2:
                helper.setText(R.id.tv_status,"已完成");
                helper.setTextColor(R.id.tv_status,0xff4cbf4c);
                break;
            default:
                helper.setText(R.id.tv_status,"未知状态");
                helper.setTextColor(R.id.tv_status,0xff0000ff);
                break;
        }


    }
}
