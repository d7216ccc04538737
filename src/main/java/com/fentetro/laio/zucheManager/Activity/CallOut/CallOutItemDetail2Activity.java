/*
 * Shows the settlement view of one call-out order, passed in the launching intent as a serialized
 * CallOutItemDetailBean under "detail". initParms unpacks the bean and sums five per-car amounts
 * across its car list. initView binds the views and totals the user-defined fees into charge, and
 * doBusiness hides the car section when there are no cars before business fills the fields.
 * business derives the receivable from finalttl plus charge, the paid amount from verified fees
 * plus the deposit, and the arrears as their positive difference. Tapping the receivable opens a
 * dialog built from the five per-car totals, which initParms computes.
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
import com.fentetro.laio.zucheManager.Widget.DialogExpense;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.List;

public class CallOutItemDetail2Activity extends BaseActivity {

    private CallOutItemDetailBean callOutItemDetailBean;
    private List<CallOutItemDetailBean.CardetailBean> list;
    private RecyclerView recyclerView,recyclerView_charge;
    private ItemDetailCarAdapter itemDetailCarAdapter;
    private LinearLayout lay_dingjin,lay_carInfo;
    private TextView txt_company,txt_phone,txt_address,txt_operator,txt_operatorPhone,txt_dispatchTime,txt_receiveTime;
    private TextView txt_dingjin,txt_money,txt_note,txt_yingshou,txt_arrearage;
    /**
     * Running totals over all cars, filled once in initParms and passed to DialogExpense. charge
     * is the user-defined fee total from initView and stays 0 when there are none.
     */
    private float rental=0,overTimeExpense=0,overMileageExpense=0,oilExpense=0,otherExpense=0,charge;
    private UserChargeOrderCCDetailAdapter userChargeOrderCCDetailAdapter;

    @Override
    public void widgetClick(View v) {
        // Each case matches one of the three views registered in setListener; any other id does
        // nothing.
        switch (v.getId()){
            case R.id.txt_phone_callOutID2:
                // Company and passenger numbers are handled alike: an empty number shows a toast,
                // and otherwise dialing waits for the user to confirm in a dialog.
                if (!TextUtils.isEmpty(callOutItemDetailBean.getCompanyphone())){
                    new AlertDialog.Builder(CallOutItemDetail2Activity.this).setTitle("提示")
                            .setMessage("是否拨打电话："+callOutItemDetailBean.getCompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(CallOutItemDetail2Activity.this,callOutItemDetailBean.getCompanyphone());
                                }
                            }).setNegativeButton("取消",null).create().show();
                }else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_operatorPhone_callOutID2:
                if (!TextUtils.isEmpty(callOutItemDetailBean.getPassengerphone())){
                    new AlertDialog.Builder(CallOutItemDetail2Activity.this).setTitle("提示")
                            .setMessage("是否拨打电话："+callOutItemDetailBean.getPassengerphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(CallOutItemDetail2Activity.this,callOutItemDetailBean.getPassengerphone());
                                }
                            }).setNegativeButton("取消",null).create().show();
                }else {
                    Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_expense_callOutID2://费用结算
                // The dialog receives the per-car totals summed in initParms, not the order-level
                // finalttl plus charge that the tapped view displays.
                DialogExpense dialogExpense = new DialogExpense(CallOutItemDetail2Activity.this,rental,overTimeExpense,overMileageExpense,oilExpense,otherExpense);
                dialogExpense.builder().show();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        callOutItemDetailBean = (CallOutItemDetailBean) getIntent().getSerializableExtra("detail");
        // The intent must carry the "detail" extra, or this dereference fails. A null car list
        // skips the sums and leaves all five totals at 0.
        list = callOutItemDetailBean.getCardetail();
        if (list!=null)
        if (list != null){
            // Each car adds its amounts to the matching total after a float cast; for example, two
            // cars with carfinalamount 300 and 200 give rental 500.
            for (int i=0;i<list.size();i++){
                rental += (float) list.get(i).getCarfinalamount();
                overTimeExpense += (float) list.get(i).getCartimeoutfee();
                overMileageExpense += (float) list.get(i).getMileoutfee();
                oilExpense += (float) list.get(i).getOilfee();
                otherExpense += (float) list.get(i).getOtherfee();
            }
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_item_detail2;
    }

    @Override
    public void initView() {
        txt_company = (TextView) $(R.id.txt_company_callOutID2);
        txt_phone = (TextView) $(R.id.txt_phone_callOutID2);
        txt_address = (TextView) $(R.id.txt_address_callOutID2);
        txt_operator = (TextView) $(R.id.txt_operator_callOutID2);
        txt_operatorPhone = (TextView) $(R.id.txt_operatorPhone_callOutID2);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_callOutID2);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_callOutID2);
        txt_dingjin = (TextView) $(R.id.txt_dingjin_callOutID2);
        // The expense view is held in txt_yingshou: it shows the receivable and is also the tap
        // target that opens the expense dialog.
        txt_yingshou = (TextView) $(R.id.txt_expense_callOutID2);
        txt_money = (TextView) $(R.id.txt_money_callOutID2);
        txt_arrearage = (TextView) $(R.id.txt_arrearage_callOutID2);
        // Placeholders so the three amounts read "0" until business overwrites them.
        txt_yingshou.setText("0");
        txt_money.setText("0");
        txt_arrearage.setText("0");
        txt_note = (TextView) $(R.id.txt_note_callOutID2);
        lay_carInfo = (LinearLayout) $(R.id.lay_carInfo);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOutID2);
        lay_dingjin = (LinearLayout) $(R.id.lay_dingjin_callOutID2);
        recyclerView_charge = (RecyclerView)$(R.id.recyclerView_charge);
        // Only a non-null, non-empty fee list gets an adapter and a total; otherwise the list is
        // hidden and charge keeps its default 0.
        if (callOutItemDetailBean.getUdefinefee()!=null && callOutItemDetailBean.getUdefinefee().size()>0){
            userChargeOrderCCDetailAdapter = new UserChargeOrderCCDetailAdapter
                    (CallOutItemDetail2Activity.this,callOutItemDetailBean.getUdefinefee(),1);
            recyclerView_charge.setLayoutManager(new LinearLayoutManager(CallOutItemDetail2Activity.this,LinearLayoutManager.VERTICAL,false));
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
        txt_phone.setOnClickListener(this);
        txt_operatorPhone.setOnClickListener(this);
        txt_yingshou.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // A null or empty car list hides the car block; business still binds the remaining fields.
        if (list == null || list.size() <1){
            lay_carInfo.setVisibility(View.GONE);
        }
        business();
    }

    private void business() {
        if (callOutItemDetailBean != null) {
            txt_company.setText(callOutItemDetailBean.getCompany());
            txt_phone.setText(callOutItemDetailBean.getCompanyphone());
            txt_address.setText(callOutItemDetailBean.getCompanyaddr());
            txt_operator.setText(callOutItemDetailBean.getPassenger());
            txt_operatorPhone.setText(callOutItemDetailBean.getPassengerphone());
            // The guard checks starttime and endtime, but the receive time shown comes from
            // getTrueendtime. A ParseException is logged and leaves the remaining field unset.
            if (!TextUtils.isEmpty(callOutItemDetailBean.getStarttime()) && !TextUtils.isEmpty(callOutItemDetailBean.getEndtime())){
                try {
                    txt_dispatchTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getStarttime()));
                    txt_receiveTime.setText(TimeUtils.toStandardTime(callOutItemDetailBean.getTrueendtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A zero deposit hides the deposit row instead of showing 0.
            if (callOutItemDetailBean.getPreamount() == 0){
                lay_dingjin.setVisibility(View.GONE);
            }else {
                txt_dingjin.setText(CommonUtil.toAccurate(callOutItemDetailBean.getPreamount()) + "");
            }
            // Receivable is finalttl plus the user-defined fees; a zero sum shows a literal "0"
            // rather than going through toAccurate.
            if (callOutItemDetailBean.getFinalttl() + charge !=0) {
                txt_yingshou.setText(CommonUtil.toAccurate(callOutItemDetailBean.getFinalttl() + charge) + "");
            }else {
                txt_yingshou.setText("0");
            }
            // A fee whose verify bill id is 0 is zeroed on the bean itself, and the bean keeps the
            // zeroed value afterwards. Unverified fees therefore never count as paid, so this step
            // must stay ahead of the paid and arrears sums below.
            if (callOutItemDetailBean.getFirstverifybillid() == 0){
                callOutItemDetailBean.setFeefirst(0);
            }
            if (callOutItemDetailBean.getFinalverifybillid() ==0){
                callOutItemDetailBean.setFeefinal(0);
            }
            // Paid is the final fee plus the deposit plus the first fee, taken after the zeroing
            // above.
            if (callOutItemDetailBean.getFeefinal() + callOutItemDetailBean.getPreamount() + callOutItemDetailBean.getFeefirst() !=0){
                txt_money.setText(CommonUtil.toAccurate(callOutItemDetailBean.getFeefinal() + callOutItemDetailBean.getPreamount() + callOutItemDetailBean.getFeefirst()) + "");
            }else {
                txt_money.setText("0");
            }
            // Arrears is the receivable minus paid and is shown only when positive; exact payment
            // or overpayment shows "0". Example: finalttl 1000, charge 80, preamount 100, a
            // verified feefirst of 200 and an unverified feefinal of 300 (zeroed) give paid 300
            // and arrears 780.
            if (callOutItemDetailBean.getFinalttl() +charge - (callOutItemDetailBean.getFeefinal()+callOutItemDetailBean.getPreamount()+callOutItemDetailBean.getFeefirst())>0){
                txt_arrearage.setText(CommonUtil.toAccurate(callOutItemDetailBean.getFinalttl()+charge-(callOutItemDetailBean.getFeefinal() +callOutItemDetailBean.getPreamount() + callOutItemDetailBean.getFeefirst())) + "");
            }else {
                txt_arrearage.setText("0");
            }
            txt_note.setText(callOutItemDetailBean.getRemark());
            // The car list adapter is attached last, and only when the bean is present.
            setAdapter();
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(CallOutItemDetail2Activity.this,LinearLayoutManager.VERTICAL,false));
        itemDetailCarAdapter = new ItemDetailCarAdapter(CallOutItemDetail2Activity.this,list,2);
        recyclerView.setAdapter(itemDetailCarAdapter);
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
