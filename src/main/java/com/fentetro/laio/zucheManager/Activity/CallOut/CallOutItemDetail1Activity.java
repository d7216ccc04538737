/*
 * Shows a read-only detail screen for one call-out order, passed in the launching intent as a
 * serialized CallOutItemDetailBean under "detail". initParms unpacks the bean and its car list.
 * initView binds the views and totals the user-defined fees into charge, and doBusiness hides the
 * car section when there are no cars before business fills every field. The bean is shared state
 * that every later step reads, so initParms has to run before initView and doBusiness. The amounts
 * shown come from totalamount, feefirst, preamount and charge.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Adapter.ItemDetailCarAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderCCDetailAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CarMoneyItemDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CallOutItemDetail1Activity extends BaseActivity {

    private CallOutItemDetailBean callOutItemDetailBean;
    /**
     * Replaced by the bean's car list in initParms, and that list may be null; the empty ArrayList
     * only holds before that call.
     */
    private List<CallOutItemDetailBean.CardetailBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ItemDetailCarAdapter itemDetailCarAdapter;
    private LinearLayout lay_dingjin,lay_carInfo;
    private TextView txt_company,txt_phone,txt_address,txt_operator,txt_operatorPhone,txt_dispatchTime,txt_receiveTime;
    private TextView txt_dingjin,txt_money,txt_rental,txt_note,txt_yingshou;
    private RecyclerView recyclerView_charge;
    /**
     * Sum of the user-defined fee amounts, computed in initView; it stays at the field default 0
     * when the bean has no such fees, so business can add it to totals without a check.
     */
    private float charge;
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;

    @Override
    public void widgetClick(View v) {
        // Each case matches one of the three views registered in setListener; any other id falls
        // through the switch and does nothing.
        switch (v.getId()){
            case R.id.txt_phone_callOutID1:
                // An empty or null company phone shows a toast instead of the dialog, so the
                // dialer is never opened with a blank number.
                if (!TextUtils.isEmpty(callOutItemDetailBean.getCompanyphone())){
                    // Dialing happens only after the user confirms in this dialog; the negative
                    // button has a null listener, which just dismisses the dialog.
                    new AlertDialog.Builder(CallOutItemDetail1Activity.this).setTitle("提示")
                            .setMessage("是否拨打电话："+callOutItemDetailBean.getCompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(CallOutItemDetail1Activity.this,callOutItemDetailBean.getCompanyphone());
                                }
                            }).setNegativeButton("取消",null).create().show();
                }else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_operatorPhone_callOutID1:
                if (!TextUtils.isEmpty(callOutItemDetailBean.getPassengerphone())){
                    new AlertDialog.Builder(CallOutItemDetail1Activity.this).setTitle("提示")
                            .setMessage("是否拨打电话："+callOutItemDetailBean.getPassengerphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(CallOutItemDetail1Activity.this,callOutItemDetailBean.getPassengerphone());
                                }
                            }).setNegativeButton("取消",null).create().show();
                }else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_rental_callOutID1://出车详情
                // Builds the breakdown dialog over the same car list that the recycler view shows,
                // so its rows cover the same cars as the screen.
                CarMoneyItemDialog carMoneyItemDialog = new CarMoneyItemDialog(CallOutItemDetail1Activity.this,list,3);
                carMoneyItemDialog.builder().show();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // The launching intent must carry this extra; the next line dereferences the bean, so a
        // missing "detail" fails here before any view is bound.
        callOutItemDetailBean = (CallOutItemDetailBean) getIntent().getSerializableExtra("detail");
        list = callOutItemDetailBean.getCardetail();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_item_detail1;
    }

    @Override
    public void initView() {
        txt_company = (TextView) $(R.id.txt_company_callOutID1);
        txt_phone = (TextView) $(R.id.txt_phone_callOutID1);
        txt_address = (TextView) $(R.id.txt_address_callOutID1);
        txt_operator = (TextView) $(R.id.txt_operator_callOutID1);
        txt_operatorPhone = (TextView) $(R.id.txt_operatorPhone_callOutID1);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutID1);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutID1);
        txt_dingjin = (TextView) $(R.id.txt_dingjin_callOutID1);
        txt_money = (TextView) $(R.id.txt_money_callOutID1);
        txt_rental = (TextView) $(R.id.txt_rental_callOutID1);
        txt_note = (TextView) $(R.id.txt_note_callOutID1);
        // Placeholders so these two fields read "0" until business overwrites them with the
        // order's amounts.
        txt_money.setText("0");
        txt_rental.setText("0");
        lay_carInfo = (LinearLayout) $(R.id.lay_carInfo);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOutID1);
        lay_dingjin = (LinearLayout) $(R.id.lay_dingjin_callOutID1);
        txt_yingshou = (TextView) $(R.id.txt_yingshou_callOutID1);
        recyclerView_charge = (RecyclerView)$(R.id.recyclerView_charge);
        // Only a non-null, non-empty fee list gets an adapter and a total; otherwise the fee list
        // is hidden and charge keeps 0. Example: fees of 50 and 30 give charge = 80.
        if (callOutItemDetailBean.getUdefinefee()!=null && callOutItemDetailBean.getUdefinefee().size()>0){
            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter
                    (CallOutItemDetail1Activity.this,callOutItemDetailBean.getUdefinefee(),1);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(CallOutItemDetail1Activity.this,LinearLayoutManager.VERTICAL,false));
            recyclerView_charge.setAdapter(userChargeOrderCCDetailAdapter);
            charge = 0;
            for (CallOutItemDetailBean.UdefinefeeBean udefinefeeBean : callOutItemDetailBean.getUdefinefee()){
                charge += udefinefeeBean.getAmount();
            }
        }else {
            recyclerView_charge.setVisibility(View.GONE);
        }
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_rental.setOnClickListener(this);
        txt_phone.setOnClickListener(this);
        txt_operatorPhone.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // A null or empty car list hides the car block, but business still runs and binds the
        // remaining fields.
        if (list == null || list.size() <1){
            lay_carInfo.setVisibility(View.GONE);
        }
        business();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(CallOutItemDetail1Activity.this,LinearLayoutManager.VERTICAL,false));
        itemDetailCarAdapter = new ItemDetailCarAdapter(CallOutItemDetail1Activity.this,list,2);
        recyclerView.setAdapter(itemDetailCarAdapter);
    }

    private void business(){
        if (callOutItemDetailBean != null){
            txt_company.setText(callOutItemDetailBean.getCompany());
            txt_phone.setText(callOutItemDetailBean.getCompanyphone());
            txt_address.setText(callOutItemDetailBean.getCompanyaddr());
            txt_operator.setText(callOutItemDetailBean.getPassenger());
            txt_operatorPhone.setText(callOutItemDetailBean.getPassengerphone());
            // Both times are shown only when start and end are both non-empty. A ParseException is
            // logged and leaves the later field unset, so a bad end time still shows the start
            // time.
            if (!TextUtils.isEmpty(callOutItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callOutItemDetailBean.getEndtime())){
                try {
                    txt_dispatchTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getStarttime()));
                    txt_receiveTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A zero deposit hides the whole deposit row rather than showing 0.
            if (callOutItemDetailBean.getPreamount() == 0){
                lay_dingjin.setVisibility(View.GONE);
            }else {
                txt_dingjin.setText(CommonUtil.toAccurate(callOutItemDetailBean.getPreamount()));
            }
            if (callOutItemDetailBean.getTotalamount() !=0) {
                txt_rental.setText(CommonUtil.toAccurate(callOutItemDetailBean.getTotalamount()) + "");
            }else {
                txt_rental.setText("0");
            }
            // Receivable is the order total plus the user-defined fees; for example, totalamount
            // 500 and charge 80 give 580. A zero sum shows a literal "0" instead of going through
            // toAccurate.
            if (callOutItemDetailBean.getTotalamount()+charge == 0){
                txt_yingshou.setText("0");
            }else {
                txt_yingshou.setText(CommonUtil.toAccurate(callOutItemDetailBean.getTotalamount() + charge) + "");
            }
            // The paid figure counts feefirst only when firstverifybillid is positive or optype is
            // 0; otherwise only the deposit counts. Example: feefirst 200 and preamount 100 give
            // 300 in the first case and 100 in the second.
            if (callOutItemDetailBean.getFirstverifybillid()>0 || callOutItemDetailBean.getOptype() == 0){
                if (callOutItemDetailBean.getFeefirst()+callOutItemDetailBean.getPreamount() == 0){
                    txt_money.setText("0");
                }else {
                    txt_money.setText(CommonUtil.toAccurate(callOutItemDetailBean.getFeefirst() + callOutItemDetailBean.getPreamount()) + "");
                }
            }else {
                if (callOutItemDetailBean.getPreamount() !=0){
                    txt_money.setText(CommonUtil.toAccurate(callOutItemDetailBean.getPreamount()) + "");
                }else {
                    txt_money.setText("0");
                }
            }
            txt_note.setText(callOutItemDetailBean.getRemark());
            // The car list adapter is attached last, and only when the bean is present.
            setAdapter();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("订单详情");
        setSepLineVisible(false);
    }
}
