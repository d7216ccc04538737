/*
 * Shows one call order's details, taken from the intent extra "detail": the company, the
 * passenger, the pickup and return times, the payable and paid totals, a remark, a list of cars
 * and optional user-defined fees. initParms reads the bean and adds up five per-car fee totals.
 * initView binds the views, fills the fee list and sums the fee amounts into charge. doBusiness
 * calls setData, which fills the text views and attaches the car adapter. Tapping the payable
 * amount opens DialogExpense with the five totals. Tapping either phone number asks for
 * confirmation before dialing through Tel.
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
import com.fentetro.laio.zucheManager.Widget.DialogExpense;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CallItemDetail2Activity extends BaseActivity {
    private TextView txt_company, txt_phone, txt_address, txt_operator, txt_operatorPhone, txt_receiveTime, txt_returnTime, txt_yingfu, txt_money, txt_note;
    /**
     * Sum of the user-defined fee amounts, computed in initView and added to getFinalttl in
     * setData to form the payable figure; it stays 0 when there are no such fees.
     */
    private float charge;
    private LinearLayout lay_carInfo;

    private RecyclerView recyclerView;//车辆信息
    private RecyclerView recyclerView_charge;//自定义费用信息
    private CallItemDetailBean callItemDetailBean;
    private ItemDetailCarAdapter itemDetailCarAdapter;//车辆信息
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;//自定义费用信息
    /**
     * Replaced in initParms by the bean's own car list, which the totals loop, the visibility
     * check in doBusiness and the car adapter all share.
     */
    private List<CallItemDetailBean.CardetailBean> list = new ArrayList<>();
    /**
     * These five totals are only written in initParms and only read by the DialogExpense opened
     * from widgetClick, so an empty car list leaves every breakdown value at 0.
     */
    private float rental = 0;
    private float overTimeExpense = 0;
    private float overMileageExpense = 0;
    private float oilExpense = 0;
    private float otherExpense = 0;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_expense_callID2:
                // The dialog gets the totals as they stood after initParms; nothing later
                // recomputes them.
                DialogExpense dialogExpense = new DialogExpense(CallItemDetail2Activity.this, rental, overTimeExpense, overMileageExpense, oilExpense, otherExpense);
                dialogExpense.builder().show();
                break;
            case R.id.txt_phone_callID2:
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows the "no
                // contact phone" toast instead of the confirm dialog.
                if (!TextUtils.isEmpty(callItemDetailBean.getCarcompanyphone())) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + callItemDetailBean.getCarcompanyphone())
                            .setPositiveButton("拨打",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // Dialing happens only when the user picks the
                                            // positive "拨打" button; "取消" has a null listener and
                                            // just closes the dialog.
                                            Tel.getInstence().dial(CallItemDetail2Activity.this, callItemDetailBean.getCarcompanyphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                } else {
                    Toast.makeText(CallItemDetail2Activity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_operatorPhone_callID2:
                // Same confirm-then-dial flow as the company phone, but for the passenger number.
                if (!TextUtils.isEmpty(callItemDetailBean.getPassengerphone())) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + callItemDetailBean.getPassengerphone())
                            .setPositiveButton("拨打",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            Tel.getInstence().dial(CallItemDetail2Activity.this, callItemDetailBean.getPassengerphone());
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                } else {
                    Toast.makeText(CallItemDetail2Activity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void initParms(Bundle parms) {
        // The caller must put a CallItemDetailBean under the key "detail"; initView and setData
        // both read this field afterwards.
        callItemDetailBean = (CallItemDetailBean) getIntent().getSerializableExtra("detail");
        list = callItemDetailBean.getCardetail();
        if(list==null||list==null)return;
        // Each car's fees are added to the matching running total, for example two cars with
        // carfinalamount 300 and 200 give rental 500.
        for(int i=0;i<list.size();i++){
            rental += list.get(i).getCarfinalamount();
            overTimeExpense += list.get(i).getCartimeoutfee();
            overMileageExpense += list.get(i).getMileoutfee();
            oilExpense += list.get(i).getOilfee();
            otherExpense += list.get(i).getOtherfee();
        }

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_item_detail2;
    }

    @Override
    public void initView() {
        txt_company = (TextView) $(R.id.txt_company_callID2);
        txt_phone = (TextView) $(R.id.txt_phone_callID2);
        txt_address = (TextView) $(R.id.txt_address_callID2);
        txt_operator = (TextView) $(R.id.txt_operator_callID2);
        txt_operatorPhone = (TextView) $(R.id.txt_operatorPhone_callID2);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callID2);
        txt_returnTime = (TextView) $(R.id.txt_returnTime_callID2);
        txt_yingfu = (TextView) $(R.id.txt_expense_callID2);
        txt_money = (TextView) $(R.id.txt_money_callID2);
        // Both amounts start as "0" so the views show a value until setData overwrites them.
        txt_yingfu.setText("0");
        txt_money.setText("0");
        txt_note = (TextView) $(R.id.txt_note_callID2);
        lay_carInfo = (LinearLayout) $(R.id.lay_carInfo);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callID2);
        recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);
        // The fee list is shown only when it has at least one entry; otherwise it is hidden and
        // charge keeps its default 0.
        if (callItemDetailBean.getUdefinefee() != null && callItemDetailBean.getUdefinefee().size() > 0) {
            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter(this, callItemDetailBean.getUdefinefee(), 0);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerView_charge.setAdapter(userChargeOrderCCDetailAdapter);
            charge = 0;
            // Fee amounts are summed here so setData can add them to the payable total, for
            // example fees 20 and 30 give charge 50.
            for (CallItemDetailBean.UdefinefeeBean bean : callItemDetailBean.getUdefinefee()
                    ) {
                charge += bean.getAmount();
            }
        } else {
            recyclerView_charge.setVisibility(View.GONE);
        }

        initToolBar();
    }

    @Override
    public void setListener() {
        // All three clickable views route to widgetClick, which switches on the view id.
        txt_phone.setOnClickListener(this);
        txt_operatorPhone.setOnClickListener(this);
        txt_yingfu.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // With no cars the car section is hidden, but setData still runs to fill the order fields.
        if (list == null || list.size() < 1) {
            lay_carInfo.setVisibility(View.GONE);
        }
        setData();
    }

    // 将数据填充到控件中；
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        itemDetailCarAdapter = new ItemDetailCarAdapter(this, list, 1);
        recyclerView.setAdapter(itemDetailCarAdapter);
    }

    private void setData() {
        if (callItemDetailBean == null) return;
        txt_company.setText(callItemDetailBean.getCarcompany());
        txt_phone.setText(callItemDetailBean.getCarcompanyphone());
        txt_address.setText(callItemDetailBean.getCarcompanyaddr());
        txt_operator.setText(callItemDetailBean.getPassenger());
        txt_operatorPhone.setText(callItemDetailBean.getPassengerphone());
        // Both times are formatted only when the start and end strings are non-empty. The return
        // view shows getTrueendtime. On a ParseException the error is only logged and the time
        // views keep their previous text.
        if (!TextUtils.isEmpty(callItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callItemDetailBean.getEndtime()))
            try {
                txt_receiveTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getStarttime()));
                txt_returnTime.setText(TimeUtils.toStandardTime(callItemDetailBean.getTrueendtime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        // Payable is the order's final total plus the user-defined fees, for example finalttl 500
        // and charge 50 display CommonUtil.toAccurate(550); a zero sum shows a plain "0".
        if((callItemDetailBean.getFinalttl()+charge) != 0){
            txt_yingfu.setText("" + CommonUtil.toAccurate(callItemDetailBean.getFinalttl()+charge));
        }else {
            txt_yingfu.setText("0");
        }

        // A fee counts as paid only when its verify bill id is nonzero, for example feefirst 100
        // with firstverifybillid 0 is reset to 0 on the bean itself before summing.
        if (callItemDetailBean.getFirstverifybillid() == 0)
            callItemDetailBean.setFeefirst(0);
        if (callItemDetailBean.getFinalverifybillid() == 0)
            callItemDetailBean.setFeefinal(0);
        // Paid amount is feefirst plus feefinal after the resets above, formatted the same way as
        // the payable figure.
        if((callItemDetailBean.getFeefinal() + callItemDetailBean.getFeefirst())!=0){
            txt_money.setText("" + CommonUtil.toAccurate(callItemDetailBean.getFeefinal() + callItemDetailBean.getFeefirst()));
        }else{
            txt_money.setText("0");
        }

        txt_note.setText(callItemDetailBean.getRemark());
        // The car adapter is attached last, after all text fields are set.
        setAdapter();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * 初始化标题栏
     */
    private void initToolBar() {
        // Sets the title "订单详情" (order details) and hides the separator line under the header.
        setMyTitle("订单详情");
        setSepLineVisible(false);
    }
}
