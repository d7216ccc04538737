/*
 * Screen for adding one car line to a call-out registration, or editing an existing one. It is
 * launched with the registration bean, an optional position of an existing car, and the list of
 * cars already added. A position of 0 or more means edit mode, and the form is filled from the
 * bean's car list. Brand and model are picked through CarBrandActivity and CarModelActivity for
 * results, and each pick is written into carInfo. Text watchers on count and price keep rental
 * equal to price × day count × count. Saving checks every field in order, then addCar returns
 * carInfo and position with result code 3.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetro.laio.zucheManager.Activity.CarBrandActivity;
import com.fentetro.laio.zucheManager.Activity.CarModelActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

/**
 * 叫车登记台  添加车辆
 */

public class ReservationCallOutCarActivity extends BaseActivity {

    private TextView txt_brand, txt_model, txt_priceUnit;

    /**
     * Request codes that tell the two pickers apart in onActivityResult.
     */
    public static final int CARBRAND = 3;       //品牌
    public static final int CARMODEL = 4;       //车型

    private EditText edt_count, edt_price;
    /**
     * Cars already in the registration, used only to reject a second entry with the same brand id
     * and model id.
     */
    private List<ReservationCallOutRegistrationBean.CarInfo> carInfoList;   //车辆信息

    /**
     * In edit mode this is the car taken from the bean's list. In add mode it stays null until the
     * first brand pick creates it.
     */
    private ReservationCallOutRegistrationBean.CarInfo carInfo;     //车辆信息
    /**
     * -1 means add mode. Otherwise it is the index into the bean's car list, and it is returned
     * unchanged so the caller knows which entry to replace.
     */
    private int position = -1;
    private ReservationCallOutRegistrationBean reservationCallOutRegistrationBean;     //页面数据
    /**
     * Kept current by the text watchers. For example, price 100, day count 3 and count 2 give 600.
     */
    private float rental;                 //租金

    /**
     * The model picker opens only if this flag is true or the brand text is already filled, as it
     * is when edit mode prefills the form.
     */
    private boolean haveSelectedBrand = false;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_brand_callOutRC:      //品牌
                startActivityForResult(new Intent(this, CarBrandActivity.class), CARBRAND);
                break;
            case R.id.txt_model_callOutRC:      //车型
                if (!haveSelectedBrand && TextUtils.isEmpty(txt_brand.getText().toString())) {
                    Toast.makeText(this, "请先选择品牌", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, CarModelActivity.class);
                    // The model picker receives the brand id stored by the last brand pick, or the
                    // one loaded in edit mode.
                    intent.putExtra("brandid", carInfo.getBrandId());
                    startActivityForResult(intent, CARMODEL);
                }
                break;
        }
    }

    private void addCar() {
        carInfo.setBrand(txt_brand.getText().toString().trim());        //品牌
        carInfo.setModel(txt_model.getText().toString().trim());        //车型
        // Parsing relies on handleRightTitle having already rejected empty counts, empty prices
        // and prices that are not numbers.
        carInfo.setCount(Integer.parseInt(edt_count.getText().toString().trim()));      //数量
        carInfo.setPrice(Float.parseFloat(edt_price.getText().toString().trim()));      //单价

        // rental is not recomputed here; it is the last value set by the watchers or by
        // doBusiness.
        carInfo.setRental(rental);      //租金
        Intent intent = new Intent();
        intent.putExtra("carInfo", carInfo);
        intent.putExtra("position", position);
        // The literal 3 is used as the result code, not RESULT_OK, so the caller must match on 3.
        setResult(3, intent);
        finish();
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        // The "bean" extra is required. A null car list or a position of -1 leaves carInfo null.
        reservationCallOutRegistrationBean = (ReservationCallOutRegistrationBean) intent.getSerializableExtra("bean");
        position = intent.getIntExtra("position", -1);
        //修改车辆信息界面跳转
        if (reservationCallOutRegistrationBean.getCarInfoList() != null && position >= 0)
            carInfo = reservationCallOutRegistrationBean.getCarInfoList().get(position);
        // Unchecked cast; the list may be null, and onActivityResult checks for that before using
        // it.
        carInfoList = (List<ReservationCallOutRegistrationBean.CarInfo>) intent.getSerializableExtra("list");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_callout_car;
    }

    @Override
    public void initView() {
        txt_brand = (TextView) $(R.id.txt_brand_callOutRC);
        txt_model = (TextView) $(R.id.txt_model_callOutRC);
        edt_count = (EditText) $(R.id.edt_count_callOutRC);
        edt_price = (EditText) $(R.id.edt_price_callOutRC);
        txt_priceUnit = (TextView) $(R.id.txt_priceUnit_callOutRC);
        initToolBar();
    }

    @Override
    public void setListener() {
        txt_brand.setOnClickListener(this);
        txt_model.setOnClickListener(this);
        edt_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rental changes only when the price is non-empty and is a number or a decimal.
                // Otherwise it keeps its old value. Clearing the count sets it to 0, and a count
                // of 2 with price 50 and day count 4 gives 400.
                if (!TextUtils.isEmpty(edt_price.getText().toString())
                        && (RegularUtils.isNumber(edt_price.getText().toString().trim())
                        || RegularUtils.isDecimal(edt_price.getText().toString().trim()))) {
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        rental = 0;
                    } else {
                        rental = Float.parseFloat(edt_price.getText().toString())
                                * reservationCallOutRegistrationBean.getDayCount()
                                * Integer.parseInt(s.toString().trim());
                    }
                }
            }
        });
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the price resets rental to 0. A valid price recomputes rental only when
                // a count is already entered.
                if (s == null || TextUtils.isEmpty(s.toString()))
                    rental = 0;
                else
                    if ((RegularUtils.isNumber(s.toString().trim())
                        || RegularUtils.isDecimal(s.toString().trim())) && !TextUtils.isEmpty(edt_count.getText().toString()))
                        rental = Float.parseFloat(s.toString().trim())
                                * reservationCallOutRegistrationBean.getDayCount()
                                * Integer.parseInt(edt_count.getText().toString());
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        //修改
        if (position >= 0) {
            txt_model.setText(carInfo.getModel());
            txt_brand.setText(carInfo.getBrand());
            edt_count.setText(carInfo.getCount() + "");
            // A zero price is shown as "0" and not passed through CommonUtil.toAccurate.
            if (carInfo.getPrice() == 0)
                edt_price.setText("0");
            else
                edt_price.setText(CommonUtil.toAccurate(carInfo.getPrice()) + "");
            // A stored rental of 0 forces rental back to 0, even though the price watcher has just
            // computed a product. Otherwise the product matches what the watcher set, for example
            // 50 × 2 × 4 = 400.
            if (carInfo.getRental() == 0)
                rental = 0.0f;
            else
                rental = carInfo.getPrice() * carInfo.getCount()
                        * reservationCallOutRegistrationBean.getDayCount();
        }
        setDateUnit();
    }

    private void setDateUnit() {
        // A switch on a String throws NullPointerException if getDate returns null. Values other
        // than the three listed leave the unit label unchanged.
        switch (reservationCallOutRegistrationBean.getDate()) {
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
        setRightText("保存");
        setRightBtnVisible(true);
    }

    @Override
    protected void handleRightTitle() {
        super.handleRightTitle();
        // Only the first failing check is reported, in this order: brand, model, count present,
        // count above 0, price present, price numeric. For example, a count of "0" stops at the
        // fourth check.
        if (TextUtils.isEmpty(txt_brand.getText().toString().trim()))
            Toast.makeText(this, "请选择品牌", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(txt_model.getText().toString().trim()))
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(edt_count.getText().toString().trim()))
            Toast.makeText(this, "请输入数量", Toast.LENGTH_SHORT).show();
        else if (!TextUtils.isEmpty(edt_count.getText().toString().trim())
                && Integer.parseInt(edt_count.getText().toString()) <= 0)
            Toast.makeText(this, "车数量必须大于0", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(edt_price.getText().toString().trim()))
            Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
        else if (!TextUtils.isEmpty(edt_price.getText().toString().trim())
                && !RegularUtils.isNumber(edt_price.getText().toString())
                && !RegularUtils.isDecimal(edt_price.getText().toString()))
            Toast.makeText(this, "请输入正确的单价", Toast.LENGTH_SHORT).show();
        else
            addCar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, as happens when a picker is closed without a choice, is ignored for
        // both request codes.
        if (data != null) {
            // The label lets the duplicate check inside the for loop leave the whole switch, which
            // skips the model write below.
            selection:
            switch (requestCode) {
                case CARBRAND:
                    haveSelectedBrand = true;
                    CarBrandBean.ListBean carBrand = (CarBrandBean.ListBean) data.getSerializableExtra("carBrand");
                    txt_brand.setText(carBrand.getName());  //选择品牌
                    // Choosing a brand clears any model already chosen, so a model from the
                    // previous brand is not kept.
                    if (!TextUtils.isEmpty(txt_model.getText().toString()))
                        txt_model.setText("");
                    // The first brand pick in add mode creates carInfo. In edit mode the existing
                    // carInfo object is updated.
                    if (carInfo == null)
                        carInfo = new ReservationCallOutRegistrationBean.CarInfo();
                    carInfo.setBrand(carBrand.getName());
                    carInfo.setBrandId(carBrand.getId());
                    break;
                case CARMODEL:
                    CarModelBean.ListBean carModel = (CarModelBean.ListBean) data.getSerializableExtra("carModel");
                    // A pick counts as a duplicate when both brand id and model id match an entry
                    // in carInfoList. For example, brand 5 with model 12 is rejected if any listed
                    // car has brandId 5 and modelId 12.
                    if (carInfoList != null && carInfoList.size() > 0) {
                        for (int i = 0; i < carInfoList.size(); i++) {
                            if (carModel.getBrandid() == carInfoList.get(i).getBrandId()
                                    && carModel.getId() == carInfoList.get(i).getModelId()) {
                                Toast.makeText(mContext, "请勿重复添加相同车型", Toast.LENGTH_SHORT).show();
                                txt_model.setText("");
                                // 重复车型不再写入
                                break selection;
                            }
                        }
                    }
                    txt_model.setText(carModel.getName());  //选择汽车车型
                    // carInfo is assumed non-null here, because a model can only be opened after a
                    // brand pick or an edit-mode prefill.
                    carInfo.setModel(carModel.getName());
                    carInfo.setModelId(carModel.getId());
                    // The brand id is taken from the chosen model, so it always matches the model
                    // stored with it.
                    carInfo.setBrandId(carModel.getBrandid());
                    break;
            }
        }
    }
}
