/*
 * Binds each dispatch order into a list row, choosing the display by the status passed to the
 * constructor. Status 3 shows a live countdown to the order's end time, or an overdue notice, and
 * shows the return-car button. Status 4 shows the start-to-actual-end range and hides the note box
 * and the button. Both branches fill the car label from the first car detail and show the returned
 * and not-returned counts; not returned is the car count minus the returned count, so 5 cars with
 * 2 returned shows 3. The return button and the phone text are registered as child clicks, so the
 * owning screen handles those taps through the base adapter's child-click listener.
 */
package com.fentetro.laio.zucheManager.Adapter.Call;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class CallFragmentAdapter extends BaseQuickAdapter<CallItemBean.Detail, BaseViewHolder> {
    /**
     * List-wide mode read in convert, where only 3 and 4 are handled; any other status binds only
     * the company name, the phone and the click targets.
     */
    private int status;
    private int tripend;

    public CallFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<CallItemBean.Detail> data, int status, int endFlag) {
        super(layoutResId, data);
        this.tripend = endFlag;
        this.status = status;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final CallItemBean.Detail item) {
        helper.getView(R.id.line_item).setVisibility(View.VISIBLE);

        helper.setText(R.id.txt_company_call, item.getCarcompany());//调度公司名称
        helper.setText(R.id.txt_phone_call, item.getCarcompanyphone());//调度公司电话

        CountDownTimerView cdtv_time = helper.getView(R.id.cdtv_time_call);//倒计时控件
        ImageView img_time = helper.getView(R.id.img_time_call);//时间前的图标
        TextView txt_time = helper.getView(R.id.txt_time_call);//调度订单时间
        TextView txt_car = helper.getView(R.id.txt_car_call);//调度车型
        TextView txt_haveRC = helper.getView(R.id.txt_haveReturnCar_call);//已还车
        TextView txt_notRC = helper.getView(R.id.txt_notReturnCar_call);//未还车
        LinearLayout lay_note = helper.getView(R.id.lay_note_call);//提示框
        LinearLayout lay_btn = helper.getView(R.id.lay_btn_call);//还车按钮

        // These ids reach the item-child-click callback, which tells the return button from the
        // phone number by view id.
        helper.addOnClickListener(R.id.btn_return_call);//还车按钮监听点击
        helper.addOnClickListener(R.id.txt_phone_call);//电话视图监听点击


        switch (status) {
            case 3://已取车
                //倒计时
                try {
                    // Without both times no countdown can be worked out, so the row falls back to
                    // an empty plain text view.
                    if (TextUtils.isEmpty(item.getStarttime()) || TextUtils.isEmpty(item.getEndtime())) {
                        cdtv_time.setVisibility(View.GONE);
                        txt_time.setVisibility(View.VISIBLE);
                        txt_time.setText("");
                    } else {
                        // Current time is formatted as a date string because toCountDown takes two
                        // date strings: now and the standardized end time.
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                        // End time still ahead: the remaining span comes back in a bundle under
                        // the keys day, hour, minute and second, is set on the countdown view and
                        // then started.
                        if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getEndtime()))) {
                            Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(item.getEndtime()));
                            cdtv_time.setVisibility(View.VISIBLE);
                            txt_time.setVisibility(View.GONE);
                            cdtv_time.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                            cdtv_time.start();
                        } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getEndtime()))) {
                            cdtv_time.setVisibility(View.VISIBLE);
                            txt_time.setVisibility(View.GONE);
                            cdtv_time.setTime(0, 0, 0, 0);
                        } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getEndtime()))) {
                            txt_time.setVisibility(View.VISIBLE);
                            txt_time.setText("已超时");
                            txt_time.setTextColor(Color.RED);
                            cdtv_time.setVisibility(View.GONE);
                        } else {
                            txt_time.setVisibility(View.VISIBLE);
                            txt_time.setText("服务器返回错误数据");
                            txt_time.setTextColor(Color.RED);
                            cdtv_time.setVisibility(View.GONE);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //车型
                if (item.getCardetail() != null) {
                    // Only the first car detail is shown, formatted as brand(plate); brand A with
                    // plate B gives "A(B)".
                    txt_car.setText(item.getCardetail().get(0).getBrand() + "(" + item.getCardetail().get(0).getCarlicense() + ")");
                } else {
                    txt_car.setText("");
                }

                //已还车数字
                txt_haveRC.setText(item.getSendbackcount() + "");

                //未还车数字
                txt_notRC.setText((item.getCarcount() - item.getSendbackcount()) + "");


                // The return-car button is shown only for orders in status 3.
                lay_btn.setVisibility(View.VISIBLE);
                break;
            case 4://已完成
                //倒计时
                cdtv_time.setVisibility(View.GONE);


                // The range is shown only when both start and true end are present.
                if (TextUtils.isEmpty(item.getStarttime()) || TextUtils.isEmpty(item.getTrueendtime())) {
                    // The placeholder reads "no time yet" in red.
                    txt_time.setText("暂无时间");
                    txt_time.setTextColor(Color.RED);
                } else {
                    try {
                        // Completed orders use the actual end time rather than the planned one,
                        // joined as "start 至 end".
                        txt_time.setText(TimeUtils.toStandardTime(item.getStarttime()) + " 至 " + TimeUtils.toStandardTime(item.getTrueendtime()));
                    } catch (ParseException e) {
                        // On parse failure the text keeps its earlier value, but the colour below
                        // is still set.
                        e.printStackTrace();
                    }
                    // Dark grey is set explicitly because a recycled row may still carry the red
                    // colour from the placeholder branch.
                    txt_time.setTextColor(Color.parseColor("#333333"));
                }

                //车型
                if (item.getCardetail() != null) {
                    txt_car.setText(item.getCardetail().get(0).getBrand() + "(" + item.getCardetail().get(0).getCarlicense() + ")");
                } else {
                    txt_car.setText("");
                }

                //已还车数字
                txt_haveRC.setText(item.getSendbackcount() + "");

                //未还车数字
                txt_notRC.setText((item.getCarcount() - item.getSendbackcount()) + "");

                //提示框和还车按钮
                lay_note.setVisibility(View.GONE);
                lay_btn.setVisibility(View.GONE);

                //图标
                img_time.setImageResource(R.mipmap.icon_time);
                break;
        }
    }
}
