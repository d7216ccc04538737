/*
 * Runs the return-car screen for one multi-car order whose id arrives as the "uuid" extra.
 * doBusiness posts CALLDETAIL, and onSuccess fills the header, the amount due and the car rows,
 * then builds callReturnBean with one RentDetail per car in the server's order. Tapping a row
 * opens CallReturnCarValidateNewActivity, and onActivityResult writes the edited values back and
 * recomputes the amount due and the note. The confirm button checks the payment fields and calls
 * returnCar, which posts CALLRETURNCAR and finishes with pageTabAt on success. list, listCar and
 * callReturnBean.getDetail() share one index, so they must stay in step.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallReturnBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.Widget.SpaceItemDecoration;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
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
 * Acts as the CarInfoAdapter click listener, so setStatu receives the tapped row index. All
 * network replies come back through onSuccess and onFailed, keyed by the request method name.
 */
public class CallReturnCarActivity extends BaseActivity implements CarInfoAdapter.OnItemClickListener {

    public static final int CALL_RETURN_EDIT = 2;

    private TextView txt_company;
    private TextView txt_phone;
    private TextView txt_address;
    private TextView txt_operator;
    private TextView txt_operatorPhone;
    private TextView txt_returnTime;
    private TextView txt_receiveTime;
    private TextView txt_duration;
    private TextView txt_havePaid;
    private TextView txt_yingfu;
    private EditText edt_money;
    private TextView txt_pay;
    private EditText edt_note;
    private LinearLayout lay_carInfo;
    private RecyclerView recyclerView;
    private RelativeLayout lay_charge;
    private RecyclerView recyclerView_charge;

    private CarInfoAdapter carInfoAdapter;
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;

    boolean isSelectPayment = false;    //是否选择了付款方式
    /**
     * Rows shown by carInfoAdapter, one per car from CALLDETAIL. Index i here matches listCar
     * index i and callReturnBean detail index i.
     */
    private List<AddCarInfoBean> list = new ArrayList<>();
    private List<AddCarInfoBean> listFinal = new ArrayList<>();//附加费的计算用总表
    private float rental = 0;
    private float overTimeExpense = 0;
    private float overMileageExpense = 0;
    private float oilExpense = 0;
    private float otherExpense = 0;
    /**
     * Holds the order-level fields and the per-car RentDetail list. It is passed whole to the
     * validate screen and read by returnCar when building the request.
     */
    private CallReturnBean callReturnBean = new CallReturnBean();//还车bean
    /**
     * Sent unchanged as "Type" and "Optype" in every CALLRETURNCAR request.
     */
    private int type = 2;
    private int optype = 1;
    /**
     * Sent as "Calconly". It starts at 1 and is set to 666 in handleRightTitle just before
     * returnCar. Only a non-1 value makes returnCar send the amount fields, and only then does
     * onSuccess finish the screen.
     */
    private int calconly = 1;

    private String totaluuid;
    /**
     * Car details as returned by CALLDETAIL. onActivityResult reads carpreamount from here for
     * cars excluded from this return.
     */
    private List<CallItemDetailBean.CardetailBean> listCar;

    /**
     * Row index of the car last opened in setStatu. onActivityResult uses it to replace that row
     * and its RentDetail.
     */
    private int position;
    /**
     * Set only in onActivityResult. Unless every car is already returned, confirming is blocked
     * until at least one car has been edited.
     */
    private boolean haveEdited = false;
    private CallReturnBean.RentDetail detail;
    /**
     * Starts true and is only ever set to false (in handleRightTitle), so one pending car keeps it
     * false for the rest of the screen's life.
     */
    private boolean allHaveReturned = true;//是否全部归还了，（包括本次还车），如果全部归还了，不处理，如果有的车没还，必须把所有的车都编辑过才能进行下一步
    /**
     * Filled in onActivityResult in ascending order. returnCar drops these indices from the cloned
     * detail list before sending.
     */
    private List<Integer> listIndex = new ArrayList<>();// 未待归还车的索引
    /**
     * Copy of callReturnBean with the excluded cars removed, used only to build the "Detail"
     * array.
     */
    private CallReturnBean callReturnBeanFake;
    /**
     * Starts true. onActivityResult and returnCar set it false while any not-yet-returned car has
     * an end mileage of 0 or less. While it is true, the payment amount and payment type can be
     * edited and "Feefinal" may be sent.
     */
    private boolean isFinalReturn = true;//是否完全还车了，可以修改尾款了

    /**
     * True when the entered payment amount parses as a number. Together with isFinalReturn, it
     * decides whether returnCar sends "Feefinal".
     */
    private boolean isHaveExpense = false;//本次是否有应付金额，为了传第三个参数
    /**
     * Returned to the caller in the result intent. It becomes 1 only when returnCar includes
     * "Feefinal".
     */
    private int pageTabAt = 0;

    /**
     * Extra fee items from CALLDETAIL. They are listed in recyclerView_charge and also passed on
     * to the validate screen.
     */
    private List<CallItemDetailBean.UdefinefeeBean> udefinefeeBeanList;
    /**
     * Sum of the udefinefee amounts, added to every amount-due figure. For example, fees of 30 and
     * 20 give 50.
     */
    private float charge;//其他费用

    private String note = "";//备注

    /**
     * Set in CALLDETAIL when any car has status 2. It then switches the amount due from the order
     * total to the per-car sum.
     */
    private boolean isHaveReturned = false;//是否有车辆已归还

    /**
     * Only the pay button is handled. Clicks on txt_havePaid and txt_yingfu also arrive here but
     * match no case.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pay_callReturnCar:
                Loading.show(this, "正在加载付款方式...");
                // The reply is handled in onSuccess under "pay_type_list", which builds the
                // payment picker.
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Order id used as "Totaluuid" in the CALLDETAIL request and stamped on every row bean.
        totaluuid = getIntent().getStringExtra("uuid");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_return_car;
    }

    @Override
    public void initView() {
        txt_company = $(R.id.txt_company_callReturnCar);
        txt_phone = $(R.id.txt_phone_callReturnCar);
        txt_address = $(R.id.txt_address_callReturnCar);
        txt_operator = $(R.id.txt_operator_callReturnCar);
        txt_operatorPhone = $(R.id.txt_operatorPhone_callReturnCar);
        txt_returnTime = $(R.id.txt_returnTime_callReturnCar);
        txt_receiveTime = $(R.id.txt_receiveTime_callReturnCar);
        txt_duration = $(R.id.txt_duration_callReturnCar);

        txt_havePaid = $(R.id.txt_havePaid_callReturnCar);
        txt_yingfu = $(R.id.txt_expense_callReturnCar);
        edt_money = $(R.id.edt_money_callReturnCar);
        txt_pay = $(R.id.txt_pay_callReturnCar);
        // Payment input stays disabled until onActivityResult finds a mileage entered for every
        // car that is not yet returned.
        edt_money.setEnabled(false);
        txt_pay.setEnabled(false);
        txt_pay.setTextColor(Color.GRAY);

        edt_note = $(R.id.edt_note_callReturnCar);

        lay_carInfo = $(R.id.lay_carInfo);
        recyclerView = $(R.id.recyclerView_callReturnCar);

        lay_charge = $(R.id.lay_charge);
        recyclerView_charge = $(R.id.recyclerView_charge);

        // Sets the title and the right-hand confirm button, whose tap runs handleRightTitle.
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_havePaid.setOnClickListener(this);
        txt_yingfu.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only loads the order. The rows, adapter and callReturnBean are built when the CALLDETAIL
        // reply arrives.
        setData();
    }

    /**
     * 初始化数据
     */
    private void setData() {

        // If the put fails, the request is still sent with an empty body.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpMethods.getInstance(this).postNormalRequest("CALLDETAIL", j, this);
    }

    /**
     * 初始化适配器
     */
    private void setAdapter() {
        // The third argument 1 is passed through to CarInfoAdapter as it stands. The adapter wraps
        // list itself, so later edits to list show after notifyDataSetChanged.
        carInfoAdapter = new CarInfoAdapter(this, list, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 30 of item spacing between car cards.
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void handleLeftTitle() {
        // Closes without a result, so the caller gets no pageTabAt.
        finish();
    }

    private void initToolBar() {
        setMyTitle("还车");
        setRightBtnVisible(true);
        setRightText("确认还车");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Any car with status other than 2 (2 means already returned) turns allHaveReturned off.
        // Nothing turns it back on.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCarstatus() != 2) {
                allHaveReturned = false;
            }
        }
        // When some car is still out, at least one car must have been edited in the validate
        // screen before confirming.
        if (!allHaveReturned && !haveEdited) {//如果有车没编辑，就不能还车
            Toast.makeText(mContext, "请先编辑还车信息", Toast.LENGTH_SHORT).show();
        } else {
            // The payment checks apply only when every car is returned or every pending car has an
            // end mileage. Otherwise the request goes out without them.
            if (allHaveReturned || isFinalReturn) {//全部还完车的时候 才能填本次付款金额
                if (TextUtils.isEmpty(edt_money.getText().toString())) {
                    Toast.makeText(mContext, "请输入本次付款金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!RegularUtils.isNumber(edt_money.getText().toString()) && !RegularUtils.isDecimal(edt_money.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的本次付款金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Float.parseFloat(edt_money.getText().toString()) + Float.parseFloat(txt_havePaid.getText().toString())
                        > Float.parseFloat(txt_yingfu.getText().toString())) {
                    Toast.makeText(mContext, "本次付款与已付合计之和不能超过应付合计", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Float.parseFloat(edt_money.getText().toString()) != 0 && !isSelectPayment) {//本次付款不为0时，必须选择付款方式
                    showShortToast("请选择付款方式");
                    return;
                }
            }
            // This check runs even when the payment checks above were skipped, so isHaveExpense
            // reflects only whether the field holds a number.
            if (!TextUtils.isEmpty(edt_money.getText().toString()) && (RegularUtils.isNumber(edt_money.getText().toString()) || RegularUtils.isDecimal(edt_money.getText().toString()))) {
                isHaveExpense = true;
            } else {
                isHaveExpense = false;
            }
            // Both amounts are copied into callReturnBean only when they parse. Otherwise the
            // values already in the bean stay.
            if (!TextUtils.isEmpty(txt_yingfu.getText().toString().trim()) && (RegularUtils.isNumber(txt_yingfu.getText().toString().trim()) || RegularUtils.isDecimal(txt_yingfu.getText().toString().trim()))) {
                callReturnBean.setOfferamount(Float.parseFloat(txt_yingfu.getText().toString().trim()));
            }
            if (!TextUtils.isEmpty(edt_money.getText().toString().trim()) && (RegularUtils.isNumber(edt_money.getText().toString().trim()) || RegularUtils.isDecimal(edt_money.getText().toString().trim()))) {
                callReturnBean.setFeefinal(Float.parseFloat(edt_money.getText().toString().trim()));
            }
            // Marks the request as the real return rather than a calculation, which enables the
            // amount fields in returnCar and the finish in onSuccess.
            calconly = 666;//确认归还
            returnCar();
        }
    }


    /**
     * 还车
     */
    private void returnCar() {
        JSONObject j = new JSONObject();
        // Nothing is sent until CALLDETAIL has created the detail list.
        if (callReturnBean.getDetail() != null) {
            // Works on a copy so callReturnBean keeps all cars and their indices stay aligned with
            // list for later edits.
            callReturnBeanFake = (CallReturnBean) RegularUtils.cloneTo(callReturnBean);
            if (listIndex.size() > 0) {
                // Removes from the highest index down so earlier removals don't shift later ones.
                // For example, listIndex [0, 2] removes index 2, then index 0. The size check
                // skips indices past the end.
                for (int i = listIndex.size() - 1; i > -1; i--) {
                    if (callReturnBeanFake.getDetail().size() > listIndex.get(i)) {
                        callReturnBeanFake.getDetail().remove((int) listIndex.get(i));//删除不需要还的车辆
                    }
                }
            }
            // Only a non-blank note overwrites the remark. Clearing the field leaves the previous
            // remark in the bean.
            if (!TextUtils.isEmpty(edt_note.getText().toString().trim())) {
                callReturnBean.setRemark(edt_note.getText().toString().trim());//备注
            }
            try {
                j.put("Calconly", calconly);
                j.put("Type", type);
                j.put("Optype", optype);
                j.put("Totaluuid", callReturnBean.getTotaluuid());
                j.put("Passenger", callReturnBean.getPassenger());
                j.put("Passengerphone", callReturnBean.getPassengerphone());

                j.put("Starttime", callReturnBean.getStarttime());
                j.put("Endtime", callReturnBean.getEndtime());
                j.put("Renttype", callReturnBean.getRenttype());
                j.put("Predays", callReturnBean.getPredays());
                j.put("Carcount", callReturnBean.getCarcount());
                j.put("Customertype", callReturnBean.getCustomertype());
                j.put("Totalamount", callReturnBean.getTotalamount());
                j.put("Version", callReturnBean.getVersion());
                // When every car is already returned, no "Detail" array is sent at all.
                if (!allHaveReturned) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < callReturnBeanFake.getDetail().size(); i++) {
                        jsonArray.put(CommonUtil.bean2JSONObject(callReturnBeanFake.getDetail().get(i)));
                    }
                    j.put("Detail", jsonArray);
                }

                // Payment type, final payment and amount due are sent only on a confirmed return.
                if (calconly != 1) {//确认还车才传金额
                    j.put("Feefinalaccount", callReturnBean.getFeefinalaccount());
                    //如果有车没上传公里数，则不能传尾款
                    for (int i = 0; i < list.size(); i++) {
                        // Relies on callReturnBean detail i belonging to the same car as list row
                        // i.
                        if (list.get(i).getCarstatus() != 2 && callReturnBean.getDetail().get(i).getEndmile() <= 0) {
                            isFinalReturn = false;
                            break;
                        }
                    }
                    // "Feefinal" goes out when every car is returned, or when every pending car
                    // has a mileage and a numeric amount was entered.
                    if ((isFinalReturn && isHaveExpense) || allHaveReturned) {//如果全部归还了 或者输入了尾款金额
                        pageTabAt = 1;//如果有输入尾款的行为，则为1；否则为默认值0
                        j.put("Feefinal", callReturnBean.getFeefinal());
                    }
                    // Sent even when "Feefinal" is held back, using the amount due that
                    // handleRightTitle copied in.
                    j.put("Offeramount", callReturnBean.getOfferamount());
                }
                if (!TextUtils.isEmpty(callReturnBean.getRemark())) {
                    j.put("Remark", callReturnBean.getRemark());//备注
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The loading dialog is hidden in onSuccess or onFailed.
            Loading.show(this, "加载中...");
            HttpMethods.getInstance(this).postNormalRequest("CALLRETURNCAR", j, this);
        }
    }

    @Override
    public void setStatu(int position) {
        // Saved so onActivityResult knows which row and RentDetail to update, since the result
        // carries no index of its own.
        this.position = position;
        Intent intent = new Intent(this, CallReturnCarValidateNewActivity.class);
        intent.putExtra("addCarInfoBean", list.get(position));
        intent.putExtra("position", position);
        intent.putExtra("callReturnBean", callReturnBean);
        intent.putExtra("udefinefeeBean", (Serializable) udefinefeeBeanList);
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored, and resultCode is not checked, so any returned data with
        // code 1 is applied.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // Recording one edit is enough to pass the edit check in handleRightTitle.
                    haveEdited = true;
                    AddCarInfoBean addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                    // Replaces the row in place to keep its index aligned with listCar and the
                    // detail list.
                    list.remove(position);
                    list.add(position, addCarInfoBean);

                    detail = callReturnBean.getDetail().get(position);
                    detail.setCarremark(addCarInfoBean.getNote());
                    // Appends ":00" seconds to the inspection time from the validate screen.
                    detail.setCartrueendtime(addCarInfoBean.getTime() + ":00");//验车时间
                    detail.setTimeoutfee(addCarInfoBean.getOverTimeTotal());//超时总费用
                    detail.setMileoutfee(addCarInfoBean.getOverMileageTotal());//超公里总费用
                    detail.setEndmile(addCarInfoBean.getMileage());//验车公里数

                    detail.setCarfinalamount(addCarInfoBean.getCarfinalamount());//车辆尾款
                    detail.setOilfee(addCarInfoBean.getOilfee());//油费
                    detail.setCarotherfee(addCarInfoBean.getOtherExpense());//其他费用

                    // Rebuilds the excluded-car indices and the amount due from scratch after each
                    // edit.
                    listIndex.clear();
                    float totalamount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        // Cars flagged as not needing return are excluded from the request. They
                        // count their stored total if returned earlier, otherwise their prepaid
                        // amount from listCar.
                        if (!list.get(i).isNeedToReturn()) {
                            listIndex.add(i);
                            if (list.get(i).getCarstatus() == 2) {
                                totalamount += list.get(i).getCarfeetotal();
                            } else {
                                totalamount += listCar.get(i).getCarpreamount();
                            }
                        } else {
                            // Cars being returned count the total worked out in the validate
                            // screen. For example, returned car 300, edited car 250 and extra fees
                            // 50 give 600.
                            totalamount += list.get(i).getTotalExpense();
                        }
                    }

                    totalamount = totalamount + charge;//其他费用
                    //备注
                    note = "";
                    // Joins every row's note with "；", then drops the trailing separator. Notes
                    // "A" and "B" give "A；B". This text replaces whatever was in the note field.
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getNote())) {
                            note = note + list.get(i).getNote() + "；";
                        }
                    }
                    if (note.length() > 0) {
                        note = note.substring(0, note.length() - 1);
                    }
                    edt_note.setText(note);

                    // A zero total is shown as "0" rather than the formatted value.
                    if (totalamount == 0) {
                        txt_yingfu.setText("0");
                    } else {
                        txt_yingfu.setText("" + CommonUtil.toAccurate(totalamount));
                    }
                    callReturnBeanFake = (CallReturnBean) RegularUtils.cloneTo(callReturnBean);
                    carInfoAdapter.notifyDataSetChanged();
                    // Each pending car with a mileage sets the flag true, and the first pending
                    // car without one sets it false and stops. If no car is pending, the flag
                    // keeps its earlier value.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCarstatus() != 2) {
                            if (callReturnBean.getDetail().get(i).getEndmile() <= 0) {
                                isFinalReturn = false;
                                break;
                            } else {
                                isFinalReturn = true;
                            }
                        }
                    }
                    // Once enabled, the fields are never disabled again in this screen.
                    if (isFinalReturn) {//如果还车了 就可以修改尾款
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
        // Hides the dialog for every reply, including CALLDETAIL, which was sent without showing
        // one.
        Loading.hide();
        switch (methodName) {
            case "CALLRETURNCAR":
                // With calconly at 1 the reply is ignored and the screen stays open.
                if (calconly != 1) {//等于1的情况是本地计算结果
                    //确认还车
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", pageTabAt);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case "CALLDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    CallItemDetailBean callItemDetailBean = JSON.parseObject(result, CallItemDetailBean.class);
                    // Only an order with status 3 and tripend 0 or 1 can be returned here. Any
                    // other state returns RESULT_OK with pageTabAt to the caller and closes.
                    if (callItemDetailBean.getStatus() != 3 || (callItemDetailBean.getTripend() != 0 && callItemDetailBean.getTripend() != 1)) {//订单状态不符时，关闭当前页面，并刷新前一页面
                        showShortToast("订单状态有误！");
                        Intent intent = new Intent();
                        intent.putExtra("pageTabAt", pageTabAt);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        listCar = callItemDetailBean.getCardetail();//原车辆list

                        // Reset before summing so the extra-fee total reflects only this reply.
                        charge = 0;
                        udefinefeeBeanList = callItemDetailBean.getUdefinefee();//其他费用
                        if (udefinefeeBeanList != null && udefinefeeBeanList.size() > 0) {
                            for (CallItemDetailBean.UdefinefeeBean bean : udefinefeeBeanList) {//计算所有的其他费用之和
                                charge = charge + bean.getAmount();
                            }
                            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter(this, udefinefeeBeanList, 0);
                            recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                            recyclerView_charge.setAdapter(userChargeOrderCCDetailAdapter);
                        } else {
                            lay_charge.setVisibility(View.GONE);
                        }

                        txt_company.setText(callItemDetailBean.getCarcompany());

                        txt_phone.setText(callItemDetailBean.getCarcompanyphone());

                        txt_address.setText(callItemDetailBean.getCarcompanyaddr());

                        txt_operator.setText(callItemDetailBean.getPassenger());

                        txt_operatorPhone.setText(callItemDetailBean.getPassengerphone());

                        // Shows the paid amount only when the order has a first payment bill id
                        // and a non-zero first fee. Otherwise it shows "0".
                        if (callItemDetailBean.getFirstverifybillid() == 0) {
                            txt_havePaid.setText("0");//已付金额
                        } else {
                            if (callItemDetailBean.getFeefirst() != 0) {
                                txt_havePaid.setText("" + CommonUtil.toAccurate(callItemDetailBean.getFeefirst()));//已付金额
                            } else {
                                txt_havePaid.setText("0");//已付金额
                            }
                        }

                        // For example, one returned car with total 300, one pending car prepaid
                        // 200 and fees 50 give 550. With no returned car, an order total of 800
                        // and fees of 50 give 850.
                        if (listCar != null && listCar.size() != 0) {
                            //如果是还过车的话，应付金额直接计算还车金额+其他费用，如果是未起租，应付金额为预付金额
                            float carfeetotal = 0;
                            for (int i = 0; i < listCar.size(); i++) {
                                if (listCar.get(i).getCarstatus() == 2) {//车辆如果还过了(已还车状态码为2)，使用当前应付合计
                                    isHaveReturned = true;
                                    carfeetotal += listCar.get(i).getCarfeetotal();
                                } else {
                                    carfeetotal += listCar.get(i).getCarpreamount();//预付金额
                                }
                            }
                            if (isHaveReturned) {//如果是还过车的话，应付金额直接计算还车金额+其他费用，如果是未起租，应付金额为预付金额
                                txt_yingfu.setText("" + CommonUtil.toAccurate(charge + carfeetotal));
                            } else {
                                if (callItemDetailBean.getTotalamount() + charge != 0) {
                                    txt_yingfu.setText("" + CommonUtil.toAccurate(callItemDetailBean.getTotalamount() + charge));
                                } else {
                                    txt_yingfu.setText("0");
                                }
                            }

                            if (!TextUtils.isEmpty(callItemDetailBean.getRemark())) {
                                edt_note.setText(callItemDetailBean.getRemark());//备注
                            }
                        }
                            // Filled only when both times are present. It supplies the "day" count
                            // used as Predays.
                            Bundle bundle = null;

                            // The duration text and the countdown bundle are also set only inside
                            // this check, so a missing time leaves them empty.
                            if (!TextUtils.isEmpty(callItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callItemDetailBean.getEndtime())) {
                                try {
                                    txt_receiveTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getStarttime()));
                                    txt_returnTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getEndtime()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            try {
                                bundle = TimeUtils.toCountDown(callItemDetailBean.getStarttime(), callItemDetailBean.getEndtime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Rent types 0, 1 and 2 add the day, month or year unit. Any other
                            // type leaves the duration blank.
                            switch (callItemDetailBean.getRenttype()) {
                                case 0:
                                    txt_duration.setText("" + callItemDetailBean.getPredays() + "天");
                                    break;
                                case 1:
                                    txt_duration.setText("" + callItemDetailBean.getPredays() + "月");
                                    break;
                                case 2:
                                    txt_duration.setText("" + callItemDetailBean.getPredays() + "年");
                                    break;
                            }
                        }

                        // Runs once per CALLDETAIL reply and appends to list, so the rows and
                        // details are built once from the order's cars.
                        if (listCar != null && listCar.size() >= 1) {
                            for (int i = 0; i < listCar.size(); i++) {
                                AddCarInfoBean addCarInfoBean = new AddCarInfoBean();
                                addCarInfoBean.setCarstatusstr(listCar.get(i).getCarstatusstr());//车辆归还状态描述
                                addCarInfoBean.setCarstatus(listCar.get(i).getCarstatus());//车辆归还状态
                                addCarInfoBean.setTotaluuid(totaluuid);
                                addCarInfoBean.setUuid(listCar.get(i).getCardetailuuid());
                                addCarInfoBean.setCarinchecked(listCar.get(i).getCarinchecked());
                                addCarInfoBean.setBrand(listCar.get(i).getBrand());
                                addCarInfoBean.setModel(listCar.get(i).getModel());
                                addCarInfoBean.setStatu("未验车");
                                addCarInfoBean.setLicense(listCar.get(i).getCarlicense());
                                addCarInfoBean.setMaxKilometre(listCar.get(i).getMaxkilometre());
                                addCarInfoBean.setMileOutPrice(listCar.get(i).getMileoutprice());//超公里单价
                                addCarInfoBean.setPrice(listCar.get(i).getPrice());

                                addCarInfoBean.setCarfinalamount(listCar.get(i).getCarfinalamount());//尾款
                                addCarInfoBean.setOilfee(listCar.get(i).getOilfee());//油费
                                addCarInfoBean.setCarfeetotal(listCar.get(i).getCarfeetotal());//车辆合计费用


                                rental = rental + listCar.get(i).getCarpreamount();
                                overTimeExpense = overTimeExpense + listCar.get(i).getCartimeoutfee();
                                overMileageExpense = overMileageExpense + listCar.get(i).getMileoutfee();
                                oilExpense = oilExpense + listCar.get(i).getOilfee();
                                otherExpense = otherExpense + listCar.get(i).getOtherfee();
                                list.add(addCarInfoBean);
                                // Already-returned cars are flagged as not needing return, which
                                // puts them in listIndex after the first edit.
                                if (addCarInfoBean.getCarstatus() != 2) {
                                    listFinal.add(addCarInfoBean);
                                } else if (addCarInfoBean.getCarstatus() == 2) {//如果此前已经还过车了，就不需要再列入循环
                                    addCarInfoBean.setIsNeedToReturn(false);
                                }
                            }
                            callReturnBean.setTotaluuid(callItemDetailBean.getTotaluuid());//大订单uuid
                            callReturnBean.setVersion(callItemDetailBean.getVersion());//版本号
                            callReturnBean.setPassenger(callItemDetailBean.getPassenger());//乘车人姓名
                            callReturnBean.setPassengerphone(callItemDetailBean.getPassengerphone());
                            if (!TextUtils.isEmpty(callItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callItemDetailBean.getEndtime())) {
                                try {
                                    callReturnBean.setStarttime(TimeUtils.toStandardTime(callItemDetailBean.getStarttime()));
                                    callReturnBean.setEndtime(TimeUtils.toStandardTime(callItemDetailBean.getEndtime()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            callReturnBean.setRenttype(callItemDetailBean.getRenttype());
                            // Predays keeps its default when the time conversion failed or a time
                            // was missing.
                            if (bundle != null) {
                                callReturnBean.setPredays(bundle.getInt("day"));
                            }
                            callReturnBean.setCarcount(listCar.size());//车辆数量

                            callReturnBean.setTotalamount(callItemDetailBean.getTotalamount());//总费用
                            callReturnBean.setCustomertype(2);//客户类型

                            // Details are appended in listCar order, giving the index alignment
                            // that onActivityResult and returnCar rely on.
                            if (callReturnBean.getDetail() == null) {
                                List<CallReturnBean.RentDetail> listDetail = new ArrayList<>();

                                callReturnBean.setDetail(listDetail);
                            }

                            for (int i = 0; i < listCar.size(); i++) {
                                CallItemDetailBean.CardetailBean cardetail = listCar.get(i);
                                detail = new CallReturnBean.RentDetail();
                                detail.setCaruuid(cardetail.getCaruuid());
                                detail.setBrand(cardetail.getBrand());
                                detail.setCardetailuuid(cardetail.getCardetailuuid());
                                detail.setBrandid(cardetail.getBrandid());
                                detail.setModel(cardetail.getModel());
                                detail.setModelid(cardetail.getModelid());
                                detail.setCarlicense(cardetail.getCarlicense());
                                detail.setMaxkilometre(cardetail.getMaxkilometre());
                                callReturnBean.getDetail().add(detail);
                            }
                            // The adapter is created only after list is filled, so setStatu cannot
                            // be reached before the detail list exists.
                            setAdapter();
                        } else {
                            // With no cars, no adapter is set and callReturnBean has no detail
                            // list, so returnCar sends nothing.
                            lay_carInfo.setVisibility(View.GONE);
                        }


                    }
                }
                break;
            case "pay_type_list"://付款方式
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // Stored in the shared ConfigAll field before the dialog is built.
                ConfigAll.payTypeBean = payTypeBean;
                DialogPayselect dialogPayselect = new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        txt_pay.setText(payType);
                        // The chosen payment type id is sent later as "Feefinalaccount".
                        callReturnBean.setFeefinalaccount(id);
                        isSelectPayment = true;
                    }
                }, null, "付款方式");
                break;
            default:
                super.onSuccess(methodName, result);
                break;

        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Hides the loading dialog before the base class handles the failure, which runs for every
        // method before the CALLRETURNCAR branch.
        Loading.hide();
        super.onFailed(methodName, e);
        switch (methodName) {
            case "CALLRETURNCAR":
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);
                    // On error code 502 the server message is shown and the screen closes with
                    // RESULT_OK and pageTabAt. Other error codes only show the message.
                    if (errorCode == 502) {
                        Intent intent = new Intent();
                        intent.putExtra("pageTabAt", pageTabAt);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

}
