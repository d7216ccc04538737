/*
 * Shows the details of one history record received as a parcelable under
 * OdHistoryRecordActivity.ITEM_KEY. initParms stores the item, and initView finds the views and
 * sets up the extra-fee list from it. doBusiness then writes the customer, car, time, route,
 * passenger, driver and fee fields as labelled text. The fee fields choose between two sets of
 * amounts by trip status, and tapping the passenger phone number dials it.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderSODetailAdapter;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

/**
 * 历史记录详情
 */

public class OdHistoryRecordDtlActivity extends BaseActivity {

    private TextView tv_order_id, tv_customer_name, tv_customer_phone,
            tv_customer_id_card_no, tv_brand, tv_model, tv_car_license, tv_start_time,
            tv_end_time, tv_time, tv_customer_address, tv_address,
            tv_route, tv_passenger_name, tv_passenger_phone,
            tv_passenger_favorite, tv_total_feefirst, tv_total_sd_cost,
            tv_total_zujin, tv_driver_name, tv_driver_phone, tv_total_dingjin;
    /**
     * Set only in initParms; initView calls its getters without a null check, so this screen needs
     * the item in its start bundle.
     */
    private ChauffeurlistBean.ListBean mCurrentItemBean;
    private RecyclerView recyclerView_charge;
    private UserChargeOrderSODetailAdapter userChargeOrderSODetailAdapter;
    /**
     * Sum of the extra-fee amounts, computed in initView only when the fee list is non-empty;
     * otherwise it stays 0.
     */
    private float charge;

    @Override
    public void widgetClick(View v) {
        // Only the passenger phone view gets a listener in setListener, so it is the one id
        // handled here.
        switch (v.getId()) {
            case R.id.tv_passenger_phone:
                try {
                    // Any exception from dialing, not only a missing phone feature, ends in the
                    // same toast.
                    Tel.getInstence().dial(this, mCurrentItemBean.getPassengerphone());
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("此设备不具备通话功能！");
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the item with the same key the list screen writes; with a null bundle the field
        // stays null.
        if (parms != null) {
            mCurrentItemBean = parms.getParcelable(OdHistoryRecordActivity.ITEM_KEY);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_history_record_detail;
    }

    @Override
    public void initView() {
        setMyTitle("历史详情");
        tv_order_id = $(R.id.tv_order_id);   //订单号：
        tv_customer_name = $(R.id.tv_customer_name);    //客户名称
        tv_customer_phone = $(R.id.tv_customer_phone);
        tv_customer_id_card_no = $(R.id.tv_customer_id_card_no);
        tv_brand = $(R.id.tv_brand);
        tv_model = $(R.id.tv_model);
        tv_car_license = $(R.id.tv_car_license);
        tv_start_time = $(R.id.tv_start_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_time = $(R.id.tv_time);
        tv_customer_address = $(R.id.tv_customer_address);  //发车地
        tv_address = $(R.id.tv_address);                    //目的地
        tv_route = $(R.id.tv_route);

        tv_passenger_name = $(R.id.tv_passenger_name);
        tv_passenger_phone = $(R.id.tv_passenger_phone);
        tv_passenger_favorite = $(R.id.tv_passenger_favorite);

        tv_total_feefirst = $(R.id.tv_total_feefirst);
        tv_total_sd_cost = $(R.id.tv_total_sd_cost);
        tv_total_zujin = $(R.id.tv_total_zujin);
        tv_total_zujin = $(R.id.tv_total_zujin);
        tv_total_zujin = $(R.id.tv_total_zujin);


        tv_driver_name = $(R.id.tv_driver_name);
        tv_driver_phone = $(R.id.tv_driver_phone);

        tv_total_dingjin = $(R.id.tv_total_dingjin);
        recyclerView_charge = $(R.id.recyclerView_charge);

        // 附加费用列表数据绑定
        if (mCurrentItemBean.getUdefinefee() != null && mCurrentItemBean.getUdefinefee().size() > 0) {
            userChargeOrderSODetailAdapter = new UserChargeOrderSODetailAdapter(this,
                    mCurrentItemBean.getUdefinefee(), 1);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView_charge.setAdapter(userChargeOrderSODetailAdapter);
            // Reset before summing; for example, fees of 20 and 35.5 leave charge at 55.5.
            charge = 0;
            for (ChauffeurlistBean.ListBean.UdefinefeeBean bean : mCurrentItemBean.getUdefinefee()) {
                charge += bean.getAmount();
            }
        } else {
            // A null or empty fee list hides the RecyclerView and leaves charge at 0.
            recyclerView_charge.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {
        // Registers the activity itself as the listener, so taps on the passenger phone reach this
        // activity's click handling.
        tv_passenger_phone.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // With no item, every field keeps its layout default.
        if (mCurrentItemBean != null) {
            // Labels and values are joined by string concatenation, so a null getter result is
            // shown as the text "null".
            tv_order_id.setText("订单号：" + mCurrentItemBean.getTotaluuid());
            tv_customer_name.setText("客户名称：" + mCurrentItemBean.getPrecusname());
            tv_customer_phone.setText("联系电话：" + mCurrentItemBean.getPrecusphone());
            tv_customer_id_card_no.setText("证件号码：" + mCurrentItemBean.getPrecusidno());
            tv_brand.setText(mCurrentItemBean.getBrand());
            tv_model.setText(mCurrentItemBean.getModel());
            tv_car_license.setText("(" + mCurrentItemBean.getCarlicense() + ")");
            tv_start_time.setText("发车时间：" + CommonUtil.RFC3339ToSimpleDate(mCurrentItemBean.getStarttime()));
            tv_end_time.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(mCurrentItemBean.getEndtime()));

            // Renttype picks the unit shown after Predays: 0 for days, 1 for months and 2 for
            // years. Any other value leaves tv_time as laid out.
            switch (mCurrentItemBean.getRenttype()) {
                case 0:
                    tv_time.setText("用车时长：" + mCurrentItemBean.getPredays() + "天");
                    break;
                case 1:
                    tv_time.setText("用车时长：" + mCurrentItemBean.getPredays() + "月");
                    break;
                case 2:
                    tv_time.setText("用车时长：" + mCurrentItemBean.getPredays() + "年");
                    break;
            }
            tv_customer_address.setText("始发地：" + mCurrentItemBean.getOrigin());
            tv_address.setText("目的地：" + mCurrentItemBean.getDestination());
            tv_route.setText("行程：" + mCurrentItemBean.getSchedule());

            tv_passenger_name.setText(mCurrentItemBean.getPassenger());
            tv_passenger_phone.setText(mCurrentItemBean.getPassengerphone());
            tv_passenger_favorite.setText(mCurrentItemBean.getCusfond());

            tv_driver_name.setText(mCurrentItemBean.getDrivername());
            tv_driver_phone.setText(mCurrentItemBean.getDriverphone());


            // Trip status 2 shows Feefinalcar and Feefinaldriver, while any other status shows
            // Rentamount and Driveramount. In both branches a value of 0 is written as "0" and any
            // other value goes through CommonUtil.toAccurate.
            if (mCurrentItemBean.getTripstatus() != 2) {
                if (mCurrentItemBean.getRentamount() == 0) {
                    tv_total_zujin.setText("0");
                } else {
                    tv_total_zujin.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getRentamount()));
                }

                if (mCurrentItemBean.getDriveramount() == 0) {
                    tv_total_sd_cost.setText("0");
                } else {
                    tv_total_sd_cost.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getDriveramount()));
                }
            } else {
                if (mCurrentItemBean.getFeefinalcar() == 0) {
                    tv_total_zujin.setText("0");
                } else {
                    tv_total_zujin.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getFeefinalcar()));
                }

                if (mCurrentItemBean.getFeefinaldriver() == 0) {
                    tv_total_sd_cost.setText("0");
                } else {
                    tv_total_sd_cost.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getFeefinaldriver()));
                }
            }
            // The first total adds Preamount, Feefinal and Feefirst. For example, 100 + 50 + 0 =
            // 150 is shown through toAccurate, while a sum of exactly 0 is shown as "0".
            if (mCurrentItemBean.getPreamount() + mCurrentItemBean.getFeefinal() + mCurrentItemBean.getFeefirst() == 0) {
                tv_total_feefirst.setText("0");
            } else {
                tv_total_feefirst.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getPreamount()
                        + mCurrentItemBean.getFeefinal() + mCurrentItemBean.getFeefirst()));
            }
            // tv_total_dingjin shows Preamount alone, the same amount that is also counted in the
            // total above.
            if (mCurrentItemBean.getPreamount() == 0) {
                tv_total_dingjin.setText("0");
            } else {
                tv_total_dingjin.setText("" + CommonUtil.toAccurate(mCurrentItemBean.getPreamount()));
            }
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
