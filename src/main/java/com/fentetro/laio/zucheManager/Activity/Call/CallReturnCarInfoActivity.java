/*
 * Collects return details for one car of a call order: return time, mileage, rental, overtime and
 * over-mileage fees, up to two extra fee rows and a note. It shows their running total. A fee
 * calculation is posted to the server as "CALLRETURNCAR" when the screen opens without a saved
 * rental, when a return time is picked, and when the mileage changes after loading. onSuccess
 * writes the returned fees into the edit fields, and their text watchers update the fee fields and
 * the total. The confirm button validates the inputs, stores them in addCarInfoBean and returns it
 * as the activity result.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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

import com.fentetro.laio.zucheManager.Adapter.Call.CallReturnCarInfoAddAdapter;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.AddMoneyBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallReturnBean;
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

public class CallReturnCarInfoActivity extends BaseActivity implements TimePickerDialog.TimePickerDialogInterface, CallReturnCarInfoAddAdapter.OnRecyclerViewImgClickListener, CallReturnCarInfoAddAdapter.SaveEditListener {

    private TimePickerDialog mTimePickerDialog;

    private TextView txt_time, txt_expense;
    private EditText edt_mileage, edt_rental, edt_overTime, edt_overMileage, edt_note;
    private MyTexViewButton txt_add;
    private RecyclerView recyclerView;

    /**
     * Extra fee rows shown by the adapter, at most two. Index 0 is the fuel row and index 1 the
     * other-fee row, except while isFirstsDelOilExpense is set.
     */
    private List<AddMoneyBean> list = new ArrayList<>();
    /**
     * The five fees summed by setExpense into totalExpense. The three edit-field fees are kept in
     * step by text watchers, and the two row fees by saveEditExpense and onImgClick.
     */
    private float rental = 0, overTime = 0, overMileage = 0, totalExpense = 0, oilExpense = 0, otherExpense = 0;

    /**
     * Set when the fuel row is deleted while an other-fee row exists. The single row left at index
     * 0 then holds the other fee, so edits and deletes at index 0 go to otherExpense instead of
     * oilExpense.
     */
    private boolean isFirstsDelOilExpense = false;

    /**
     * Date and time the picker opens with. Replaced by each confirmed selection in
     * positiveListener.
     */
    private Calendar startCalendar = Calendar.getInstance();
    /**
     * Stays false while doBusiness pre-fills the fields, so setting the mileage text there does
     * not post a fee request. After that, every integer mileage edit posts one.
     */
    private boolean afterGetMoney = false;

    private CallReturnCarInfoAddAdapter callReturnCarInfoAddAdapter;
    private AddMoneyBean addMoneyBean;

    /**
     * Chooses the result code in handleRightTitle: 1 gives result 1, any other value gives 3.
     */
    private int flag;

    private AddCarInfoBean addCarInfoBean;

    private CallReturnBean callReturnBean;

    @Override
    public void widgetClick(View v) {
        // Handles two clicks: the time label opens the picker, and the add button appends a fee
        // row.
        switch (v.getId()) {
            case R.id.txt_time_callReturnCarInfo:
                mTimePickerDialog.showDateAndTimePickerDialog(startCalendar, 1);
                break;
            case R.id.txt_add_callReturnCarInfo:
                // With no rows, the fuel row comes first and the deleted-fuel state is cleared.
                if (list.size() == 0) {
                    isFirstsDelOilExpense = false;
                    addMoneyBean = new AddMoneyBean();
                    addMoneyBean.setNote("燃油费：");
                    list.add(addMoneyBean);
                    callReturnCarInfoAddAdapter.notifyDataSetChanged();
                } else if (list.size() > 1) {
                    Toast.makeText(CallReturnCarInfoActivity.this, "只能添加两项费用", Toast.LENGTH_SHORT).show();
                } else {
                    addMoneyBean = new AddMoneyBean();
                    addMoneyBean.setNote("其他费用：");
                    list.add(addMoneyBean);
                    // The existing row is really the other-fee row. Its amount moves to the new
                    // row at index 1, and index 0 becomes an empty fuel row again. This restores
                    // the fuel-first order that saveEditExpense relies on.
                    if (isFirstsDelOilExpense) {
                        list.get(1).setExpense(list.get(0).getExpense());
                        list.get(0).setNote("燃油费：");
                        list.get(0).setExpense(0);
                        isFirstsDelOilExpense = false;
                    }
                    callReturnCarInfoAddAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // A missing extra gives flag 0 and position 0, so the default result code is 3 and the
        // first detail is used.
        flag = intent.getIntExtra("flag", 0);
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        callReturnBean = (CallReturnBean) intent.getSerializableExtra("callReturnBean");
        // Same object as callReturnBean, not a copy. Trimming its detail list below also trims
        // callReturnBean's list to the one selected car.
        singleCallReturnBean = callReturnBean;
        position = intent.getIntExtra("position", 0);

        if (callReturnBean != null && callReturnBean.getDetail() != null) {
            // keep only the selected car's detail for the fee calculation request
            detail = callReturnBean.getDetail().get(position);
            singleCallReturnBean.getDetail().clear();
            singleCallReturnBean.getDetail().add(detail);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_return_car_info;
    }

    @Override
    public void initView() {
        txt_time = $(R.id.txt_time_callReturnCarInfo);
        edt_mileage = $(R.id.edt_mileage_callReturnCarInfo);
        edt_rental = $(R.id.edt_rental_callReturnCarInfo);
        edt_overTime = $(R.id.edt_overTime_callReturnCarInfo);
        edt_overMileage = $(R.id.edt_overMileage_callReturnCarInfo);
        txt_add = $(R.id.txt_add_callReturnCarInfo);
        recyclerView = $(R.id.recyclerView_callReturnCarInfo);
        txt_expense = $(R.id.txt_expense_callReturnCarInfo);
        edt_note = $(R.id.edt_note_callReturnCarInfo);
        mTimePickerDialog = new TimePickerDialog(this);

        // Without this permission the three fee fields cannot be typed into. onSuccess can still
        // fill them from the server's figures.
        if (!LOJurisdictionManager.callIn_returnCar_modifyMoney) {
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
                // Only an integer mileage, entered after loading, posts a fee recalculation. Each
                // such keystroke sends its own request.
                if (s != null && !TextUtils.isEmpty(s.toString().trim()))
                    if (afterGetMoney) {
                        if (RegularUtils.isNumber(s.toString()))
                            getMoneyInfo();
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
                    // Text that is neither an integer nor a decimal leaves rental at its last
                    // value. An empty field counts as 0. The total is recomputed either way.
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
                    // Same rule as the rental field: empty means 0, and unparsable text keeps the
                    // previous overtime fee.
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
                    // Same rule as the rental field, applied to the over-mileage fee.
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
        // Restores earlier input for this car, if any. With no saved time the current time is
        // shown.
        if (addCarInfoBean != null) {
            if (TextUtils.isEmpty(addCarInfoBean.getTime())) {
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
            // Because afterGetMoney is still false, this mileage text does not trigger a request.
            edt_mileage.setText(addCarInfoBean.getMileage() + "");
            // An exact zero shows as "0". Other amounts go through CommonUtil.toAccurate, the same
            // format onSuccess uses.
            if (rental == 0) {
                edt_rental.setText("0");
            } else
                edt_rental.setText(CommonUtil.toAccurate(rental) + "");
            if (overTime == 0) {
                edt_overTime.setText("0");
            } else
                edt_overTime.setText(CommonUtil.toAccurate(overTime) + "");
            if (overMileage == 0) {
                edt_overMileage.setText("0");
            } else
                edt_overMileage.setText(CommonUtil.toAccurate(overMileage) + "");
            if (!TextUtils.isEmpty(addCarInfoBean.getNote())) {
                edt_note.setText(addCarInfoBean.getNote());
            }
            // Rebuilds the fee rows from the saved amounts. When only the other fee is set, an
            // empty fuel row is added first so that the other fee sits at index 1. With neither
            // fee set, no rows are created.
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

        // A server calculation is requested only when there is no saved bean or its saved rental
        // is zero. Otherwise the saved figures are kept.
        if (addCarInfoBean != null && addCarInfoBean.getCarfinalamount() != 0)
            ;
        else {
            getMoneyInfo();
        }
        // Set before setExpense and setAdapter, so later mileage edits can request recalculation.
        afterGetMoney = true;
        setExpense();
        setAdapter();

    }

    /**
     * Recomputes the total from the five fee fields and copies the two row fees into
     * addCarInfoBean. Example: rental 200, overtime 30, over-mileage 12.5, fuel 50 and other 0
     * give 292.5. Callers include every fee watcher, so addCarInfoBean must already be set.
     */
    private void setExpense() {
        totalExpense = 0;
        totalExpense = totalExpense + rental;
        totalExpense = totalExpense + overTime;
        totalExpense = totalExpense + overMileage;
        totalExpense = totalExpense + oilExpense;
        totalExpense = totalExpense + otherExpense;
        addCarInfoBean.setOilfee(oilExpense);
        addCarInfoBean.setOtherExpense(otherExpense);
        // The displayed text is later parsed back by handleRightTitle as the total, so it must
        // stay parseable as a float.
        if (totalExpense == 0) {
            txt_expense.setText("0");
        } else
            txt_expense.setText(CommonUtil.toAccurate(totalExpense) + "");
    }

    /**
     * Built only once, at the end of doBusiness. Later list changes are shown through
     * notifyDataSetChanged on this adapter.
     */
    private void setAdapter() {
        callReturnCarInfoAddAdapter = new CallReturnCarInfoAddAdapter(this, list);
        callReturnCarInfoAddAdapter.setOnImgClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(callReturnCarInfoAddAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }


    private void initToolBar() {
        setMyTitle("还车信息录入");
        setRightBtnVisible(true);
        setRightText("确认");
        setSepLineVisible(false);
    }

    @Override
    protected void handleRightTitle() {
        // Emptiness of every required field is checked first, then number formats. The first
        // failure shows one toast and nothing is saved.
        if (TextUtils.isEmpty(txt_time.getText().toString().trim())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请选择还车时间", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_mileage.getText().toString().trim())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入还车里程数", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_rental.getText().toString().trim())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入租金", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_overTime.getText().toString().trim())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入超时费用", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_overMileage.getText().toString().trim())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入超里程费用", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_mileage.getText().toString().trim()) && (!RegularUtils.isNumber(edt_mileage.getText().toString()) || edt_mileage.getText().length() > 9)) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入整数的还车里程数", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_rental.getText().toString().trim()) && !RegularUtils.isNumber(edt_rental.getText().toString()) && !RegularUtils.isDecimal(edt_rental.getText().toString())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入正确的租金", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_overTime.getText().toString().trim()) && !RegularUtils.isNumber(edt_overTime.getText().toString()) && !RegularUtils.isDecimal(edt_overTime.getText().toString())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入正确的超时费用", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_overMileage.getText().toString().trim()) && !RegularUtils.isNumber(edt_overMileage.getText().toString()) && !RegularUtils.isDecimal(edt_overMileage.getText().toString())) {
            Toast.makeText(CallReturnCarInfoActivity.this, "请输入正确的超里程费用", Toast.LENGTH_SHORT).show();
        } else {
            // Every check has passed, so these parses get integer or decimal text. The total is
            // read back from the label that setExpense maintains.
            addCarInfoBean.setTime(txt_time.getText().toString().trim());
            addCarInfoBean.setMileage(Integer.parseInt(edt_mileage.getText().toString().trim()));
            addCarInfoBean.setCarfinalamount(Float.parseFloat(edt_rental.getText().toString().trim()));
            addCarInfoBean.setOverTimeTotal(Float.parseFloat(edt_overTime.getText().toString().trim()));
            addCarInfoBean.setOverMileageTotal(Float.parseFloat(edt_overMileage.getText().toString().trim()));
            addCarInfoBean.setTotalExpense(Float.parseFloat(txt_expense.getText().toString()));
            addCarInfoBean.setNote(edt_note.getText().toString().trim());
            addCarInfoBean.setIsNeedToReturn(true);
            Intent intent = new Intent();
            intent.putExtra("addCarInfoBean", addCarInfoBean);
            // The finished bean goes back to the caller with result code 1 or 3, chosen by the
            // flag extra.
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
        // Clears the fee of the deleted row. At index 0 this is the fuel fee, or the other fee
        // when the fuel row was deleted earlier.
        switch (position) {
            case 0:
                if (isFirstsDelOilExpense) {
                    otherExpense = 0;
                } else {
                    oilExpense = 0;
                }
                break;
            case 1:
                otherExpense = 0;
                break;
        }
        // Deleting the fuel row while two rows exist leaves the other-fee values in the single row
        // at index 0. The flag records that shifted state.
        if (position == 0 && list.size() > 1) {
            list.get(position).setExpense(list.get(position + 1).getExpense());
            list.get(position).setNote(list.get(position + 1).getNote());
            isFirstsDelOilExpense = true;
        }
        list.remove(list.get(position));
        setExpense();
        callReturnCarInfoAddAdapter.notifyDataSetChanged();
    }

    /**
     * Called with a row index and the row's text. The text must parse as a float, otherwise
     * Float.parseFloat throws NumberFormatException. In the deleted-fuel state the only row is the
     * other-fee row, so the value goes to otherExpense and the fuel fee stays 0.
     */
    @Override
    public void saveEditExpense(int position, String string) {
        list.get(position).setExpense(Float.parseFloat(string));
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
        // The picker's month is taken as 1-based, hence the minus one for Calendar's zero-based
        // months.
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

        // Pads each part to two digits. For example, month 3, day 7, hour 9 and minute 5 become
        // "03-07 09:05", in the form year-MM-dd HH:mm.
        String months = month + "", days = day + "", hours = hour + "", minutes = minute + "";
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

        // Remembered so the next picker opens at this choice. A new return time then triggers a
        // fee recalculation.
        startCalendar = cal;
        txt_time.setText(time);
        getMoneyInfo();
    }

    @Override
    public void negativeListener(int flag) {

    }

    /**
     * The selected car's entry in the order, updated from the form before each fee request.
     */
    private CallReturnBean.RentDetail detail;
    private CallReturnBean singleCallReturnBean;
    /**
     * Index of the selected car in the order's detail list, read from the intent.
     */
    private int position;

    /**
     * Copies the current form into detail, builds the order request and posts it. The reply
     * arrives in onSuccess or onFailed under the name "CALLRETURNCAR".
     */
    private void getMoneyInfo() {
        // Appends seconds, so the time label's "yyyy-MM-dd HH:mm" form is sent as "yyyy-MM-dd
        // HH:mm:00".
        detail.setCartrueendtime(txt_time.getText().toString() + ":00");
        // A mileage that is not an integer, or is 10 or more characters long, is sent as 0 rather
        // than parsed.
        if (!TextUtils.isEmpty(edt_mileage.getText().toString()) && RegularUtils.isNumber(edt_mileage.getText().toString()) && edt_mileage.getText().length() < 10) {
            detail.setEndmile(Integer.parseInt(edt_mileage.getText().toString()));
        } else
            detail.setEndmile(0);
        // Fee fields that fail RegularUtils.isDecimal are sent as 0.
        if (!TextUtils.isEmpty(edt_rental.getText().toString()) && RegularUtils.isDecimal(edt_rental.getText().toString())) {
            detail.setCarfinalamount(Float.parseFloat(edt_rental.getText().toString()));
        } else {
            detail.setCarfinalamount(0);
        }
        if (!TextUtils.isEmpty(edt_overTime.getText().toString()) && RegularUtils.isDecimal(edt_overTime.getText().toString())) {
            detail.setTimeoutfee(Float.parseFloat(edt_overTime.getText().toString()));
        } else {
            detail.setTimeoutfee(0);
        }
        if (!TextUtils.isEmpty(edt_overMileage.getText().toString()) && RegularUtils.isDecimal(edt_overMileage.getText().toString())) {
            detail.setMileoutfee(Float.parseFloat(edt_overMileage.getText().toString()));
        } else {
            detail.setMileoutfee(0);
        }

        JSONObject j = new JSONObject();
        // Without order data no request is posted, so the fields keep their current values.
        if (callReturnBean != null && callReturnBean.getDetail() != null) {
            try {
                j.put("Calconly", 1);
                j.put("Type", 2);
                j.put("Optype", 1);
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

                // After initParms this list holds only the selected car's detail, already updated
                // above.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < singleCallReturnBean.getDetail().size(); i++) {
                    jsonArray.put(CommonUtil.bean2JSONObject(singleCallReturnBean.getDetail().get(i)));
                }
                j.put("Detail", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethods.getInstance(this).postNormalRequest("CALLRETURNCAR", j, this);
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "CALLRETURNCAR":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the first entry of the reply's Detail array is read. A reply without it
                    // ends in the catch block with the fields unchanged.
                    JSONArray jsonArray = jsonObject.getJSONArray("Detail");
                    // The returned fees keep their fractional part. Setting the edit
                    // texts below fires their watchers, which update rental, overTime, overMileage
                    // and the total.
                    rental = (float) jsonArray.getJSONObject(0).getDouble("Carfinalamount");
                    overTime = (float) jsonArray.getJSONObject(0).getDouble("Timeoutfee");
                    overMileage = (float) jsonArray.getJSONObject(0).getDouble("Mileoutfee");
                    // Filling these fields triggers only the fee watchers and not the mileage
                    // watcher, so the reply does not start another request.
                    if (rental == 0) {
                        edt_rental.setText("0");
                    } else
                        edt_rental.setText(CommonUtil.toAccurate(rental) + "");
                    if (overTime == 0) {
                        edt_overTime.setText("0");
                    } else
                        edt_overTime.setText(CommonUtil.toAccurate(overTime) + "");
                    if (overMileage == 0) {
                        edt_overMileage.setText("0");
                    } else
                        edt_overMileage.setText(CommonUtil.toAccurate(overMileage) + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
        // A failed calculation is ignored here, and the fields keep the values they had.
        switch (methodName) {
            case "CALLRETURNCAR":
                break;

        }
    }
}
