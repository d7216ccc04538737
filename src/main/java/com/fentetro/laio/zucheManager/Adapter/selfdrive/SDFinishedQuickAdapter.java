/*
 * Binds finished self-drive orders into BaseQuickAdapter rows showing customer name and phone,
 * start time, true end time and the car summary. convert shows both time rows and hides the
 * countdown block and the car button area of the row layout.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class SDFinishedQuickAdapter extends BaseQuickAdapter<SDOrderListBean.ListBean, BaseViewHolder> {

    public SDFinishedQuickAdapter(@LayoutRes int layoutResId, @Nullable List<SDOrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SDOrderListBean.ListBean item) {
        helper.getView(R.id.ll_start_time).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_end_time).setVisibility(View.VISIBLE);
        helper.getView(R.id.ll_root_timerview).setVisibility(View.GONE);

        helper.setText(R.id.tv_name, item.getPrecusname());
        helper.setText(R.id.tv_phone, item.getPrecusphone());
        helper.setText(R.id.tv_start_time, CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        // The end time comes from trueendtime, not endtime, and is reformatted from RFC 3339 text
        // by CommonUtil.
        helper.setText(R.id.tv_end_time, CommonUtil.RFC3339ToSimpleDate(item.getTrueendtime()));
        helper.setText(R.id.tv_car_info, item.getCarsummary());

        ///隐藏底部的点击车辆按钮
        helper.getView(R.id.ll_start_car).setVisibility(View.GONE);
        ///添加点击事件
        if (!TextUtils.isEmpty(item.getPrecusphone())) {
            // addOnClickListener routes taps on the phone view to the adapter's item child click
            // listener. When there is no phone number, the listener is cleared so that a recycled
            // row does not keep an earlier row's handler.
            helper.addOnClickListener(R.id.tv_phone);
        } else {
            helper.getView(R.id.tv_phone).setOnClickListener(null);
        }
    }
}
