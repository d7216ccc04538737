/*
 * Binds each CallRequestBean.ListBean row of a BaseQuickAdapter list. convert decides from the car
 * and driver counts which kind of request the row is, then calls setView to show the matching
 * driver and car sections. It then fills in the company, phone, time span, summary and driver
 * count. Pass, reject and phone taps are registered as child clicks, so the hosting screen's
 * item-child click listener must handle them.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class CallRequestOneAdapter extends BaseQuickAdapter<CallRequestBean.ListBean, BaseViewHolder> {
    public CallRequestOneAdapter(@LayoutRes int layoutResId, @Nullable List<CallRequestBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRequestBean.ListBean item) {

        // A NullPointerException from any getter or from the date conversion is swallowed here,
        // and every setText after the failing one is skipped for this row.
        try {

            // Both counts nonzero means a combined request. For example, carcount 2, drivercount
            // 1, plandrivercount 3 and plancarcount 0 give tv_matched "司机3人  车辆0台".
            if (item.getCarcount() != 0 && item.getDrivercount() != 0) {
                //调人调车申请
                setView(3, helper);
                helper.setText(R.id.tv_state, "调人调车申请");
                String pd = item.getPlandrivercount() != 0 ? ("司机" + item.getPlandrivercount() + "人") : "司机0人";
                String pc = item.getPlancarcount() != 0 ? ("车辆" + item.getPlancarcount() + "台") : "车辆0台";
                helper.setText(R.id.tv_matched, pd + "  " + pc);
            } else if (item.getCarcount() == 0 && item.getDrivercount() != 0) {
                //调人申请
                setView(1, helper);
                helper.setText(R.id.tv_state, "调人申请");
                String pd = item.getPlandrivercount() != 0 ? ("司机" + item.getPlandrivercount() + "人") : "司机0人";
                helper.setText(R.id.tv_matched, pd);
            } else if (item.getCarcount() != 0 && item.getDrivercount() == 0) {
                //调车申请
                setView(2, helper);
                helper.setText(R.id.tv_state, "调车申请");
                String pc = item.getPlancarcount() != 0 ? ("车辆" + item.getPlancarcount() + "台") : "车辆0台";
                helper.setText(R.id.tv_matched, pc);
            } else if (item.getCarcount() == 0 && item.getDrivercount() == 0) {

                //发生错误

            }

            // These fields are set for every branch, including the case where both counts are zero
            // and no state label was set.
            helper.setText(R.id.tv_tatel, item.getCompany());
            helper.setText(R.id.tv_phone, item.getCompanyphone());
            helper.setText(R.id.tv_starttime, CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
            helper.setText(R.id.tv_endtime, CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
            helper.setText(R.id.tv_car, item.getSummary());
            // Shows the requested driver count with a unit, e.g. 4 gives "4人", while 0 gives "无".
            helper.setText(R.id.tv_driver, item.getDrivercount() != 0 ? (item.getDrivercount() + "人") : "无");

        } catch (NullPointerException ignored) {
        }

        // These are registered after the try block, so the clicks still reach the child-click
        // listener even when the binding above threw.
        helper.addOnClickListener(R.id.btn_pass_callRequest);
        helper.addOnClickListener(R.id.btn_nopass_callRequest);
        helper.addOnClickListener(R.id.ll_callphone);

    }

    //type:1只有调人，2只有调车，3调人调车
    public void setView(int type, BaseViewHolder helper) {
        // In BaseViewHolder.setGone, true makes the view visible and false sets it GONE. Type 1
        // shows only the driver section, 2 only the car section, 3 both, and any other value
        // leaves visibility unchanged.
        if (type == 1) {
            helper.setGone(R.id.ll_root_driver, true);
            helper.setGone(R.id.ll_root_car, false);
        } else if (type == 2) {
            helper.setGone(R.id.ll_root_driver, false);
            helper.setGone(R.id.ll_root_car, true);
        } else if (type == 3) {
            helper.setGone(R.id.ll_root_driver, true);
            helper.setGone(R.id.ll_root_car, true);
        }
    }

}
