/*
 * Shows the details of one self-drive rental order that is passed in the launch bundle, with
 * labels and money totals that depend on whether the order is waiting to start, under way or
 * settled. initParms reads the order and its status, and initView binds the views and sums the
 * order's extra fees into charge. setListener makes the two phone numbers dialable, and doBusiness
 * fills the text and builds one car row per vehicle. initView must run before doBusiness, because
 * it creates carInfoViewList and sets charge, which doBusiness reads. The tagged car rows later
 * feed showPop, which opens a centred cost popup that dims the window until it is dismissed.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.PopUpAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderSODetailAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.Name2ContentBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.ShowCostPopWin;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SDOderDetailActivity extends BaseActivity {
    /**
     * Bundle key for the status type. Callers pass one of the three TYPE_ constants, which select
     * the branch in doBusiness and in allCarDetail.
     */
    public static final String FORM_TYPE = "from_type";
    public static final int TYPE_WAIT_START = 1;
    public static final int TYPE_STARED = 2;
    public static final int TYPE_FINISHED = 3;

    /**
     * Status read from the bundle. It stays 0 if the bundle is null or lacks the key, and then the
     * status switch in doBusiness matches no case, so the amount rows keep their layout text.
     */
    private int mCurrentStatusType;


    /**
     * The order being shown. It is read once from the bundle in initParms and never replaced.
     */
    private SDOrderListBean.ListBean item;
    private LinearLayout car_info_wrapper;


    private TextView tv_order_id;
    private TextView tv_customer_name;
    private TextView tv_customer_phone;
    private TextView tv_customer_id_card_no;
    private TextView tv_customer_address;
    private TextView tv_address;
    private TextView tv_customer_other_person;
    private TextView tv_customer_other_person_phone;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_pre_day;
    private TextView tv_dingjin;
    private TextView tv_yajin;
    private TextView tv_supertime;
    private TextView tv_superlicheng;
    private TextView tv_deposit;
    private TextView tv_zujin;
    private TextView tv_oil;
    private TextView tv_other;
    private TextView tv_yingshou;
    private TextView tv_mark;
    private TextView tv_pay_type;
    private TextView tv_pay_type_str;
    private TextView tv_shishou, tv_qianfei;
    private TextView tv_customer_other_person_phone_str;
    private RecyclerView recyclerView_charge;
    private UserChargeOrderSODetailAdapter userChargeOrderSODetailAdapter;
    /**
     * Sum of the order's user-defined fees. Every status branch adds it to the receivable, and it
     * stays 0 when the order has no such fees.
     */
    private float charge;

    @Override
    public void initParms(Bundle parms) {
        // With a null bundle both fields keep their defaults: item stays null and the status stays
        // 0.
        if (parms != null) {
            item = parms.getParcelable("item_key");
            mCurrentStatusType = parms.getInt(FORM_TYPE);
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_order_detail;
    }

    @Override
    public void initView() {
        setMyTitle("订单详情");
        setSepLineVisible(false);
        car_info_wrapper = $(R.id.car_info_wrapper);
        tv_order_id = $(R.id.tv_order_id);
        tv_customer_name = $(R.id.tv_customer_name);
        tv_customer_phone = $(R.id.tv_customer_phone);
        tv_customer_id_card_no = $(R.id.tv_customer_id_card_no);
        tv_customer_address = $(R.id.tv_customer_address);
        tv_address = $(R.id.tv_address);
        tv_customer_other_person = $(R.id.tv_customer_other_person);
        tv_customer_other_person_phone = $(R.id.tv_customer_other_person_phone);
        tv_start_time = $(R.id.tv_start_time);
        tv_end_time = $(R.id.tv_end_time);
        tv_pre_day = $(R.id.tv_pre_day);
        tv_dingjin = $(R.id.tv_dingjin);
        tv_yajin = $(R.id.tv_yajin);
        tv_supertime = $(R.id.tv_supertime);
        tv_superlicheng = $(R.id.tv_superlicheng);
        tv_deposit = $(R.id.tv_deposit);
        tv_zujin = $(R.id.tv_zujin);
        tv_oil = $(R.id.tv_oil);
        tv_other = $(R.id.tv_other);
        tv_yingshou = $(R.id.tv_yingshou);
        tv_shishou = $(R.id.tv_shishou);
        tv_mark = $(R.id.tv_mark);
        tv_pay_type_str = $(R.id.tv_pay_type_str);
        tv_pay_type = $(R.id.tv_pay_type);
        tv_customer_other_person_phone_str = $(R.id.tv_customer_other_person_phone_str);
        tv_qianfei = $(R.id.tv_qianfei);
        // The list is created here so that doBusiness can append car rows and allCarDetail can
        // read them later. If doBusiness ran first, its add calls would hit a null list.
        carInfoViewList = new ArrayList<>();
        recyclerView_charge = $(R.id.recyclerView_charge);
        // The extra-fee list is shown only when it is non-empty, and the same fees are summed into
        // charge. For example, fees of 30 and 20.5 give a charge of 50.5.
        if (item.getUdefinefee() != null && item.getUdefinefee().size() > 0) {
            userChargeOrderSODetailAdapter = new UserChargeOrderSODetailAdapter(SDOderDetailActivity.this, item.getUdefinefee(), 0);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(SDOderDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            recyclerView_charge.setAdapter(userChargeOrderSODetailAdapter);
            charge = 0;
            for (SDOrderListBean.ListBean.UdefinefeeBean bean : item.getUdefinefee()) {
                charge += (float) bean.getAmount();
            }
        } else {
            // With no extra fees the list is hidden and charge keeps its default of 0.
            recyclerView_charge.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one inflated row per car, each tagged with its CardetailBean. The tag is the only way
     * allCarDetail gets the car data back, so every row added here must carry it.
     */
    private List<View> carInfoViewList;

    @Override
    public void setListener() {
        // A tap on the customer phone opens a confirmation dialog, and the number is dialled only
        // from the positive button. An empty number makes the tap do nothing, and the number is
        // read from item at tap time.
        tv_customer_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getPrecusphone())) {
                    DialogUtils.showAboutUsDialog(SDOderDetailActivity.this, "是否拨打电话" + item.getPrecusphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tel.getInstence().dial(SDOderDetailActivity.this, item.getPrecusphone());
                        }
                    }, null);
                }
            }
        });
        // Does the same as the customer phone, but uses the passenger number that is shown beside
        // the driver or handler label.
        tv_customer_other_person_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getPassengerphone())) {
                    DialogUtils.showAboutUsDialog(SDOderDetailActivity.this, "是否拨打电话" + item.getPassengerphone(), "拨打", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tel.getInstence().dial(SDOderDetailActivity.this, item.getPassengerphone());
                        }
                    }, null);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // A null order leaves every view with its layout text.
        if (item != null) {
            tv_order_id.setText("订单号：" + item.getTotaluuid());
            tv_customer_name.setText("客户名称：" + item.getPrecusname());
            tv_customer_phone.setText(item.getPrecusphone());
            tv_customer_id_card_no.setText("证件号码：" + item.getPrecusidno());
            tv_customer_address.setText("证件号码：" + item.getPrecusidno());
            tv_address.setText("联系地址：" + item.getPrecusaddress());
            tv_customer_other_person_phone.setText(item.getPassengerphone());
            // A customertype of 0 labels the second person and their phone as the driver; any
            // other value labels them as the handler.
            if (item.getCustomertype() == 0) {
                tv_customer_other_person.setText("驾驶员：" + item.getPassenger());
                tv_customer_other_person_phone_str.setText("驾驶员联系电话：");
            } else {
                tv_customer_other_person.setText("经办人：" + item.getPassenger());
                tv_customer_other_person_phone_str.setText("经办人联系电话：");
            }
            tv_start_time.setText("发车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
            // A renttype of 0, 1 or 2 shows predays in days, months or years; any other value
            // leaves the duration unset. For settled orders, the end of the settled branch
            // overwrites this with the actual day count.
            switch (item.getRenttype()) {
                case 0:
                    tv_pre_day.setText("用车时长：" + item.getPredays() + "天");
                    break;
                case 1:
                    tv_pre_day.setText("用车时长：" + item.getPredays() + "月");
                    break;
                case 2:
                    tv_pre_day.setText("用车时长：" + item.getPredays() + "年");
                    break;
            }
            // For each car, inflates a row, tags it with the car bean, records it in
            // carInfoViewList, shows the model and plate, and appends it to the wrapper. Rows keep
            // the order of the cardetail list, and a null list adds none.
            List<SDOrderListBean.ListBean.CardetailBean> cardetail = item.getCardetail();
            if (cardetail != null) {
                for (SDOrderListBean.ListBean.CardetailBean cardetailBean : cardetail) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_car_info, null);
                    view.setTag(cardetailBean);
                    carInfoViewList.add(view);
                    TextView tv_brand = view.findViewById(R.id.tv_brand);
                    TextView tv_model = view.findViewById(R.id.tv_model);
                    TextView tv_car_license = view.findViewById(R.id.tv_car_license);
                    tv_model.setText(cardetailBean.getModel());
                    tv_car_license.setText(cardetailBean.getCarlicense());
                    car_info_wrapper.addView(view);
                }
            }

            // Each status branch decides which amount rows are visible and which fields are summed
            // into the received and receivable totals.
            switch (mCurrentStatusType) {
                case TYPE_WAIT_START://待出车
                    // A zero preamount hides the order-deposit row entirely rather than showing 0.
                    if (item.getPreamount() == 0) {
                        tv_dingjin.setVisibility(View.GONE);
                    } else {
                        tv_dingjin.setText("订金合计：" + CommonUtil.toAccurate(item.getPreamount()));
                    }
                    if (item.getDeposit() == 0) {
                        tv_yajin.setText("押金合计：0");
                    } else {
                        tv_yajin.setText("押金合计：" + CommonUtil.toAccurate(item.getDeposit()));
                    }
                    if (item.getRentamount() == 0) {
                        tv_zujin.setText("租金合计：0");
                    } else {
                        tv_zujin.setText("租金合计：" + CommonUtil.toAccurate(item.getRentamount()));
                    }
                    tv_yajin.setVisibility(View.VISIBLE);
                    tv_zujin.setVisibility(View.VISIBLE);
                    tv_yingshou.setVisibility(View.VISIBLE);

                    // Received is feefirst plus preamount; for example, 200 and 100 show 300. A
                    // zero sum is printed as a plain 0 instead of going through toAccurate.
                    if (item.getFeefirst() + item.getPreamount() == 0) {
                        tv_shishou.setText("实收：" + 0);
                    } else {
                        tv_shishou.setText("实收：" + CommonUtil.toAccurate(item.getFeefirst() + item.getPreamount()));
                    }
                    // Receivable is totalamount plus deposit plus charge; for example, 1000, 500
                    // and 50 give 1550.
                    if ((item.getTotalamount() + item.getDeposit()+charge) == 0) {
                        tv_yingshou.setText("应收合计：0");
                    } else {
                        tv_yingshou.setText("应收合计：" + CommonUtil.toAccurate(item.getTotalamount() + item.getDeposit()+charge));
                    }
                    tv_pay_type.setText(item.getFeefirstaccountstr());
                    tv_mark.setText("备注：" + item.getRemark());
                    tv_end_time.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
                    break;
                case TYPE_STARED://待收车
                    // The under-way branch repeats the waiting branch but labels the preamount as
                    // already received.
                    if (item.getPreamount() == 0) {
                        tv_dingjin.setVisibility(View.GONE);
                    } else {
                        tv_dingjin.setText("已收订金：" + CommonUtil.toAccurate(item.getPreamount()));
                    }
                    if (item.getDeposit() == 0) {
                        tv_yajin.setText("押金合计：0");
                    } else {
                        tv_yajin.setText("押金合计：" + CommonUtil.toAccurate(item.getDeposit()));
                    }
                    if (item.getRentamount() == 0) {
                        tv_zujin.setText("租金合计：0");
                    } else {
                        tv_zujin.setText("租金合计：" + CommonUtil.toAccurate(item.getRentamount()));
                    }
                    tv_yajin.setVisibility(View.VISIBLE);
                    tv_zujin.setVisibility(View.VISIBLE);
                    tv_yingshou.setVisibility(View.VISIBLE);

                    // Once the car is out, installamount also counts as received; for example,
                    // 200, 100 and 300 show 600. The three parts are logged before display.
                    if (item.getFeefirst() + item.getPreamount() + item.getInstallamount() == 0) {
                        tv_shishou.setText("已收合计：" + 0);
                    } else {
                        Log.e("devInstallAmount", item.getFeefirst()+"/" + item.getPreamount()+"/" + item.getInstallamount());
                        tv_shishou.setText("已收合计：" + CommonUtil.toAccurate(item.getFeefirst() + item.getPreamount() + item.getInstallamount()));

                    }
                    if ((item.getTotalamount() + item.getDeposit()+charge) == 0) {
                        tv_yingshou.setText("应收合计：0");
                    } else {
                        tv_yingshou.setText("应收合计：" + CommonUtil.toAccurate(item.getTotalamount() + item.getDeposit()+charge));
                    }
                    // A stored payment-name string is used directly only when the account id is 0.
                    // Otherwise the id is looked up in the global pay-type list, where the first
                    // match wins; if nothing matches or the list is missing, the text stays as it
                    // was.
                    if (item.getFeefirstaccount() == 0 && !TextUtils.isEmpty(item.getFeefirstaccountstr())) {
                        tv_pay_type.setText(item.getFeefirstaccountstr());
                    } else {
                        if (ConfigAll.payTypeBean != null) {
                            List<PayTypeBean.ListBean> list = ConfigAll.payTypeBean.getList();
                            if (list != null && list.size() > 0) {
                                for (PayTypeBean.ListBean listBean : list) {
                                    if (listBean.getId() == item.getFeefirstaccount()) {
                                        String name = listBean.getName();
                                        tv_pay_type.setText(TextUtils.isEmpty(name) ? "" : name);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    tv_mark.setText("备注：" + item.getRemark());
                    tv_end_time.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
                    break;
                case TYPE_FINISHED://已结算

                    // The settled branch adds rows for overtime fees, over-mileage fees and the
                    // violation deposit, each shown as 0 when its checked value is zero.
                    if (item.getPreamount() == 0) {
                        tv_dingjin.setVisibility(View.GONE);
                    } else {
                        tv_dingjin.setText("已收订金：" + CommonUtil.toAccurate(item.getPreamount()));
                    }
                    if (item.getCartimeoutfee() == 0) {
                        tv_supertime.setText("超时费合计：0");
                    } else {
                        tv_supertime.setText("超时费合计：" + CommonUtil.toAccurate(item.getCartimeoutfee()));
                    }
                    if (item.getCarmileoutfee() == 0) {
                        tv_superlicheng.setText("超里程费合计：0");
                    } else {
                        tv_superlicheng.setText("超里程费合计：" + CommonUtil.toAccurate(item.getCarmileoutfee()));
                    }
                    if (item.getDeposit() == 0) {
                        tv_deposit.setText("违章押金合计：0");
                    } else {
                        tv_deposit.setText("违章押金合计：" + CommonUtil.toAccurate(item.getViolateprefee()));
                    }
                    // The plain deposit row is hidden for settled orders, and the settlement rows
                    // are made visible.
                    tv_yajin.setVisibility(View.GONE);
                    tv_zujin.setVisibility(View.VISIBLE);
                    tv_oil.setVisibility(View.VISIBLE);
                    tv_other.setVisibility(View.VISIBLE);
                    tv_yingshou.setVisibility(View.VISIBLE);

                    tv_qianfei.setVisibility(View.VISIBLE);
                    tv_supertime.setVisibility(View.VISIBLE);
                    tv_superlicheng.setVisibility(View.VISIBLE);
                    tv_deposit.setVisibility(View.VISIBLE);

                    // Rent comes from feefinalcar rather than rentamount once the order is
                    // settled.
                    if (item.getFeefinalcar() == 0) {
                        tv_zujin.setText("租金合计：0");
                    } else {
                        tv_zujin.setText("租金合计：" + CommonUtil.toAccurate(item.getFeefinalcar()));
                    }

                    // Oil and other fees are summed over all cars; for example, oil fees of 40 and
                    // 60 show 100. With no cars both totals stay 0.
                    float tmp1 = 0;
                    float tmp2 = 0;
                    if (item != null && item.getCardetail() != null && item.getCardetail().size() > 0) {
                        for (SDOrderListBean.ListBean.CardetailBean bean : item.getCardetail()) {
                            tmp1 += (float) bean.getOilfee();
                            tmp2 += (float) bean.getOtherfee();
                        }
                    }

                    if (tmp1 == 0) {
                        tv_oil.setText("燃油费合计：0");
                    } else {
                        tv_oil.setText("燃油费合计：" + CommonUtil.toAccurate(tmp1));
                    }
                    if (tmp2 == 0) {
                        tv_other.setText("其他费用合计：0");
                    } else {
                        tv_other.setText("其他费用合计：" + CommonUtil.toAccurate(tmp2));
                    }

                    // Receivable is the settled receivable plus charge. It is printed as plain 0
                    // only when both are zero.
                    if (item.getReceivable() == 0 && charge == 0) {
                        tv_yingshou.setText("应收合计：0");
                    } else {
                        tv_yingshou.setText("应收合计：" + CommonUtil.toAccurate(item.getReceivable() + charge));
                    }
                    // Received adds feefirst, feefinal, installamount and preamount.
                    if ((item.getFeefirst() + item.getFeefinal() + item.getInstallamount() + item.getPreamount()) == 0) {
                        tv_shishou.setText("实收合计：0");
                    } else {
                        tv_shishou.setText("实收合计：" + CommonUtil.toAccurate(item.getFeefirst() + item.getFeefinal() + item.getInstallamount() + item.getPreamount()));

                    }

                    // The payment name is looked up by the final-payment account id, and an empty
                    // matched name falls back to the first payment's stored string.
                    if (ConfigAll.payTypeBean != null) {
                        List<PayTypeBean.ListBean> list = ConfigAll.payTypeBean.getList();
                        if (list != null && list.size() > 0) {
                            for (PayTypeBean.ListBean listBean : list) {
                                if (listBean.getId() == item.getFeefinalaccount()) {
                                    String name = listBean.getName();
                                    tv_pay_type.setText(TextUtils.isEmpty(name) ? item.getFeefirstaccountstr() : name);
                                    break;
                                }
                            }
                        }
                    }
                    // If the lookup matched nothing and left the text empty, the first payment's
                    // stored string is used instead.
                    String payty = tv_pay_type.getText().toString();
                    tv_pay_type.setText(TextUtils.isEmpty(payty) ? item.getFeefirstaccountstr() : payty);

                    tv_mark.setText("备注：" + item.getRemark());
                    // Settled orders show the actual return time, not the planned end time.
                    tv_end_time.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getTrueendtime()));
                    // Arrears are the receivable plus charge, minus everything received. For
                    // example, 1000 + 50 − 800 gives 250; if 1100 had been received, the result
                    // would be −50 and the next line would show 0.
                    float qianfei = item.getReceivable() + charge - (item.getFeefirst() + item.getFeefinal() + item.getInstallamount() + item.getPreamount());

                    tv_qianfei.setText(qianfei > 0 ? "欠费：" + CommonUtil.toAccurate(qianfei) + "" : "欠费：" + CommonUtil.toAccurate(0.0) + "");
                    // The duration is recomputed in whole days between the start time and the
                    // actual return time, whatever the rent type. Both times go through
                    // RFC3339ToSimpleDate and then str2Mill before TimeUtils.DayDx compares them.
                    tv_pre_day.setText("用车时长：" + TimeUtils.DayDx(TimeUtils.str2Mill(CommonUtil.RFC3339ToSimpleDate(item.getStarttime())), TimeUtils.str2Mill(CommonUtil.RFC3339ToSimpleDate(item.getTrueendtime()))) + "天");
                    break;

            }
        }
    }

    /**
     * Maps a tap on an amount row to a popup listing per-car values. Ids other than the three
     * cases below do nothing.
     */
    public void showPop(View view) {
        switch (view.getId()) {
            case R.id.tv_dingjin:

                showPopFormBottom("订金详情", allCarDetail(2));

                break;
            case R.id.tv_zujin:
                // For settled orders a tap on the rent row opens no popup.
                if (mCurrentStatusType == TYPE_FINISHED) {
                } else {
                    showPopFormBottom("租金详情", allCarDetail(1));
                }
                break;
            case R.id.tv_yajin:
                showPopFormBottom("押金详情", allCarDetail(0));
                break;
        }
    }

    /**
     * @param type 0为押金，1为租金,2为订金,3为最终应收
     */
    private List<Name2ContentBean> allCarDetail(int type) {
        // Builds one entry per car row, in row order, named brand plus model plus the plate in
        // brackets. The content depends on type.
        List<Name2ContentBean> beanList = new ArrayList<>();
        for (int i = 0; i < carInfoViewList.size(); i++) {
            Name2ContentBean bean = new Name2ContentBean();
            // Relies on doBusiness having tagged every row with its car bean.
            SDOrderListBean.ListBean.CardetailBean cardetailBean = (SDOrderListBean.ListBean.CardetailBean)carInfoViewList.get(i).getTag();
            String name = cardetailBean.getBrand() + cardetailBean.getModel() + "(" + cardetailBean.getCarlicense() + ")";
            bean.setName(name);

            switch (type) {
                case 0://押金
                    // Type 0 shows the car's own deposit.
                    bean.setContent(cardetailBean.getDeposit() + "");
                    break;
                case 1://租金
                    // Type 1 shows the car's rent. If the car's rent is 0 but the order has a
                    // rent, the whole-order rent is shown instead; for example, two cars at 0 with
                    // an order rent of 600 both show 600.
                    if (cardetailBean.getCarpreamount() == 0 && item.getRentamount() != 0) {
                        bean.setContent(item.getRentamount() + "");
                    } else {
                        bean.setContent(cardetailBean.getCarpreamount() + "");
                    }
                    break;
                // Type 2 sets no content, so its popup lists car names only.
                case 2://订金
                    break;
                case 3://总应收
                    // Type 3 picks by status: deposit plus rent while under way, the car's fee
                    // total once settled, and the order total otherwise.
                    if (mCurrentStatusType == TYPE_STARED) {
                        bean.setContent(CommonUtil.toAccurate(cardetailBean.getDeposit() + cardetailBean.getCarpreamount()) + "");
                    } else if (mCurrentStatusType == TYPE_FINISHED) {
                        bean.setContent(CommonUtil.toAccurate(cardetailBean.getCarfeetotal()) + "");
                    } else {
                        bean.setContent(item.getTotalamount() + "");
                    }
                    break;
            }
            beanList.add(bean);
        }
        return beanList;
    }

    public void showPopFormBottom(String title, List<Name2ContentBean> data) {
        // Closes any open popup first so that only one exists. Its dismiss listener restores full
        // opacity before the new popup dims the window again.
        if (showInfoPopWind != null) {
            showInfoPopWind.dismiss();
            showInfoPopWind = null;
        }
        showInfoPopWind = new ShowCostPopWin(this);
        // The popup is shown centred over main_view before its title and list are set, so the
        // content is filled in after it appears.
        showInfoPopWind.showAtLocation(findViewById(R.id.main_view), Gravity.CENTER, 0, 0);

        // Window attributes are changed and then written back, because changing alpha alone does
        // not take effect until setAttributes is called.
        params = getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        // 设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        showInfoPopWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Attributes are read again at dismiss time so that only alpha is reset, to fully
                // opaque.
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        showInfoPopWind.setTitle(title);
        // Each popup gets a new adapter over the list built by allCarDetail.
        showInfoPopWind.setListAdapter(new PopUpAdapter(this, data));

    }

    /**
     * Window attributes shared by the dimming step and the dismiss listener.
     */
    private WindowManager.LayoutParams params;

    /**
     * The single popup currently shown, or null before the first one opens.
     */
    private ShowCostPopWin showInfoPopWind;
}
