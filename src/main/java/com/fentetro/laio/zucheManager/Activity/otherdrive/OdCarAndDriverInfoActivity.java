/*
 * Lets the user enter the car and driver details for one entry of an outside-dispatch order and
 * hands them back to the calling screen as a parcelable SendBean. initParms reads the entry being
 * edited, its list position, the order id, the settlement unit and quantity, and the search time
 * window, and initView copies that entry into the form. Tapping a search field opens
 * SearchActivity, and onActivityResult stores the chosen car or driver and prefills prices from
 * it. Saving checks the form, first creates the driver through "user_employee_new" when there is
 * no employee id, then btnFinsh builds the bean and finishes with RESULT_OK.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外调订单 - 车辆及驾驶员信息
 */
public class OdCarAndDriverInfoActivity extends BaseActivity {
    /**
     * Car part of the form; initView prefills these from mCurrSendBean, and handleRightTitle reads
     * them back as text.
     */
    private EditText et_car_id, et_per_money, et_sum_money, et_mile_limite, et_start_mile, et_over_mile_per_money;
    /**
     * Driver part of the form; the name can come from typing, a search result or the passed entry.
     */
    private EditText et_driver_name, et_driver_phone, et_driver_per_money, et_driver_sum_money, et_driver_work_limite_time,
            et_driver_over_time_per_money;
    /**
     * Clicking this field opens the car search instead of taking typed text (see widgetClick).
     */
    private EditText et_car_search;
    private EditText et_driver_search;
    /**
     * Extra key under which btnFinsh and onSuccess put the finished SendBean into the result
     * Intent.
     */
    public static final String CAR_DRIVER_INFO = "car_driver_info";
    /**
     * 项目列表的position
     */
    private int index = -1;
    /**
     * 搜索到的车辆信息
     */
    private CarListBean.ListBean itemCar;
    /**
     * 搜索到的司机
     */
    private DriverInfoBean.ListBean itemDriver;
    /**
     * Request codes that onActivityResult uses to tell a car pick from a driver pick.
     */
    private static final int REQUEST_SEARCH_CAR = 16;
    private static final int REQUEST_SEARCH_DRIVER = 17;

    /**
     * 当前车辆id(修改信息用)
     */
    private String mCurrCardetailuuid;
    /**
     * 当前司机id(修改信息用)
     */
    private String mCurrDriverdetailuuid;
    /**
     * 当前的行程总订单id
     */
    private String mCurrOrderUuid;
    /**
     * 传递过来的车辆驾驶员信息
     */
    private SendBean mCurrSendBean;
    /**
     * 查询车辆的开始时间
     */
    private String startTimeStr;
    /**
     * 查询车辆的结束时间
     */
    private String endTimeStr;
    /**
     * Show the unit text from unit2Str next to the car price and the driver salary.
     */
    private TextView tv_per_unit;
    private TextView tv_driver_salary_unit;
    /**
     * 外调订单结算的单位
     */
    private int mCurrentUnit = -1;
    /**
     * 结算的数量
     */
    private int mCurrentMount = -1;

    @Override
    public void widgetClick(View v) {
        // A fresh Bundle is built per click so the car and driver searches never share extras.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.et_car_search:
                bundle = new Bundle();
                // The car search also gets the order's start and end time, so SearchActivity can
                // use that window; the driver search sends none.
                bundle.putInt("search_type", 1004);
                bundle.putString("hint_string", "输入车牌号/品牌/车型");
                bundle.putString("search_car_start_time", startTimeStr);
                bundle.putString("search_car_end_time", endTimeStr);
                startActivityForResult(SearchActivity.class, bundle, REQUEST_SEARCH_CAR);
                break;
            case R.id.et_driver_search:
                bundle = new Bundle();
                bundle.putInt("search_type", 1005);
                bundle.putString("hint_string", "输入驾驶员姓名");
                startActivityForResult(SearchActivity.class, bundle, REQUEST_SEARCH_DRIVER);
                break;
            default:
                break;
        }

    }

    @Override
    public void initParms(Bundle parms) {
        // With no bundle every field keeps its default, so index stays -1 and no position is
        // returned.
        if (parms != null) {
            mCurrSendBean = parms.getParcelable("item_key");
            index = parms.getInt("item_index");
            mCurrOrderUuid = parms.getString("order_uuid");
            // Bundle.getInt returns 0 for a missing key, so a bundle without "unit" acts as per
            // day and one without "per_day_str" gives a multiplier of 0.
            mCurrentUnit = parms.getInt("unit");
            mCurrentMount = parms.getInt("per_day_str");
            startTimeStr = parms.getString("start_time_str");
            endTimeStr = parms.getString("end_time_str");
        }
    }

    @Override
    public View bindView() {
        // Returns no view; the screen's layout is given by bindLayout.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_od_car_and_driver_info;
    }

    @Override
    public void initView() {
        // The right title button labelled "保存" is the save action handled by handleRightTitle.
        setMyTitle("车辆及驾驶员信息编辑");
        setRightBtnVisible(true);
        setRightText("保存");
        et_car_id = (EditText) $(R.id.et_car_id);
        et_per_money = (EditText) $(R.id.et_per_money);
        et_sum_money = (EditText) $(R.id.et_sum_money);
        et_mile_limite = (EditText) $(R.id.et_mile_limite);
        et_start_mile = (EditText) $(R.id.et_start_mile);
        et_over_mile_per_money = (EditText) $(R.id.et_over_mile_per_money);

        et_driver_name = (EditText) $(R.id.et_driver_name);
        et_driver_phone = (EditText) $(R.id.et_driver_phone);
        et_driver_per_money = (EditText) $(R.id.et_driver_per_money);
        et_driver_sum_money = (EditText) $(R.id.et_driver_sum_money);
        et_driver_work_limite_time = (EditText) $(R.id.et_driver_work_limite_time);
        et_driver_over_time_per_money = (EditText) $(R.id.et_driver_over_time_per_money);

        et_car_search = (EditText) $(R.id.et_car_search);
        et_driver_search = (EditText) $(R.id.et_driver_search);
        tv_per_unit = (TextView) $(R.id.tv_per_unit);
        tv_driver_salary_unit = (TextView) $(R.id.tv_driver_salary_unit);
        // Prefill only happens when initParms has already stored a passed entry; otherwise the
        // form starts empty.
        if (mCurrSendBean != null) {
            et_car_id.setText(mCurrSendBean.getCarlicense());
            // Concatenating a float with "" gives text such as "120.0", which btnFinsh parses
            // again with Float.valueOf.
            et_per_money.setText("" + mCurrSendBean.getCarprice());
            et_sum_money.setText("" + mCurrSendBean.getCarpreamount());
            et_mile_limite.setText("" + mCurrSendBean.getMaxkilometre());
            et_start_mile.setText("" + mCurrSendBean.getStartmile());
            et_over_mile_per_money.setText("" + mCurrSendBean.getMileoutprice());
            et_driver_name.setText(mCurrSendBean.getDrivername());
            et_driver_phone.setText(mCurrSendBean.getDriverphone());
            et_driver_per_money.setText("" + mCurrSendBean.getDriverprice());
            et_driver_sum_money.setText("" + mCurrSendBean.getDriverpreamount());
            et_driver_work_limite_time.setText("" + mCurrSendBean.getWorktime());
            et_driver_over_time_per_money.setText("" + mCurrSendBean.getOvertimeprice());
        }
    }

    @Override
    protected void handleRightTitle() {
        carPerMoney = et_per_money.getText().toString();
        carSumMoney = et_sum_money.getText().toString();
        mileLimite = et_mile_limite.getText().toString();
        startMile = et_start_mile.getText().toString();
        overLimitePerMoney = et_over_mile_per_money.getText().toString();
        driverName = et_driver_name.getText().toString();
        driverPhone = et_driver_phone.getText().toString();
        driverPerMoney = et_driver_per_money.getText().toString();
        driverSumMoney = et_driver_sum_money.getText().toString();
        drvierWorkTimeLimite = et_driver_work_limite_time.getText().toString();
        overWorkPerMoney = et_driver_over_time_per_money.getText().toString();
        // Only the first empty field's message is shown; the car license field is not checked
        // here, since btnFinsh needs a picked car or the passed entry instead.
        String msg = "";
        if (TextUtils.isEmpty(carPerMoney)) {
            msg = "车辆单价不可为空！";
        } else if (TextUtils.isEmpty(carSumMoney)) {
            msg = "车辆租金不可为空！";
        } else if (TextUtils.isEmpty(mileLimite)) {
            msg = "里程限制不可为空！";
        } else if (TextUtils.isEmpty(startMile)) {
            msg = "起始里程数不可为空！";
        } else if (TextUtils.isEmpty(overLimitePerMoney)) {
            msg = "超里程单价不可为空！";
        } else if (TextUtils.isEmpty(driverName)) {
            msg = "驾驶员姓名不可为空！";
        } else if (TextUtils.isEmpty(driverPhone)) {
            msg = "驾驶员电话不可为空！";
        } else if (TextUtils.isEmpty(driverPerMoney)) {
            msg = "代驾费单价不可为空！";
        } else if (TextUtils.isEmpty(driverSumMoney)) {
            msg = "代驾费不可为空！";
        } else if (TextUtils.isEmpty(drvierWorkTimeLimite)) {
            msg = "日工作时常限制不可为空！";
        } else if (TextUtils.isEmpty(overWorkPerMoney)) {
            msg = "加班单价不可为空！";
        }
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        } else {// 没问题
            // A driver typed by hand (a new item without a pick, or an edited item whose name was
            // changed) has no employee id yet. postDriver creates the employee first, and its
            // "user_employee_new" reply builds itemDriver and then calls btnFinsh. So the result
            // is only returned after that request succeeds.
            if (isNoDriver || (itemDriver == null && (mCurrSendBean == null
                    || !TextUtils.equals(driverName, mCurrSendBean.getDrivername())))) {// 驾驶员不存在，先保存 ，获取驾驶员id
                postDriver();
            } else {
                btnFinsh();
            }
        }
    }

    private SendBean sendBean;

    /**
     * Builds the result from three sources: the order id, the ids and car or driver identity from
     * a fresh pick or else the passed entry, and the numbers typed into the form.
     */
    private void btnFinsh() {
        // A new bean is created on each call and kept in the field so the
        // "od_on_reg_car_and_driver" reply can return the same object.
        sendBean = new SendBean();
        sendBean.setTotaluuid(mCurrOrderUuid);
        // The detail uuids are copied only when editing a passed entry; a new entry leaves them
        // null.
        if (mCurrSendBean != null) {
            sendBean.setCardetailuuid(mCurrSendBean.getCardetailuuid());
            sendBean.setDriverdetailuuid(mCurrSendBean.getDriverdetailuuid());
        }
        // A car picked in this session wins over the passed entry; with neither, the method
        // returns without a result and the screen stays open.
        if (itemCar != null) {
            sendBean.setBrandid(itemCar.getBrandid());
            sendBean.setBrand(itemCar.getBrand());
            sendBean.setModelid(itemCar.getModelid());
            sendBean.setModel(itemCar.getModel());
            sendBean.setCaruuid(itemCar.getUuid());
            sendBean.setCarlicense(itemCar.getLicense());
        } else if (mCurrSendBean != null) {
            sendBean.setBrandid(mCurrSendBean.getBrandid());
            sendBean.setBrand(mCurrSendBean.getBrand());
            sendBean.setModelid(mCurrSendBean.getModelid());
            sendBean.setModel(mCurrSendBean.getModel());
            sendBean.setCaruuid(mCurrSendBean.getCaruuid());
            sendBean.setCarlicense(mCurrSendBean.getCarlicense());
        } else {
            showShortToast("车辆信息不存在，无法保存信息！");
            return;
        }
        // The driver's name comes from the pick or the passed entry, not from the name field,
        // while the phone below is taken from the phone field.
        if (itemDriver != null) {
            sendBean.setEmployeeid(itemDriver.getId());
            sendBean.setDrivername(itemDriver.getName());
        } else if (mCurrSendBean != null) {
            sendBean.setEmployeeid(mCurrSendBean.getEmployeeid());
            sendBean.setDrivername(mCurrSendBean.getDrivername());
        } else {
            showShortToast("驾驶员信息不存在，无法保存信息！");
            return;
        }
        // All numeric fields were only checked for being empty; unparsable numbers stop here with
        // a hint. Values prefilled from a float print with a decimal point, for example "120.0",
        // which Float.valueOf accepts.
        try {
            sendBean.setCarprice(Float.valueOf(carPerMoney));
            sendBean.setCarpreamount(Float.valueOf(carSumMoney));
            // Integer fields reject decimals, so a mileage limit of "1.5" lands in the catch block
            // and nothing is returned.
            sendBean.setMaxkilometre(Integer.valueOf(mileLimite));
            sendBean.setStartmile(Integer.valueOf(startMile));
            sendBean.setMileoutprice(Float.valueOf(overLimitePerMoney));
            sendBean.setDriverphone(driverPhone);
            sendBean.setDriverprice(Float.valueOf(driverPerMoney));
            sendBean.setDriverpreamount(Float.valueOf(driverSumMoney));
            sendBean.setWorktime(Integer.valueOf(drvierWorkTimeLimite));
            sendBean.setOvertimeprice(Float.valueOf(overWorkPerMoney));
        } catch (NumberFormatException e) {
            showShortToast("请输入正确的数字");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(CAR_DRIVER_INFO, sendBean);
        // The list position is sent back only when a bundle supplied it, so the caller can replace
        // that row.
        if (index != -1) {
            intent.putExtra("item_index", index);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setListener() {
        et_car_search.setOnClickListener(this);
        et_driver_search.setOnClickListener(this);
        // Keeps the car total equal to the unit price times mCurrentMount whenever the price text
        // changes.
        et_per_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for setText calls, so filling the price from a search result
                // rewrites the total too. An empty or partly typed value such as "" or "." throws
                // and is ignored, leaving the old total in place.
                try {
                    float perMoney = Float.valueOf(et_per_money.getText().toString());
                    et_sum_money.setText("" + mCurrentMount * perMoney);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // 司机薪资变化
        et_driver_per_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the driver: 200 per unit times a quantity of 4 puts "800.0" into
                // the driver total.
                try {
                    float perMoney = Float.valueOf(et_driver_per_money.getText().toString());
                    et_driver_sum_money.setText("" + mCurrentMount * perMoney);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both unit labels use the same unit, because the car and the driver are settled per the
        // same period.
        tv_per_unit.setText(unit2Str());
        tv_driver_salary_unit.setText(unit2Str());
        // 是否有修改金额的权限
        if (LOJurisdictionManager.generateDriver_register_modifyMoney) {
            // The flag grants editing of the car price, car total and over-mileage price; the
            // driver's money fields are not affected by it.
            et_per_money.setEnabled(true);
            et_sum_money.setEnabled(true);
            et_over_mile_per_money.setEnabled(true);
        } else {
            // Without the flag these three values can still be set by the prefill from the passed
            // entry or a car search, but not typed.
            et_per_money.setEnabled(false);
            et_sum_money.setEnabled(false);
            et_over_mile_per_money.setEnabled(false);
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * @return 单位的中文字符串
     */
    private String unit2Str() {
        String s = "";
        // The mapping here matches the price choice in onActivityResult: 0 per day, 1 per month, 2
        // per year.
        switch (mCurrentUnit) {
            case 0:
                s = "元/天";
                break;
            case 1:
                s = "元/月";
                break;
            case 2:
                s = "元/年";
                break;
            default:
                s = "元/天";

        }
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search changes nothing, so earlier picks and typed values stay.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_SEARCH_CAR:
                    // The picked car replaces any earlier pick and becomes the car source btnFinsh
                    // uses first.
                    itemCar = data.getParcelableExtra("item_key");
                    et_car_id.setText(itemCar.getLicense());
                    // Only a car whose carfrom is 0 has its prices copied; for example with unit
                    // 1, a monthly price of 3000 and a quantity of 2, the total is set to 3000
                    // times 2.
                    if (itemCar.getCarfrom() == 0) {
                        switch (mCurrentUnit) {
                            case 0:
                                et_per_money.setText("" + itemCar.getRentprice());
                                et_sum_money.setText("" + itemCar.getRentprice() * mCurrentMount);
                                break;
                            case 1:
                                et_per_money.setText("" + itemCar.getMonthrentprice());
                                et_sum_money.setText("" + itemCar.getMonthrentprice() * mCurrentMount);
                                break;
                            case 2:
                                et_per_money.setText("" + itemCar.getYearrentprice());
                                et_sum_money.setText("" + itemCar.getYearrentprice() * mCurrentMount);
                                break;
                            default:
                                et_per_money.setText("" + itemCar.getRentprice());
                                et_sum_money.setText("" + itemCar.getRentprice() * mCurrentMount);
                                break;
                        }

                        et_mile_limite.setText("" + itemCar.getMaxkilometre());
                        et_over_mile_per_money.setText("" + itemCar.getOvermileage());
                    } else {
                        // For any other car source the price, total, mileage limit, over-mileage
                        // price and start mileage are cleared, so they must be typed in.
                        et_per_money.setText("");
                        et_sum_money.setText("");
                        et_mile_limite.setText("");
                        et_over_mile_per_money.setText("");
                        et_start_mile.setText("");
                    }
                    break;
                case REQUEST_SEARCH_DRIVER:
                    // Marks that a driver search result arrived, whichever kind it is.
                    isSearchDriver = true;
                    // SearchActivity returns either a driver object or plain text under the same
                    // "item_key"; getParcelableExtra gives null for the text case.
                    itemDriver = data.getParcelableExtra("item_key");
                    if (itemDriver == null) {
                        // Only a name came back, so the driver has no employee id, and isNoDriver
                        // makes the next save create one first.
                        et_driver_name.setText(data.getStringExtra("item_key"));
                        isNoDriver = true;
                    } else {
                        et_driver_phone.setText(itemDriver.getMobile());
                        et_driver_name.setText(itemDriver.getName());
                        isNoDriver = false;
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Text snapshot of the form taken by handleRightTitle; btnFinsh parses these, so btnFinsh must
     * not run before a snapshot has been taken.
     */
    String carPerMoney;
    String carSumMoney;
    String mileLimite;
    String startMile;
    String overLimitePerMoney;
    String driverName;
    String driverPhone;
    String driverPerMoney;
    String driverSumMoney;
    String drvierWorkTimeLimite;
    String overWorkPerMoney;

    /**
     * Set true in onActivityResult whenever a driver result arrives.
     */
    private boolean isSearchDriver;//是否查找司机
    /**
     * 司机不存在，先添加成功，再保存车辆驾驶员信息
     */
    private boolean isNoDriver;

    /**
     * Sends the trimmed name and mobile as a new employee; the reply comes back to onSuccess or
     * onFailed in this activity.
     */
    public void postDriver() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", et_driver_name.getText().toString().trim());
            jsonObject.put("Mobile", et_driver_phone.getText().toString().trim());
            // Only the JSON building can throw here; in that case nothing is sent and the save
            // does nothing.
            HttpMethods.getInstance(this).postNormalRequest("user_employee_new", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both handled replies either finish the screen with a result or, for "user_employee_new", go
     * on to btnFinsh; other method names go to the base class.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "od_on_reg_car_and_driver":
                // Returns the bean stored by the last btnFinsh together with the list position, as
                // btnFinsh does itself.
                Intent intent = new Intent();
                intent.putExtra(CAR_DRIVER_INFO, sendBean);
                if (index != -1) {
                    intent.putExtra("item_index", index);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "user_employee_new":
                try {
                    // The new employee id is read from "Empid"; a reply without it lands in the
                    // catch block and nothing is saved.
                    final int empid = new JSONObject(result).getInt("Empid");

                    isNoDriver = false;
                    // A driver object is built from the new id and the current field text, so
                    // btnFinsh takes the created driver as a picked one.
                    itemDriver = new DriverInfoBean.ListBean();
                    itemDriver.setId(empid);
                    itemDriver.setName(et_driver_name.getText().toString());
                    itemDriver.setMobile(et_driver_phone.getText().toString());
                    // If btnFinsh then stops on a bad number, the created driver stays in
                    // itemDriver, so the next save reuses it instead of creating another employee.
                    btnFinsh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("数据解析失败！");
                }
                break;
            default:
                super.onSuccess(methodName, result);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Failures are left to the base class; no result is set, so the screen stays open for
        // another try.
        super.onFailed(methodName, e);

    }

    /**
     * 车辆及驾驶员信息
     */
    public static class SendBean implements Parcelable {

        /**
         * Totaluuid 总订单id
         * Cardetailuuid车辆coupid
         * Brandid品牌
         * Brand  String
         * Modelid 车型帖
         * Model  String
         * Caruuid 车子id
         * Carlicense 车牌号
         * Startmile   起始里程
         * Maxkilometre 里程限制
         * Mileoutprice 超里程单价
         *
         * Carprice 车单价
         * Carpreamount 车总价
         *
         * Driverdetailuuid 司机明细uuid
         * Employeeid  Int司机id
         * Drivername   String
         * Driverphone  String
         * Worktime  int限制时长
         * Driverprice 薪资开价
         * Overtimeprice  浮点型内 加班单价
         * Driverpreamount 司机总金额
         */
        private String Totaluuid;
        /**
         * All 21 fields are written to and read from the parcel; their capitalised names stay as
         * they are.
         */
        private String Cardetailuuid;
        /**
         * Ints and floats default to 0 for values btnFinsh never sets, such as brand and model ids
         * when the source had none.
         */
        private int Brandid;
        private String Brand;
        private int Modelid;
        private String Model;
        private String Caruuid;
        private String Carlicense;
        private int Startmile;
        private int Maxkilometre;
        private float Mileoutprice;
        private float Carprice;
        private float Carpreamount;
        private String Driverdetailuuid;
        private int Employeeid;
        private String Drivername;
        private String Driverphone;
        private int Worktime;
        private float Driverprice;
        private float Overtimeprice;
        private float Driverpreamount;

        /**
         * Plain accessors; btnFinsh fills the bean through the setters and initView reads a passed
         * bean through the getters.
         */
        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public float getCarprice() {
            return Carprice;
        }

        public void setCarprice(float carprice) {
            Carprice = carprice;
        }

        public float getCarpreamount() {
            return Carpreamount;
        }

        public void setCarpreamount(float carpreamount) {
            Carpreamount = carpreamount;
        }

        public float getDriverprice() {
            return Driverprice;
        }

        public void setDriverprice(float driverprice) {
            Driverprice = driverprice;
        }

        public float getDriverpreamount() {
            return Driverpreamount;
        }

        public void setDriverpreamount(float driverpreamount) {
            Driverpreamount = driverpreamount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int modelid) {
            Modelid = modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public String getDriverdetailuuid() {
            return Driverdetailuuid;
        }

        public void setDriverdetailuuid(String driverdetailuuid) {
            Driverdetailuuid = driverdetailuuid;
        }

        public int getEmployeeid() {
            return Employeeid;
        }

        public void setEmployeeid(int employeeid) {
            Employeeid = employeeid;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String drivername) {
            Drivername = drivername;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String driverphone) {
            Driverphone = driverphone;
        }

        public int getWorktime() {
            return Worktime;
        }

        public void setWorktime(int worktime) {
            Worktime = worktime;
        }

        public float getOvertimeprice() {
            return Overtimeprice;
        }

        public void setOvertimeprice(float overtimeprice) {
            Overtimeprice = overtimeprice;
        }

        /**
         * Empty bean for btnFinsh to fill field by field.
         */
        public SendBean() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds only strings, ints and floats and no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Totaluuid);
            dest.writeString(this.Cardetailuuid);
            dest.writeInt(this.Brandid);
            dest.writeString(this.Brand);
            dest.writeInt(this.Modelid);
            dest.writeString(this.Model);
            dest.writeString(this.Caruuid);
            dest.writeString(this.Carlicense);
            dest.writeInt(this.Startmile);
            dest.writeInt(this.Maxkilometre);
            dest.writeFloat(this.Mileoutprice);
            dest.writeFloat(this.Carprice);
            dest.writeFloat(this.Carpreamount);
            dest.writeString(this.Driverdetailuuid);
            dest.writeInt(this.Employeeid);
            dest.writeString(this.Drivername);
            dest.writeString(this.Driverphone);
            dest.writeInt(this.Worktime);
            dest.writeFloat(this.Driverprice);
            dest.writeFloat(this.Overtimeprice);
            dest.writeFloat(this.Driverpreamount);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them.
         */
        protected SendBean(Parcel in) {
            this.Totaluuid = in.readString();
            this.Cardetailuuid = in.readString();
            this.Brandid = in.readInt();
            this.Brand = in.readString();
            this.Modelid = in.readInt();
            this.Model = in.readString();
            this.Caruuid = in.readString();
            this.Carlicense = in.readString();
            this.Startmile = in.readInt();
            this.Maxkilometre = in.readInt();
            this.Mileoutprice = in.readFloat();
            this.Carprice = in.readFloat();
            this.Carpreamount = in.readFloat();
            this.Driverdetailuuid = in.readString();
            this.Employeeid = in.readInt();
            this.Drivername = in.readString();
            this.Driverphone = in.readString();
            this.Worktime = in.readInt();
            this.Driverprice = in.readFloat();
            this.Overtimeprice = in.readFloat();
            this.Driverpreamount = in.readFloat();
        }

        /**
         * Lets Intent extras rebuild SendBean, which initParms reads from "item_key" and the
         * caller reads from CAR_DRIVER_INFO.
         */
        public static final Creator<SendBean> CREATOR = new Creator<SendBean>() {
            @Override
            public SendBean createFromParcel(Parcel source) {
                return new SendBean(source);
            }

            @Override
            public SendBean[] newArray(int size) {
                return new SendBean[size];
            }
        };
    }
}
