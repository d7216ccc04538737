/*
 * Edits one car entry of a reservation, either a new entry or an existing one at the index passed
 * in. Brand and model are chosen by launching CarBrandActivity and CarModelActivity for a result,
 * and onActivityResult writes each pick into carInfo; a model can only be picked after a brand.
 * Text watchers on count and unit price keep rental equal to unit price times the bean's day count
 * times car count. Saving validates the fields in order, copies them into carInfo and returns it
 * with its index through the result intent, then finishes.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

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
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

/**
 * 预约（其他公司代驾类型） 车辆信息
 **/
public class ReservationOtherDriveCarActivity extends BaseActivity {

    private TextView txt_brand, txt_model, txt_priceUnit;
    private EditText edt_count, edt_price;

    /**
     * Request codes for the brand and model pickers, matched again in onActivityResult.
     */
    public static final int CARBRAND = 3;
    public static final int CARMODEL = 4;

    /**
     * Taken from the bean's list when editing; when adding it stays null until a brand is picked,
     * which creates it.
     */
    private ReservationOtherDriveRegistrationBean.CarInfo carInfo;
    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean;
    private int position = -1;//修改的数据在list里面的下标

    /**
     * Entries already in the reservation, used only to refuse a model that was already added for
     * the same brand.
     */
    private List<ReservationOtherDriveRegistrationBean.CarInfo> carInfoList;
    /**
     * Total rent for this entry, kept current by the text watchers and copied into carInfo on
     * save.
     */
    private float rental;
    /**
     * Set on the first brand pick; when editing, the brand text prefilled in doBusiness lets a
     * model be picked without it.
     */
    private boolean haveSelectedBrand = false;


    /**
     *  控件点击触发事件
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_brand_otherDriveRC:
                startActivityForResult(new Intent(this, CarBrandActivity.class), CARBRAND);
                break;
            case R.id.txt_model_otherDriveRC:
                // Brand text comes either from an existing entry or from a brand pick, and both
                // leave carInfo set, so its brand id can be passed to the model picker.
                if (haveSelectedBrand || !TextUtils.isEmpty(txt_brand.getText().toString())) {
                    Intent intent = new Intent(this, CarModelActivity.class);
                    intent.putExtra("brandid", carInfo.getBrandId());
                    startActivityForResult(intent, CARMODEL);
                } else {
                    Toast.makeText(this, "请先选择品牌", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //添加车辆信息
    private void addCar() {
        // Runs only after handleRightTitle's checks, so count and price are non-empty before their
        // trimmed text is parsed.
        carInfo.setBrand(txt_brand.getText().toString().trim());
        carInfo.setModel(txt_model.getText().toString().trim());
        carInfo.setCount(Integer.parseInt(edt_count.getText().toString().trim()));
        carInfo.setPrice(Float.parseFloat(edt_price.getText().toString().trim()));
        carInfo.setRental(rental);
        Intent intent = new Intent();
        intent.putExtra("carInfo", carInfo);
        intent.putExtra("position", position);
        // Result code 3 together with position lets the caller tell a new entry (-1) from an edit
        // of the entry at that index.
        setResult(3, intent);

        finish();
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        reservationOtherDriveRegistrationBean = (ReservationOtherDriveRegistrationBean) intent.getSerializableExtra("bean");
        position = intent.getIntExtra("position", -1);
        // carInfo is looked up only when editing, and the list must hold an element at position or
        // get throws.
        if (reservationOtherDriveRegistrationBean.getCarInfoList() != null && position >= 0)
            carInfo = reservationOtherDriveRegistrationBean.getCarInfoList().get(position);
        carInfoList = (List<ReservationOtherDriveRegistrationBean.CarInfo>) intent.getSerializableExtra("list");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_car;
    }

    @Override
    public void initView() {
        txt_brand = (TextView) $(R.id.txt_brand_otherDriveRC); //品牌
        txt_model = (TextView) $(R.id.txt_model_otherDriveRC);  //车型
        edt_count = (EditText) $(R.id.edt_count_otherDriveRC);  //车数量
        edt_price = (EditText) $(R.id.edt_price_otherDriveRC);  //单价
        txt_priceUnit = (TextView) $(R.id.txt_priceUnit_otherDriveRC); //单价  天/月/年
        initToolBar();

    }

    @Override
    public void setListener() {
        txt_brand.setOnClickListener(this);
        txt_model.setOnClickListener(this);

        ///车的数量
        edt_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no price entered, rental is left as it was; with a price, an empty count
                // sets it to 0.
                if (!TextUtils.isEmpty(edt_price.getText().toString())) {
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        rental = 0;
                    } else {//value * 总天数 * 数量
                        // If neither RegularUtils check accepts the price, rental keeps its
                        // previous value.
                        if (!RegularUtils.isNumber(edt_price.getText().toString().trim()) && !RegularUtils.isDecimal(edt_price.getText().toString().trim()))
                            return;
                        // Example: price 200, day count 3 and count 2 give a rental of 1200.
                        rental = Float.parseFloat(edt_price.getText().toString()) * reservationOtherDriveRegistrationBean.getDayCount() * Integer.parseInt(s.toString().trim());
                    }
                }
            }
        });

        //车的单价
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    rental = 0;
                } else {
                    // An unaccepted price returns early and keeps the last computed rental.
                    if (!RegularUtils.isNumber(s.toString().trim()) && !RegularUtils.isDecimal(s.toString().trim()))
                        return;
                    // While the count is still empty, rental keeps its previous value instead of
                    // being set to 0.
                    if (!TextUtils.isEmpty(edt_count.getText().toString())) {
                        rental = Float.parseFloat(s.toString().trim()) * reservationOtherDriveRegistrationBean.getDayCount() * Integer.parseInt(edt_count.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The form is prefilled only when editing an existing entry.
        if (position >= 0) {
            txt_model.setText(carInfo.getModel());
            txt_brand.setText(carInfo.getBrand());
            edt_count.setText(carInfo.getCount() + "");
            // A zero price is shown as plain 0 rather than through CommonUtil.toAccurate.
            if (carInfo.getPrice() == 0) {
                edt_price.setText("0");
            } else {
                edt_price.setText(CommonUtil.toAccurate(carInfo.getPrice()) + "");
            }

            // A stored rental of 0 stays 0; otherwise it is recomputed from the stored price, the
            // count and the current day count, for example 150 × 2 cars × 4 days = 1200.
            if (carInfo.getRental() == 0) { //租金
                rental = 0;
            } else {
                rental = carInfo.getPrice() * carInfo.getCount() * reservationOtherDriveRegistrationBean.getDayCount();
            }
        }

        setDateUnit();
    }

    //设置单价的Unit
    private void setDateUnit() {
        // A date value other than day, month or year leaves the unit label unchanged.
        switch (reservationOtherDriveRegistrationBean.getDate()) {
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

        // Checks stop at the first failure, each with its own toast, in this order: brand, model,
        // count present, count above 0, price present, price numeric.
        if (TextUtils.isEmpty(txt_brand.getText().toString().trim())) {
            Toast.makeText(this, "请选择品牌", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(txt_model.getText().toString().trim())) {
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_count.getText().toString().trim())) {
            Toast.makeText(this, "请输入数量", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_count.getText().toString().trim()) && Integer.parseInt(edt_count.getText().toString()) <= 0) {
            Toast.makeText(this, "车数量必须大于0", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edt_price.getText().toString().trim())) {
            Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(edt_price.getText().toString().trim()) && !RegularUtils.isNumber(edt_price.getText().toString()) && !RegularUtils.isDecimal(edt_price.getText().toString())) {
            Toast.makeText(this, "请输入正确的单价", Toast.LENGTH_SHORT).show();
        } else {
            addCar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CarBrandBean.ListBean carBrand;
        CarModelBean.ListBean carModel;
        // A picker closed without returning data changes nothing.
        if (data != null) {
            switch (requestCode) {
                case CARBRAND: //品牌
                    haveSelectedBrand = true;
                    carBrand = (CarBrandBean.ListBean) data.getSerializableExtra("carBrand");
                    txt_brand.setText(carBrand.getName());
                    // A new brand makes the chosen model invalid, so the model text is cleared and
                    // has to be picked again.
                    if (!TextUtils.isEmpty(txt_model.getText().toString())) {
                        txt_model.setText("");
                    }
                    if (null == carInfo) {
                        carInfo = new ReservationOtherDriveRegistrationBean.CarInfo();
                    }
                    carInfo.setBrand(carBrand.getName());
                    carInfo.setBrandId(carBrand.getId());
                    break;
                case CARMODEL: //车型
                    carModel = (CarModelBean.ListBean) data.getSerializableExtra("carModel");
                    // A model whose brand id and model id both match an existing entry is refused
                    // and its text cleared, and carInfo is left unchanged.
                    if (carInfoList != null && carInfoList.size() > 0) {
                        for (int i = 0; i < carInfoList.size(); i++) {
                            if (carModel.getBrandid() == carInfoList.get(i).getBrandId() &&
                                    carModel.getId() == carInfoList.get(i).getModelId()) {
                                Toast.makeText(mContext, "请勿重复添加相同车型", Toast.LENGTH_SHORT).show();
                                txt_model.setText("");
                                return;
                            }
                        }
                    }
                    txt_model.setText(carModel.getName());
                    carInfo.setModel(carModel.getName());
                    carInfo.setModelId(carModel.getId());
                    // The brand id is taken again from the model so that carInfo's brand and model
                    // ids agree.
                    carInfo.setBrandId(carModel.getBrandid());
                    break;

            }
        }
    }


}
