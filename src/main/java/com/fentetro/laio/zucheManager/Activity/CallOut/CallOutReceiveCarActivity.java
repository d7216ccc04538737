/*
 * Runs the screen that takes cars back from an outbound rental order and submits the final
 * receipt. initParms reads the order uuid, and doBusiness posts CALLOUTDETAIL. onSuccess checks
 * that response, fills the header and totals, and builds three index-aligned lists: listCar from
 * the server, list for display, and callOutReceiveBean's detail for submission. Tapping a car row
 * calls setStatu, which opens an edit screen; onActivityResult writes the edits back at the same
 * index and recomputes the receivable total and whether payment entry is enabled. The right title
 * button validates the amounts and calls receiveCar, which posts CALLOUTRECEIVECAR and closes the
 * screen on success.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.CarInfoAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderCCDetailAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean.UdefinefeeBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutReceiveBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutReceiveBean.RentDetail;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外租收车
 */
public class CallOutReceiveCarActivity extends BaseActivity implements
        CarInfoAdapter.OnItemClickListener {

    public static final int CALLOUT_RECEIVE_EDIT = 2;

    /**
     * Holds the cars in server order; index i here matches index i in list and in
     * callOutReceiveBean's detail list, and onActivityResult reads getCarpreamount by that shared
     * index.
     */
    private List<CallOutItemDetailBean.CardetailBean> listCar;// 请求车辆信息的集合，在请求成功后即填充
    private LinearLayout lay_carInfo;
    /**
     * Row index set by setStatu before the edit screen opens; onActivityResult uses it to replace
     * the list entry and the detail entry at that index.
     */
    private int position;
    private CarInfoAdapter carInfoAdapter;
    private TextView txt_company;
    private TextView txt_phone;
    private TextView txt_address;
    private TextView txt_operator;
    private TextView txt_operatorPhone;
    //调度时间
    private TextView txt_dispatchTime;
    private TextView txt_receiveTime;
    private TextView txt_duration;
    private TextView txt_haveReceived; // 已收
    private TextView txt_yingshou; // 应收合计
    private EditText edt_money; // 本次收款
    private TextView txt_pay; // 收款方式
    private EditText edt_note; // 备注信息
    private String totaluuid;
    private String note;
    /**
     * Sum of the user-defined fee amounts from CALLOUTDETAIL; it is added to the receivable total
     * both on load and after each car edit.
     */
    private float charge;
    private RelativeLayout lay_charge;
    private int flag = 2;
    /**
     * Only the payment dialog callback sets this to true; handleRightTitle refuses a non-zero
     * amount until it is set.
     */
    boolean isSelectPayment = false;
    private List<UdefinefeeBean> udefinefeeBeanList;
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;

    /**
     * Display rows given to CarInfoAdapter, one per car in listCar order; edited rows are replaced
     * in place so the adapter keeps the same list reference.
     */
    private List<AddCarInfoBean> list = new ArrayList<>();
    private List<AddCarInfoBean> listFinal = new ArrayList<>();

    /**
     * Its detail list is filled in listCar order on load and edited in place by onActivityResult.
     */
    private CallOutReceiveBean callOutReceiveBean = new CallOutReceiveBean();// 收车接口所需要的数据
    private RentDetail detail;// 车辆明细
    private RecyclerView recyclerView;
    private RecyclerView recyclerView_charge;
    /**
     * Echoed back to the caller in every result intent; receiveCar sets it to 2 when it sends the
     * final fee.
     */
    private int pageTabAt;

    /**
     * Type and optype are sent unchanged as Type and Optype in every CALLOUTRECEIVECAR request.
     */
    private int type = 3;
    private int optype = 1;
    /**
     * handleRightTitle switches this to 666 before submitting; receiveCar adds the final fee
     * fields, and onSuccess closes the screen, only when the value is not 1.
     */
    private int calconly = 1; // 第一次请求接口的值为1
    private boolean haveEdited = false; // 判断外租单的车辆信息是否修改过
    /**
     * Starts true and is only ever cleared in handleRightTitle, so once a tap finds an unreceived
     * car it stays false for later taps.
     */
    private boolean allHaveReceived = true; // 判断是否全部收车
    /**
     * Rebuilt in ascending order on each edit result; receiveCar removes these indices from the
     * submitted copy.
     */
    private List<Integer> listIndex = new ArrayList<>(); // 存放无需收车车辆的角标，提交时从明细中删除
    private CallOutReceiveBean callOutReceiveBeanFake;// 去掉无需收车车辆明细后的提交副本
    /**
     * True while every car not yet received has an end mileage above zero; recomputed in
     * onActivityResult and again in receiveCar, and it gates the amount checks and the final fee.
     */
    private boolean isFinalReturn = true;
    /**
     * Set in handleRightTitle when the amount field holds a number; receiveCar needs it, together
     * with isFinalReturn, to send Feefinal.
     */
    private boolean isHaveExpense = false;
    /**
     * Set when any loaded car has status 2; it chooses which formula fills the receivable total.
     */
    private boolean isHaveReceived = false;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_haveReceived_callOutReceiveCar: // 已收
                break;
            // Only this branch does work; the 已收 branch is empty, so tapping that field does
            // nothing. The pay_type_list response is handled in onSuccess, which hides the loading
            // dialog and opens the picker.
            case R.id.txt_pay_callOutReceiveCar: // 收款方式
                Loading.show(this, "正在加载收款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // The uuid identifies the outbound order and is sent as Totaluuid. pageTabAt defaults to
        // -1 when absent and is returned unchanged unless a final fee is sent.
        totaluuid = intent.getStringExtra("uuid");
        pageTabAt = intent.getIntExtra("pageTabAt", -1);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_receive_car;
    }

    @Override
    public void initView() {
        txt_company = $(R.id.txt_company_callOutReceiveCar);
        txt_phone = $(R.id.txt_phone_callOutReceiveCar);
        txt_address = $(R.id.txt_address_callOutReceiveCar);
        txt_operator = $(R.id.txt_operator_callOutReceiveCar);
        txt_operatorPhone = $(R.id.txt_operatorPhone_callOutReceiveCar);
        txt_dispatchTime = $(R.id.txt_dispatchTime_callOutReceiveCar);
        txt_receiveTime = $(R.id.txt_receiveTime_callOutReceiveCar);
        txt_duration = $(R.id.txt_duration_callOutReceiveCar);
        txt_haveReceived = $(R.id.txt_haveReceived_callOutReceiveCar);
        txt_yingshou = $(R.id.txt_expense_callOutReceiveCar);
        edt_money = $(R.id.edt_money_callOutReceiveCar);
        txt_pay = $(R.id.txt_pay_callOutReceiveCar);
        // The amount and payment fields start disabled and grey; onActivityResult enables them
        // once every unreceived car has an end mileage.
        edt_money.setEnabled(false);
        txt_pay.setEnabled(false);
        txt_pay.setTextColor(Color.GRAY);
        edt_note = $(R.id.edt_note_callOutReceiveCar);
        lay_carInfo = $(R.id.lay_carInfo);
        recyclerView = $(R.id.recyclerView_callOutReceiveCar);
        lay_charge = $(R.id.lay_charge);
        recyclerView_charge = $(R.id.recyclerView_charge);
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_haveReceived.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        setData();
    }

    private void setData() {
        // A JSONException can only come from put; the request is still sent even if that put
        // fails.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("CALLOUTDETAIL", j, this);
    }

    private void setAdapter() {
        // Runs once per successful CALLOUTDETAIL, after list is filled; because the adapter keeps
        // this same list object, notifyDataSetChanged in onActivityResult shows the replaced rows.
        carInfoAdapter = new CarInfoAdapter(this, list, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleLeftTitle() {
        finish();
    }

    private void initToolBar() {
        setMyTitle("收车");
        setRightBtnVisible(true);
        setRightText("确认收车");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Scans for any car whose status is not 2 (not yet received); one such car clears
        // allHaveReceived.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCarstatus() != 2) {
                allHaveReceived = false;
            }
        }
        // With some cars still out, submitting is blocked until at least one edit result has come
        // back.
        if (!allHaveReceived && !haveEdited) { // 部分收车，然后没有填写编辑的车辆信息时点击确认收车,提示用户先填写
            Toast.makeText(mContext, "请先编辑收车信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Amount checks apply when all cars are received or when every outstanding car has an end
        // mileage; isFinalReturn starts true, so they also apply if no edit has changed it yet.
        if (allHaveReceived || isFinalReturn) {
            if (TextUtils.isEmpty(edt_money.getText().toString())) { // 说明用户没有填写收款金额
                Toast.makeText(mContext, "请输入本次收款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!RegularUtils.isNumber(edt_money.getText().toString()) && !RegularUtils.isDecimal(edt_money.getText().toString())) {
                Toast.makeText(mContext, "请输入正确的本次收款金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // The amount plus the already-received figure may not exceed the receivable total, for
            // example 300 + 200 = 500 against a receivable of 450 is rejected. Both text views are
            // parsed as floats, and this code always fills them with numeric strings.
            if (Float
                    .parseFloat(edt_money.getText().toString())
                    + Float.parseFloat(txt_haveReceived.getText()
                    .toString()) > Float.parseFloat(txt_yingshou
                    .getText().toString())) {
                Toast.makeText(mContext, "本次收款与已收合计之和不能超过应收合计", Toast.LENGTH_SHORT).show();
                return;
            }
            // A zero amount passes without a payment method; any other amount needs one chosen
            // from the dialog.
            if (Float.parseFloat(edt_money.getText().toString()) != 0 && !isSelectPayment) {
                showShortToast("请选择收款方式");
                return;
            }
        }

        if (!TextUtils.isEmpty(edt_money.getText().toString()) && (RegularUtils.isNumber(edt_money.getText().toString())
                || RegularUtils.isDecimal(edt_money.getText().toString()))) {
            isHaveExpense = true;
        } else {
            isHaveExpense = false;
        }
        // The receivable figure is taken from the displayed text, so it reflects the last
        // recomputation in onSuccess or onActivityResult.
        if (!TextUtils.isEmpty(txt_yingshou.getText().toString().trim())
                && (RegularUtils.isNumber(txt_yingshou.getText().toString().trim())
                || RegularUtils.isDecimal(txt_yingshou.getText().toString().trim()))) {
            callOutReceiveBean.setOfferamount(Float.parseFloat(txt_yingshou.getText().toString().trim()));
        }

        if (!TextUtils.isEmpty(edt_money.getText().toString().trim())
                && (RegularUtils.isNumber(edt_money.getText().toString().trim())
                || RegularUtils.isDecimal(edt_money.getText().toString().trim()))) {
            callOutReceiveBean.setFeefinal(Float.parseFloat(edt_money.getText().toString().trim()));// 最后收车的时候的实际收款
        }
        // Marks this as the final submission; receiveCar and the CALLOUTRECEIVECAR success branch
        // both test for a value other than 1.
        calconly = 666; // 等于666表示最后的提交
        receiveCar();
    }

    // 提交收车
    private void receiveCar() {
        JSONObject j = new JSONObject();
        // Nothing is sent if the detail list was never built, which happens when CALLOUTDETAIL
        // returned no cars or failed validation.
        if (callOutReceiveBean.getDetail() != null) {
            // The copy is sent as Detail so that removing cars that need no return leaves the
            // original detail list, still aligned with list, untouched.
            callOutReceiveBeanFake = RegularUtils.cloneTo(callOutReceiveBean);
            if (listIndex.size() > 0) { // 删除无需收车的车辆明细
                // Removes from the highest index down so earlier removals do not shift the later
                // ones; with listIndex [0, 2] on three details, index 2 goes first and then 0,
                // leaving the original entry 1. The size check skips any index past the end.
                for (int i = listIndex.size() - 1; i > -1; i--) {
                    if (callOutReceiveBeanFake.getDetail().size() > listIndex.get(i))
                        callOutReceiveBeanFake.getDetail().remove((int) listIndex.get(i));
                }
            }
            // The remark is set on the original bean after the copy was made, which is why the
            // Remark field below reads from the original.
            if (!TextUtils.isEmpty(edt_note.getText().toString().trim())) {
                callOutReceiveBean.setRemark(edt_note.getText().toString().trim());
            }
            try {
                j.put("Calconly", calconly);
                j.put("Type", type);
                j.put("Optype", optype);
                j.put("Totaluuid", callOutReceiveBean.getTotaluuid());
                j.put("Passenger", callOutReceiveBean.getPassenger());
                j.put("Passengerphone", callOutReceiveBean.getPassengerphone());
                j.put("Starttime", callOutReceiveBean.getStarttime());
                j.put("Endtime", callOutReceiveBean.getEndtime());
                j.put("Renttype", callOutReceiveBean.getRenttype());
                j.put("Predays", callOutReceiveBean.getPredays());
                j.put("Carcount", callOutReceiveBean.getCarcount());
                j.put("Customertype", callOutReceiveBean.getCustomertype());
                j.put("Totalamount", callOutReceiveBean.getTotalamount());
                j.put("Version", callOutReceiveBean.getVersion());
                // Car details are sent only while some car is still out; when all are received the
                // request carries no Detail.
                if (!allHaveReceived) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < callOutReceiveBeanFake.getDetail().size(); i++) {
                        jsonArray.put(CommonUtil.bean2JSONObject(callOutReceiveBeanFake.getDetail().get(i)));
                    }
                    j.put("Detail", jsonArray);
                }
                if (calconly != 1) { // 最后的提交
                    j.put("Feefinalaccount", callOutReceiveBean.getFeefinalaccount());
                    // Checks the original detail list by list index; this pass can only clear
                    // isFinalReturn, never set it back to true.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCarstatus() != 2) {
                            if (callOutReceiveBean.getDetail().get(i).getEndmile() <= 0) {
                                isFinalReturn = false;
                                break;
                            }
                        }
                    }
                    // The actual fee goes out, and the caller is told to open tab 2, when all cars
                    // are received, or when every outstanding car has an end mileage and an amount
                    // was entered.
                    if ((isFinalReturn && isHaveExpense) || allHaveReceived) {
                        pageTabAt = 2;
                        j.put("Feefinal", callOutReceiveBean.getFeefinal()); // 实际收款
                    }
                    j.put("Offeramount", callOutReceiveBean.getOfferamount());// 应收合计
                }
                if (!TextUtils.isEmpty(callOutReceiveBean.getRemark())) {
                    j.put("Remark", callOutReceiveBean.getRemark());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog is hidden in onSuccess or onFailed when the response arrives.
            Loading.show(this, "加载中...");
            HttpMethods.getInstance(this).postNormalRequest("CALLOUTRECEIVECAR", j, this);
        }
    }

    @Override
    public void setStatu(int position) {
        this.position = position;
        Intent intent = new Intent(this, CallOutReceiveCarValidateNewActivity.class);
        intent.putExtra("addCarInfoBean", list.get(position));
        intent.putExtra("callOutReceiveBean", callOutReceiveBean);
        intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned intent with request code 1 is applied as an
        // edit.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    haveEdited = true; // 有过车辆编辑行为，在没有全部收车的情况下，只有在haveedited为true时点击确认收车的时候才不会提示用户编辑
                    AddCarInfoBean addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                    list.remove(position);
                    list.add(position, addCarInfoBean);
                    // Copies the edited car's values into the detail entry at the same index,
                    // which is what receiveCar later submits.
                    detail = callOutReceiveBean.getDetail().get(position);
                    detail.setCarremark(addCarInfoBean.getNote());
                    detail.setCartrueendtime(addCarInfoBean.getTime() + ":00");
                    detail.setTimeoutfee(addCarInfoBean.getOverTimeTotal());
                    detail.setMileoutfee(addCarInfoBean.getOverMileageTotal());
                    detail.setEndmile(addCarInfoBean.getMileage());
                    detail.setCarfinalamount(addCarInfoBean.getCarfinalamount());
                    detail.setOilfee(addCarInfoBean.getOilfee());
                    detail.setCarotherfee(addCarInfoBean.getOtherExpense());

                    // Recomputes the receivable total from every row. Cars flagged as not needing
                    // return add their stored fee total if already received, or the planned amount
                    // from listCar otherwise. Cars needing return add their edited total. For
                    // example, a received car at 500 plus an edited car at 320 plus a charge of 50
                    // gives 870.
                    listIndex.clear();
                    float totalamount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).isNeedToReturn()) { // 车辆的是否需要收车为false
                            listIndex.add(i);
                            if (list.get(i).getCarstatus() == 2) {
                                totalamount += list.get(i).getCarfeetotal();
                                // 已收车的按车辆费用合计计算
                            } else {
                                totalamount += listCar.get(i).getCarpreamount();
                                // 没有收的就是计划收费的金额
                            }
                        } else { // 车辆的是否需要收车为true
                            totalamount += list.get(i).getTotalExpense();
                            // 按编辑后的费用合计计算
                        }
                    }
                    totalamount += charge;
                    // Rebuilds the note from every car's note joined with "；", with the trailing
                    // separator removed, so notes A and B give "A；B". This overwrites whatever was
                    // typed in the note field.
                    note = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getNote())) {
                            note = note
                                    + list.get(i).getNote() + "；";
                        }
                    }
                    if (note.length() > 0)
                        note = note.substring(0, note.length() - 1);
                    edt_note.setText(note);
                    if (totalamount == 0) {
                        txt_yingshou.setText("0");
                    } else
                        txt_yingshou.setText("" + CommonUtil.toAccurate(totalamount));

                    // Refreshes the submission copy from the updated bean; receiveCar makes a
                    // fresh copy again before sending.
                    callOutReceiveBeanFake = RegularUtils.cloneTo(callOutReceiveBean);
                    carInfoAdapter.notifyDataSetChanged();
                    // The value follows the outstanding cars in order and stops at the first one
                    // with end mileage ≤ 0; for end mileages [1200, 0] the result is false. If
                    // every car has status 2, the previous value is kept.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCarstatus() != 2) { // 车辆不是收车状态
                            if (callOutReceiveBean.getDetail().get(i).getEndmile() <= 0) {
                                isFinalReturn = false;
                                break;
                            } else {
                                isFinalReturn = true;
                            }
                        }
                    }
                    // Enables amount and payment entry; nothing shown disables them again
                    // afterwards.
                    if (isFinalReturn) {
                        edt_money.setEnabled(true);
                        txt_pay.setEnabled(true);
                        txt_pay.setTextColor(Color.parseColor("#fe833d"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The loading dialog is hidden for every response, including the detail load that never
        // showed it.
        Loading.hide();
        switch (methodName) {
            case "CALLOUTDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    CallOutItemDetailBean callOutItemDetailBean = JSON.parseObject(
                            result, CallOutItemDetailBean.class);
                    // Only an order with status 3 and tripend 0 or 1 can be received; otherwise
                    // the screen closes with RESULT_OK and the caller's pageTabAt.
                    if (callOutItemDetailBean.getStatus() != 3 || // 如果外租单不为外租中状态无法收车
                            (callOutItemDetailBean.getTripend() != 1 && callOutItemDetailBean.getTripend() != 0)) { // 如果不为1和0，说明有误
                        showShortToast("订单状态有误！");
                        Intent intent = new Intent();
                        intent.putExtra("pageTabAt", pageTabAt);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    listCar = callOutItemDetailBean.getCardetail(); // 给listCar赋值，之后用来计算应收合计
                    // Reset before summing so that charge holds only this response's user-defined
                    // fees.
                    charge = 0;

                    udefinefeeBeanList = callOutItemDetailBean.getUdefinefee();
                    if (udefinefeeBeanList != null) {
                        if (udefinefeeBeanList.size() > 0) {
                            for (UdefinefeeBean udefinefeeBean : udefinefeeBeanList) {
                                charge += udefinefeeBean.getAmount();
                            }
                            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter(this,
                                    udefinefeeBeanList, 1);
                            recyclerView_charge
                                    .setLayoutManager(new LinearLayoutManager(this,
                                            LinearLayoutManager.VERTICAL, false));
                            recyclerView_charge
                                    .setAdapter(userChargeOrderCCDetailAdapter);
                        } else {
                            lay_charge.setVisibility(View.GONE);
                        }
                    } else {
                        lay_charge.setVisibility(View.GONE);
                    }
                    txt_company.setText(callOutItemDetailBean.getCompany());
                    txt_phone.setText(callOutItemDetailBean.getCompanyphone());
                    txt_address.setText(callOutItemDetailBean.getCompanyaddr());
                    txt_operator.setText(callOutItemDetailBean.getPassenger());
                    txt_operatorPhone.setText(callOutItemDetailBean
                            .getPassengerphone());

                    // Already received is 0 when there is no first verify bill; otherwise it is
                    // feefirst + preamount, for example 200 + 300 shows "500".
                    if (callOutItemDetailBean.getFirstverifybillid() == 0) {
                        txt_haveReceived.setText("0");
                    } else {

                        if (callOutItemDetailBean.getFeefirst() + callOutItemDetailBean.getPreamount() != 0) {
                            txt_haveReceived.setText(""
                                    + CommonUtil
                                    .toAccurate(callOutItemDetailBean
                                                    .getFeefirst()
                                                    + callOutItemDetailBean
                                                    .getPreamount()));
                        } else {
                            txt_haveReceived.setText("0");
                        }
                    }
                    // Returning here leaves list and the detail list empty, so the adapter is
                    // never set and receiveCar sends nothing.
                    if (listCar == null || listCar.size() == 0) {
                        return;
                    }

                    // When any car is already received, the receivable is the charge plus, for
                    // each car, its fee total if received or its planned amount otherwise; for
                    // example 500 + 400 + 50 = 950. Otherwise it is the order total plus the
                    // charge.
                    float carfeetotal = 0;
                    for (int i = 0; i < listCar.size(); i++) {
                        if (listCar.get(i).getCarstatus() == 2) {
                            isHaveReceived = true;
                            carfeetotal += listCar.get(i).getCarfeetotal();
                        } else {
                            carfeetotal += listCar.get(i).getCarpreamount();
                        }
                    }
                    if (isHaveReceived) {
                        txt_yingshou.setText("" + CommonUtil.toAccurate(charge + carfeetotal));
                    } else if (callOutItemDetailBean.getTotalamount() + charge != 0) {
                        txt_yingshou.setText(""
                                + CommonUtil.toAccurate(callOutItemDetailBean
                                .getTotalamount() + charge));
                    } else {
                        txt_yingshou.setText("0");
                    }
                    if (!TextUtils.isEmpty(callOutItemDetailBean.getRemark())) {
                        edt_note.setText(callOutItemDetailBean
                                .getRemark());
                    }

                    // Only the "day" value of this countdown bundle is used, as Predays; it stays
                    // null if either time is empty or fails to parse.
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(callOutItemDetailBean.getStarttime())
                            && !TextUtils.isEmpty(callOutItemDetailBean.getEndtime())) {
                        try {
                            txt_dispatchTime
                                    .setText(TimeUtils
                                            .toStandardTime(callOutItemDetailBean
                                                    .getStarttime()));
                            txt_receiveTime
                                    .setText(TimeUtils
                                            .toStandardTime(callOutItemDetailBean
                                                    .getEndtime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        try {
                            bundle = TimeUtils.toCountDown(
                                    callOutItemDetailBean.getStarttime(),
                                    callOutItemDetailBean.getEndtime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Rent types 0, 1 and 2 show the planned count in days, months or years;
                        // any other type leaves the duration blank.
                        switch (callOutItemDetailBean.getRenttype()) {
                            case 0:
                                txt_duration
                                        .setText(callOutItemDetailBean
                                                .getPredays() + "天");
                                break;

                            case 1:
                                txt_duration
                                        .setText(callOutItemDetailBean
                                                .getPredays() + "月");
                                break;

                            case 2:
                                txt_duration
                                        .setText(callOutItemDetailBean
                                                .getPredays() + "年");
                                break;

                            default:
                                break;
                        }
                    }


                    AddCarInfoBean bean;
                    if (listCar == null || listCar.size() < 1) {
                        lay_carInfo.setVisibility(View.GONE);
                        return;
                    }
                    // Builds one display row per car in listCar order; rows already received
                    // (status 2) are flagged as not needing return, so the total and submission
                    // logic treat them as settled.
                    for (int i = 0; i < listCar.size(); i++) {
                        bean = new AddCarInfoBean();
                        bean.setCarstatusstr(listCar.get(i).getCarstatusstr());
                        bean.setCarstatus(listCar.get(i).getCarstatus());
                        bean.setTotaluuid(totaluuid);
                        bean.setUuid(listCar.get(i).getCardetailuuid());
                        bean.setCarinchecked(listCar.get(i).getCarinchecked());
                        bean.setBrand(listCar.get(i).getBrand());
                        bean.setModel(listCar.get(i).getModel());
                        bean.setStatu("未验车");
                        bean.setLicense(listCar.get(i).getCarlicense());
                        bean.setMaxKilometre(listCar.get(i).getMaxkilometre());
                        bean.setMileOutPrice(listCar.get(i).getMileoutprice());
                        bean.setPrice(listCar.get(i).getPrice());
                        bean.setCarfinalamount(listCar.get(i).getCarfinalamount());
                        bean.setOilfee(listCar.get(i).getOilfee());
                        bean.setCarfeetotal(listCar.get(i).getCarfeetotal());
                        list.add(bean);
                        if (bean.getCarstatus() != 2) {
                            listFinal.add(bean);//listFinal存放需要收车的车辆的实体
                        } else if (bean.getCarstatus() == 2) { // 表示如果车辆已经处于收车状态
                            bean.setIsNeedToReturn(false); // 直接将车辆的是否为收车的标志置为false
                        }
                    }
                    // Header fields copied into the submission bean; Customertype is always 2
                    // here.
                    callOutReceiveBean.setTotaluuid(callOutItemDetailBean.getTotaluuid());
                    callOutReceiveBean.setVersion(callOutItemDetailBean.getVersion());
                    callOutReceiveBean.setPassenger(callOutItemDetailBean.getPassenger());
                    callOutReceiveBean.setPassengerphone(callOutItemDetailBean.getPassengerphone());
                    if (!TextUtils.isEmpty(callOutItemDetailBean.getStarttime()) &&
                            !TextUtils.isEmpty(callOutItemDetailBean.getEndtime())) {
                        try {
                            callOutReceiveBean.setStarttime(TimeUtils.toStandardTime(callOutItemDetailBean.getStarttime()));
                            callOutReceiveBean.setEndtime(TimeUtils.toStandardTime(callOutItemDetailBean.getEndtime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    callOutReceiveBean.setRenttype(callOutItemDetailBean.getRenttype());
                    if (bundle != null)
                        callOutReceiveBean.setPredays(bundle.getInt("day"));

                    callOutReceiveBean.setCarcount(listCar.size());
                    callOutReceiveBean.setTotalamount(callOutItemDetailBean.getTotalamount());
                    callOutReceiveBean.setCustomertype(2);
                    // Detail entries are appended in listCar order, so detail index i matches list
                    // index i, which setStatu, onActivityResult and receiveCar all rely on.
                    if (callOutReceiveBean.getDetail() == null) {
                        List<RentDetail> list = new ArrayList<>();
                        callOutReceiveBean.setDetail(list);
                    }
                    for (int i = 0; i < listCar.size(); i++) {// 给车辆信息赋值
                        CallOutItemDetailBean.CardetailBean cardetail = listCar.get(i);
                        detail = new RentDetail();
                        detail.setCaruuid(cardetail.getCaruuid());
                        detail.setBrand(cardetail.getBrand());
                        detail.setCardetailuuid(cardetail.getCardetailuuid());
                        detail.setBrandid(cardetail.getBrandid());
                        detail.setModel(cardetail.getModel());
                        detail.setModelid(cardetail.getModelid());
                        detail.setCarlicense(cardetail.getCarlicense());
                        callOutReceiveBean.getDetail().add(detail);
                    }
                    setAdapter();
                }
                break;

            case "CALLOUTRECEIVECAR":
                // Closes the screen and returns pageTabAt only after a final submission; a
                // response while calconly is still 1 is ignored.
                if (calconly != 1) {
                    // 收车成功
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", pageTabAt);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            case "pay_type_list":
                // The parsed pay types are kept in ConfigAll.payTypeBean for the dialog; choosing
                // one shows its text, stores its id as Feefinalaccount and allows a non-zero
                // amount.
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this,
                        new DialogPayselect.ItemClickedListener() {
                            @Override
                            public void onItemListener(String text, int paytuuid) {
                                txt_pay.setText(text);
                                callOutReceiveBean.setFeefinalaccount(paytuuid);
                                isSelectPayment = true;
                            }
                        }, null, "收款方式");
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "CALLOUTRECEIVECAR":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", pageTabAt);
                setResult(RESULT_OK, intent);
                break;
            default:
                break;
        }
    }
}
