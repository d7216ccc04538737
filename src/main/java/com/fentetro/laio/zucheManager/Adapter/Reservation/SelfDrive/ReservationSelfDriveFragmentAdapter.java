/*
 * Binds reservation order summaries into list rows through BaseQuickAdapter. Each row shows the
 * customer name, phone, a car summary with its count, and the matched count. The time cell either
 * counts down to the order's start time or shows an overdue or blank state. Taps on the edit,
 * phone and dispatch views are registered with the holder, so they reach the base adapter's
 * child-click listener. The start time is normalised and parsed through TimeUtils and compared
 * with the clock at the moment of binding.
 */
package com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class ReservationSelfDriveFragmentAdapter extends BaseQuickAdapter<ReservationSelfDriveItemBean.Orderdetail, BaseViewHolder> {

    public ReservationSelfDriveFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<ReservationSelfDriveItemBean.Orderdetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReservationSelfDriveItemBean.Orderdetail item) {

        TextView txt_user = holder.getView(R.id.txt_user_selfDriveRL);
        ImageView img_edit = holder.getView(R.id.img_edit_selfDriveRL);
        TextView txt_phone = holder.getView(R.id.txt_phone_selfDriveRL);
        CountDownTimerView cdtv_time = holder.getView(R.id.cdtv_time_selfDriveRL);
        TextView txt_time = holder.getView(R.id.txt_time_selfDriveRL);
        TextView txt_car = holder.getView(R.id.txt_car_selfDriveRL);
        TextView txt_march = holder.getView(R.id.txt_march_selfDriveRL);

        // addOnClickListener routes these views' clicks to the adapter's item-child click listener
        // instead of handling them here.
        holder.addOnClickListener(R.id.img_edit_selfDriveRL);
        holder.addOnClickListener(R.id.txt_phone_selfDriveRL);
        holder.addOnClickListener(R.id.btn_dispatch_selfDriveRL);


        holder.getView(R.id.line_item).setVisibility(View.VISIBLE);
        txt_user.setText(item.getPrecusname());
        // When LOJurisdictionManager.reservation_edit is false, the edit icon is hidden for this
        // row.
        if (!LOJurisdictionManager.reservation_edit){
            img_edit.setVisibility(View.GONE);
        }
        txt_phone.setText(item.getPrecusphone());
        // The car summary text is followed by the total car count.
        txt_car.setText(item.getCarsummary()+"等"+item.getCarcount()+"台");
        // Example: 4 cars with 2 matched is drawn in the highlight colour; 4 with 4 matched is
        // drawn in the dark text colour.
        if (item.getCarcount() != item.getCarordcnt()){
            txt_march.setTextColor(Color.parseColor("#fe833d"));
        }else {
            txt_march.setTextColor(Color.parseColor("#333333"));

        }
        txt_march.setText("已匹配"+item.getCarordcnt()+"台");
        try {
            // TextUtils.isEmpty covers both null and "", and either one leads to a blank time
            // cell.
            if (!TextUtils.isEmpty(item.getStarttime())){
                // The current time is formatted as a string because TimeUtils.toCountDown takes
                // two time strings. It returns a Bundle that holds the day, hour, minute and
                // second parts.
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                // The start time is converted to epoch milliseconds and compared three ways with
                // the current clock: before, exactly equal, or after.
                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))){
                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(item.getStarttime()));
                        cdtv_time.setVisibility(View.VISIBLE);
                        txt_time.setVisibility(View.GONE);
                        // The countdown view is loaded with the parts read from the bundle and
                        // then started.
                        cdtv_time.setTime(bundle.getInt("day"),bundle.getInt("hour"),bundle.getInt("minute"),bundle.getInt("second"));
                        cdtv_time.start();
                }else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))){
                    cdtv_time.setVisibility(View.VISIBLE);
                    txt_time.setVisibility(View.GONE);
                    // When the current millisecond equals the start time, the countdown shows all
                    // zeros and is not started.
                    cdtv_time.setTime(0,0,0,0);
                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(item.getStarttime()))){
                    // Once the start time has passed, the countdown is hidden and a red overdue
                    // label is shown instead.
                    txt_time.setVisibility(View.VISIBLE);
                    txt_time.setText("已超时");
                    txt_time.setTextColor(Color.RED);
                    cdtv_time.setVisibility(View.GONE);
                }else {
                    txt_time.setVisibility(View.VISIBLE);
                    txt_time.setText("服务器返回错误数据");
                    txt_time.setTextColor(Color.RED);
                    cdtv_time.setVisibility(View.GONE);
                }
            }else {
                cdtv_time.setVisibility(View.GONE);
                txt_time.setVisibility(View.VISIBLE);
                txt_time.setText("");
            }


        } catch (ParseException e) {
            // If any start-time parse fails, the cell shows blank text, the same as when no start
            // time is given.
            e.printStackTrace();
            cdtv_time.setVisibility(View.GONE);
            txt_time.setVisibility(View.VISIBLE);
            txt_time.setText("");
        }
    }
}
