/*
 * Collects one rental car's plate, brand, model, unit price, total rent, daily mileage cap and
 * over-mileage price, either blank or prefilled from an AddCarInfoBean passed in with the list of
 * cars already chosen and the index being edited. Search, brand and model screens report back
 * through onActivityResult, which fills the form and, for brand and model picks, records their ids
 * in the bean. The validate button checks the form, then addCar posts it as ADDNEWCAR with this
 * activity as the callback. onSuccess stores the returned car id and opens the validation screen
 * as request 2, whose result is handed back to the caller with code 3 before this screen finishes.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Activity.CarBrandActivity;
import com.fentetro.laio.zucheManager.Activity.CarModelActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆
 */
public class CallCarActivity extends BaseActivity {
    /**
     * Request codes for the brand and model pickers; car search uses 1 and the validation screen
     * uses 2, so these must stay distinct from both in onActivityResult.
     */
    public static final int CARBRAND = 3;
    public static final int CARMODEL = 4;

    private EditText edt_plate, edt_price, edt_rental, edt_mileage, edt_over;
    private TextView txt_brand, txt_model, txt_priceUnit;
    private LinearLayout lay_car_search;
    private MyTexViewButton btn_validate;
    /**
     * Set by a car search result and cleared by a brand pick; when non-null, addCar copies its
     * brand id, model id and car uuid into the bean.
     */
    private SearchCarResultBean.SearchCarBean searchCarBean;// 搜索结果
    /**
     * Plate text returned by the search screen under the "addCar" extra.
     */
    private String addCar;
    /**
     * date is the rent period unit from the caller (天, 月 or 年 are handled); it picks the price
     * label in setDateUnit and the JSON price key in addCar.
     */
    private String companyuuid, date;// 内部租车行id
    /**
     * Photo list carried from the caller through to the validation screen and back without change
     * here.
     */
    private ArrayList<CallRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;
    /**
     * Bean being built; comes from the caller when editing, otherwise created by a brand pick or
     * by addCar.
     */
    private AddCarInfoBean addCarInfoBean;
    /**
     * Index in list of the car being edited; at -1 the duplicate-plate check refuses every match.
     */
    private int position = -1;
    private List<AddCarInfoBean> list;
    private String startTime, endTime;// 开始时间，结束时间
    /**
     * Gates the model picker; only a brand pick sets it, so brand text filled in by a search does
     * not unlock it.
     */
    private boolean haveSelectedBrand = false;
    /**
     * brandid is handed to the model picker; dayCount is the number of rent periods, multiplied by
     * the unit price for the total rent, and is 0 when the caller sends none.
     */
    private int brandid, dayCount;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_car_search:// 车辆搜索
                // Passes the rental start and end times and the company id to the search screen;
                // its answer comes back as request 1.
                Bundle bundleCar = new Bundle();
                bundleCar.putString("hint_string", "查找车辆");
                bundleCar.putString("search_car_start_time", startTime);
                bundleCar.putString("search_car_end_time", endTime);
                bundleCar.putString("companyuuid", companyuuid);
                startActivityForResult(CallSearchCarActivity.class, bundleCar, 1);
                break;
            case R.id.txt_brand_callCar:
                startActivityForResult(new Intent(CallCarActivity.this, CarBrandActivity.class), CARBRAND);
                break;
            case R.id.txt_model_callCar:
                // The model list depends on a brand id, so a brand must be picked first.
                if (haveSelectedBrand) {
                    Intent intent = new Intent(CallCarActivity.this, CarModelActivity.class);
                    intent.putExtra("brandid", brandid);
                    startActivityForResult(intent, CARMODEL);
                } else {
                    Toast.makeText(CallCarActivity.this, "请先选择车品牌", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_validate_callCar:
                // Checks run in order and stop at the first failure with a toast, so one tap shows
                // at most one message.
                if (TextUtils.isEmpty(edt_plate.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Refuses a plate already in list unless it sits at the index being edited; e.g.
                // editing position 1, a match at index 1 passes but a match at index 0 is refused.
                // The comparison uses the untrimmed text.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (edt_plate.getText().toString().equals(list.get(i).getLicense())) {
                            if (position != i) {
                                Toast.makeText(mContext, "该车辆已经选过了，请重新选择车辆", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(txt_brand.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请选择车品牌", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(txt_model.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请选择车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_price.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请输入租金单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_rental.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请输入租金", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_mileage.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请输入里程限制", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_over.getText().toString().trim())) {
                    Toast.makeText(CallCarActivity.this, "请输入超里程单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unit price, total rent and over-mileage price must be an integer or a decimal as
                // RegularUtils judges them, because addCar parses them with Float.parseFloat.
                if (!TextUtils.isEmpty(edt_price.getText().toString().trim())) {
                    if (!RegularUtils.isNumber(edt_price.getText().toString()) && !RegularUtils.isDecimal(edt_price.getText().toString())) {
                        Toast.makeText(CallCarActivity.this, "请输入正确的租金单价", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(edt_rental.getText().toString().trim())) {
                    if (!RegularUtils.isNumber(edt_rental.getText().toString()) && !RegularUtils.isDecimal(edt_rental.getText().toString())) {
                        Toast.makeText(CallCarActivity.this, "请输入正确的租金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(edt_mileage.getText().toString().trim())) {
                    // Mileage must be an integer of at most nine characters; nine digits top out
                    // at 999999999, below int's 2147483647 limit for Integer.parseInt in addCar.
                    if (!RegularUtils.isNumber(edt_mileage.getText().toString()) || edt_mileage.getText().toString().trim().length() > 9) {
                        Toast.makeText(CallCarActivity.this, "请输入整数的里程限制", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(edt_over.getText().toString().trim())) {
                    if (!RegularUtils.isNumber(edt_over.getText().toString()) && !RegularUtils.isDecimal(edt_over.getText().toString())) {
                        Toast.makeText(CallCarActivity.this, "请输入正确的超里程单价", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                addCar();
                break;
        }
    }

    /**
     * Reached only after widgetClick has validated the form; fills the bean from the form and any
     * search result, then sends ADDNEWCAR, whose reply arrives in onSuccess or onFailed.
     */
    private void addCar() {

        // Reuses the existing bean so ids set by the caller or by brand and model picks survive.
        if (addCarInfoBean == null) {
            addCarInfoBean = new AddCarInfoBean();
        }
        addCarInfoBean.setLicense(edt_plate.getText().toString().trim());
        // A search result supplies the ids and car uuid; the brand name it sets is then replaced
        // by the displayed brand text.
        if (searchCarBean != null) {
            addCarInfoBean.setBrandId(searchCarBean.getBrandid());
            addCarInfoBean.setBrand(searchCarBean.getBrand());
            addCarInfoBean.setModelId(searchCarBean.getModelid());
            addCarInfoBean.setCaruuid(searchCarBean.getUuid());
        }
        addCarInfoBean.setBrand(txt_brand.getText().toString().trim());
        addCarInfoBean.setModel(txt_model.getText().toString().trim());
        addCarInfoBean.setPrice(Float.parseFloat(edt_price.getText().toString().trim()));
        addCarInfoBean.setPreamount(Float.parseFloat(edt_rental.getText().toString().trim()));
        addCarInfoBean.setMaxKilometre(Integer.parseInt(edt_mileage.getText().toString().trim()));
        addCarInfoBean.setMileOutPrice(Float.parseFloat(edt_over.getText().toString().trim()));
        // Period unit and count travel with the bean to the validation screen.
        addCarInfoBean.setDate(date);
        addCarInfoBean.setDayCount(dayCount);

        JSONObject j = new JSONObject();
        try {
            j.put("Carcompanyuuid", companyuuid);// 车行编码
            j.put("Carlicense", addCarInfoBean.getLicense());// 车牌号
            j.put("Brandid", addCarInfoBean.getBrandId());// 品牌id
            j.put("Brand", addCarInfoBean.getBrand());// 品牌
            j.put("Modelid", addCarInfoBean.getModelId());// 车型id
            j.put("Model", addCarInfoBean.getModel());// 车型
            j.put("Mileoutprice", addCarInfoBean.getMileOutPrice());// 单公里加价
            j.put("Maxkilometre", addCarInfoBean.getMaxKilometre());// 日限制最大里程数
            // Only one price key is sent, chosen by period unit: 天 gives Rentprice, 月 gives
            // Monthrentprice, 年 gives Yearrentprice, and any other value sends no price; the total
            // rent field is not part of the request.
            switch (date) {
                case "天":
                    j.put("Rentprice", addCarInfoBean.getPrice());// 租金单价
                    break;
                case "月":
                    j.put("Monthrentprice", addCarInfoBean.getPrice());// 租金单价
                    break;
                case "年":
                    j.put("Yearrentprice", addCarInfoBean.getPrice());// 租金单价
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back asynchronously and is matched by the method name ADDNEWCAR.
        HttpMethods.getInstance(CallCarActivity.this).postNormalRequest("ADDNEWCAR", j, this);
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads every caller extra; absent ones leave the objects null, position at -1 and
        // dayCount at 0.
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        companyuuid = intent.getStringExtra("companyuuid");
        dayCount = intent.getIntExtra("dayCount", 0);
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        list = (List<AddCarInfoBean>) intent.getSerializableExtra("list");
        startTime = intent.getStringExtra("receiveTime");
        endTime = intent.getStringExtra("returnTime");
        position = intent.getIntExtra("position", -1);
        rentPhotoBeanList = (ArrayList<CallRegistrationBean.RentDetail.Rentphoto>) intent.getSerializableExtra("rentPhotoBeanList");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_car;
    }

    @Override
    public void initView() {
        edt_plate = $(R.id.edt_plate_callCar);
        txt_priceUnit = $(R.id.txt_priceUnit_callCar);
        txt_brand = $(R.id.txt_brand_callCar);
        txt_model = $(R.id.txt_model_callCar);
        edt_price = $(R.id.edt_price_callCar);
        edt_rental = $(R.id.edt_rental_callCar);
        edt_mileage = $(R.id.edt_mileage_callCar);
        edt_over = $(R.id.edt_overMileagePrice_callCar);
        lay_car_search = $(R.id.lay_car_search);
        btn_validate = $(R.id.btn_validate_callCar);
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_brand.setOnClickListener(CallCarActivity.this);
        txt_model.setOnClickListener(CallCarActivity.this);
        lay_car_search.setOnClickListener(CallCarActivity.this);
        btn_validate.setOnClickListener(CallCarActivity.this);
        // Keeps total rent equal to unit price times dayCount, e.g. 150 with dayCount 3 gives 450,
        // formatted by CommonUtil.toAccurate; non-numeric text leaves the rent untouched and an
        // empty price clears it.
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    if (RegularUtils.isNumber(s.toString().trim()) || RegularUtils.isDecimal(s.toString().trim())) {
                        edt_rental.setText(CommonUtil.toAccurate(Float.parseFloat(s.toString().trim()) * dayCount) + "");
                    }
                } else {
                    edt_rental.setText("");
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Prefill when editing; the total rent is recomputed from price and dayCount rather than
        // read from the bean, and zero values are shown as "0" without going through toAccurate.
        if (addCarInfoBean != null) {
            edt_plate.setText(addCarInfoBean.getLicense());
            txt_priceUnit.setText(addCarInfoBean.getDate());
            txt_model.setText(addCarInfoBean.getModel());
            txt_brand.setText(addCarInfoBean.getBrand());
            if (addCarInfoBean.getPrice() == 0) {
                edt_price.setText("0");
                edt_rental.setText("0");
            } else {
                edt_price.setText(CommonUtil.toAccurate(addCarInfoBean.getPrice()) + "");
                edt_rental.setText(CommonUtil.toAccurate(addCarInfoBean.getPrice() * dayCount) + "");
            }
            edt_mileage.setText(addCarInfoBean.getMaxKilometre() + "");
            if (addCarInfoBean.getMileOutPrice() == 0) {
                edt_over.setText("0");
            } else {
                edt_over.setText(CommonUtil.toAccurate(addCarInfoBean.getMileOutPrice()) + "");
            }
        }
        // Runs after the prefill, so the label built from the period unit replaces the bean's date
        // text.
        setDateUnit();
    }

    private void setDateUnit() {

        switch (date) {
            case "天":
                txt_priceUnit.setText("元/天");
                break;
            case "月":
                txt_priceUnit.setText("元/月");
                break;
            case "年":
                txt_priceUnit.setText("元/年");
                break;
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("车辆信息");
        setSepLineVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled screen returns no data, leaving the form as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:// 车辆搜索时候返回的结果
                searchCarBean = (SearchCarResultBean.SearchCarBean) data.getSerializableExtra("searchCarBean");
                // A non-empty "addCar" string becomes the plate and clears brand, model and prices
                // so they are entered by hand; searchCarBean is still stored.
                if (!TextUtils.isEmpty(data.getStringExtra("addCar"))) {
                    addCar = data.getStringExtra("addCar");
                    edt_plate.setText(addCar);
                    // 车品牌，车型，限制数等清空
                    txt_brand.setText("");
                    txt_model.setText("");
                    edt_mileage.setText("");
                    edt_over.setText("");
                    edt_price.setText("");
                    edt_rental.setText("");
                    return;
                }
                // Otherwise plate, brand and model come from the found car and the prices are
                // cleared for re-entry.
                edt_plate.setText(searchCarBean.getLicense());
                txt_brand.setText(searchCarBean.getBrand());
                txt_model.setText(searchCarBean.getModel());
                edt_mileage.setText("");
                edt_price.setText("");
                edt_rental.setText("");
                edt_over.setText("");
                break;
            case 2:// 点击下一步车辆补充信息返回的结果
                // The validation screen has finished; its bean, position and photos go to this
                // screen's caller with result code 3 and this screen closes, but with no bean it
                // stays open.
                Intent intent = new Intent();
                addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                position = data.getIntExtra("position", -1);
                rentPhotoBeanList = (ArrayList<CallRegistrationBean.RentDetail.Rentphoto>) data.getSerializableExtra("rentPhotoBeanList");
                if (addCarInfoBean != null) {
                    intent.putExtra("addCarInfoBean", addCarInfoBean);
                    intent.putExtra("position", position);
                    intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                    setResult(3, intent);
                    finish();
                }
                break;
            case CARBRAND:// 车品牌
                // Clearing searchCarBean stops addCar from overwriting these brand values with the
                // search result's; the model text is cleared because it belonged to the previous
                // brand.
                haveSelectedBrand = true;
                searchCarBean = null;
                CarBrandBean.ListBean carBrand = (CarBrandBean.ListBean) data.getSerializableExtra("carBrand");
                txt_brand.setText(carBrand.getName());
                txt_model.setText("");
                if (addCarInfoBean == null) {
                    addCarInfoBean = new AddCarInfoBean();
                }
                addCarInfoBean.setBrand(carBrand.getName());
                addCarInfoBean.setBrandId(carBrand.getId());
                brandid = carBrand.getId();
                break;
            case CARMODEL:// 车型
                // addCarInfoBean is non-null here because the model picker opens only after a
                // brand pick, which creates it if missing; the model's brand id also replaces the
                // stored one.
                CarModelBean.ListBean carModel = (CarModelBean.ListBean) data.getSerializableExtra("carModel");
                txt_model.setText(carModel.getName());
                addCarInfoBean.setModel(carModel.getName());
                addCarInfoBean.setModelId(carModel.getId());
                addCarInfoBean.setBrandId(carModel.getBrandid());
                break;
        }
    }


    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "ADDNEWCAR":
                // An empty reply does nothing, so the form stays open; if Caruuid cannot be read
                // the bean keeps any earlier uuid and the flow still continues.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        String caruuid = new JSONObject(result).getString("Caruuid");
                        addCarInfoBean.setCaruuid(caruuid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(CallCarActivity.this, CallRegistrationValidateNewActivity.class);
                    intent.putExtra("addCarInfoBean", addCarInfoBean);
                    intent.putExtra("position", position);
                    intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // An ADDNEWCAR failure gets no handling beyond the base class, and the form stays open for
        // another try.
        super.onFailed(methodName, e);
        switch (methodName) {
            case "ADDNEWCAR":
                break;
        }
    }

}
