/*
 * Binds running self-drive orders: customer name and phone, a countdown to the order's endtime,
 * the car summary, and counts of returned and unreturned cars. TimeUtils.getCountDown returns
 * either "0", meaning the end time has passed, or four slash-separated numbers. getTime parses
 * those numbers and hands them to a CountDownTimerView, which is then started. Taps on the return
 * button, and on the phone number when present, are routed to the adapter's item child click
 * listener.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class SDStartedQuickedAdapter extends BaseQuickAdapter<SDOrderListBean.ListBean, BaseViewHolder> {
    public SDStartedQuickedAdapter(@LayoutRes int layoutResId, @Nullable List<SDOrderListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SDOrderListBean.ListBean item) {
        helper.setText(R.id.tv_name, item.getPrecusname());
        helper.setText(R.id.tv_phone, item.getPrecusphone());

        CommonUtil.RFC3339ToSimpleDate(item.getEndtime());
        String end = CommonUtil.RFC3339ToSimpleDate(item.getEndtime());

        StringBuffer str = TimeUtils.getCountDown(end);
        String strinfo = str.toString();
        CountDownTimerView timerView = helper.getView(R.id.timerView);
        // A lone "0" means the order is overdue: the countdown is hidden and "已超时" is shown in its
        // place.
        if (strinfo.length() == 1 && "0".equals(strinfo.toString())) {
            helper.getView(R.id.tv_distance_return).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_distance_return, "已超时");
            timerView.setVisibility(View.GONE);
        } else {
            // In every other case at least four numeric fields are expected. Fewer parts or
            // non-numeric text makes getTime throw.
            String[] strings = strinfo.split("/");
            helper.getView(R.id.tv_distance_return).setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);
            timerView.setTime(getTime(strings, 0), getTime(strings, 1), getTime(strings, 2), getTime(strings, 3));
            timerView.start();
        }
        helper.setText(R.id.tv_car_info, item.getCarsummary());
        helper.setText(R.id.tv_returned_count, "已还" + item.getSendbackcount() + "台");

        // The unreturned count is the order's car count minus the cars already sent back. For
        // example, 5 cars with 2 returned gives 3.
        int unreturnCount = item.getCarcount() - item.getSendbackcount();
        String tmp = "未还" + unreturnCount + "台";
        SpannableStringBuilder builder = new SpannableStringBuilder(tmp);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFC0303);
        // The span starts at index 2, just after the two-character prefix "未还", and ends before
        // the final "台", so only the number is red and bold. For "未还3台" it covers index 2 up to 3.
        builder.setSpan(redSpan, 2, tmp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan sizeSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(sizeSpan, 2, tmp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv = helper.getView(R.id.tv_unreturned_count);
        tv.setText(builder);

        // The return button is wired on every row, whether or not the phone listener is set.
        helper.addOnClickListener(R.id.tv_return_car);
        if (!TextUtils.isEmpty(item.getPrecusphone())) {
            helper.addOnClickListener(R.id.tv_phone);
        } else {
            helper.getView(R.id.tv_phone).setOnClickListener(null);
        }
    }

    /**
     * Parses field i of the split countdown. It throws ArrayIndexOutOfBoundsException if i is past
     * the end and NumberFormatException on non-numeric text.
     */
    public Integer getTime(String[] str, int i) {
        String data = str[i];
        Integer time = Integer.parseInt(data);
        return time;
    }
}
