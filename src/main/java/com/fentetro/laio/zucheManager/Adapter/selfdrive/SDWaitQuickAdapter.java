/*
 * Shows each self-drive order as a row with customer name, phone, start and end times and car
 * summary, plus a countdown toward the order's start time. convert formats the start time, asks
 * TimeUtils.getCountDown for a countdown string, and then either marks the row as timed out or
 * splits the string on "/" and passes four integer parts through getTime to the timer view. The
 * start and end time rows are hidden while the timer container is shown. Taps on btn_start_car go
 * to the child-click listener.
 */
package com.fentetro.laio.zucheManager.Adapter.selfdrive;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SDWaitQuickAdapter extends BaseQuickAdapter<SDOrderListBean.ListBean, BaseViewHolder> {

    CountDownLatch mConnect ;
    private int recLen = 450;
    private BaseViewHolder helper;
    Integer etag=1;

    public SDWaitQuickAdapter(@LayoutRes int layoutResId, @Nullable List<SDOrderListBean.ListBean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, SDOrderListBean.ListBean item) {
        // Only the most recently bound holder is kept here; each bind overwrites it.
        this.helper = helper;
        helper.getView(R.id.ll_start_time).setVisibility(View.GONE);
        helper.getView(R.id.ll_end_time).setVisibility(View.GONE);
        helper.getView(R.id.ll_root_timerview).setVisibility(View.VISIBLE);
        String start = CommonUtil.RFC3339ToSimpleDate(item.getStarttime());
            StringBuffer str =TimeUtils.getCountDown(start);
            String strinfo = str.toString();
        CountDownTimerView timerView = helper.getView(R.id.timerView);
        // A string of exactly "0" is the timed-out case: the timer is hidden and "已超时" (timed out)
        // is shown in its place.
        if(strinfo.length()==1&&"0".equals(strinfo.toString())){//超时状态
            helper.getView(R.id.tv_distance_starting).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_distance_starting,"已超时");
            timerView.setVisibility(View.GONE);
        }else{
            // In every other case the string must hold at least four slash-separated integers; for
            // example, "1/2/30/15" gives setTime(1, 2, 30, 15) before the timer starts.
            String string[] = strinfo.split("/");
            helper.getView(R.id.tv_distance_starting).setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);
            timerView.setTime(getTime(string,0),getTime(string,1),getTime(string,2),getTime(string,3));
            timerView.start();
        }


        helper.setText(R.id.tv_name,item.getPrecusname());
        helper.setText(R.id.tv_phone,item.getPrecusphone());
        // These are still filled even though their container rows were hidden above.
        helper.setText(R.id.tv_start_time,CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        helper.setText(R.id.tv_end_time,CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
        helper.setText(R.id.tv_car_info,item.getCarsummary());
        helper.addOnClickListener(R.id.btn_start_car);
    }
    /**
     * Returns parts[index] parsed as an int. An index past the end throws
     * ArrayIndexOutOfBoundsException and non-numeric text throws NumberFormatException, and
     * convert catches neither.
     */
    public Integer getTime(String parts[],int index){
        String data;
        String string[] = parts ;
        data = string[index];
        Integer time = Integer.parseInt(data);
        return time;
    }
}
