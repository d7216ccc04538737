/*
 * Collects one car's rental details for an order and then sends the user on to the car check
 * screen. The launching bundle can prefill an existing car entry, a rate unit, a quantity
 * multiplier, a time window and a starting mileage. Picking a car from the search screen fills the
 * form from that car's prices. "Check car" copies the form into the car entry and opens the check
 * screen. When the check returns a status, the car entry, status, mileage and photos are passed
 * back to the caller and this screen closes.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDCarDetailRegBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆信息
 */
public class AddCarInfoActivity extends BaseActivity {
    /**
     * Bundle and intent keys shared with the check screen and the caller. CAR_INFO carries the car
     * entry both in and out.
     */
    public static final String CURRENT_CAR_DETAIL_UUID = "current_car_detail_uuid";
    public static final String ORDER_UUID = "order_uuid";
    public static final String CAR_INFO = "car_info";
    /**
     * Request codes that let onActivityResult tell a search result from a check result.
     */
    private static final int REQUEST_SEARCH_CAR = 16;
    private static final int REQUEST_CODE_CHECK_CAR = 17;
    private EditText et_car_license;
    private EditText et_car_search;
    private EditText et_car_brand_model;
    private EditText et_yajin;
    private EditText et_per_money;
    private EditText et_zujin;
    private TextView tv_add;
    /**
     * The list is created empty here and is not touched again in this class.
     */
    private List<View> mCurrentCarInfoViewList = new ArrayList<>();
    private LinearLayout wrapper;
    private TextView tv_danjia_unit;
    private String oderUuid;
    private CarListBean.ListBean itemCar;
    /**
     * -1 means no item index was supplied. The result then omits "item_index".
     */
    private int currentIndexView = -1;
    /**
     * Rate unit, where 0, 1 and 2 select the day, month and year price and label. currentMount is
     * the multiplier for the total rent. Both stay -1 if no bundle is given; a bundle without the
     * key yields 0 instead.
     */
    private int currentUnit = -1;
    private int currentMount = -1;
    private int mStartMile;

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            currentIndexView = parms.getInt("item_index", -1);
            oderUuid = parms.getString("order_uuid");
            currentUnit = parms.getInt("unit");
            currentMount = parms.getInt("per_day_str");
            // A non-null entry here means an existing car is being edited, and doBusiness prefills
            // the form from it.
            mCurrentCarInfo = parms.getParcelable(CAR_INFO);
            startTimeStr = parms.getString("start_time_str");
            endTimeStr = parms.getString("end_time_str");
            mStartMile = parms.getInt("start_mile");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_car_info;
    }

    @Override
    public void initView() {
        setSepLineVisible(false);
        setMyTitle("车辆信息");
        setRightBtnVisible(false);
        wrapper = $(R.id.wrapper);
        check_car = $(R.id.check_car);
        tv_danjia_unit = $(R.id.tv_danjia_unit);

        et_car_license = $(R.id.et_car_license);
        et_car_search = $(R.id.et_car_search);
        et_car_brand_model = $(R.id.et_car_brand_model);
        et_yajin = $(R.id.et_yajin);
        et_per_money = $(R.id.et_per_money);
        et_zujin = $(R.id.et_zujin);
        et_limit_mile = $(R.id.et_limit_mile);
        et_over_per_money = $(R.id.et_over_per_money);
    }

    @Override
    protected void handleRightTitle() {

    }

    /**
     * Set once the server returns an id for a registered car entry, and then reused on each later
     * check.
     */
    private SDCarDetailRegBean.SendBean.Carinfo mCurrentCarInfo;
    private TextView check_car;
    private String mCurrentCarDetailUuid;
    private String startTimeStr;
    private String endTimeStr;
    private EditText et_limit_mile;
    private EditText et_over_per_money;

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
        // Response to registering the car on site. A missing "Uuid" key throws JSONException,
        // which is only logged, so no navigation happens. This branch dereferences
        // mCurrentCarInfo, so it must already exist.
        case "SD_REG_ON_SITE_FOR_CAR_INFO":
            try {
                JSONObject j = new JSONObject(result);
                String CarDetailUuid = j.getString("Uuid");
                if (!TextUtils.isEmpty(CarDetailUuid)) { // 记录并进入验车
                    mCurrentCarDetailUuid = CarDetailUuid;
                    mCurrentCarInfo.setCarDetailuuid(CarDetailUuid);
                    Bundle bundle = new Bundle();
                    bundle.putString(ORDER_UUID, oderUuid);
                    bundle.putString(CURRENT_CAR_DETAIL_UUID, mCurrentCarDetailUuid);
                    startActivityForResult(SDStartCheckCarActivity.class, bundle, REQUEST_CODE_CHECK_CAR);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        default:
            super.onSuccess(methodName, result);
            break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        super.onFailed(methodName, e);
    }

    @Override
    public void setListener() {
        check_car.setOnClickListener(this);
        et_car_search.setOnClickListener(this);
        // Recomputes the total rent after every edit of the unit price. Any code that sets
        // et_per_money also overwrites et_zujin, unless et_zujin is set again afterwards.
        et_per_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                float totalZuJin = refreshTotalZuJin();
                et_zujin.setText("" + totalZuJin);
            }
        });
    }

    /**
     * Total rent is the unit price times currentMount. For example, "150" with currentMount 3
     * gives 450.0. Empty or non-numeric text throws NumberFormatException, which is caught, so the
     * result is 0 and the total shows "0.0".
     */
    private float refreshTotalZuJin() {
        String s = et_per_money.getText().toString();
        float f = 0;
        try {
            f = Float.valueOf(s) * currentMount;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Multiplies the total-rent field by currentMount in the same way, with 0 on unparsable text.
     */
    private float refreshTotalPermoney() {
        String s = et_zujin.getText().toString();
        float f = 0;
        try {
            f = Float.valueOf(s) * currentMount;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return f;
    }

    @Override
    public void doBusiness(Context mContext) {
        // A permission flag decides whether deposit, unit price, mileage limit and overage price
        // can be edited. License, model and total are not changed here.
        if (LOJurisdictionManager.selfDriver_modifyMoney) {
            et_yajin.setEnabled(true);
            et_per_money.setEnabled(true);
            et_limit_mile.setEnabled(true);
            et_over_per_money.setEnabled(true);
        } else {
            et_yajin.setEnabled(false);
            et_per_money.setEnabled(false);
            et_limit_mile.setEnabled(false);
            et_over_per_money.setEnabled(false);
        }
        if (mCurrentCarInfo != null) {
            et_car_license.setText(mCurrentCarInfo.getCarlicense());
            et_car_brand_model.setText(mCurrentCarInfo.getModel());
            // If the price watcher is already attached, setting the unit price recomputes the
            // total. Setting et_zujin afterwards keeps the stored total instead.
            et_yajin.setText("" + mCurrentCarInfo.getDeposit());
            et_per_money.setText("" + mCurrentCarInfo.getCarprice());
            et_zujin.setText("" + mCurrentCarInfo.getCarpreamount());
            et_limit_mile.setText("" + mCurrentCarInfo.getMaxKilometre());
            et_over_per_money.setText("" + mCurrentCarInfo.getMileOutPrice());
        }
        // Any other unit value leaves the price label as the layout defines it.
        switch (currentUnit) {
        case 0:
            tv_danjia_unit.setText("元/天");
            break;
        case 1:
            tv_danjia_unit.setText("元/月");
            break;
        case 2:
            tv_danjia_unit.setText("元/年");
            break;
        default:
            break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        case R.id.check_car: {
            String license = et_car_license.getText().toString();
            String brandAndModel = et_car_brand_model.getText().toString();
            String yajin = et_yajin.getText().toString();
            String danjia = et_per_money.getText().toString();
            String zujin = et_zujin.getText().toString();
            String limitMile = et_limit_mile.getText().toString();
            String overPerMoney = et_over_per_money.getText().toString();
            // All seven fields must be non-empty. Whitespace or non-numeric text still passes this
            // test and fails later in parsing.
            if (TextUtils.isEmpty(license) || TextUtils.isEmpty(brandAndModel) || TextUtils.isEmpty(yajin) ||
                    TextUtils.isEmpty(danjia) || TextUtils.isEmpty(zujin) || TextUtils.isEmpty(limitMile) ||
                    TextUtils.isEmpty(overPerMoney)) {//若存在未设置的参数,不能执行后续操作
                showHintDialog("请完善信息后再验车");
                return;
            }
            try {

                // With no prefilled entry, a new one is built from the car picked in search. This
                // relies on a search result having set itemCar.
                if (mCurrentCarInfo == null) {
                    mCurrentCarInfo = new SDCarDetailRegBean.SendBean.Carinfo();
                    mCurrentCarInfo.setCarlicense(itemCar.getLicense());
                    mCurrentCarInfo.setBrandId(itemCar.getBrandid());
                    mCurrentCarInfo.setBrand(itemCar.getBrand());
                    mCurrentCarInfo.setModelId(itemCar.getModelid());
                    mCurrentCarInfo.setModel(itemCar.getModel());
                    mCurrentCarInfo.setCaruuid(itemCar.getUuid());
                }
                // The parse calls run one by one. Text such as "1.5" for the mileage limit makes
                // Integer.valueOf throw after the earlier setters have already changed the entry.
                // The exception is only logged, so the click shows nothing.
                mCurrentCarInfo.setCarprice(Float.valueOf(danjia));
                mCurrentCarInfo.setCarpreamount(Float.valueOf(zujin));
                mCurrentCarInfo.setDeposit(Float.valueOf(yajin));
                mCurrentCarInfo.setMaxKilometre(Integer.valueOf(limitMile));
                mCurrentCarInfo.setMileOutPrice(Float.valueOf(overPerMoney));
                // The detail id is copied only when an earlier registration returned one, so a
                // prefilled id is not cleared.
                if (!TextUtils.isEmpty(mCurrentCarDetailUuid)) {
                    mCurrentCarInfo.setCarDetailuuid(mCurrentCarDetailUuid);
                }
                JSONObject jsonObj = new JSONObject();
                JSONArray jsonArr = new JSONArray();
                jsonArr.put(CommonUtil.bean2JSONObject(mCurrentCarInfo));
                jsonObj.put("TotalUuid", oderUuid);
                jsonObj.put("CarDetail", jsonArr);
                Bundle bundle = new Bundle();
                bundle.putString(ORDER_UUID, oderUuid);
                bundle.putString(CURRENT_CAR_DETAIL_UUID, mCurrentCarDetailUuid);
                bundle.putInt("start_mile", mStartMile);
                bundle.putInt("from", REQUEST_SEARCH_CAR);
                // Photos received from the launching intent are handed on unchanged to the check
                // screen.
                bundle.putParcelableArrayList("pic_list", getIntent().getParcelableArrayListExtra("pic_list"));
                startActivityForResult(SDStartCheckCarActivity.class, bundle, REQUEST_CODE_CHECK_CAR);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
            break;
        }
        // Search type 1004 with the order's start and end times is passed to the search screen.
        // Its result arrives under REQUEST_SEARCH_CAR.
        case R.id.et_car_search: {
            Bundle bundleCompany = new Bundle();
            bundleCompany.putInt("search_type", 1004);
            bundleCompany.putString("hint_string", "输入车牌号/品牌/车型");
            bundleCompany.putString("search_car_start_time", startTimeStr);
            bundleCompany.putString("search_car_end_time", endTimeStr);
            startActivityForResult(SearchActivity.class, bundleCompany, REQUEST_SEARCH_CAR);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, which leaves the form and the car entry as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_SEARCH_CAR:
                itemCar = data.getParcelableExtra("item_key");
                et_car_license.setText(itemCar.getLicense());
                et_car_brand_model.setText(itemCar.getModel());
                //非本公司车辆价格归零
                if (itemCar.getCarfrom() == 0) {
                    if (mCurrentCarInfo != null) {
                        mCurrentCarInfo.setCarlicense(itemCar.getLicense());
                        mCurrentCarInfo.setBrandId(itemCar.getBrandid());
                        mCurrentCarInfo.setBrand(itemCar.getBrand());
                        mCurrentCarInfo.setModelId(itemCar.getModelid());
                        mCurrentCarInfo.setModel(itemCar.getModel());
                        mCurrentCarInfo.setCaruuid(itemCar.getUuid());
                    }
                    switch (currentUnit) {
                    case 0://天租
                        et_yajin.setText("" + itemCar.getRentdeposit());
                        et_per_money.setText("" + itemCar.getRentprice());
                        // The total is set explicitly after the unit price. For example, a month
                        // price of 2000 with currentMount 2 gives 4000.
                        et_zujin.setText("" + (itemCar.getRentprice() * currentMount));
                        break;
                    case 1://月租
                        et_yajin.setText("" + itemCar.getRentdeposit());
                        et_per_money.setText("" + itemCar.getMonthrentprice());
                        et_zujin.setText("" + (itemCar.getMonthrentprice() * currentMount));
                        break;
                    case 2://年租
                        et_yajin.setText("" + itemCar.getRentdeposit());
                        et_per_money.setText("" + itemCar.getYearrentprice());
                        et_zujin.setText("" + (itemCar.getYearrentprice() * currentMount));
                        break;
                    default://售卖类型未设定,按照天租处理
                        et_yajin.setText("" + itemCar.getRentdeposit());
                        et_per_money.setText("" + itemCar.getRentprice());
                        et_zujin.setText("" + (itemCar.getRentprice() * currentMount));
                        break;
                    }

                    et_limit_mile.setText(itemCar.getMaxkilometre() + "");
                    et_over_per_money.setText(itemCar.getOvermileage() + "");
                } else {
                    // Clearing the unit price fires the watcher, which writes "0.0" into the
                    // total. The next line then empties the total again.
                    et_yajin.setText("");
                    et_per_money.setText("");
                    et_zujin.setText("");
                    et_limit_mile.setText("");
                    et_over_per_money.setText("");
                }
                break;
            case REQUEST_CODE_CHECK_CAR:
                // A status of -1 means the check screen sent none, and this screen then stays
                // open. The returned start mileage replaces mStartMile even in that case.
                int car_status = data.getIntExtra("check_status", -1);
                mStartMile = data.getIntExtra("start_mile", 0);
                if (car_status != -1) {
                    Intent intent = new Intent();
                    intent.putExtra(CAR_INFO, mCurrentCarInfo);
                    // The item index is returned only when one was supplied, so the caller can
                    // tell an edited entry from a new one.
                    if (currentIndexView != -1) {
                        intent.putExtra("item_index", currentIndexView);
                    }
                    intent.putExtra("check_status", car_status);
                    intent.putExtra("start_mile", mStartMile);
                    intent.putExtra("pic_list", data.getParcelableArrayListExtra("pic_list"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
