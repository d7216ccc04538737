/*
 * Runs the screen where staff take back the cars of one self-drive rental order and settle its
 * money. The order arrives as a parcelable in initParms, and doBusiness wraps each of its cars in
 * a DetailBean. For each car the staff pass through a check screen and then a return-info screen,
 * and their results come back through onActivityResult into detailBeanList and mDatas.
 * refreshTotalCost and refreshLeftMoney turn those fees, the amount already collected and any
 * user-defined charges into either an amount to collect or an amount to refund, and they set isPay
 * to match. The title bar's right button runs handleRightTitle, which validates the entries and
 * posts them; onSuccess and onFailed then close the screen with a refresh flag.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderSODetailAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.CarCheckListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CarCheckListAdapter.ICheckListener, so the car list adapter reports a tapped row
 * through onCheckCar with that row's index.
 */
public class SDReturnCarActivity extends BaseActivity implements CarCheckListAdapter.ICheckListener {

    /**
     * Request codes for startActivityForResult. onActivityResult handles only
     * REQUEST_BACK_CAR_YANCHE_EDIT and REQUEST_BACK_CAR_INFO_EDIT, and it chains the first into
     * the second.
     */
    private static final int REQUEST_BACK_CAR_YANCHE = 17;
    private static final int REQUEST_BACK_CAR_YANCHE_EDIT = 18;
    private static final int REQUEST_BACK_CAR_INFO = 19;
    private static final int REQUEST_BACK_CAR_INFO_EDIT = 20;
    /**
     * Passed as the "from" extra when SDReturnCarDetailActivity is opened from widgetClick.
     */
    public static final String YANCHE_DETAIL_FROM = "SDReturnCarActivity";
    TextView tv_client_name;
    TextView tv_client_phone;
    TextView tv_client_cardnum;
    TextView tv_client_address;
    TextView tv_agent_name;
    TextView tv_agent_phone;
    TextView tv_agent_adrees;
    TextView tv_car_begin;
    TextView tv_car_end;
    TextView tv_car_useonline;

    private ListView lv_car_info;

    private TextView tv_see_yanche_detail;

    TextView tv_total_yishou;
    TextView tv_total_yingshou;
    TextView tv_total_result_str;
    TextView tv_total_result;
    TextView tv_true_pay_str;
    TextView tv_pay_type_str;
    TextView tv_pay_select;
    TextView tv_total_yanche;

    EditText et_tru_pay_result;
    EditText et_mark;


    /**
     * mDatas holds the cars shown in lv_car_info. doBusiness builds it from the order's car list
     * in the same order as detailBeanList, so index i names the same car in both lists.
     */
    private CarCheckListAdapter mAdapter;
    private ArrayList<SDOrderListBean.ListBean.CardetailBean> mDatas = new ArrayList<>();
    private int mCurrentStatusType;

    public static final String BACK_CAR_TIME = "back_car_time";


    /**
     * The order being returned, read from the "ReturnCar" extra. findView, ininData, doBusiness
     * and the submit path all dereference it without a null check, so the screen needs that extra.
     */
    private SDOrderListBean.ListBean item;


    /**
     * Holds the same key string as DETAIL_BEAN, so either constant reads or writes the same Bundle
     * entry.
     */
    public static final String DETAIL_BEAN_BACK_MILE = "detail_bean";
    public static final String USE_CAR_START_TIME = "use_car_start_time";


    private static final String ITEM_DETAIL_BEAN = "item_detail_bean";
    public static final String DETAIL_BEAN = "detail_bean";


    /**
     * Keys shared with the check and return-info screens. onActivityResult reads the info screen's
     * index through the literal "item_index", which equals ITEM_INDEX.
     */
    public static final String ITEM_INDEX = "item_index";
    public static final String END_MILE = "end_mile";
    public static final String CUS_UUID = "cus_uuid";
    public static final String ITEM_CAR = "item_car";


    private ImageView iv_yanche;


    /**
     * One DetailBean per car of the order, at the same index as mDatas. It holds the return
     * mileage, return time and fees entered on the later screens, and it is what checkStatus, the
     * totals and the submitted Detail array read.
     */
    private List<SendBean.DetailBean> detailBeanList = new ArrayList<>();

    public static final String FORM_TYPE = "from_type";


    /**
     * Results of checkStatus: none, some or all of the cars still out (carstatus not TYPE_STARED)
     * have caroutchecked equal to 1.
     */
    private static final int TYPE_NONE_CHECK = 0;
    private static final int TYPE_PART_CHECK = 1;
    private static final int TYPE_ALL_CHECK = 2;

    // car status meaning the car has already been returned
    public static final int TYPE_STARED = 2;

    // fee types summed by fromDetailListCostTotal
    public static final int TYPE_ZUJIN = 0;
    public static final int TYPE_OVER_TIME = 1;
    public static final int TYPE_OVER_MILE = 2;
    public static final int TYPE_ILLEGAL = 3;
    public static final int TYPE_OIL = 4;
    public static final int TYPE_OTHER = 5;

    /**
     * True when the amount already collected exceeds the total due, which makes this settlement a
     * refund. The two refresh methods set it; it picks the labels and the dialog title, and it
     * makes Feefinal negative on submission.
     */
    private boolean isPay;
    TextView tvPayselect;
    DialogPayselect dialogPayselect;
    /**
     * Id picked in DialogPayselect; 0 means nothing is picked. refreshLeftMoney puts it back to 0
     * on every recomputation, so any change in totals forces a new choice before a non-zero amount
     * can be submitted.
     */
    private int mCurrenPayTypeId;
    private RecyclerView recyclerView_charge;
    private UserChargeOrderSODetailAdapter userChargeOrderSODetailAdapter;
    private RelativeLayout lay_charge;

    /**
     * Click dispatch for the views registered in setListener and any others that route here.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_select:
                // The pay type list is cached globally in ConfigAll.payTypeBean. On the first tap
                // it is fetched instead, and the dialog opens from onSuccess once "pay_type_list"
                // returns.
                if (ConfigAll.payTypeBean == null) {
                    if (isPay)
                        Loading.show(this, "正在加载退款方式...");
                    else
                        Loading.show(this, "正在加载收款方式...");
                    HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                } else {
                    // The dialog title and setShouldShowPic follow isPay: pictures are off for
                    // refunds and on for collections. Either listener writes the chosen name onto
                    // the view and keeps the id in mCurrenPayTypeId.
                    if (isPay)
                        new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {

                            @Override
                            public void onItemListener(String typename, int typeid) {
                                tvPayselect.setText(typename);
                                mCurrenPayTypeId = typeid;
                            }
                        }, null, "退款方式").setShouldShowPic(false);
                    else {
                        new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {

                            @Override
                            public void onItemListener(String typename, int typeid) {
                                tvPayselect.setText(typename);
                                mCurrenPayTypeId = typeid;
                            }
                        }, null, "收款方式").setShouldShowPic(true);
                    }

                }
                break;
            // Passes the whole mDatas list under "item", including the fees that onActivityResult
            // copied into it, so the detail screen sees the current values.
            case R.id.tv_see_yanche_detail:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("item", mDatas);
                bundle.putString("from", YANCHE_DETAIL_FROM);
                startActivity(SDReturnCarDetailActivity.class, bundle);
                break;
            // Opens the check screen with no extras and no result request, unlike onCheckCar,
            // which sends the car and waits for REQUEST_BACK_CAR_YANCHE_EDIT.
            case R.id.iv_yanche:
                startActivity(SDReturnCheckCarActivity.class);
                break;
        }
    }

    /**
     * Index of this order in the caller's list, -1 when absent. onSuccess sends it back under
     * ITEM_INDEX after a successful submission.
     */
    private int position = -1;

    @Override
    public void initParms(Bundle parms) {
        // With a null bundle, item stays null and the later unchecked uses of item fail. A missing
        // FORM_TYPE reads as 0.
        if (parms != null) {
            item = parms.getParcelable("ReturnCar");
            mCurrentStatusType = parms.getInt(FORM_TYPE);
            position = parms.getInt(SDReturnCarActivity.ITEM_INDEX, -1);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_return_car;
    }

    /**
     * findView has to come before ininData, because ininData writes into the views that findView
     * binds. findView also reads item, so initParms must already have set it.
     */
    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("收车");
        setRightBtnVisible(true);
        setRightText("完成");
        findView();
        ininData();
    }

    /**
     * Fills the customer and rental header. The renttype values 0, 1 and 2 pick day, month or year
     * as the unit; for example predays 3 with renttype 1 shows "3月". Any other renttype leaves
     * tv_car_useonline untouched.
     */
    private void ininData() {
        tv_client_name.setText("客户名称：" + item.getPrecusname());
        tv_client_phone.setText("联系电话：" + item.getPrecusphone());
        tv_client_address.setText("现居地址：" + item.getPrecusaddress());
        tv_agent_adrees.setText("证件号码：" + item.getPrecusidno());
        tv_car_begin.setText("发车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        tv_car_end.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
        switch (item.getRenttype()) {
            case 0:
                tv_car_useonline.setText("用车时长：" + item.getPredays() + "天");
                break;
            case 1:
                tv_car_useonline.setText("用车时长：" + item.getPredays() + "月");
                break;
            case 2:
                tv_car_useonline.setText("用车时长：" + item.getPredays() + "年");
                break;
        }
    }

    @Override
    public void setListener() {
        // tv_see_yanche_detail and tvPayselect route their clicks to widgetClick through this
        // activity as the listener.
        tv_see_yanche_detail.setOnClickListener(this);
        tvPayselect.setOnClickListener(this);
        // Any text change on the due total, whether from setText in code or from a user edit when
        // the field is enabled, reruns refreshLeftMoney. That recomputes the collect or refund
        // figure and clears the chosen pay type.
        tv_total_yingshou.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLeftMoney();
            }
        });

    }


    /**
     * Sum of carfeetotal over the cars already returned (carstatus 2). doBusiness computes it
     * once, and every total adds it because those cars' DetailBeans start with Feetotal 0.
     */
    int yingshouTotalBackedCar = 0;

    @Override
    public void doBusiness(Context mContext) {
        // The due total can be edited only with the modify-money permission. Its value is what
        // handleRightTitle later sends as Offeramount.
        if (LOJurisdictionManager.selfDriver_modifyMoney)tv_total_yingshou.setEnabled(true);
        else tv_total_yingshou.setEnabled(false);
        // mDatas and, just below, detailBeanList are both built from getCardetail in the same
        // order. A null car list leaves both empty, and handleRightTitle then refuses to submit.
        if (item.getCardetail() != null) mDatas.addAll(item.getCardetail());
        mAdapter = new CarCheckListAdapter(this, mDatas, 2);
        lv_car_info.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(lv_car_info);

        if (item.getCardetail() != null) {
            for (SDOrderListBean.ListBean.CardetailBean cardetailBean : item.getCardetail()) {
                // Each DetailBean starts with only its car set. Mileage, time and fees stay at 0
                // or null until the return-info screen sends values back.
                SendBean.DetailBean bean = new SendBean.DetailBean();
                bean.setCardetailBean(cardetailBean);
                detailBeanList.add(bean);
            }
            // Customer type 1 labels the contact as the handling agent; any other type labels them
            // as the driver.
            if (item.getCustomertype() == 1) {
                tv_agent_phone.setText("经办人电话：" + item.getPassengerphone());
                tv_agent_name.setText("经办人：" + item.getPassenger());
            } else {
                tv_agent_name.setText("驾驶员：" + item.getPassenger());
                tv_agent_phone.setText("驾驶员电话：" + item.getPassengerphone());
            }


            // The amount already collected is feefirst plus preamount; for example 300 + 200 shows
            // 500. A zero sum is written as "0" directly instead of going through toAccurate.
            if ((item.getFeefirst() + item.getPreamount()) == 0) {
                tv_total_yishou.setText("0");
            } else {
                tv_total_yishou.setText(CommonUtil.toAccurate(item.getFeefirst() + item.getPreamount()) + "");
            }
            // Example: a returned car with carfeetotal 200 and a car still out with 150 gives
            // yingshouTotalBackedCar = 200, because only status 2 counts.
            for (SDOrderListBean.ListBean.CardetailBean cardetailBean : item.getCardetail()) {
                if (cardetailBean.getCarstatus() == 2) {
                    yingshouTotalBackedCar = yingshouTotalBackedCar + cardetailBean.getCarfeetotal();
                }
            }
            // charge was summed in findView, which is why findView runs first. With 200 from
            // returned cars and 50 in charges, this shows 250, and the setText also fires the
            // watcher if setListener has registered it.
            if ((yingshouTotalBackedCar + charge) == 0)
                tv_total_yingshou.setText("0");
            else
                tv_total_yingshou.setText(CommonUtil.toAccurate(yingshouTotalBackedCar + charge) + "");
            // The inspection total leaves out user-defined charges; it counts only car fees.
            if (yingshouTotalBackedCar == 0)
                tv_total_yanche.setText("0");
            else
                tv_total_yanche.setText(CommonUtil.toAccurate(yingshouTotalBackedCar) + "");

            // Fills the result area from the two totals just written. On this first pass it also
            // sets the hints according to whether every car is already checked.
            refreshLeftMoney();
            et_mark.setText(TextUtils.isEmpty(item.getRemark()) ? "" : item.getRemark());
            refreshLeftMoney();
        }
    }

    /**
     * Counts the cars still out and, among them, those without caroutchecked 1. Example with three
     * cars, one already returned: neither of the other two checked gives 2 == 2, NONE; one checked
     * gives 1 of 2, PART; both checked gives 0, ALL.
     */
    private int checkStatus() {
        int type = TYPE_NONE_CHECK;
        int unCheckedNum = 0;
        int allUncheckedNum = 0;
        for (int i = 0; i < detailBeanList.size(); i++) {
            SendBean.DetailBean bean = detailBeanList.get(i);
            if (bean.getCardetailBean().getCarstatus() != TYPE_STARED) {
                allUncheckedNum++;
            }
            // The literal 2 here is the same value as TYPE_STARED.
            if (bean.getCardetailBean().getCarstatus() != 2 && bean.getCardetailBean().getCaroutchecked() != 1) {
                unCheckedNum++;
            }
        }
        // The equality test comes first. When every car was already returned, both counts are 0
        // and the result is NONE, which handleRightTitle rejects.
        if (unCheckedNum == allUncheckedNum) {
            type = TYPE_NONE_CHECK;
        } else if (unCheckedNum == 0) {
            type = TYPE_ALL_CHECK;
        } else {
            type = TYPE_PART_CHECK;
        }
        return type;
    }

    /**
     * Runs when the title bar's right button is tapped. It checks the car entries and, when every
     * remaining car is done, the settled amount, then posts "sd_reback_car_info". A PART result
     * may be submitted as a partial return without any amount.
     */
    @Override
    protected void handleRightTitle() {
        if (detailBeanList.size() == 0) {
            showShortToast("请先录入收车信息吧！");
            return;
        }
        int detailBeanCheckType = checkStatus();
        if (detailBeanCheckType == TYPE_NONE_CHECK) {
            showShortToast("未录入收车信息或车辆信息有误！");
            return;
        }
        //初始化校验
        for (SendBean.DetailBean detailBean : detailBeanList) {
            // Only cars still out and marked checked are validated. A return mileage below the
            // start mileage, for example start 12000 and end 11950, or an Endmile still at its
            // default 0, is rejected, and so is a missing return time.
            if (detailBean.getCardetailBean().getCarstatus() != TYPE_STARED && detailBean.getCardetailBean().getCaroutchecked() == 1) {
                int backMile = detailBean.getEndmile();
                String backTime = detailBean.getTrueendtime();

                if (backMile < detailBean.getCardetailBean().getStartmile() || TextUtils.isEmpty(backTime)) {
                    showShortToast("未录入收车信息或车辆信息有误！");
                    return;
                }
            }
        }

        // Sums only the DetailBean fees, without returned cars or user-defined charges. The sum is
        // used only to choose which error wording the amount check shows.
        float yingshou = 0;
        for (SendBean.DetailBean detailBean : detailBeanList) {
            yingshou = yingshou + detailBean.getFeetotal();
        }


        // The settled amount is required only when every remaining car is checked, and it must
        // parse as a float.
        if (detailBeanCheckType == TYPE_ALL_CHECK) {
            if (TextUtils.isEmpty(et_tru_pay_result.getText().toString())) {
                showShortToast("实收金额不可为空！");
                return;
            }
            try {
                Float.parseFloat(et_tru_pay_result.getText().toString());
            } catch (NumberFormatException e) {
                showShortToast("实收金额格式有误！");
                return;
            }
            // Both branches compare the entry with tv_total_result, which holds the collect or
            // refund amount as a positive figure; only the toast wording differs. Example: a shown
            // amount of 120 with an entry of 150 is rejected.
            if (item.getFeefirst() <=yingshou) {
                if (Float.parseFloat(et_tru_pay_result.getText().toString()) > Float.parseFloat(tv_total_result.getText().toString().toString())) {
                    Toast.makeText(mContext, "实收金额不能大于应收金额", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {

                if (Float.parseFloat(et_tru_pay_result.getText().toString()) > Float.parseFloat(tv_total_result.getText().toString().toString())) {
                    Toast.makeText(mContext, "实退金额不能大于应退金额", Toast.LENGTH_SHORT).show();
                    return;
                }
            }




            // A pay type is required only for a non-zero amount, so an entry of 0 passes with
            // mCurrenPayTypeId still 0.
            if (Float.parseFloat(et_tru_pay_result.getText().toString()) != 0) {
                if (mCurrenPayTypeId == 0) {
                    showShortToast("未选择收款方式！");
                    return;
                }
            }
        }

        JSONObject object;
        JSONArray array;
        try {
            object = new JSONObject();
            object.put("Totaluuid", item.getTotaluuid());
            array = new JSONArray();
            String trueEndTime = null;
            for (SendBean.DetailBean detailBean : detailBeanList) {
                // Skips cars with caroutchecked 0 and cars already returned. Any other
                // caroutchecked value is included here, while checkStatus counts only the value 1.
                if (detailBean.getCardetailBean().getCaroutchecked() == 0 || detailBean.getCardetailBean().getCarstatus() == TYPE_STARED) {
                    continue;
                }
                // The first included car supplies the order-level Trueendtime written after the
                // loop.
                if (trueEndTime == null) trueEndTime = detailBean.getTrueendtime();
                // Starts from the car bean's own fields. Each put below replaces a key of the same
                // name, so the values entered on return win over the values the car bean carried.
                JSONObject detailObject = CommonUtil.bean2JSONObject(detailBean.getCardetailBean());
                // The stored return time gets ":00" appended as its seconds part before it is
                // sent.
                detailObject.put("Cartrueendtime", detailBean.getTrueendtime() + ":00");
                detailObject.put("Endmile", detailBean.getEndmile());
                detailObject.put("Carremark", detailBean.getRemark());
                detailObject.put("Oilfee", detailBean.getOilfee());
                detailObject.put("Carotherfee", detailBean.getOtherfee());
                detailObject.put("Otherfeenode", detailBean.getOtherfeenode());
                detailObject.put("Violateprefee", detailBean.getViolateprefee());
                detailObject.put("Violatepreouttime", detailBean.getViolatepreouttime());
                detailObject.put("Carfeetotal", detailBean.getFeetotal());

                detailObject.put("Carfinalamount", detailBean.getCarfinalamount());

                detailObject.put("Timeoutfee", detailBean.getTimeoutfee());
                detailObject.put("Mileoutfee", detailBean.getMileoutfee());


                // Every car sent in this array is marked checked, whatever its stored flag was.
                detailObject.put("Caroutchecked", 1);

                array.put(detailObject);
            }
            object.put("Detail", array);
            // The settlement fields go out only when all remaining cars are done. Feefinal is
            // negated for refunds: an entry of 80 with isPay true sends -80.
            if (detailBeanCheckType == TYPE_ALL_CHECK) {
                if (isPay)
                    object.put("Feefinal", -Float.valueOf(et_tru_pay_result.getText().toString()));
                else
                    object.put("Feefinal", Float.valueOf(et_tru_pay_result.getText().toString()));
                object.put("Feefinalaccount", mCurrenPayTypeId);
                object.put("Carcount", item.getCarcount());
                try {
                    // Offeramount is the due total as shown, which the user may have edited. If
                    // that text does not parse, the key is left out and the request is still sent.
                    object.put("Offeramount", Float.valueOf(tv_total_yingshou.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The order-level return time is taken from the first DetailBean that was included in
            // Detail.
            object.put("Trueendtime", trueEndTime + ":00");
            // Carcount is also put here, outside the settlement block, so partial returns carry it
            // too. For a full return it replaces the same value put above.
            object.put("Carcount", item.getCarcount());
            object.put("Version", item.getVersion());
            object.put("Remark", TextUtils.isEmpty(et_mark.getText().toString()) ? "" : et_mark.getText().toString());
            Loading.show(this, "加载中...");
            // The response arrives in onSuccess or onFailed under this same method name. Loading
            // is hidden there.
            HttpMethods.getInstance(this).postNormalRequest("sd_reback_car_info", object, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Called by the adapter with a row index, which is used directly on detailBeanList. The car
     * and its current Endmile go to the check screen, and its result returns as
     * REQUEST_BACK_CAR_YANCHE_EDIT.
     */
    @Override
    public void onCheckCar(int position) {
        SendBean.DetailBean bean = detailBeanList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(SDReturnCarActivity.ITEM_INDEX, position);
        bundle.putString("order_uuid", item.getTotaluuid());
        bundle.putString(SDReturnCarActivity.CUS_UUID, item.getCusuuid());

        bundle.putParcelable(SDReturnCarActivity.ITEM_CAR, bean.getCardetailBean());
        bundle.putInt(SDReturnCarActivity.END_MILE, bean.getEndmile());
        startActivityForResult(SDReturnCheckCarActivity.class, bundle, REQUEST_BACK_CAR_YANCHE_EDIT);
    }


    /**
     * Binds the views and sets up the user-defined charge list. tvPayselect and tv_pay_select are
     * bound to the same view id, so both names refer to one widget: setListener uses the first and
     * the refresh methods use the second.
     */
    private void findView() {
        tv_client_name = (TextView) $(R.id.tv_client_name);
        tv_client_phone = (TextView) $(R.id.tv_client_phone);
        tv_client_cardnum = (TextView) $(R.id.tv_client_cardnum);
        tv_client_address = (TextView) $(R.id.tv_client_address);
        tv_agent_name = (TextView) $(R.id.tv_agent_name);
        tv_agent_phone = (TextView) $(R.id.tv_agent_phone);
        tv_agent_adrees = (TextView) $(R.id.tv_agent_adrees);
        tv_car_begin = (TextView) $(R.id.tv_car_begin);
        tv_car_end = (TextView) $(R.id.tv_car_end);
        tv_car_useonline = (TextView) $(R.id.tv_car_useonline);
        lv_car_info = (ListView) $(R.id.lv_car_info);

        tv_see_yanche_detail = (TextView) $(R.id.tv_see_yanche_detail);
        tvPayselect = (TextView) $(R.id.tv_pay_select);

        tv_total_yishou = (TextView) $(R.id.tv_total_yishou);
        tv_total_yingshou = (TextView) $(R.id.tv_total_yingshou);
        tv_total_result_str = (TextView) $(R.id.tv_total_result_str);
        tv_total_result = (TextView) $(R.id.tv_total_result);
        tv_true_pay_str = (TextView) $(R.id.tv_true_pay_str);
        tv_pay_type_str = (TextView) $(R.id.tv_pay_type_str);
        tv_pay_select = (TextView) $(R.id.tv_pay_select);
        tv_total_yanche = (TextView) $(R.id.tv_total_yanche);
        et_tru_pay_result = (EditText) $(R.id.et_tru_pay_result);
        et_mark = (EditText) $(R.id.et_mark);
        lay_charge = (RelativeLayout) $(R.id.lay_charge);
        recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);

        // Sums the user-defined fee amounts into charge; for example amounts 30 and 20 give 50.
        // When the order has no such fees, the whole charge section is hidden.
        if (item != null && item.getUdefinefee() != null && item.getUdefinefee().size() >= 1) {
            for (SDOrderListBean.ListBean.UdefinefeeBean b : item.getUdefinefee()) {
                charge += b.getAmount();
            }
            userChargeOrderSODetailAdapter = new UserChargeOrderSODetailAdapter(this, item.getUdefinefee(), 0);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView_charge.setAdapter(userChargeOrderSODetailAdapter);
        } else {
            lay_charge.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the two-step return flow. Only RESULT_OK results are handled, so a cancelled check
     * or info screen leaves the car's entry unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BACK_CAR_YANCHE_EDIT:
                    // The check screen sends the row index back, and -1 is the default when it is
                    // missing.
                    int indexEdit = data.getIntExtra(ITEM_INDEX, -1);
                    String backMileEdit = data.getStringExtra("back_car_mile");
                    try {
                        // The mileage arrives as a string. If it does not parse, the previous
                        // Endmile is kept and the flow still goes on to the info screen.
                        int back_mile = Integer.valueOf(backMileEdit);
                        detailBeanList.get(indexEdit).setEndmile(back_mile);

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Opens the return-info screen with the updated DetailBean, the order's
                    // planned start and end times and the same index.
                    Bundle bundleEdit = new Bundle();
                    bundleEdit.putInt(ITEM_INDEX, indexEdit);
                    bundleEdit.putString("order_uuid", item.getTotaluuid());
                    bundleEdit.putString(BACK_CAR_TIME, item.getEndtime());
                    bundleEdit.putString(USE_CAR_START_TIME, item.getStarttime());
                    bundleEdit.putParcelable(DETAIL_BEAN, detailBeanList.get(indexEdit));
                    startActivityForResult(SDReturnCarInfoActivity.class, bundleEdit, REQUEST_BACK_CAR_INFO_EDIT);
                    break;
                case REQUEST_BACK_CAR_INFO_EDIT:
                    // The info screen returns a filled DetailBean under "item". Its values are
                    // copied into the existing entry instead of replacing it in the list.
                    SendBean.DetailBean detailBeanEdit = data.getParcelableExtra("item");
                    int index = data.getIntExtra("item_index", -1);
                    // With index -1 the result is ignored and no totals change.
                    if (index != -1) {
                        //需要修改数据
                        replaceDetailBeanContent(detailBeanList.get(index), detailBeanEdit);
                        // Sets the flag that checkStatus and refreshEditEnable read through the
                        // car wrapped by detailBeanList at this index. It is set before
                        // refreshTotalCost so that the enabled state reflects this car.
                        mDatas.get(index).setCaroutchecked(1);
                        mAdapter.notifyDataSetChanged();
                        // The totals read only the DetailBeans, which already hold the new fees,
                        // so copying the fees into mDatas afterwards does not change the sums.
                        refreshTotalCost();

                        mDatas.get(index).setCaroutchecked(1);
                        // The casts truncate the fees for the list display; for example 99.9
                        // becomes 99. The DetailBean keeps the float, and the float is what gets
                        // submitted.
                        mDatas.get(index).setCarfinalamount((int) detailBeanEdit.getCarfinalamount());
                        mDatas.get(index).setCartimeoutfee((int) detailBeanEdit.getTimeoutfee());
                        mDatas.get(index).setMileoutfee((int) detailBeanEdit.getMileoutfee());
                        mDatas.get(index).setViolateprefee((int) detailBeanEdit.getViolateprefee());
                        mDatas.get(index).setOilfee((int) detailBeanEdit.getOilfee());
                        mDatas.get(index).setOtherfee((int) detailBeanEdit.getOtherfee());
                        mDatas.get(index).setCarfeetotal((int) detailBeanEdit.getFeetotal());
                        mAdapter.notifyDataSetChanged();
                        // A non-empty car remark replaces whatever is in the order's remark field;
                        // an empty one leaves that field as it was.
                        if (!TextUtils.isEmpty(detailBeanEdit.getRemark())) {
                            et_mark.setText(detailBeanEdit.getRemark());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Counts the cars neither returned nor checked. With none left, the amount entry and the
     * pay-type picker are enabled and the picker uses the app colour; otherwise both are disabled
     * and grey. If every car was already returned, the count is 0 and they are enabled.
     */
    private void refreshEditEnable() {
        int unDoneNum = 0;
        for (int i = 0; i < detailBeanList.size(); i++) {
            SendBean.DetailBean bean = detailBeanList.get(i);
            if (bean.getCardetailBean().getCarstatus() != 2 && bean.getCardetailBean().getCaroutchecked() != 1) {
                unDoneNum++;
            }
        }
        if (unDoneNum == 0) {
            et_tru_pay_result.setEnabled(true);
            tv_pay_select.setEnabled(true);
            tv_pay_select.setTextColor(this.getResources().getColor(R.color.app_color));
        } else {
            et_tru_pay_result.setEnabled(false);
            tv_pay_select.setEnabled(false);
            tv_pay_select.setTextColor(Color.GRAY);
        }
    }

    //替换属性
    private void replaceDetailBeanContent(SendBean.DetailBean olbBean, SendBean.DetailBean newBean) {
        //查车属性
        olbBean.setTrueendtime(newBean.getTrueendtime());
        // Copies each return field into the existing bean, so detailBeanList keeps its own
        // instance. cardetailBean and Otherfeenode are not copied.
        olbBean.setTimeout(newBean.getTimeout());
        olbBean.setTimeoutfee(newBean.getTimeoutfee());
        olbBean.setEndmile(newBean.getEndmile());
        olbBean.setOutmile(newBean.getOutmile());
        olbBean.setMileoutfee(newBean.getMileoutfee());
        olbBean.setCarfinalamount(newBean.getCarfinalamount());
        olbBean.setOilfee(newBean.getOilfee());
        olbBean.setOtherfee(newBean.getOtherfee());
        olbBean.setViolateprefee(newBean.getViolateprefee());
        olbBean.setViolatepreouttime(newBean.getViolatepreouttime());
        olbBean.setFeetotal(newBean.getFeetotal());
        olbBean.setRemark(newBean.getRemark());
        // Sets the car's status to 1. Since 1 is not TYPE_STARED, the car still counts as out in
        // checkStatus and in the submission filter.
        olbBean.getCardetailBean().setCarstatus(1);
    }


    //刷新总金额
    private void refreshTotalCost() {
        // Runs first so that the hints below match the new enabled state.
        refreshEditEnable();

        // Sums Feetotal over every entry; entries never edited add 0.
        float yingshouTotal = 0;
        for (SendBean.DetailBean detailBean : detailBeanList) {
            yingshouTotal = yingshouTotal + detailBean.getFeetotal();
        }
        // Reads back the collected total that doBusiness wrote.
        float yishouTotal = Float.parseFloat(tv_total_yishou.getText().toString());

        // Setting the due total fires the watcher, so refreshLeftMoney runs inside this call, sets
        // the labels and clears the pay type. The branch below then writes the labels again from
        // the same numbers.
        if ((yingshouTotalBackedCar + yingshouTotal + charge) == 0)
            tv_total_yingshou.setText("0");
        else
            tv_total_yingshou.setText(CommonUtil.toAccurate(yingshouTotalBackedCar + yingshouTotal + charge) + "");
        if ((yingshouTotalBackedCar + yingshouTotal) == 0)
            tv_total_yanche.setText("0");
        else
            tv_total_yanche.setText(CommonUtil.toAccurate(yingshouTotalBackedCar + yingshouTotal) + "");
        // charge is summed again from the order's list. The totals above used the value that
        // charge had before this line.
        charge = 0;
        if (item.getUdefinefee() != null && item.getUdefinefee().size() > 0) {

            for (SDOrderListBean.ListBean.UdefinefeeBean b : item.getUdefinefee()) {
                charge += b.getAmount();
            }
        }
        // Example: collected 500, returned cars 0, entered fees 300, charges 100 gives a due total
        // of 400, so 500 > 400 leads to a refund of 100. With collected 300 instead, 100 would be
        // collected.
        if (yishouTotal <= yingshouTotalBackedCar + yingshouTotal + charge) {//应收
            isPay = false;
            float yingshou = yingshouTotalBackedCar + yingshouTotal + charge - yishouTotal;
            tv_total_result_str.setText("本次应收：");
            tv_total_result.setText(CommonUtil.toAccurate(yingshou) + "");
            tv_true_pay_str.setText("实收金额：");
            tv_pay_type_str.setText("收款方式：");
            if (et_tru_pay_result.isEnabled()) {
                et_tru_pay_result.setHint("请填写实收金额");
            } else {
                et_tru_pay_result.setHint("未收完所有车辆，不可输入");
            }
            tv_pay_select.setText("请选择收款方式");
        } else {//应退
            isPay = true;
            float yingtui = yishouTotal - yingshouTotalBackedCar - yingshouTotal - charge;
            tv_total_result_str.setText("本次应退：");
            tv_total_result.setText(CommonUtil.toAccurate(yingtui) + "");
            tv_true_pay_str.setText("实退金额：");
            tv_pay_type_str.setText("退款方式：");
            if (et_tru_pay_result.isEnabled()) {
                et_tru_pay_result.setHint("请填写实退金额");
            } else {
                et_tru_pay_result.setHint("未收完所有车辆，不可输入");
            }
            tv_pay_select.setText("请选择退款方式");
        }
    }

    /**
     * Works from the two figures as shown, so a manually edited due total is respected. Example:
     * collected 500 and due 650 gives 150 to collect.
     */
    private void refreshLeftMoney() {
        refreshEditEnable();
        float yishouTotal = 0;
        float yingshouTotal = 0;
        try {
            // If either text does not parse, that figure stays 0. Clearing the due field while
            // editing therefore shows a refund of the whole collected amount until a number is
            // entered.
            yishouTotal = Float.parseFloat(tv_total_yishou.getText().toString());
            yingshouTotal = Float.parseFloat(tv_total_yingshou.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Equal totals take the collect branch and show 0 to collect.
        if (yishouTotal <= yingshouTotal) {//应收
            isPay = false;
            float yingshou = yingshouTotal - yishouTotal;
            tv_total_result_str.setText("本次应收：");
            tv_total_result.setText(CommonUtil.toAccurate(yingshou) + "");
            tv_true_pay_str.setText("实收金额：");
            tv_pay_type_str.setText("收款方式：");
            if (et_tru_pay_result.isEnabled()) {
                et_tru_pay_result.setHint("请填写实收金额");
            } else {
                et_tru_pay_result.setHint("未收完所有车辆，不可输入");
            }
            tv_pay_select.setText("请选择收款方式");
            // Clears the chosen pay type on both branches, so handleRightTitle asks again for a
            // non-zero amount.
            mCurrenPayTypeId = 0;
        } else {//应退
            isPay = true;

            float yingtui = yishouTotal - yingshouTotal;
            tv_total_result_str.setText("本次应退：");
            tv_total_result.setText(CommonUtil.toAccurate(yingtui) + "");
            tv_true_pay_str.setText("实退金额：");
            tv_pay_type_str.setText("退款方式：");
            if (et_tru_pay_result.isEnabled()) {
                et_tru_pay_result.setHint("请填写实退金额");
            } else {
                et_tru_pay_result.setHint("未收完所有车辆，不可输入");
            }
            tv_pay_select.setText("请选择退款方式");
            mCurrenPayTypeId = 0;
        }
    }

    /**
     * Total of the user-defined fee amounts. findView first fills it and refreshTotalCost rebuilds
     * it, and it is part of the due total.
     */
    private float charge = 0;

    /**
     * Sums one fee type over all DetailBeans, chosen by the TYPE_ constants; a type outside 0 to 5
     * adds nothing and returns 0. Example: oil fees of 20.5 and 10 with TYPE_OIL give 30.5.
     */
    private float fromDetailListCostTotal(int type) {
        float total = 0;
        for (SendBean.DetailBean bean : detailBeanList) {
            switch (type) {
                case TYPE_ZUJIN:
                    total = total + bean.getCarfinalamount();
                    break;
                case TYPE_OVER_TIME:
                    total = total + bean.getTimeoutfee();
                    break;
                case TYPE_OVER_MILE:
                    total = total + bean.getMileoutfee();
                    break;
                case TYPE_ILLEGAL:
                    total = total + bean.getViolateprefee();
                    break;
                case TYPE_OIL:
                    total = total + bean.getOilfee();
                    break;
                case TYPE_OTHER:
                    total = total + bean.getOtherfee();
                    break;
            }
        }
        return total;
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Loading is hidden for every response, including the ones passed on to the base class.
        Loading.hide();
        switch (methodName) {

            case "pay_type_list":
                // Caches the parsed list globally, so later taps open the dialog at once. The
                // dialog title follows isPay as it stands when the response arrives.
                final PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                String typeName;
                if (isPay) {
                    typeName = "退款方式";
                } else {
                    typeName = "收款方式";
                }
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {


                    @Override
                    public void onItemListener(String typename, int typeid) {

                        tvPayselect.setText(typename);
                        mCurrenPayTypeId = typeid;
                    }
                }, null, typeName);
                break;
            case "sd_reback_car_info":
                // After a successful submission, returns the order's list index and a refresh flag
                // to the caller and closes the screen.
                Intent intent = new Intent();
                intent.putExtra(ITEM_INDEX, position);
                intent.putExtra("need_refresh", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Only the submit call gets special handling here. The base class's onFailed runs afterwards
     * for every method.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "sd_reback_car_info":
                // Only an ApiException shows its message. Other failures of the submit call are
                // left to the base class.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    // Error code 502 also closes the screen with the refresh flag, but unlike
                    // success it sends no ITEM_INDEX.
                    if (errorCode == 502) {
                        Intent intent = new Intent();
                        intent.putExtra("need_refresh", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
        super.onFailed(methodName, e);
    }


    /**
     * Parcelable bean that mirrors an order's fields together with a list of DetailBean entries.
     * The activity itself creates only the nested DetailBean.
     */
    public static class SendBean implements Parcelable {

        private String Phone;
        private int Customertype;
        private String Precusname;
        private int Renttype;
        private String Statusstr;
        private String Starttime;
        private String Carsummary;
        private String Passenger;
        private int Deposit;
        private int Sendbackcount;
        private int Preamount;
        private int Predays;
        private int Carcount;
        private String Precusaddress;
        private String Precusidno;
        private int Rentamount;
        private int Violateprefee;
        private int Feefirst;
        private String Cusuuid;
        private String Passengerphone;
        private int Arrearage;
        private String Precusphone;
        private int Status;
        private String Totaluuid;
        private int Totalamount;
        private String Linkman;
        private int Feefinal;
        private String Remark;
        private String Endtime;
        private int Feefinalaccount;
        private int Feefirstaccount;
        /**
         * Written with writeTypedList and read with createTypedArrayList. A null list goes through
         * the parcel as null, and an empty list comes back empty.
         */
        private List<DetailBean> Detail;

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getCustomertype() {
            return Customertype;
        }

        public void setCustomertype(int Customertype) {
            this.Customertype = Customertype;
        }

        public String getPrecusname() {
            return Precusname;
        }

        public void setPrecusname(String Precusname) {
            this.Precusname = Precusname;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int Renttype) {
            this.Renttype = Renttype;
        }

        public String getStatusstr() {
            return Statusstr;
        }

        public void setStatusstr(String Statusstr) {
            this.Statusstr = Statusstr;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String Starttime) {
            this.Starttime = Starttime;
        }

        public String getCarsummary() {
            return Carsummary;
        }

        public void setCarsummary(String Carsummary) {
            this.Carsummary = Carsummary;
        }

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String Passenger) {
            this.Passenger = Passenger;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int Sendbackcount) {
            this.Sendbackcount = Sendbackcount;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int Preamount) {
            this.Preamount = Preamount;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int Predays) {
            this.Predays = Predays;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public String getPrecusaddress() {
            return Precusaddress;
        }

        public void setPrecusaddress(String Precusaddress) {
            this.Precusaddress = Precusaddress;
        }

        public String getPrecusidno() {
            return Precusidno;
        }

        public void setPrecusidno(String Precusidno) {
            this.Precusidno = Precusidno;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int Rentamount) {
            this.Rentamount = Rentamount;
        }

        public int getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(int Violateprefee) {
            this.Violateprefee = Violateprefee;
        }

        public int getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(int Feefirst) {
            this.Feefirst = Feefirst;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String Cusuuid) {
            this.Cusuuid = Cusuuid;
        }

        public String getPassengerphone() {
            return Passengerphone;
        }

        public void setPassengerphone(String Passengerphone) {
            this.Passengerphone = Passengerphone;
        }

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int Arrearage) {
            this.Arrearage = Arrearage;
        }

        public String getPrecusphone() {
            return Precusphone;
        }

        public void setPrecusphone(String Precusphone) {
            this.Precusphone = Precusphone;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int Totalamount) {
            this.Totalamount = Totalamount;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String Linkman) {
            this.Linkman = Linkman;
        }

        public int getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(int Feefinal) {
            this.Feefinal = Feefinal;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String Endtime) {
            this.Endtime = Endtime;
        }

        public int getFeefinalaccount() {
            return Feefinalaccount;
        }

        public void setFeefinalaccount(int Feefinalaccount) {
            this.Feefinalaccount = Feefinalaccount;
        }

        public int getFeefirstaccount() {
            return Feefirstaccount;
        }

        public void setFeefirstaccount(int Feefirstaccount) {
            this.Feefirstaccount = Feefirstaccount;
        }

        public List<DetailBean> getDetail() {
            return Detail;
        }

        public void setDetail(List<DetailBean> Detail) {
            this.Detail = Detail;
        }

        public SendBean() {
        }

        /**
         * One car's return entry. It wraps that car's CardetailBean and adds the return time,
         * mileage and float fees, and it crosses to and from SDReturnCarInfoActivity as a
         * parcelable.
         */
        public static class DetailBean implements Parcelable {

            /**
             * The car this entry belongs to. Its carstatus and caroutchecked flags decide whether
             * the entry is validated, counted and submitted.
             */
            private SDOrderListBean.ListBean.CardetailBean cardetailBean;

            /**
             * Return time, sent as Cartrueendtime with ":00" appended. The first submitted car's
             * value also becomes the order's Trueendtime.
             */
            private String Trueendtime;
            private int Timeout;
            private float Timeoutfee;
            /**
             * Return odometer reading. It stays 0 until set, and it must be at least the car's
             * startmile for the entry to be submitted.
             */
            private int Endmile;
            private int Outmile;
            private float Mileoutfee;
            private float Carfinalamount;
            private float Oilfee;
            private float Otherfee;
            private String Otherfeenode;
            private float Violateprefee;
            private String Violatepreouttime;
            /**
             * This car's total fee. refreshTotalCost and handleRightTitle sum it, and it is sent
             * as Carfeetotal.
             */
            private float Feetotal;
            private String Remark;

            public SDOrderListBean.ListBean.CardetailBean getCardetailBean() {
                return cardetailBean;
            }

            public void setCardetailBean(SDOrderListBean.ListBean.CardetailBean cardetailBean) {
                this.cardetailBean = cardetailBean;
            }

            public String getTrueendtime() {
                return Trueendtime;
            }

            public void setTrueendtime(String Trueendtime) {
                this.Trueendtime = Trueendtime;
            }

            public int getTimeout() {
                return Timeout;
            }

            public void setTimeout(int Timeout) {
                this.Timeout = Timeout;
            }

            public float getTimeoutfee() {
                return Timeoutfee;
            }

            public void setTimeoutfee(float Timeoutfee) {
                this.Timeoutfee = Timeoutfee;
            }

            public int getEndmile() {
                return Endmile;
            }

            public void setEndmile(int Endmile) {
                this.Endmile = Endmile;
            }

            public int getOutmile() {
                return Outmile;
            }

            public void setOutmile(int Outmile) {
                this.Outmile = Outmile;
            }

            public float getMileoutfee() {
                return Mileoutfee;
            }

            public void setMileoutfee(float Mileoutfee) {
                this.Mileoutfee = Mileoutfee;
            }

            public float getCarfinalamount() {
                return Carfinalamount;
            }

            public void setCarfinalamount(float Carfinalamount) {
                this.Carfinalamount = Carfinalamount;
            }

            public float getOilfee() {
                return Oilfee;
            }

            public void setOilfee(float Oilfee) {
                this.Oilfee = Oilfee;
            }

            public float getOtherfee() {
                return Otherfee;
            }

            public void setOtherfee(float Otherfee) {
                this.Otherfee = Otherfee;
            }

            public String getOtherfeenode() {
                return Otherfeenode;
            }

            public void setOtherfeenode(String Otherfeenode) {
                this.Otherfeenode = Otherfeenode;
            }

            public float getViolateprefee() {
                return Violateprefee;
            }

            public void setViolateprefee(float Violateprefee) {
                this.Violateprefee = Violateprefee;
            }

            public String getViolatepreouttime() {
                return Violatepreouttime;
            }

            public void setViolatepreouttime(String Violatepreouttime) {
                this.Violatepreouttime = Violatepreouttime;
            }

            public float getFeetotal() {
                return Feetotal;
            }

            public void setFeetotal(float Feetotal) {
                this.Feetotal = Feetotal;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            /**
             * doBusiness uses this constructor to make one empty entry per car before setting its
             * car.
             */
            public DetailBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order must match the DetailBean(Parcel) constructor field for field. A
             * field added to one side without the other shifts every value read after it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.cardetailBean, flags);
                dest.writeString(this.Trueendtime);
                dest.writeInt(this.Timeout);
                dest.writeFloat(this.Timeoutfee);
                dest.writeInt(this.Endmile);
                dest.writeInt(this.Outmile);
                dest.writeFloat(this.Mileoutfee);
                dest.writeFloat(this.Carfinalamount);
                dest.writeFloat(this.Oilfee);
                dest.writeFloat(this.Otherfee);
                dest.writeString(this.Otherfeenode);
                dest.writeFloat(this.Violateprefee);
                dest.writeString(this.Violatepreouttime);
                dest.writeFloat(this.Feetotal);
                dest.writeString(this.Remark);
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them.
             */
            protected DetailBean(Parcel in) {
                // The CardetailBean class loader lets the nested parcelable be re-created on this
                // side.
                this.cardetailBean = in.readParcelable(SDOrderListBean.ListBean.CardetailBean.class.getClassLoader());
                this.Trueendtime = in.readString();
                this.Timeout = in.readInt();
                this.Timeoutfee = in.readFloat();
                this.Endmile = in.readInt();
                this.Outmile = in.readInt();
                this.Mileoutfee = in.readFloat();
                this.Carfinalamount = in.readFloat();
                this.Oilfee = in.readFloat();
                this.Otherfee = in.readFloat();
                this.Otherfeenode = in.readString();
                this.Violateprefee = in.readFloat();
                this.Violatepreouttime = in.readString();
                this.Feetotal = in.readFloat();
                this.Remark = in.readString();
            }

            /**
             * Required by Parcelable. getParcelableExtra and SendBean's createTypedArrayList
             * rebuild entries through it.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match SendBean(Parcel). The Detail list goes last as a typed list
         * of DetailBean.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Phone);
            dest.writeInt(this.Customertype);
            dest.writeString(this.Precusname);
            dest.writeInt(this.Renttype);
            dest.writeString(this.Statusstr);
            dest.writeString(this.Starttime);
            dest.writeString(this.Carsummary);
            dest.writeString(this.Passenger);
            dest.writeInt(this.Deposit);
            dest.writeInt(this.Sendbackcount);
            dest.writeInt(this.Preamount);
            dest.writeInt(this.Predays);
            dest.writeInt(this.Carcount);
            dest.writeString(this.Precusaddress);
            dest.writeString(this.Precusidno);
            dest.writeInt(this.Rentamount);
            dest.writeInt(this.Violateprefee);
            dest.writeInt(this.Feefirst);
            dest.writeString(this.Cusuuid);
            dest.writeString(this.Passengerphone);
            dest.writeInt(this.Arrearage);
            dest.writeString(this.Precusphone);
            dest.writeInt(this.Status);
            dest.writeString(this.Totaluuid);
            dest.writeInt(this.Totalamount);
            dest.writeString(this.Linkman);
            dest.writeInt(this.Feefinal);
            dest.writeString(this.Remark);
            dest.writeString(this.Endtime);
            dest.writeInt(this.Feefinalaccount);
            dest.writeInt(this.Feefirstaccount);
            dest.writeTypedList(this.Detail);
        }

        protected SendBean(Parcel in) {
            this.Phone = in.readString();
            this.Customertype = in.readInt();
            this.Precusname = in.readString();
            this.Renttype = in.readInt();
            this.Statusstr = in.readString();
            this.Starttime = in.readString();
            this.Carsummary = in.readString();
            this.Passenger = in.readString();
            this.Deposit = in.readInt();
            this.Sendbackcount = in.readInt();
            this.Preamount = in.readInt();
            this.Predays = in.readInt();
            this.Carcount = in.readInt();
            this.Precusaddress = in.readString();
            this.Precusidno = in.readString();
            this.Rentamount = in.readInt();
            this.Violateprefee = in.readInt();
            this.Feefirst = in.readInt();
            this.Cusuuid = in.readString();
            this.Passengerphone = in.readString();
            this.Arrearage = in.readInt();
            this.Precusphone = in.readString();
            this.Status = in.readInt();
            this.Totaluuid = in.readString();
            this.Totalamount = in.readInt();
            this.Linkman = in.readString();
            this.Feefinal = in.readInt();
            this.Remark = in.readString();
            this.Endtime = in.readString();
            this.Feefinalaccount = in.readInt();
            this.Feefirstaccount = in.readInt();
            // Pairs with the writeTypedList call in writeToParcel and rebuilds each entry through
            // DetailBean.CREATOR.
            this.Detail = in.createTypedArrayList(DetailBean.CREATOR);
        }

        /**
         * Required by Parcelable for reading SendBean back from a Parcel or Intent extra.
         */
        public static final Creator<SendBean> CREATOR = new Creator<SendBean>() {
            @Override
            public SendBean createFromParcel(Parcel source) {
                return new SendBean(source);
            }

            @Override
            public SendBean[] newArray(int size) {
                return new SendBean[size];
            }
        };
    }

}
