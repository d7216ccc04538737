/*
 * Binds call-request rows in a view-only form. The car and driver counts pick the request kind,
 * and setView toggles the driver and car sections to match. The remaining fields show the company,
 * phone, summary, dates and driver count. Only the phone area is registered as a child click, for
 * the host's item-child click listener.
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

public class CallRequestThreeAdapter extends BaseQuickAdapter<CallRequestBean.ListBean, BaseViewHolder> {
    public CallRequestThreeAdapter(@LayoutRes int layoutResId, @Nullable List<CallRequestBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRequestBean.ListBean item) {


        // A NullPointerException anywhere in this block is swallowed, so the later fields are not
        // set. Because the listener is registered inside the block, the phone click is also not
        // registered for that row.
        try {
            if (item.getCarcount() != 0 && item.getDrivercount() != 0) {
                //调人调车申请
                setView(3, helper);
                helper.setText(R.id.txt_statu_callRequest, "调人调车申请");
                String pd = item.getPlandrivercount() != 0 ? ("司机" + item.getPlandrivercount() + "人") : "司机0人";
                // Here the two-space separator is part of pc, so the combined text has the same
                // layout as the other adapters, e.g. "司机2人  车辆1台".
                String pc = item.getPlancarcount() != 0 ? ("  车辆" + item.getPlancarcount() + "台") : "  车辆0台";
                helper.setText(R.id.txt_leftCount_callRequest, pd + pc);
            } else if (item.getCarcount() == 0 && item.getDrivercount() != 0) {
                //调人申请
                setView(1, helper);
                helper.setText(R.id.txt_statu_callRequest, "调人申请");
                String pd = item.getPlandrivercount() != 0 ? ("司机" + item.getPlandrivercount() + "人") : "司机0人";
                helper.setText(R.id.txt_leftCount_callRequest, pd);
            } else if (item.getCarcount() != 0 && item.getDrivercount() == 0) {
                //调车申请
                setView(2, helper);
                helper.setText(R.id.txt_statu_callRequest, "调车申请");
                // The car-only text has no leading spaces because nothing comes before it.
                String pc = item.getPlancarcount() != 0 ? ("车辆" + item.getPlancarcount() + "台") : "车辆0台";
                helper.setText(R.id.txt_leftCount_callRequest, pc);
            } else if (item.getCarcount() == 0 && item.getDrivercount() == 0) {
                //发生错误
            }


            helper.setText(R.id.txt_company_callRequest, item.getCompany());
            helper.setText(R.id.txt_phone_callRequest, item.getCompanyphone());
            helper.setText(R.id.txt_car_callRequest, item.getSummary());
            // Null dates are shown as empty text instead of being passed to the converter.
            helper.setText(R.id.tv_starttime, item.getStarttime() != null ? CommonUtil.RFC3339ToSimpleDate(item.getStarttime()) : "");
            helper.setText(R.id.tv_endtime, item.getEndtime() != null ? CommonUtil.RFC3339ToSimpleDate(item.getEndtime()) : "");
            // This overwrites the summary set above, showing "无" when it is null or empty.
            helper.setText(R.id.txt_car_callRequest, item.getSummary() != null && !item.getSummary().isEmpty() ? item.getSummary() : "无");
            // For example, drivercount 3 shows "3人", and 0 shows "无".
            helper.setText(R.id.txt_driver_callRequest, item.getDrivercount() != 0 ? (item.getDrivercount() + "人") : "无");
            helper.addOnClickListener(R.id.ll_callphone);

        } catch (NullPointerException ignored) {

        }


    }

    //type:1只有调人，2只有调车，3调人调车
    public void setView(int type, BaseViewHolder helper) {
        // setGone true shows the section and false sets it GONE. Type 3 shows both sections, and
        // unknown types change nothing.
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
