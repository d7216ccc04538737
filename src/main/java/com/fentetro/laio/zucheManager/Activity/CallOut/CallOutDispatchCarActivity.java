/*
 * Loads one call-out order's details, checks its cars' mileage, and sends the order to be
 * dispatched. doBusiness calls setData, which posts CALLOUTDETAIL with the uuid from the intent.
 * The CALLOUTDETAIL branch of onSuccess fills the header views and works out the receivable total.
 * It also builds two lists with one entry per car at the same index: listDispatchCar goes into the
 * request, and list feeds the car adapter. Tapping a car opens the validation screen, and
 * onActivityResult writes the returned mileage back at that index. The confirm button checks the
 * amount and posts CALLOUTDISPATCHCAR, and every network reply comes back through onSuccess or
 * onFailed keyed by request name.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.CarInfoAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderCCDetailAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CarInfoAdapter.OnItemClickListener so the car adapter can call setStatu with the
 * index of the tapped row.
 */
public class CallOutDispatchCarActivity extends BaseActivity implements CarInfoAdapter.OnItemClickListener {
    private TextView txt_company, txt_phone, txt_address, txt_operator, txt_operatorPhone, txt_dispatchTime,
            txt_receiveTime, txt_duration, txt_yingshou, txt_payment;
    private EditText edt_money, edt_note;
    private LinearLayout lay_carInfo;
    private RecyclerView recyclerView,recyclerView_charge;
    /**
     * Adapter rows, one AddCarInfoBean per car, kept index-aligned with listDispatchCar so that
     * position addresses the same car in both.
     */
    private List<AddCarInfoBean> list = new ArrayList<>();
    /**
     * Collects the dispatch request: version and totaluuid come from the detail reply, while
     * feefirst, remark and the payment account id come from user input.
     */
    private CallOutDispatchBean callOutDispatchBean = new CallOutDispatchBean();
    /**
     * One request row per car; a startmile of zero or less marks a car that has not been checked
     * yet.
     */
    private List<CallOutDispatchBean.RentFromErpDetail> listDispatchCar = new ArrayList<>();
    private String totaluuid;
    private boolean isSelectPayment = false;
    private int type = 3;
    private int optype = 1;
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;
    private CarInfoAdapter carInfoAdapter;
    private List<CallOutItemDetailBean.CardetailBean> listCar;
    private List<CallOutItemDetailBean.UdefinefeeBean> udefinefeeBeanList;
    /**
     * Index of the car sent to validation; onActivityResult reads it because the returned intent
     * carries no index.
     */
    private int position;
    /**
     * Prepaid amount from the detail reply; when it is above zero, the amount, payment and note
     * fields are locked and filled from the order.
     */
    private float feefirst;
    private int pageTabAt;
    /**
     * Blocks handleRightTitle while any car still lacks a starting mileage.
     */
    private boolean isNeedCheckCar;
    /**
     * Stays 1 until the confirm button passes validation and sets 666; the CALLOUTDISPATCHCAR
     * reply only closes the screen when the value is no longer 1.
     */
    private int calconly = 1;
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_payment_callOutDispatchCar:
                // Payment types are fetched again on every tap; the "pay_type_list" branch of
                // onSuccess opens the picker.
                Loading.show(this, "正在加载收款方式...");
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        totaluuid = intent.getStringExtra("uuid");
        // pageTabAt is handed back in every result intent this screen sets, and is -1 when the
        // caller gave none.
        pageTabAt = intent.getIntExtra("pageTabAt",-1);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_dispatch_car;
    }

    @Override
    public void initView() {
        txt_company = $(R.id.txt_company_callOutDispatchCar);
        txt_phone = $(R.id.txt_phone_callOutDispatchCar);
        txt_address = $(R.id.txt_address_callOutDispatchCar);
        txt_operator = $(R.id.txt_operator_callOutDispatchCar);
        txt_operatorPhone = $(R.id.txt_operatorPhone_callOutDispatchCar);
        txt_dispatchTime = $(R.id.txt_dispatchTime_callOutDispatchCar);
        txt_receiveTime = $(R.id.txt_receiveTime_callOutDispatchCar);
        txt_duration = $(R.id.txt_duration_callOutDispatchCar);
        txt_yingshou = $(R.id.txt_expense_callOutDispatchCar);
        edt_money = $(R.id.edt_money_callOutDispatchCar);
        txt_payment = $(R.id.txt_payment_callOutDispatchCar);
        edt_note = $(R.id.edt_note_callOutDispatchCar);
        lay_carInfo = $(R.id.lay_carInfo);
        recyclerView = $(R.id.recyclerView_callOutDispatchCar);
        initToolBar();
        recyclerView_charge =$(R.id.recyclerView_charge);
    }


    /**
     * Only called from the detail reply when udefinefeeBeanList has at least one entry, so the
     * adapter never gets a null or empty list.
     */
    private void setChargeAdapter(){
        userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter(this,udefinefeeBeanList,2);
        recyclerView_charge.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView_charge.setAdapter(userChargeOrderCCDetailAdapter);
    }

    @Override
    public void setListener() {
        txt_yingshou.setOnClickListener(this);
        txt_payment.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        setData();
    }

    private void setData() {
        // The order uuid from the intent is the only request field; if put throws, the request is
        // still sent without it.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(this);
        HttpMethods.getInstance(this).postNormalRequest("CALLOUTDETAIL", j, this);
    }

    private void setAdapter() {
        // Runs once, after the detail reply has filled list; each call adds one more
        // SpaceItemDecoration to the same RecyclerView.
        carInfoAdapter = new CarInfoAdapter(this, list, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("发车");
        setRightBtnVisible(true);
        setRightText("确认发车");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Checks run in order: unchecked cars first, then a missing amount, then an amount above
        // the receivable; only when all pass is the request sent.
        if (isNeedCheckCar) {
            Toast.makeText(mContext, "请先验车", Toast.LENGTH_SHORT).show();
        } else {
            // An empty amount is only allowed when feefirst is above zero, because in that case
            // the field was filled and locked by the detail reply.
            if (TextUtils.isEmpty(edt_money.getText().toString().trim()) && feefirst<=0) {
                Toast.makeText(mContext, "请输入实收合计", Toast.LENGTH_SHORT).show();
            } else if ((RegularUtils.isNumber(edt_money.getText().toString().trim()) || RegularUtils.isDecimal(edt_money.getText().toString().trim()))
                    && Float.parseFloat(edt_money.getText().toString().trim()) > Float.parseFloat(txt_yingshou.getText().toString())) {
                // Reached when the amount parses as a number larger than the receivable text, e.g.
                // 1100 entered against a receivable of 1050.
                Toast.makeText(mContext, "实收合计不能大于应收合计", Toast.LENGTH_SHORT).show();
            } else {
                // Feefirst is only overwritten by a numeric entry, so an empty field leaves the
                // bean's existing value in place.
                if (RegularUtils.isNumber(edt_money.getText().toString().trim()) || RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    callOutDispatchBean.setFeefirst(Float.parseFloat(edt_money.getText().toString().trim()));
                }
                if (!TextUtils.isEmpty(edt_note.getText().toString().trim())) {
                    callOutDispatchBean.setRemark(edt_note.getText().toString().trim());
                }
                // Marks the next CALLOUTDISPATCHCAR reply as the result of a confirmed dispatch,
                // so onSuccess will finish the screen.
                calconly = 666;
                dispatchCar();
            }
        }
    }

    private void dispatchCar() {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", callOutDispatchBean.getTotaluuid());
            j.put("Feefirst", callOutDispatchBean.getFeefirst());
            j.put("Feefirstaccount", callOutDispatchBean.getFeefirstaccount());
            j.put("Version", callOutDispatchBean.getVersion());
            j.put("Remark", callOutDispatchBean.getRemark());
            JSONArray jsonArray = new JSONArray();
            // Loops over listDispatchCar's size but reads the Detail list, which the detail reply
            // set from listDispatchCar; each row becomes a JSON object through
            // CommonUtil.bean2JSONObject.
            for (int i = 0; i < listDispatchCar.size(); i++) {
                jsonArray.put(CommonUtil.bean2JSONObject(callOutDispatchBean.getDetail().get(i)));
            }
            j.put("Detail", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("CALLOUTDISPATCHCAR", j, this);
    }

    @Override
    public void setStatu(int position) {
        // Adapter callback for a tapped car; it saves the index and opens validation with that
        // car's bean.
        this.position = position;
        Intent intent = new Intent(this, CallOutDispatchCarValidateNewActivity.class);
        intent.putExtra("addCarInfoBean",list.get(position));
        // Request code 1 matches the only case handled in onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so the car keeps its old row and mileage.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    AddCarInfoBean addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                    // The old bean is replaced at the same index with the one returned from
                    // validation, which keeps list aligned with listDispatchCar.
                    list.remove(position);
                    isNeedCheckCar = false;
                    listDispatchCar.get(position).setStartmile(addCarInfoBean.getMileage());
                    // The flag is worked out again over all cars, so it stays true while any car,
                    // not only the one just validated, has a startmile of zero or less.
                    for (int i = 0; i < listDispatchCar.size(); i++) {
                        if (listDispatchCar.get(i).getStartmile() <= 0) {
                            isNeedCheckCar = true;
                            break;
                        }
                    }
                    list.add(position, addCarInfoBean);
                    carInfoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The spinner is hidden before branching, so every reply, including unhandled names,
        // dismisses it.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CALLOUTDETAIL":
                if (!TextUtils.isEmpty(result)) {
                    final CallOutItemDetailBean callOutItemDetailBean = JSON.parseObject(result, CallOutItemDetailBean.class);
                    // Only orders with status 1 or 2 and tripend 0 or 1 can be dispatched here;
                    // any other order triggers the error branch, which closes the screen.
                    if ((callOutItemDetailBean.getStatus() == 1 || callOutItemDetailBean.getStatus() == 2)
                            && (callOutItemDetailBean.getTripend()==0 || callOutItemDetailBean.getTripend()==1)) {
                        feefirst = callOutItemDetailBean.getFeefirst();
                        if(feefirst>0){
                            // With a prepaid amount, the field shows "0" when firstverifybillid is
                            // 0; otherwise it shows feefirst plus preamount, e.g. 200 + 50 gives
                            // 250 passed through CommonUtil.toAccurate.
                            if (callOutItemDetailBean.getFirstverifybillid() == 0) {
                                edt_money.setText("0");
                            }else{
                                if(callOutItemDetailBean.getFeefirst() + callOutItemDetailBean.getPreamount() == 0){
                                    edt_money.setText("0");
                                }else{
                                    edt_money.setText(""+ CommonUtil.toAccurate(callOutItemDetailBean.getFeefirst() + callOutItemDetailBean.getPreamount()));
                                }
                            }
                            edt_money.setEnabled(false);
                            edt_money.setBackgroundColor(0xffffffff);
                            // One WRAP_CONTENT params object is shared by the locked amount and
                            // note fields, so they size to their text like plain labels.
                            LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            edt_money.setLayoutParams(lp);
                            txt_payment.setEnabled(false);
                            txt_payment.setText(callOutItemDetailBean.getFeefirstaccountstr());
                            txt_payment.setTextColor(getResources().getColor(R.color.text_color));
                            edt_note.setEnabled(false);
                            edt_note.setBackgroundColor(0xffffffff);
                            edt_note.setPadding(0, 0, 0, 0);
                            edt_note.setLayoutParams(lp);
                        }else{
                            // Without a prepaid amount, the amount, payment and note fields stay
                            // editable and the amount starts empty.
                            edt_money.setText("");
                            edt_money.setEnabled(true);
                            txt_payment.setEnabled(true);
                            edt_note.setEnabled(true);
                        }
                        // Version and totaluuid are copied into the request bean because
                        // dispatchCar reads them from there, not from the detail reply.
                        callOutDispatchBean.setVersion(callOutItemDetailBean.getVersion());
                        callOutDispatchBean.setTotaluuid(callOutItemDetailBean.getTotaluuid());
                        listCar = callOutItemDetailBean.getCardetail();
                        udefinefeeBeanList = callOutItemDetailBean.getUdefinefee();
                        if (udefinefeeBeanList == null || udefinefeeBeanList.size() < 1) {
                            recyclerView_charge.setVisibility(View.GONE);
                        }else{
                            setChargeAdapter();
                        }
                        txt_company.setText(callOutItemDetailBean.getCompany());
                        txt_phone.setText(callOutItemDetailBean.getCompanyphone());
                        txt_address.setText(callOutItemDetailBean.getCompanyaddr());
                        txt_operator.setText(callOutItemDetailBean.getPassenger());
                        txt_operatorPhone.setText(callOutItemDetailBean.getPassengerphone());
                        if (!TextUtils.isEmpty(callOutItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callOutItemDetailBean.getEndtime())) {
                            try {
                                txt_dispatchTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getStarttime()));
                                txt_receiveTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getEndtime()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // The receivable is the order total plus every user-defined fee, e.g. 1000
                        // + 30 + 20 = 1050; a sum of exactly 0 is shown as "0" instead of going
                        // through toAccurate.
                        float charge= 0;
                        if (callOutItemDetailBean.getUdefinefee() != null) {
                            List<CallOutItemDetailBean.UdefinefeeBean> udefinefeeBeanList = callOutItemDetailBean.getUdefinefee();
                            if (udefinefeeBeanList.size() > 0) {
                                for (CallOutItemDetailBean.UdefinefeeBean bean : udefinefeeBeanList) {
                                    charge = charge + bean.getAmount();
                                }
                            }
                        }
                        if(callOutItemDetailBean.getTotalamount() + charge != 0){
                            txt_yingshou.setText(""+ CommonUtil.toAccurate(callOutItemDetailBean.getTotalamount() + charge));
                        }else{
                            txt_yingshou.setText("0");
                        }
                        if (!TextUtils.isEmpty(callOutItemDetailBean.getRemark())) {
                            edt_note.setText(callOutItemDetailBean.getRemark());
                        }
                        // Renttype picks the unit after predays: 0 days, 1 months, 2 years; any
                        // other value leaves the duration text unchanged.
                        switch (callOutItemDetailBean.getRenttype()) {
                            case 0:
                                txt_duration.setText(callOutItemDetailBean.getPredays() + "天");
                                break;
                            case 1:
                                txt_duration.setText(callOutItemDetailBean.getPredays() + "月");
                                break;
                            case 2:
                                txt_duration.setText(callOutItemDetailBean.getPredays() + "年");
                                break;
                        }
                        // With no cars the whole car section is hidden and no adapter is set, so
                        // setStatu and onActivityResult are never reached.
                        if (listCar == null || listCar.size() < 1) {
                            lay_carInfo.setVisibility(View.GONE);
                        } else {
                            if (listCar == null || listCar.size() == 0) {

                            } else {
                                for (int i = 0; i < listCar.size(); i++) {
                                    CallOutDispatchBean.RentFromErpDetail rentFromErpDetail = new CallOutDispatchBean.RentFromErpDetail();
                                    // Each request row is sent with carinchecked set to 1,
                                    // whatever the car's own carinchecked value is; that value is
                                    // copied only into the adapter bean.
                                    rentFromErpDetail.setCarinchecked(1);
                                    rentFromErpDetail.setStartmile(listCar.get(i).getStartmile());
                                    rentFromErpDetail.setCaruuid(listCar.get(i).getCaruuid());
                                    // Only a startmile of exactly 0 sets the flag here, while
                                    // onActivityResult tests for zero or less.
                                    if (listCar.get(i).getStartmile() == 0) {
                                        isNeedCheckCar = true;
                                    }
                                    rentFromErpDetail.setCardetailuuid(listCar.get(i).getCardetailuuid());
                                    listDispatchCar.add(rentFromErpDetail);

                                    AddCarInfoBean addCarInfoBean = new AddCarInfoBean();
                                    addCarInfoBean.setTotaluuid(totaluuid);
                                    addCarInfoBean.setCarstatusstr(listCar.get(i).getCarstatusstr());
                                    addCarInfoBean.setUuid(listCar.get(i).getCardetailuuid());
                                    addCarInfoBean.setCarinchecked(listCar.get(i).getCarinchecked());
                                    addCarInfoBean.setBrand(listCar.get(i).getBrand());
                                    addCarInfoBean.setModel(listCar.get(i).getModel());
                                    addCarInfoBean.setLicense(listCar.get(i).getCarlicense());
                                    addCarInfoBean.setMaxKilometre(listCar.get(i).getMaxkilometre());
                                    addCarInfoBean.setMileOutPrice(listCar.get(i).getMileoutprice());
                                    addCarInfoBean.setPrice(listCar.get(i).getPrice());
                                    addCarInfoBean.setPreamount(listCar.get(i).getCarpreamount());
                                    addCarInfoBean.setOilfee(listCar.get(i).getOilfee());
                                    list.add(addCarInfoBean);
                                }
                                // The request bean's Detail is set from listDispatchCar, which
                                // dispatchCar then serialises row by row.
                                callOutDispatchBean.setDetail(listDispatchCar);
                                setAdapter();
                            }
                        }
                    } else {
                        // A status that cannot be dispatched closes the screen with result -1,
                        // which is Activity.RESULT_OK, passing pageTabAt back.
                        showShortToast("订单状态有误！");
                        Intent intent = new Intent();
                        intent.putExtra("pageTabAt", pageTabAt);
                        setResult(-1, intent);
                        finish();
                    }
                }
                break;
            case "CALLOUTDISPATCHCAR":
                // A reply while calconly is still 1 does nothing; after a confirmed dispatch, the
                // screen returns pageTabAt with result -1 and finishes.
                if (calconly != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", pageTabAt);
                    setResult(-1, intent);
                    finish();
                }
                break;
            case "pay_type_list"://收款方式
                final PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The fetched payment types are stored in ConfigAll.payTypeBean, which the picker
                // dialog is then opened after.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        txt_payment.setText(payType);
                        // The chosen payment's id becomes Feefirstaccount in the dispatch request,
                        // and its label replaces the field text.
                        callOutDispatchBean.setFeefirstaccount(id);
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
            // A failed dispatch sets the same result as success but does not call finish, so the
            // user stays on the screen.
            case "CALLOUTDISPATCHCAR":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", pageTabAt);
                setResult(-1, intent);
                break;
        }
    }
}
