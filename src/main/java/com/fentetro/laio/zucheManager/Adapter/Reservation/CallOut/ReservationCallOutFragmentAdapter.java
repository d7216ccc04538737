/*
 * Binds each call-out reservation order in a BaseQuickAdapter list: customer company and phone, a
 * car summary with its total count, the matched count, and a start-time status. The status is a
 * running countdown, a zeroed countdown or an overtime label, chosen by comparing the current
 * clock with the parsed start time. Taps on the edit, phone and dispatch views are not handled
 * here but forwarded to the adapter's child-click listener. The edit icon is hidden when the
 * static reservation_edit flag is off.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class ReservationCallOutFragmentAdapter extends BaseQuickAdapter<ReservationCallOutItemBean.Orderdetail, BaseViewHolder> {
    /**
     * The layout must contain every view id looked up in convert.
     */
    public ReservationCallOutFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<ReservationCallOutItemBean.Orderdetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationCallOutItemBean.Orderdetail item) {
        TextView txt_user = (TextView) helper.getView(R.id.txt_user_callOutRL);
        ImageView img_edit = (ImageView) helper.getView(R.id.img_edit_callOutRL);
        TextView txt_phone = (TextView) helper.getView(R.id.txt_phone_callOutRL);
        CountDownTimerView cdtv_time = (CountDownTimerView) helper.getView(R.id.cdtv_time_callOutRL);
        TextView txt_time = (TextView) helper.getView(R.id.txt_time_callOutRL);
        TextView txt_car = (TextView) helper.getView(R.id.txt_car_callOutRL);
        TextView txt_march = (TextView) helper.getView(R.id.txt_march_callOutRL);

        // Registering these ids sends their clicks to the OnItemChildClickListener set on this
        // adapter, together with the row position.
        helper.addOnClickListener(R.id.img_edit_callOutRL);
        helper.addOnClickListener(R.id.txt_phone_callOutRL);
        helper.addOnClickListener(R.id.btn_dispatch_callOutRL);
        helper.getView(R.id.line_item).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(item.getCompany())) {
            txt_user.setText(item.getCompany());
        } else {
            txt_user.setText(item.getCompany());
        }
        // reservation_edit is a static flag read at bind time, so a change shows only on rows
        // bound after it.
        if (!LOJurisdictionManager.reservation_edit) {
            img_edit.setVisibility(View.GONE);
        }
        txt_phone.setText(item.getCompanyphone());

        txt_car.setText(item.getCarsummary() + "等" + item.getCarcount() + "台");
        // Example: carcount 5 and carordcnt 3 draws the matched label in the highlight colour,
        // while 5 and 5 draws it in the dark text colour.
        if (item.getCarcount() != item.getCarordcnt()) {
            txt_march.setTextColor(Color.parseColor("#fe833d"));
        } else {
            txt_march.setTextColor(Color.parseColor("#333333"));
        }
        txt_march.setText("已匹配" + item.getCarordcnt() + "台");

        // The start time goes through toStandardTime before it becomes a timestamp. A
        // ParseException is logged and the time views are cleared as for a missing start time.
        try {
            if (!TextUtils.isEmpty(item.getStarttime())) {
                // nowTime is the current time formatted as a string, which is the form toCountDown
                // takes alongside the normalised start time.
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                // Each comparison parses the start time again and reads the clock again. The
                // countdown is set from the day, hour, minute and second entries of the Bundle
                // from toCountDown, then started.
                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))) {
                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(item.getStarttime()));
                    cdtv_time.setVisibility(View.VISIBLE);
                    txt_time.setVisibility(View.GONE);
                    cdtv_time.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                    cdtv_time.start();
                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))) {
                    cdtv_time.setVisibility(View.VISIBLE);
                    txt_time.setVisibility(View.GONE);
                    cdtv_time.setTime(0, 0, 0, 0);
                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))) {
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
            } else {
                // With no start time both views are reset, so a recycled row keeps no earlier
                // order's countdown or overtime text.
                cdtv_time.setVisibility(View.GONE);
                txt_time.setVisibility(View.VISIBLE);
                txt_time.setText("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            cdtv_time.setVisibility(View.GONE);
            txt_time.setVisibility(View.VISIBLE);
            txt_time.setText("");
        }
    }
}
