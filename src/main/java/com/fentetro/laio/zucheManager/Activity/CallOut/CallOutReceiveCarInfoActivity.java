/*
 * Collects the return details of one rental from a call-out order: return time, mileage, rental,
 * overtime and over-mileage fees, up to two extra fee rows (fuel and other) and a note, and shows
 * their running total. initParms reads the intent extras and cuts the order's detail list down to
 * the one selected entry. doBusiness fills the fields from addCarInfoBean, builds the fee rows and
 * may ask the server for fees. Text watchers and row callbacks update the float fields and call
 * setExpense. Changing the time or the mileage calls getMoneyInfo, whose reply in onSuccess
 * rewrites the fee fields. The confirm button validates the fields and returns addCarInfoBean
 * through setResult.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Adapter.CallOut.CallOutReceiveCarInfoAddAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.AddMoneyBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutReceiveBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.Widget.TimePickerDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own time-picker callback and its own row-delete and row-edit listener, so
 * the dialog and the adapter report straight back into the fee fields below.
 */
public class CallOutReceiveCarInfoActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface, CallOutReceiveCarInfoAddAdapter.OnRecyclerViewImgClickListener, CallOutReceiveCarInfoAddAdapter.SaveEditListener {
    private TextView txt_time;
    private EditText edt_mileage;
    private EditText edt_rental;
    private EditText edt_overTime;
    private EditText edt_overMileage;
    private MyTexViewButton txt_add;
    private RecyclerView recyclerView;
    private TextView txt_expense;
    private EditText edt_note;

    private CallOutReceiveCarInfoAddAdapter callOutReceiveCarInfoAddAdapter;
    /**
     * Fee rows shown by the adapter, never more than two; index 0 is normally the fuel row and
     * index 1 the other-fee row.
     */
    private List<AddMoneyBean> list = new ArrayList<>();
    /**
     * rental, overTime, overMileage, oilExpense and otherExpense are the five parts that
     * setExpense adds into totalExpense.
     */
    private float rental = 0;
    private float overTime = 0;
    private float overMileage = 0;
    private float totalExpense = 0;
    private float oilExpense = 0;
    private float otherExpense = 0;
    /**
     * Set when the fuel row is deleted while an other-fee row exists, so the one remaining row at
     * index 0 holds the other fee; saveEditExpense and the add button read it to route that row's
     * value.
     */
    private boolean isFirstsDelOilExpense = false;
    private Calendar startCalendar = Calendar.getInstance();
    private TimePickerDialog mTimePickerDialog;
    private AddCarInfoBean addCarInfoBean;
    private AddMoneyBean addMoneyBean;
    /**
     * Chooses the result code in handleRightTitle: 1 gives code 1, anything else gives 3.
     */
    private int flag;
    private CallOutReceiveBean callOutReceiveBean;
    private int position;
    /**
     * The selected order detail; getMoneyInfo writes the current field values into it before
     * sending.
     */
    private CallOutReceiveBean.RentDetail detail;
    /**
     * Assigned the same reference as callOutReceiveBean in initParms, so trimming its detail list
     * trims the order's list too.
     */
    private CallOutReceiveBean singleCallOutReceiveBean;
    /**
     * Stays false until doBusiness has filled the fields, so the mileage watcher does not request
     * fees while the initial values are being set.
     */
    private boolean afterGetMoney = false;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_time_callOutReceiveCarInfo:
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, 1);
                break;
            // Adds a fee row. With no rows it adds a fuel row. With two rows it refuses. With one
            // row it adds an other-fee row.
            case R.id.txt_add_callOutReceiveCarInfo:
                if (list.size() == 0) {
                    isFirstsDelOilExpense = false;
                    addMoneyBean = new AddMoneyBean();
                    addMoneyBean.setNote("燃油费：");
                    list.add(addMoneyBean);
                    callOutReceiveCarInfoAddAdapter.notifyDataSetChanged();
                } else if (list.size() > 1) {
                    Toast.makeText(this, "只能添加两项费用", Toast.LENGTH_SHORT).show();
                } else {
                    addMoneyBean = new AddMoneyBean();
                    addMoneyBean.setNote("其他费用：");
                    list.add(addMoneyBean);
                    // The single row is an other fee moved up after a fuel delete. For example,
                    // the lone row [other 30] becomes [fuel 0, other 30], so each row's index
                    // matches its label again.
                    if (isFirstsDelOilExpense) {
                        list.get(1).setExpense(list.get(0).getExpense());
                        list.get(0).setNote("燃油费：");
                        list.get(0).setExpense(0);
                        isFirstsDelOilExpense = false;
                    }
                    callOutReceiveCarInfoAddAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        callOutReceiveBean = (CallOutReceiveBean) intent.getSerializableExtra("callOutReceiveBean");
        position = intent.getIntExtra("position", 0);
        // The detail list is needed later by getMoneyInfo, so singleCallOutReceiveBean keeps the
        // order it belongs to.
        singleCallOutReceiveBean = callOutReceiveBean;
        if (callOutReceiveBean!=null && callOutReceiveBean.getDetail() != null) {
            // position must be a valid index into the order's detail list. The list is then
            // reduced to that one entry so getMoneyInfo sends only this rental.
            detail = singleCallOutReceiveBean.getDetail().get(position);
            singleCallOutReceiveBean.getDetail().clear();
            singleCallOutReceiveBean.getDetail().add(detail);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_receive_car_info;
    }

    @Override
    public void initView() {
        txt_time = (TextView) $(R.id.txt_time_callOutReceiveCarInfo);
        edt_mileage = (EditText) $(R.id.edt_mileage_callOutReceiveCarInfo);
        edt_rental = (EditText) $(R.id.edt_rental_callOutReceiveCarInfo);
        edt_overTime = (EditText) $(R.id.edt_overTime_callOutReceiveCarInfo);
        edt_overMileage = (EditText) $(R.id.edt_overMileage_callOutReceiveCarInfo);
        txt_add = (MyTexViewButton) $(R.id.txt_add_callOutReceiveCarInfo);
        recyclerView = (RecyclerView) $(R.id.recyclerView_callOutReceiveCarInfo);
        txt_expense = (TextView) $(R.id.txt_expense_callOutReceiveCarInfo);
        edt_note = (EditText) $(R.id.edt_note_callOutReceiveCarInfo);
        mTimePickerDialog = new TimePickerDialog(this);
        // Without the fee-editing permission the three fee fields are disabled, but onSuccess can
        // still fill them with server values.
        if (!LOJurisdictionManager.callOut_getCar_modifyMoney) {
            edt_rental.setEnabled(false);
            edt_overTime.setEnabled(false);
            edt_overMileage.setEnabled(false);
        }
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_time.setOnClickListener(this);
        txt_expense.setOnClickListener(this);
        txt_add.setOnClickListener(this);
        edt_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fee request is made only for a non-empty whole number and only after
                // doBusiness has finished its setup.
                if (s != null && !TextUtils.isEmpty(s.toString().trim()) && afterGetMoney) {
                    if (RegularUtils.isNumber(s.toString())) {
                        getMoneyInfo();
                    }
                }
            }
        });
        edt_rental.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    // Text that passes neither the number nor the decimal check leaves rental at
                    // its last value. Empty text resets it to 0, and the total is recomputed in
                    // both cases.
                    if (RegularUtils.isNumber(s.toString()) || RegularUtils.isDecimal(s.toString())) {
                        rental = Float.parseFloat(s.toString().trim());
                    }
                } else {
                    rental = 0;
                }
                setExpense();
            }
        });
        edt_overTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    // Same parsing rule as the rental field: invalid text keeps the previous
                    // overTime and empty text gives 0.
                    if (RegularUtils.isNumber(s.toString()) || RegularUtils.isDecimal(s.toString())) {
                        overTime = Float.parseFloat(s.toString().trim());
                    }
                } else {
                    overTime = 0;
                }
                setExpense();
            }
        });
        edt_overMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    // Same parsing rule for overMileage.
                    if (RegularUtils.isNumber(s.toString()) || RegularUtils.isDecimal(s.toString())) {
                        overMileage = Float.parseFloat(s.toString().trim());
                    }
                } else {
                    overMileage = 0;
                }
                setExpense();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        if (addCarInfoBean != null) {//把订单有的信息传进来
            if (TextUtils.isEmpty(addCarInfoBean.getTime())) {
                // With no stored return time, the current time is shown.
                String str = TimeUtils.stampToDate(System.currentTimeMillis());
                txt_time.setText(str);
            } else {
                txt_time.setText(addCarInfoBean.getTime());
            }
            rental = addCarInfoBean.getCarfinalamount();
            overTime = addCarInfoBean.getOverTimeTotal();
            overMileage = addCarInfoBean.getOverMileageTotal();
            oilExpense = addCarInfoBean.getOilfee();
            otherExpense = addCarInfoBean.getOtherExpense();
            edt_mileage.setText(addCarInfoBean.getMileage() + "");
            // A zero fee is shown as "0" and any other value goes through CommonUtil.toAccurate.
            // onSuccess and setExpense repeat this rule.
            if (rental == 0) {
                edt_rental.setText("0");
            } else {
                edt_rental.setText(CommonUtil.toAccurate(rental)+"");
            }
            if (overTime == 0) {
                edt_overTime.setText("0");
            } else {
                edt_overTime.setText(CommonUtil.toAccurate(overTime)+"");
            }
            if (overMileage == 0) {
                edt_overMileage.setText("0");
            } else {
                edt_overMileage.setText(CommonUtil.toAccurate(overMileage)+"");
            }
            if (!TextUtils.isEmpty(addCarInfoBean.getNote())) {
                edt_note.setText(addCarInfoBean.getNote());
            }
            // Rows are rebuilt from the stored fees. Fuel only gives one fuel row. Other only
            // gives a zero fuel row plus an other row, so the other fee stays at index 1 as
            // saveEditExpense expects. Both give two rows, and neither gives none.
            if (oilExpense > 0 && otherExpense <= 0) {
                AddMoneyBean addMoneyBean = new AddMoneyBean();
                addMoneyBean.setExpense(oilExpense);
                addMoneyBean.setNote("燃油费：");
                list.add(addMoneyBean);
            } else if (oilExpense <= 0 && otherExpense > 0) {
                AddMoneyBean addMoneyBean = new AddMoneyBean();
                addMoneyBean.setExpense(0);
                addMoneyBean.setNote("燃油费：");
                list.add(addMoneyBean);

                AddMoneyBean addMoneyBean1 = new AddMoneyBean();
                addMoneyBean1.setExpense(otherExpense);
                addMoneyBean1.setNote("其他费用：");
                list.add(addMoneyBean1);
            } else if (oilExpense > 0 && otherExpense > 0) {
                AddMoneyBean addMoneyBean = new AddMoneyBean();
                addMoneyBean.setExpense(oilExpense);
                addMoneyBean.setNote("燃油费：");
                list.add(addMoneyBean);

                AddMoneyBean addMoneyBean1 = new AddMoneyBean();
                addMoneyBean1.setExpense(otherExpense);
                addMoneyBean1.setNote("其他费用：");
                list.add(addMoneyBean1);
            }
        }
        // Fees are asked from the server when no bean was passed or its rental is 0. getMoneyInfo
        // itself returns early when there is no order detail.
        if (addCarInfoBean == null || addCarInfoBean.getCarfinalamount() == 0){
            getMoneyInfo();
        }
        afterGetMoney=true;
        // setExpense is called after the fields are filled so the total reflects the stored
        // values. The adapter is created only here, so the fee rows appear once setAdapter runs.
        setExpense();
        setAdapter();
    }

    /**
     * Recomputes the total from the five float fields rather than from the field texts. For
     * example, rental 200 + overtime 20 + over-mileage 10 + fuel 50 + other 0 gives 280.
     */
    private void setExpense() {
        totalExpense = 0;
        totalExpense += rental;
        totalExpense += overTime;
        totalExpense += overMileage;
        totalExpense += oilExpense;
        totalExpense += otherExpense;

        // Fuel and other fees have no text field that handleRightTitle reads, so they are written
        // into the bean here each time the total changes.
        if (addCarInfoBean != null) {
            addCarInfoBean.setOilfee(oilExpense);
            addCarInfoBean.setOtherExpense(otherExpense);
        }

        if (totalExpense == 0) {
            txt_expense.setText("0");
        } else {
            txt_expense.setText(CommonUtil.toAccurate(totalExpense)+"");
        }
    }

    private void setAdapter() {
        // A new adapter is built over the shared list; later changes to list are shown by calling
        // notifyDataSetChanged on it.
        callOutReceiveCarInfoAddAdapter = new CallOutReceiveCarInfoAddAdapter(this, list);
        callOutReceiveCarInfoAddAdapter.setOnImgClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(callOutReceiveCarInfoAddAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("收车信息录入");
        setRightBtnVisible(true);
        setRightText("确认");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // All required fields are checked for emptiness first, then for format, and only the first
        // failing check is reported.
        if (TextUtils.isEmpty(txt_time.getText().toString().trim())) {
            Toast.makeText(this, "请选择还车时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_mileage.getText().toString().trim())) {
            Toast.makeText(this, "请输入还车里程数", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_rental.getText().toString().trim())) {
            Toast.makeText(this, "请输入租金", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_overTime.getText().toString().trim())) {
            Toast.makeText(this, "请输入超时费用", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_overMileage.getText().toString().trim())) {
            Toast.makeText(this, "请输入超里程费用", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_mileage.getText().toString().trim()) && (!RegularUtils.isNumber(edt_mileage.getText().toString()) || edt_mileage.getText().length() > 9)) {
            Toast.makeText(this, "请输入整数的还车里程数", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_rental.getText().toString().trim()) && !RegularUtils.isNumber(edt_rental.getText().toString()) && !RegularUtils.isDecimal(edt_rental.getText().toString())) {
            Toast.makeText(this, "请输入正确的租金", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_overTime.getText().toString().trim()) && !RegularUtils.isNumber(edt_overTime.getText().toString()) && !RegularUtils.isDecimal(edt_overTime.getText().toString())) {
            Toast.makeText(this, "请输入正确的超时费用", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_overMileage.getText().toString().trim()) && !RegularUtils.isNumber(edt_overMileage.getText().toString()) && !RegularUtils.isDecimal(edt_overMileage.getText().toString())) {
            Toast.makeText(this, "请输入正确的超里程费用", Toast.LENGTH_SHORT).show();
        } else {
            // Every field has passed validation at this point, so each parse below gets numeric
            // text. The bean passed in the intent is updated and sent back.
            addCarInfoBean.setTime(txt_time.getText().toString().trim());
            addCarInfoBean.setMileage(Integer.parseInt(edt_mileage.getText().toString().trim()));
            addCarInfoBean.setCarfinalamount(Float.parseFloat(edt_rental.getText().toString().trim()));
            addCarInfoBean.setOverTimeTotal(Float.parseFloat(edt_overTime.getText().toString().trim()));
            addCarInfoBean.setOverMileageTotal(Float.parseFloat(edt_overMileage.getText().toString().trim()));
            // The total is read back from the displayed text instead of from totalExpense.
            addCarInfoBean.setTotalExpense(Float.parseFloat(txt_expense.getText().toString()));
            addCarInfoBean.setNote(edt_note.getText().toString().trim());
            addCarInfoBean.setIsNeedToReturn(true);
            Intent intent = new Intent();
            intent.putExtra("addCarInfoBean", addCarInfoBean);
            // Flag 1 gives result code 1, and any other flag, including the default 0, gives
            // result code 3.
            switch (flag) {
                case 1:
                    setResult(1, intent);
                    finish();
                    break;
                default:
                    setResult(3, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onImgClick(View view, int position) {
        // Deleting row 0 clears the fuel fee. If row 0 already held a moved-up other fee and is
        // the only row, the other fee is cleared too. Deleting row 1 clears the other fee.
        switch (position) {
            case 0:
                oilExpense = 0;
                if (isFirstsDelOilExpense && list.size() == 1) {
                    otherExpense = 0;
                }
                break;
            case 1:
                otherExpense = 0;
                break;
        }
        // When the fuel row is deleted while an other row exists, the other row's value and label
        // are copied into row 0 and the flag is set. For example, [fuel 50, other 30] becomes
        // [other 30], with oilExpense 0 and otherExpense 30.
        if (position == 0)
            if (list.size() > 1) {
                list.get(position).setExpense(list.get(position + 1).getExpense());
                list.get(position).setNote(list.get(position + 1).getNote());
                isFirstsDelOilExpense = true;
            }
        list.remove(list.get(position));
        setExpense();
        callOutReceiveCarInfoAddAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveEditExpense(int position, String string) {
        // The string must parse as a float, since Float.parseFloat throws NumberFormatException
        // otherwise.
        list.get(position).setExpense(Float.parseFloat(string));
        // With the flag set, the one remaining row is the other fee, so its value goes to
        // otherExpense whatever its index.
        if (isFirstsDelOilExpense) {
            oilExpense = 0;
            otherExpense = Float.parseFloat(string);
        } else {
            switch (position) {
                case 0:
                    oilExpense = Float.parseFloat(string);
                    break;
                case 1:
                    otherExpense = Float.parseFloat(string);
                    break;
            }
        }
        setExpense();
    }

    @Override
    public void positiveListener(int flag) {
        // The dialog's month is used as 1-based, so 1 is subtracted for Calendar's 0-based MONTH.
        int year = mTimePickerDialog.getYear();
        int month = mTimePickerDialog.getMonth();
        int day = mTimePickerDialog.getDay();
        int hour = mTimePickerDialog.getHour();
        int minute = mTimePickerDialog.getMinute();
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        String months = month + "";
        String days = day + "";
        String hours = hour + "";
        String minutes = minute + "";
        // Parts below 10 get a leading zero. For example, month 3, day 5, hour 9 and minute 7 give
        // "-03-05 09:07" in the "year-MM-dd HH:mm" text.
        if (month < 10) {
            months = "0" + month;
        }
        if (day < 10) {
            days = "0" + day;
        }
        if (hour < 10) {
            hours = "0" + hour;
        }
        if (minute < 10) {
            minutes = "0" + minute;
        }
        String time = year + "-" + months + "-" + days + " " + hours + ":" + minutes;
        // The picked time is kept so the picker reopens at it, and the fees are then recalculated
        // for the new return time.
        startCalendar = cal;
        txt_time.setText(time);
        getMoneyInfo();
    }

    @Override
    public void negativeListener(int flag) {

    }

    /**
     * 根据时间获取费用
     */
    private void getMoneyInfo() {
        // detail is set only when the order with its detail list came through the intent; without
        // it no request is made.
        if (detail == null) {
            return;
        }
        // The picker text has no seconds, so ":00" is added for the end-time field.
        detail.setCartrueendtime(txt_time.getText().toString() + ":00");
        // A mileage that is not a whole number of at most 9 digits is sent as 0, so parseInt
        // cannot throw.
        if (!TextUtils.isEmpty(edt_mileage.getText().toString()) && RegularUtils.isNumber(edt_mileage.getText().toString()) && edt_mileage.getText().length() < 10) {
            detail.setEndmile(Integer.parseInt(edt_mileage.getText().toString()));
        } else {
            detail.setEndmile(0);
        }
        // A fee that fails the isDecimal check is sent as 0.
        if (!TextUtils.isEmpty(edt_rental.getText().toString()) && RegularUtils.isDecimal(edt_rental.getText().toString())) {
            detail.setCarfinalamount(Float.parseFloat(edt_rental.getText().toString()));
        } else {
            detail.setCarfinalamount(0);
        }
        if (!TextUtils.isEmpty(edt_overTime.getText().toString()) && RegularUtils.isDecimal(edt_overTime.getText().toString())) {
            detail.setTimeoutfee(Float.parseFloat(edt_overTime.getText().toString()));
        }else {
            detail.setTimeoutfee(0);
        }
        if (!TextUtils.isEmpty(edt_overMileage.getText().toString()) && RegularUtils.isDecimal(edt_overMileage.getText().toString())){
            detail.setMileoutfee(Float.parseFloat(edt_overMileage.getText().toString()));
        }else {
            detail.setMileoutfee(0);
        }
        JSONObject j = new JSONObject();
        // The request carries the order header plus the single trimmed detail, which is the same
        // object as detail and so holds the values written above.
        if (callOutReceiveBean!=null && callOutReceiveBean.getDetail() != null) {
            try {
                // Calconly, Type and Optype are fixed at 1, 3 and 1 for this fee request.
                j.put("Calconly", 1);
                j.put("Type", 3);
                j.put("Optype",1);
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

                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < singleCallOutReceiveBean.getDetail().size(); i++) {
                    jsonArray.put(CommonUtil.bean2JSONObject(singleCallOutReceiveBean.getDetail().get(i)));
                }
                j.put("Detail", jsonArray);

            } catch (JSONException e) {
                // If a put fails, the request is still sent with the keys added so far.
                e.printStackTrace();
            }
            // The reply comes back through onSuccess or onFailed under the name
            // "CALLOUTRECEIVECAR".
            HttpMethods.getInstance(this).postNormalRequest("CALLOUTRECEIVECAR", j, this);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CALLOUTRECEIVECAR":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the first Detail entry is read, which matches the single detail that
                    // was sent.
                    JSONArray jsonArray = jsonObject.getJSONArray("Detail");
                    rental = (float) jsonArray.getJSONObject(0).getDouble("Carfinalamount");
                    overTime = (float) jsonArray.getJSONObject(0).getDouble("Timeoutfee");
                    overMileage = (float) jsonArray.getJSONObject(0).getDouble("Mileoutfee");
                    // Setting the text fires the fee watchers registered in setListener. They
                    // parse the values again and call setExpense, so the total updates without a
                    // direct call here.
                    if (rental == 0) {
                        edt_rental.setText("0");
                    } else {
                        edt_rental.setText(CommonUtil.toAccurate(rental)+"");
                    }
                    if (overTime == 0) {
                        edt_overTime.setText("0");
                    } else {
                        edt_overTime.setText(CommonUtil.toAccurate(overTime)+"");
                    }
                    if (overMileage == 0) {
                        edt_overMileage.setText("0");
                    } else {
                        edt_overMileage.setText(CommonUtil.toAccurate(overMileage)+"");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        // A failed fee request changes nothing, and the fields keep their current values.
        switch (methodName) {
            case "CALLOUTRECEIVECAR":
                break;
        }
    }
}
