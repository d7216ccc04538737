/*
 * Binds each trip detail of a call-out list into a recycled row, and one status fixed at
 * construction decides the layout of every row. Status 2 counts down to the start time. Status 3
 * counts down to the end time and shows returned and not-returned car counts. Status 4 shows the
 * start-to-actual-end range and hides the button bar. Company, phone and the first car are filled
 * the same way for every status, and taps on the status button and the phone number are registered
 * with the base adapter for the owner's child-click listener.
 */
package com.fentetro.laio.zucheManager.Adapter.CallOut;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class CallOutFragmentAdapter extends BaseQuickAdapter<CallOutItemBean.Detail, BaseViewHolder> {
    /**
     * 状态
     */
    private int status = 2;
    private int tripend;

    /**
     * The same status applies to every row, and data is marked nullable and handed straight to the
     * base adapter.
     */
    public CallOutFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<CallOutItemBean.Detail> data, int status, int tripend) {
        super(layoutResId, data);
        this.status = status;
        this.tripend = tripend;
    }

    /**
     * Called by the base adapter for each visible row; since rows are recycled, each branch sets
     * the time views' visibility and text explicitly instead of relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder holder, CallOutItemBean.Detail item) {
        TextView txt_company = (TextView) holder.getView(R.id.txt_company_callOut);
        TextView txt_phone = (TextView) holder.getView(R.id.txt_phone_callOut);
        CountDownTimerView cdtv_time = (CountDownTimerView) holder.getView(R.id.cdtv_time_callOut);
        TextView txt_time = (TextView) holder.getView(R.id.txt_time_callOut);
        TextView txt_car = (TextView) holder.getView(R.id.txt_car_callOut);
        TextView txt_haveRC = (TextView

                ) holder.getView(R.id.txt_haveReturnCar_callOut);
        TextView txt_notRC = (TextView) holder.getView(R.id.txt_notReturnCar_callOut);

        ImageView img_time = (ImageView) holder.getView(R.id.img_time_callOut);

        MyTexViewButton btn_statu = (MyTexViewButton) holder.getView(R.id.btn_statu_callOut);

        LinearLayout lay_note = (LinearLayout) holder.getView(R.id.lay_note_callOut);
        LinearLayout lay_btn = (LinearLayout) holder.getView(R.id.lay_btn_callOut);

        // These two children feed the base adapter's child-click callback, which reports the
        // clicked view and the row position to whoever set that listener.
        holder.addOnClickListener(R.id.btn_statu_callOut);
        holder.addOnClickListener(R.id.txt_phone_callOut);

        View txt_line = (View) holder.getView(R.id.line_item);
        txt_line.setVisibility(View.VISIBLE);


        txt_company.setText(item.getCompany());
        txt_phone.setText(item.getCompanyphone());
        if (null != item.getCardetail()){
            // Only the first car in the list is shown, as brand followed by plate in parentheses,
            // e.g. brand X and plate A123 give X(A123).
            txt_car.setText(item.getCardetail().get(0).getBrand() + "(" + item.getCardetail().get(0).getCarlicense() + ")");
        }else{
            txt_car.setText("");
        }

        switch (status) {
            case 2:
                try {
                    if (!TextUtils.isEmpty(item.getStarttime())) {
                        // nowTime is the current clock as a seconds-precision date string, passed
                        // to toCountDown together with the normalized start time.
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());

                        // The start time is normalized by toStandardTime, turned into epoch
                        // milliseconds and compared with the clock; a future start gets a running
                        // countdown built from the day, hour, minute and second keys of the
                        // returned Bundle.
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
                            txt_time.setTextColor(0xFFFF0000);

                            cdtv_time.setVisibility(View.GONE);

                        } else {
                            txt_time.setVisibility(View.VISIBLE);
                            txt_time.setText("服务器返回错误数据");
                            txt_time.setTextColor(0xFFFF0000);

                            cdtv_time.setVisibility(View.GONE);
                        }
                    } else {
                        cdtv_time.setVisibility(View.GONE);
                        txt_time.setVisibility(View.VISIBLE);
                        txt_time.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Status 2 hides the note area and labels the button for departure.
                lay_note.setVisibility(View.GONE);
                btn_statu.setText("发  车");
                img_time.setImageResource(R.mipmap.icon_access_depart_time);
                break;
            case 3:

                try {
                    // Both times must be present, but the countdown below runs to the end time
                    // only.
                    if (!TextUtils.isEmpty(item.getStarttime()) && !TextUtils.isEmpty(item.getEndtime())) {
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());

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
                            txt_time.setTextColor(0xFFFF0000);

                            cdtv_time.setVisibility(View.GONE);

                        } else {
                            txt_time.setVisibility(View.VISIBLE);
                            txt_time.setText("服务器返回错误数据");
                            txt_time.setTextColor(0xFFFF0000);

                            cdtv_time.setVisibility(View.GONE);
                        }
                    } else {
                        cdtv_time.setVisibility(View.GONE);
                        txt_time.setVisibility(View.VISIBLE);
                        txt_time.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Counts are written as text; the not-returned figure is carcount minus
                // sendbackcount, e.g. 5 cars with 2 sent back show 2 and 3.
                txt_haveRC.setText(item.getSendbackcount() + "");
                txt_notRC.setText((item.getCarcount() - item.getSendbackcount()) + "");

                // Status 3 leaves the note and button areas untouched and labels the button for
                // receiving the cars.
                btn_statu.setText("收  车");
                img_time.setImageResource(R.mipmap.icon_access_give_time);
                break;
            case 4:

                cdtv_time.setVisibility(View.GONE);
                // The range is shown only when both start and true end are present; otherwise 暂无时间
                // appears in red.
                if (!TextUtils.isEmpty(item.getStarttime()) && !TextUtils.isEmpty(item.getTrueendtime())) {

                    try {
                        // Both times are normalized before being joined with 至 (to); if either
                        // fails to parse, no text is set here, but the dark colour below is still
                        // applied.
                        txt_time.setText(TimeUtils.toStandardTime(item.getStarttime()) + " 至 " + TimeUtils.toStandardTime(item.getTrueendtime()));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    txt_time.setTextColor(Color.parseColor("#333333"));
                } else {
                    txt_time.setText("暂无时间");
                    txt_time.setTextColor(0xFFFF0000);
                }
                lay_note.setVisibility(View.GONE);
                // Status 4 rows show neither the note area nor the button bar.
                lay_btn.setVisibility(View.GONE);
                img_time.setImageResource(R.mipmap.icon_time);
                break;
        }
    }
}
