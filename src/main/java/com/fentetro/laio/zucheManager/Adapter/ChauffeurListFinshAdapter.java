/*
 * Binds finished chauffeur trips to list rows for BaseQuickAdapter. Each row hides the contact and
 * start controls and shows the start time, actual end time, route, schedule and car, and the phone
 * number is reported as a child click only when the passenger has one.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ChauffeurListFinshAdapter extends BaseQuickAdapter<ChauffeurlistBean.ListBean, BaseViewHolder> {
    //这个构造方法用来创建适配器，参数分别是布局的id，与装载数据的List
    public ChauffeurListFinshAdapter(@LayoutRes int layoutResId, @Nullable List<ChauffeurlistBean.ListBean> data) {
        super(layoutResId, data);
    }
    //这个convert方法在你列表在滑动的时候会不间断的调用
    @Override
    protected void convert(BaseViewHolder helper, ChauffeurlistBean.ListBean item) {
        // INVISIBLE keeps the contact button's space in the layout, while GONE removes the two
        // start rows entirely.
        helper.getView(R.id.tv_contact).setVisibility(View.INVISIBLE);
        helper.getView(R.id.ll_start_trip).setVisibility(View.GONE);
        helper.getView(R.id.ll_distance_start).setVisibility(View.GONE);

        //设置布局文件中的值
        helper.setText(R.id.tv_name, item.getPassenger());
        helper.setText(R.id.tv_phone, item.getPassengerphone());
        helper.setText(R.id.tv_start_time, CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        // Both times go through the same CommonUtil.RFC3339ToSimpleDate conversion, so start and
        // end are shown alike.
        helper.setText(R.id.tv_end_time, CommonUtil.RFC3339ToSimpleDate(item.getTrueendtime()));
        helper.setText(R.id.tv_start_location, item.getOrigin());
        helper.setText(R.id.tv_destination, item.getDestination());
        helper.setText(R.id.tv_trip_info, item.getSchedule());
        helper.setText(R.id.tv_car_info, item.getBrand() + "(" + item.getCarlicense() + ")");
        //给行程联系人电话添加自己的点击事件，在你实现的方法中可以写一个拨打电话的方法
        if (!TextUtils.isEmpty(item.getPassengerphone())) {
            helper.addOnClickListener(R.id.tv_phone);
        } else {
            // A recycled row may still hold a click listener from an earlier passenger, so a row
            // with no phone drops it.
            helper.getView(R.id.tv_phone).setOnClickListener(null);
        }

    }
}
