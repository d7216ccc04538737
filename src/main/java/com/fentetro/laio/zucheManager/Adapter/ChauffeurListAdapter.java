/*
 * Binds each pending or running chauffeur trip to a list row for the BaseQuickAdapter library,
 * which calls convert for every row it shows or reuses. convert first resets the visibility that a
 * recycled row may carry over. It then turns the trip start time into a countdown string through
 * TimeUtils and either shows an overdue label or starts the CountDownTimerView. Last, it fills in
 * the passenger, route and car text and sets the trip button's label, background and enabled state
 * from the trip status.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ChauffeurListAdapter extends BaseQuickAdapter<ChauffeurlistBean.ListBean, BaseViewHolder> {

    /**
     * Shared by all rows, but always reassigned in convert before use, so no row's label leaks
     * into the next.
     */
    String routestr;

    //这个构造方法用来创建适配器，参数分别是布局的id，与装载数据的List
    public ChauffeurListAdapter(@LayoutRes int layoutResId, @Nullable List<ChauffeurlistBean.ListBean> data) {
        super(layoutResId, data);
    }

    //这个convert方法在你列表在滑动的时候会不间断的调用
    @Override
    protected void convert(BaseViewHolder helper, ChauffeurlistBean.ListBean item) {
        // Set on every bind because the holder may come from a row that hid or showed these views.
        helper.getView(R.id.tv_contact).setVisibility(View.VISIBLE);//用于按钮的展示
        helper.getView(R.id.tv_start_route).setVisibility(View.VISIBLE);//用于按钮的展示
        helper.getView(R.id.ll_start_time).setVisibility(View.GONE);//用于进行未到出发时间警告进行时间倒数的隐藏
        helper.getView(R.id.ll_end_time).setVisibility(View.GONE);//用于进行未结束时间警告进行时间超时的隐藏

        String start = CommonUtil.RFC3339ToSimpleDate(item.getStarttime());//开始时间
        StringBuffer countDown = TimeUtils.getCountDown(start);//获取StringBuffer类型的两个时间差
        String strinfo = countDown.toString();
        //初始化开始时间与当前时间超时的控件
        CountDownTimerView timerView = helper.getView(R.id.timerView);

        //根据布局中的属性，设置textview的值
        if (strinfo.length() == 1 && "0".equals(strinfo.toString())) {
            helper.setText(R.id.tv_distance_starting, "已超时");//用于进行时间倒数
            timerView.setVisibility(View.GONE);//用于进行未到出发时间警告进行时间倒数的隐藏
            helper.getView(R.id.tv_distance_starting).setVisibility(View.VISIBLE);//用于进行未到出发时间警告进行时间超时的显示
        } else {
            // For example "1/2/30/15" gives setTime(1, 2, 30, 15); fewer than four parts makes
            // getTime throw.
            String[] strings = strinfo.split("/");
            timerView.setVisibility(View.VISIBLE);//用于进行未到出发时间警告进行时间倒数的显示
            helper.getView(R.id.tv_distance_starting).setVisibility(View.GONE);//用于进行未结束时间警告进行时间超时的隐藏
            timerView.setTime(getTime(strings, 0), getTime(strings, 1), getTime(strings, 2), getTime(strings, 3));
            timerView.start();
        }
            //给联系乘车人与开始行程按钮即加点击监听
        helper.addOnClickListener(R.id.tv_contact).addOnClickListener(R.id.tv_start_route);

        helper.setText(R.id.tv_name, item.getPassenger());
        helper.setText(R.id.tv_phone, item.getPassengerphone());
        helper.setText(R.id.tv_start_location, item.getOrigin());
        helper.setText(R.id.tv_destination, item.getDestination());
        helper.setText(R.id.tv_car_info, item.getBrand() + "(" + item.getCarlicense() + ")");
        //乘车中隐藏掉的行程信息
        helper.getView(R.id.ll_trip_info).setVisibility(View.GONE);
        //把按钮转化成我封装可改变大小的button
        MyTexViewButton btn = (MyTexViewButton) helper.getView(R.id.tv_start_route);

        //根据行程状态更改按钮的属性（可用不可用），与背景颜色
        if (item.getTripstatus() == 1) {
            routestr = "继续行程";
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.btn_bg_defail);

        } else if (item.getTripstatus() == 2) {
            routestr = "行程已结束";
            btn.setBackgroundResource(R.drawable.btn_noedt);
            btn.setEnabled(false);
        } else {
            routestr = "开始行程";
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.btn_bg_defail);
        }
        btn.setText(routestr);
    }

    //把倒计时字符串中指定位置的数值转成整数
    public Integer getTime(String[] strings, int i) {
        // An index past the array end throws ArrayIndexOutOfBoundsException, and non-numeric text
        // throws NumberFormatException.
        String data = strings[i];
        Integer time = Integer.parseInt(data);
        return time;
    }
}
