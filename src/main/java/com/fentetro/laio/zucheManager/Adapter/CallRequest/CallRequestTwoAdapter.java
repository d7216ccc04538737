/*
 * Binds editable call-request rows. convert classifies each item by its car and driver counts and
 * toggles the driver and car sections through setView. It styles the edit button by request status
 * and fills in the company, phone, summary, dates and driver count. Edit and phone taps are
 * registered as child clicks, so the host's item-child click listener decides what each tap does.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class CallRequestTwoAdapter extends BaseQuickAdapter<CallRequestBean.ListBean, BaseViewHolder> {
    public CallRequestTwoAdapter(@LayoutRes int layoutResId, @Nullable List<CallRequestBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRequestBean.ListBean item) {


        try {
            // The four conditions cover every combination of zero and nonzero counts. For example,
            // carcount 0 and drivercount 2 with plandrivercount 0 give "调人申请" and "司机0人".
            if (item.getCarcount() != 0 && item.getDrivercount() != 0) {
                //调人调车申请
                setView(3, helper);
                helper.setText(R.id.txt_statu_callRequest, "调人调车申请");
                String pd = item.getPlandrivercount() != 0 ? ("司机" + item.getPlandrivercount() + "人") : "司机0人";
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
                String pc = item.getPlancarcount() != 0 ? ("车辆" + item.getPlancarcount() + "台") : "车辆0台";
                helper.setText(R.id.txt_leftCount_callRequest, pc);
            } else if (item.getCarcount() == 0 && item.getDrivercount() == 0) {
                //发生错误
            }

            // Statuses 2, 3 and 4 get the btn_noedt background with black text. Any other status,
            // such as 0 or 1, gets btn_bg_defail with white text, using colours from the adapter's
            // mContext resources. Only the look changes, and the button is still registered for
            // clicks below.
            TextView bt = (TextView) helper.getView(R.id.btn_edit_callRequest);
            //状态2、3、4的申请显示为不可编辑样式
            if ((item.getStatus() == 2) || (item.getStatus() == 3) || (item.getStatus() == 4)) {
                bt.setBackgroundResource(R.drawable.btn_noedt);
                bt.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                bt.setBackgroundResource(R.drawable.btn_bg_defail);
                bt.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            helper.setText(R.id.txt_company_callRequest, item.getCompany());
            helper.setText(R.id.txt_phone_callRequest, item.getCompanyphone());
            helper.setText(R.id.txt_car_callRequest, item.getSummary());
            // Null dates become empty text rather than being passed to the converter.
            helper.setText(R.id.tv_starttime, item.getStarttime() != null ? CommonUtil.RFC3339ToSimpleDate(item.getStarttime()) : "");
            helper.setText(R.id.tv_endtime, item.getEndtime() != null ? CommonUtil.RFC3339ToSimpleDate(item.getEndtime()) : "");
            // This replaces the summary set above with "无" when it is null or empty.
            helper.setText(R.id.txt_car_callRequest, item.getSummary() != null && !item.getSummary().isEmpty() ? item.getSummary() : "无");
            // For example, drivercount 5 shows "5人", and 0 shows "无".
            helper.setText(R.id.txt_driver_callRequest, item.getDrivercount() != 0 ? (item.getDrivercount() + "人") : "无");

        } catch (NullPointerException ignored) {

        }

        // These sit outside the try, so edit and phone clicks are registered even when binding
        // threw. This includes rows styled as not editable.
        helper.addOnClickListener(R.id.btn_edit_callRequest);
        helper.addOnClickListener(R.id.ll_callphone);

    }

    //type:1只有调人，2只有调车，3调人调车
    public void setView(int type, BaseViewHolder helper) {
        // setGone true shows the section and false hides it as GONE. Only types 1, 2 and 3 change
        // anything.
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
