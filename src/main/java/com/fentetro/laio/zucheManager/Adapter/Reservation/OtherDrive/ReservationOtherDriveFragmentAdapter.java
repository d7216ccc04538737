/*
 * Binds each driver-provided reservation order in a BaseQuickAdapter list with the customer's name
 * and phone, a car summary and total, the matched count, and a start-time status. The status
 * compares the clock with the parsed start time, showing a running countdown before it, a zeroed
 * countdown at it and red overtime text after it. Clicks on edit, phone and dispatch go to the
 * adapter's child-click listener rather than being handled here. The static reservation_edit flag
 * decides whether the edit icon is hidden.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class ReservationOtherDriveFragmentAdapter extends BaseQuickAdapter<ReservationOtherDriveItemBean.Orderdetail, BaseViewHolder> {
    /**
     * The given layout has to contain every view id that convert looks up.
     */
    public ReservationOtherDriveFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<ReservationOtherDriveItemBean.Orderdetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationOtherDriveItemBean.Orderdetail item) {
        TextView txt_user = (TextView) helper.getView(R.id.txt_user_otherDriveRL);
        ImageView img_edit = (ImageView) helper.getView(R.id.img_edit_otherDriveRL);
        TextView txt_phone = (TextView) helper.getView(R.id.txt_phone_otherDriveRL);
        CountDownTimerView cdtv_time = (CountDownTimerView) helper.getView(R.id.cdtv_time_otherDriveRL);
        TextView txt_time = (TextView) helper.getView(R.id.txt_time_otherDriveRL);
        TextView txt_car = (TextView) helper.getView(R.id.txt_car_otherDriveRL);
        TextView txt_march = (TextView) helper.getView(R.id.txt_march_otherDriveRL);

        // These ids are registered with BaseQuickAdapter so their taps reach the
        // OnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.img_edit_otherDriveRL);
        helper.addOnClickListener(R.id.txt_phone_otherDriveRL);
        helper.addOnClickListener(R.id.btn_dispatch_otherDriveRL);
        helper.getView(R.id.line_item).setVisibility(View.VISIBLE);

        // The name and phone come from the precus fields of the order, unlike the call-out list,
        // which shows the company fields.
        txt_user.setText(item.getPrecusname());
        // The static flag is read on every bind, so only rows bound after a change reflect it.
        if (!LOJurisdictionManager.reservation_edit) {
            img_edit.setVisibility(View.GONE);
        }
        txt_phone.setText(item.getPrecusphone());

        txt_car.setText(item.getCarsummary() + "等" + item.getCarcount() + "台");
        // Example: carcount 2 and carordcnt 0 shows the matched label in the highlight colour,
        // while 2 and 2 shows it in the dark text colour.
        if (item.getCarcount() != item.getCarordcnt()) {
            txt_march.setTextColor(Color.parseColor("#fe833d"));
        } else {
            txt_march.setTextColor(Color.parseColor("#333333"));
        }
        txt_march.setText("已匹配" + item.getCarordcnt() + "台");

        // The start time is normalised with toStandardTime before conversion. A ParseException is
        // logged and the time views are cleared as for a missing start time.
        try {
            if (!TextUtils.isEmpty(item.getStarttime())) {
                // The current time is formatted to a string because toCountDown compares two
                // formatted times.
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                // The start time is parsed again in each comparison and the clock is read each
                // time. The countdown takes its day, hour, minute and second values from the
                // Bundle that toCountDown returns, then starts ticking.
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
                // Both views are reset when there is no start time, so a reused row shows no
                // leftover countdown or label.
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
