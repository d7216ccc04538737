/*
 * Displays a read-only outbound-call order passed in the launching intent under "detail": company
 * and passenger contacts, rental period, rent, deposit, custom fees, and the list of booked cars.
 * initParms pulls out the bean and its car list. initView binds views and sums the custom fees
 * into charge. doBusiness hides the car section when there are no cars, then setData fills the
 * text and attaches the car list adapter. Tapping either phone number asks for confirmation before
 * dialing, and tapping the rent amount opens a dialog built from the car list.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CarMoneyItemDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 外呼订单详情
 */
public class CallItemDetail1Activity extends BaseActivity {
    private TextView txt_company,txt_phone,txt_address,txt_operator,txt_operatorPhone,txt_rentalTime,txt_returnTime,txt_rental,txt_money,txt_note,txt_yingfu;


    private CallItemDetailBean callItemDetailBean;

    /**
     * Sum of the custom fee amounts; it stays 0 when the order has none, and setData adds it to
     * the total rent.
     */
    private float charge;

    private ItemDetailCarAdapter itemDetailCarAdapter;

    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;


    private RecyclerView recyclerView,recyclerView_charge;

    private LinearLayout lay_carInfo;

    /**
     * Replaced in initParms by the order's own car list, which may be null; doBusiness hides the
     * car section in that case.
     */
    private List<CallItemDetailBean.CardetailBean> list = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_phone_callID1:
                // Dials only after the user confirms, and shows a toast instead when no company
                // phone is on record. The passenger phone case below works the same way.
                if (!TextUtils.isEmpty(callItemDetailBean.getCarcompanyphone())) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话：" + callItemDetailBean.getCarcompanyphone()).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tel.getInstence().dial(CallItemDetail1Activity.this, callItemDetailBean.getCarcompanyphone());
                        }
                    }).setNegativeButton("取消", null).create().show();
                } else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_operatorPhone_callID1:
                if (!TextUtils.isEmpty(callItemDetailBean.getPassengerphone())) {
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话：" + callItemDetailBean.getPassengerphone()).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tel.getInstence().dial(CallItemDetail1Activity.this, callItemDetailBean.getPassengerphone());
                        }
                    }).setNegativeButton("取消", null).create().show();
                } else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_rental_callID1:
                // Shows the per-car amounts from the same list that backs the car RecyclerView.
                CarMoneyItemDialog rescueDialog = new CarMoneyItemDialog(CallItemDetail1Activity.this, list,2);
                rescueDialog.builder().show();
                break;

        }
    }

    @Override
    public void initParms(Bundle parms) {
        callItemDetailBean = (CallItemDetailBean) getIntent().getSerializableExtra("detail");
        // callItemDetailBean is dereferenced here without a check, so the intent has to carry
        // "detail".
        list = callItemDetailBean.getCardetail();

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_item_detail1;
    }

    @Override
    public void initView() {
        txt_company = $(R.id.txt_company_callID1);
        txt_phone = $(R.id.txt_phone_callID1);
        txt_address = $(R.id.txt_address_callID1);
        txt_operator = $(R.id.txt_operator_callID1);
        txt_operatorPhone = $(R.id.txt_operatorPhone_callID1);
        txt_rentalTime = $(R.id.txt_rentalTime_callID1);
        txt_returnTime = $(R.id.txt_returnTime_callID1);
        txt_rental = $(R.id.txt_rental_callID1);
        txt_money = $(R.id.txt_money_callID1);
        txt_note = $(R.id.txt_note_callID1);
        // Starting values, which setData overwrites once the bean is present.
        txt_rental.setText("0");
        txt_money.setText("0");
        lay_carInfo = $(R.id.lay_carInfo);
        recyclerView = $(R.id.recyclerView_callID1);
        txt_yingfu = $(R.id.txt_yingfu_callID1);
        recyclerView_charge = $(R.id.recyclerView_charge);

        // The fee list is shown only when it has entries; otherwise its RecyclerView is hidden and
        // charge keeps its default of 0.
        if (callItemDetailBean.getUdefinefee() != null && callItemDetailBean.getUdefinefee().size() > 0) {
            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter(this, callItemDetailBean.getUdefinefee(),0);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView_charge.setAdapter(userChargeOrderCCDetailAdapter);

            charge = 0.0f;
            // For example, fees of 50 and 20 give a charge of 70. setData reads this sum, so it
            // has to be complete before setData runs.
            for (CallItemDetailBean.UdefinefeeBean bean : callItemDetailBean.getUdefinefee()) {
                charge += bean.getAmount();
            }
        } else {
            recyclerView_charge.setVisibility(View.GONE);
        }

        initToolBar();
    }

    @Override
    public void setListener() {
        txt_phone.setOnClickListener(this);
        txt_operatorPhone.setOnClickListener(this);
        txt_rental.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // Hides the whole car block, but setData still attaches an adapter to the hidden list.
        if (list == null || list.size() < 1) {
            lay_carInfo.setVisibility(View.GONE);
        }
        setData();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * 设置RecycleView
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemDetailCarAdapter=new ItemDetailCarAdapter(this,list,1);
        recyclerView.setAdapter(itemDetailCarAdapter);
    }

    private void setData(){
        if (callItemDetailBean != null) {
            txt_company.setText(callItemDetailBean.getCarcompany());
            txt_phone.setText(callItemDetailBean.getCarcompanyphone());
            txt_address.setText(callItemDetailBean.getCarcompanyaddr());
            txt_operator.setText(callItemDetailBean.getPassenger());
            txt_operatorPhone.setText(callItemDetailBean.getPassengerphone());
            // Both times are shown only when both are present. If either one fails to parse, the
            // catch only logs, and any text already set stays while the other view keeps its
            // layout value.
            if(!TextUtils.isEmpty(callItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callItemDetailBean.getEndtime())){
                try {
                    txt_rentalTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getStarttime()));
                    txt_returnTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A zero total shows "0" instead of whatever toAccurate would produce for zero.
            if (callItemDetailBean.getTotalamount() != 0) {
                txt_rental.setText("" + CommonUtil.toAccurate(callItemDetailBean.getTotalamount()));
            } else {
                txt_rental.setText("0");
            }

            // The amount payable is rent plus custom fees; for example, a total of 300 with a
            // charge of 70 shows 370.
            if ((callItemDetailBean.getTotalamount() +charge)== 0) {
                txt_yingfu.setText( "0");
            } else {
                txt_yingfu.setText(CommonUtil.toAccurate(callItemDetailBean.getTotalamount() +charge));
            }

            // Without a first verification bill, the first fee is forced to 0 on the bean itself,
            // so the deposit shows "0" whatever value it arrived with.
            if(callItemDetailBean.getFirstverifybillid() == 0){
                callItemDetailBean.setFeefirst(0.0f);
            }

            if (callItemDetailBean.getFeefirst() != 0) {
                txt_money.setText("" + CommonUtil.toAccurate(callItemDetailBean.getFeefirst()));
            } else {
                txt_money.setText("0");
            }

            txt_note.setText(callItemDetailBean.getRemark());
            // The car adapter is created only here, so it is never attached when the bean is null.
            setAdapter();
        }
    }

    private void initToolBar(){
        setMyTitle("订单详情");
        setSepLineVisible(false);
    }
}
