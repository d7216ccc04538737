/*
 * Runs the dispatch step for a self-drive order: it shows the order's customer, dates and amounts,
 * lists the order's cars for inspection, and posts the dispatch to the server. The order bean
 * arrives in initParms and every later step depends on it. Its car details are copied into mDatas,
 * which the check list shows and which results from the inspection screen update in place. The
 * title's right button checks that every car is inspected and has a start mileage, then sends the
 * order, receipt, payment account and per-car details as sd_start_car. On success the activity
 * returns RESULT_OK to its caller and closes.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderSODetailAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.CarCheckListAdapter;
import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CarItemBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDStartCarActivity extends BaseActivity implements CarCheckListAdapter.ICheckListener {

    public static final String CAR_UUID = "car_uuid";
    public static final String UNIT = "unit";
    /**
     * Position of this order in the caller's list, or -1 when the caller passed none; it is echoed
     * back as item_index only when set.
     */
    private int index=-1;
    private TextView tv_other_name,tv_other_phone,tv_pay_select;
    private TextView tvName, tvPhone, tvAdress, tvBegin, tvEnd, tvCaruse, tv_preamount,tvDeposit, tvRent, tvTotal,tv_receipts;
    private EditText ed_note;
    private SDOrderListBean.ListBean item;
    private TextView tv_see_cost_detail;

    /**
     * Car details of this order, filled once in doBusiness from the order bean; the check list,
     * the cost screen, validation and the request payload all read this list.
     */
    private ArrayList<SDOrderListBean.ListBean.CardetailBean> mDatas = new ArrayList<>();
    private UserChargeOrderSODetailAdapter userChargeOrderSODetailAdapter;
    private RecyclerView recyclerView_charge;
    /**
     * Custom fee lines of the order; stays null when the bean has none, which hides the fee list
     * and adds nothing to the total.
     */
    private List<SDOrderListBean.ListBean.UdefinefeeBean> udefinefeeBeanList;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.tv_see_cost_detail:
                Bundle bundle = new Bundle();
                // The cost screen gets the whole car list plus the order's rent type under UNIT.
                bundle.putParcelableArrayList("item", mDatas);
                bundle.putInt(UNIT,item.getRenttype());
                startActivity(SDReturnCarCostActivity.class, bundle);

                break;

            case R.id.iv_yanche:
                startActivity(SDStartCheckCarActivity.class);
                break;
            case R.id.tv_pay_select:
                // Pay types are cached in ConfigAll.payTypeBean; the first tap fetches them and
                // onSuccess opens the dialog.
                if (ConfigAll.payTypeBean == null) {
                    shouldDialogPayTye = true;
                    Loading.show(this, "正在加载收款方式...");
                    HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                } else {
                    showPaySelect();
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            // Assumes the bundle holds the order under item_key, since the next line calls it
            // without a null check.
            item = parms.getParcelable("item_key");
            if (item.getUdefinefee()!=null){
                udefinefeeBeanList=item.getUdefinefee();
            }
            index=parms.getInt("item_index",-1);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // item must already be set by initParms at this point, because loadListData reads it
        // without a null check.
        loadListData();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_start_car;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("发车");
        setRightBtnVisible(true);
        setRightText("完成");
        tvName = $(R.id.tv_name);
        tvPhone = $(R.id.tv_phone);
        tvAdress = $(R.id.tv_address);
        tvBegin = $(R.id.tv_begin_time);
        tvEnd = $(R.id.tv_end_time);
        tvCaruse = $(R.id.tv_caruse);
        tv_preamount = $(R.id.tv_preamount);
        tvDeposit = $(R.id.tv_deposit);
        tvRent = $(R.id.tv_rent);
        tvTotal = $(R.id.tv_total);
        tv_receipts = $(R.id.tv_receipts);
        ed_note = $(R.id.ed_note);
        tv_other_name = $(R.id.tv_other_name);
        tv_other_phone = $(R.id.tv_other_phone);
        tv_pay_select = $(R.id.tv_pay_select);
        tv_see_cost_detail = $(R.id.tv_see_cost_detail);
        listView = $(R.id.listView);
        recyclerView_charge = $(R.id.recyclerView_charge);
        // The fee list is shown only when there is at least one custom fee; otherwise the view is
        // removed from the layout with GONE.
        if (udefinefeeBeanList!=null&&udefinefeeBeanList.size()>=1){
            setAdapter();
        }else {
            recyclerView_charge.setVisibility(View.GONE);
        }
    }

    private void setAdapter(){
        userChargeOrderSODetailAdapter = new UserChargeOrderSODetailAdapter(this, udefinefeeBeanList, 0);
        recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_charge.setAdapter(userChargeOrderSODetailAdapter);
    }

    @Override
    protected void handleRightTitle() {
        //校验车辆验车状态是否完成
        for (SDOrderListBean.ListBean.CardetailBean mData : mDatas) {
            // Only status 1 counts as inspected, and the first car that fails stops the submit
            // with a toast naming its plate. With no cars, both checks pass and Detail is sent as
            // an empty array.
            if (mData.getCarinchecked()!=1){
                showShortToast(mData.getCarlicense()+"验车状态有误！");
                return;
            }
        }
        //校验车辆初始里程数
        for (SDOrderListBean.ListBean.CardetailBean mData : mDatas) {
                // A start mileage of 0 is read as not yet entered.
                if (mData.getStartmile() == 0){
                    showShortToast(mData.getCarlicense()+"还未录入初始里程数！");
                    return;
                }
            }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("Totaluuid", item.getTotaluuid());
            // Budgetamount is sent as the order's rent amount, not as the computed total shown on
            // screen.
            jsonObject.put("Budgetamount", item.getRentamount());
            jsonObject.put("Deposit", item.getDeposit());
            jsonObject.put("Remark", TextUtils.isEmpty(ed_note.getText().toString()) ? "" : ed_note.getText().toString());

            // An empty receipt field sends 0; otherwise the shown text is parsed as a float, so
            // "650" becomes 650.0.
            jsonObject.put("Feefirst", TextUtils.isEmpty(tv_receipts.getText().toString()) ? 0 :  Float.valueOf(tv_receipts.getText().toString()));
            // Holds the account picked in the payment dialog, or else the order's stored account
            // set in doBusiness; it is 0 when neither set one.
            jsonObject.put("Feefirstaccount", mCurrenPayTypeId);

            // The order's version is sent back unchanged with the update.
            jsonObject.put("Version", item.getVersion());
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1;
            for (SDOrderListBean.ListBean.CardetailBean cardetailBean : mDatas) {
                jsonObject1 = new JSONObject();
                jsonObject1.put("Carlicense", cardetailBean.getCarlicense());
                jsonObject1.put("Caruuid", cardetailBean.getCaruuid());
                jsonObject1.put("Cardetailuuid", cardetailBean.getCardetailuuid());
                jsonObject1.put("Carinchecked", cardetailBean.getCarinchecked());
                jsonObject1.put("Brand", cardetailBean.getBrand());
                jsonObject1.put("Model", cardetailBean.getModel());
                jsonObject1.put("Brandid", cardetailBean.getBrandid());
                jsonObject1.put("Modelid", cardetailBean.getModelid());
                jsonObject1.put("Startmile", cardetailBean.getStartmile());
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("Detail", jsonArray);
            // The loading indicator is hidden again at the start of onSuccess.
            Loading.show(this, "加载中...");
            Log.e("sd_start-car",jsonObject.toString());
            HttpMethods.getInstance(this).postNormalRequest("sd_start_car", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            showShortToast("数据解析失败！");
        }
    }

    @Override
    public void setListener() {
        tv_see_cost_detail.setOnClickListener(this);
        tv_pay_select.setOnClickListener(this);
    }
    DialogPayselect dialogPayselect;
    /**
     * Set when a tap had to fetch pay types first, so that onSuccess opens the dialog once the
     * list arrives and then clears the flag.
     */
    boolean shouldDialogPayTye;
    /**
     * Pay account id sent as Feefirstaccount; 0 means none is chosen.
     */
    private int mCurrenPayTypeId;

    private void showPaySelect() {
        // Picking an entry updates both the shown name and the id that handleRightTitle submits.
        dialogPayselect = new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
            @Override
            public void onItemListener(String typename, int typeid) {
                tv_pay_select.setText(typename);
                mCurrenPayTypeId = typeid;
            }
        }, null, "收款方式");
        dialogPayselect.setShouldShowPic(true);
    }
    @Override
    public void doBusiness(Context mContext) {
        tvName.setText("客户名称：" + item.getPrecusname());
        tvPhone.setText("客户电话：" + item.getPrecusphone());
        tvAdress.setText("现居地址：" + item.getPrecusaddress());
        tvBegin.setText("发车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
        tvEnd.setText("收车时间：" + CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
        tvCaruse.setText("用车时长：" + item.getPredays() + "天");
        tv_other_name.setText("经办人:"+item.getPassenger());
        tv_other_phone.setText("联系电话:"+item.getPassengerphone());
        // Zero amounts show as a plain 0, and other values go through CommonUtil.toAccurate.
        if (item.getPreamount()==0){
            tv_preamount.setText("0");
        }else {
            tv_preamount.setText(CommonUtil.toAccurate(item.getPreamount()) + "");
        }
        if (item.getDeposit()==0){
            tvDeposit.setText("0");
        }else {
            tvDeposit.setText(CommonUtil.toAccurate(item.getDeposit()) + "");
        }
        if (item.getRentamount()==0){
            tvRent.setText("0");
        }else {
            tvRent.setText(CommonUtil.toAccurate(item.getRentamount()) + "");
        }


        float feeSum=0;
        if (udefinefeeBeanList!=null&&udefinefeeBeanList.size()>0){
            for (SDOrderListBean.ListBean.UdefinefeeBean udefinefeeBean : udefinefeeBeanList) {
                feeSum+=udefinefeeBean.getAmount();
            }
        }
        // Total due is rent plus deposit minus prepaid, clamped at 0, with custom fees added only
        // when that base is not negative. For example, rent 500, deposit 200, prepaid 100 and fees
        // 50 give 650. Rent 500, deposit 200 and prepaid 800 give 0, and the fees are dropped.
        float sum=item.getRentamount() + item.getDeposit() - item.getPreamount() < 0 ? 0 : item.getRentamount() + item.getDeposit() - item.getPreamount()+feeSum;
        if (sum==0){
            tvTotal.setText("0");
        }else {
            // Formats the same expression as sum for display.
            tvTotal.setText(CommonUtil.toAccurate(item.getRentamount() + item.getDeposit() - item.getPreamount() < 0 ? 0 : item.getRentamount() + item.getDeposit() - item.getPreamount()+feeSum) + "");
        }
        // Fills the receipt amount and account name from the order. It runs before the lookup
        // below, so a matching cached pay type name replaces that text.
        refreshShiShouEt();

        // The stored account id is kept even when the pay type cache is empty, so it is still
        // submitted.
        mCurrenPayTypeId = item.getFeefirstaccount();
        if (mCurrenPayTypeId != 0) {
            if (ConfigAll.payTypeBean != null) {
                List<PayTypeBean.ListBean> list = ConfigAll.payTypeBean.getList();
                for (PayTypeBean.ListBean payTypeBean : list) {
                    if (payTypeBean.getId() == mCurrenPayTypeId) {
                        tv_pay_select.setText(payTypeBean.getName());
                        break;
                    }
                }
            }
        }
        ed_note.setText(item.getRemark());
        if (item.getCardetail() != null) {
            // Copies the order's car details so the check list starts with their current
            // inspection status and mileage.
            mDatas.addAll(item.getCardetail());
        }
        mAdapter = new CarCheckListAdapter(this, mDatas, 1);
        listView.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(listView);
    }

    private void refreshShiShouEt(){
        // A receipt of 0 shows as 0. The account name shows only when the order's account id is
        // above 0, and a null or empty name shows as blank.
        if (item.getFeefirst()==0){
            tv_receipts.setText("0");
        }else {
            tv_receipts.setText(CommonUtil.toAccurate(item.getFeefirst()) + "");
        }
        if (item.getFeefirstaccount()>0){
            tv_pay_select.setText(TextUtils.isEmpty(item.getFeefirstaccountstr())?"":item.getFeefirstaccountstr());
        }else {
            tv_pay_select.setText("");
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private CarCheckListAdapter mAdapter;
    ArrayList<CarItemBean> mCarList = new ArrayList<>();
    private ListView listView;

    private void loadListData() {
        // Builds one entry per counted car, labelled brand(plate) with status 未验车. It assumes
        // getCardetail holds at least getCarcount entries.
        if (item.getCarcount() != 0) {
            for (int i = 0; i < item.getCarcount(); i++) {
                CarItemBean entity = new CarItemBean();
                entity.setCarId(item.getCardetail().get(i).getBrand() + "(" + item.getCardetail().get(i).getCarlicense() + ")");
                entity.setStatus("未验车");
                mCarList.add(entity);
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Hides the loading indicator shown before either request, before branching on the method.
        Loading.hide();
        Intent intent;
        switch (methodName) {
            case "pay_type_list":
                // Parsed pay types are cached in ConfigAll, where later taps and the name lookup
                // in doBusiness find them.
                ConfigAll.payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                if (shouldDialogPayTye) {
                    shouldDialogPayTye = false;
                    showPaySelect();
                }
                break;
            // A sd_on_reg_cost reply causes no action here.
            case "sd_on_reg_cost":
                break;
            case "sd_start_car":
                intent = new Intent();
                // The caller gets item_index back only if it supplied one.
                if (index!=-1){
                    intent.putExtra("item_index", index);
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    public void onCheckCar(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("order_uuid", item.getTotaluuid());
        // Looks up the car by position in the order's own car details. They are in the same order
        // as mDatas, since mDatas was copied from them.
        bundle.putString("current_car_detail_uuid", item.getCardetail().get(position).getCardetailuuid());
        bundle.putInt("start_mile", item.getCardetail().get(position).getStartmile());
        bundle.putInt("item_index", position);
        // CAR_UUID carries the order's customer uuid, not a car id.
        bundle.putString(CAR_UUID, item.getCusuuid());
        bundle.putInt("from",17);
        // Request code 16 routes the result to onActivityResult, which writes the new check status
        // and start mileage back.
        startActivityForResult(SDStartCheckCarActivity.class, bundle,REQUEST_CODE_CHECK_CAR);
    }

    private final static int REQUEST_CODE_CHECK_CAR=16;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHECK_CAR:
                    // The child screen must return item_index as it was sent, since it selects the
                    // mDatas row to update. If extras are missing, the defaults are status -1 and
                    // mileage 0. Status 1 and a non-zero mileage are what handleRightTitle later
                    // requires.
                    int index_status = data.getIntExtra("check_status", -1);
                    int index = data.getIntExtra("item_index", -1);
                    int startMile = data.getIntExtra("start_mile", 0);
                    mDatas.get(index).setCarinchecked(index_status);
                    mDatas.get(index).setStartmile(startMile);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
