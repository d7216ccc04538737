/*
 * Editor for one car line of a self-drive reservation: brand, model, count, unit price and the
 * derived rental. The intent supplies the registration bean, a position (0 or more to edit that
 * entry, -1 for a new one) and the current car list. Brand and model are picked through
 * CarBrandActivity and CarModelActivity for result, and model picking needs a brand first. Text
 * watchers on count and price keep rental equal to price × the bean's day count × count. Saving
 * validates the fields in order, then returns carInfo and position with result code 3.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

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
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class ReservationSelfDriveCarActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int CARBRAND = 3;
    public static final int CARMODEL = 4;

    private TextView txt_brand;
    private TextView txt_model;
    private EditText edt_count;
    private EditText edt_price;
    private TextView txt_priceUnit;//单价的单位

    private ReservationSelfDriveRegistrationBean reservationSelfDriveRegistrationBean;
    /**
     * The entry being edited, or null for a new car until a brand result creates it.
     */
    private ReservationSelfDriveRegistrationBean.CarInfo carInfo;
    private int position = -1;

    private float rental;//租金

    /**
     * Used only to refuse a model whose brand id and model id already appear in the list.
     */
    private List<ReservationSelfDriveRegistrationBean.CarInfo> carInfoList;
    private boolean haveSelectedBrand = false;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.txt_brand_selfDriveRC:
                startActivityForResult(new Intent(this, CarBrandActivity.class), CARBRAND);
                break;
            case R.id.txt_model_selfDriveRC:
                // When editing, the brand text is prefilled, so the model can be picked without
                // choosing a brand again.
                if (!haveSelectedBrand && TextUtils.isEmpty(txt_brand.getText().toString())) {
                    Toast.makeText(this, "请先选择品牌", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, CarModelActivity.class);
                    // carInfo is non-null here because it was set in initParms or by a brand
                    // result, and its brand id filters the models.
                    intent.putExtra("brandid", carInfo.getBrandId());//先选择品牌，再选择车型
                    startActivityForResult(intent, CARMODEL);
                }

                break;
        }
    }

    /**
     * Runs only after handleRightTitle has validated the fields, so the parses here expect a
     * positive integer count and a numeric price. Rental is whatever the watchers or doBusiness
     * last computed. Result code 3 is used instead of RESULT_OK, and position is echoed back, -1
     * for a new car.
     */
    private void addCar() {
        carInfo.setBrand(txt_brand.getText().toString().trim());
        carInfo.setModel(txt_model.getText().toString().trim());
        carInfo.setCount(
                Integer.parseInt(edt_count.getText().toString().trim())
        );
        carInfo.setPrice(Float.parseFloat(edt_price.getText().toString().trim()));
        carInfo.setRental(rental);
        Intent intent = new Intent();
        intent.putExtra("carInfo", carInfo);
        intent.putExtra("position", position);
        setResult(3, intent);
        finish();
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) intent.getSerializableExtra("bean");
        position = intent.getIntExtra("position", -1);
        // A null car list or a position of -1 leaves carInfo null.
        if (reservationSelfDriveRegistrationBean.getCarInfoList() != null && position >= 0) {
            carInfo = reservationSelfDriveRegistrationBean.getCarInfoList().get(position);
        }
        // May be null, in which case the duplicate-model check in onActivityResult is skipped.
        carInfoList = (List<ReservationSelfDriveRegistrationBean.CarInfo>) intent.getSerializableExtra("list");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_car;
    }

    @Override
    public void initView() {
        txt_brand = (TextView) $(R.id.txt_brand_selfDriveRC);
        txt_model = (TextView) $(R.id.txt_model_selfDriveRC);
        edt_count = (EditText) $(R.id.edt_count_selfDriveRC);
        edt_price = (EditText) $(R.id.edt_price_selfDriveRC);
        txt_priceUnit = (TextView) $(R.id.txt_priceUnit_selfDriveRC);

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

            // rental is recomputed only while the price field holds a number. An empty count sets
            // it to 0; any other price leaves the previous value.
            @Override
            public void afterTextChanged(Editable s) {
                //先判断单价是否被输入
                if (!TextUtils.isEmpty(edt_price.getText().toString())
                        && (RegularUtils.isNumber(edt_price.getText().toString().trim())
                        || RegularUtils.isDecimal(edt_price.getText().toString().trim()))) {
                    //数量输入时，检验s是否被输入值
                    if (s != null && !TextUtils.isEmpty(s.toString())) {
                        //更新租金
                        rental = Float.parseFloat(edt_price.getText().toString()) * reservationSelfDriveRegistrationBean.getDayCount() * Integer.parseInt(s.toString().trim());

                    } else
                        //如果删除数量输入框中的某一位数字导致输入框中为空，需更新租金为0
                        rental = 0;
                }
            }
        });

        // Recomputes rental only when the price is numeric and the count is non-empty; for
        // example, price 200, day count 3 and count 2 give 1200. An empty price sets rental to 0,
        // and a non-numeric price or an empty count leaves the old value.
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //单价输入时，检验s是否被输入值
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    // The count text is parsed without a numeric check, so it relies on the count
                    // field accepting only digits.
                    if (RegularUtils.isNumber(s.toString().trim()) || RegularUtils.isDecimal(s.toString().trim())) {
                        //数量也是输入值
                        if (!TextUtils.isEmpty(edt_count.getText().toString())) {
                            //更新租金
                            rental = Float.parseFloat(s.toString().trim()) * reservationSelfDriveRegistrationBean.getDayCount() * Integer.parseInt(edt_count.getText().toString());

                        }
                    }
                } else
                    //如果删除单价输入框中的某一位数字导致输入框中为空，需更新租金为0
                    rental = 0;
            }
        });


    }

    @Override
    public void doBusiness(Context mContext) {
        // Prefills the fields when editing. Setting the price text can fire the price watcher, so
        // rental is assigned again from the stored values afterwards: a stored rental of 0 stays
        // 0, and any other stored rental is rebuilt as price × count × day count. For example, 150
        // × 2 × 4 gives 1200.
        if (position >= 0) {
            txt_model.setText(carInfo.getModel());
            txt_brand.setText(carInfo.getBrand());
            edt_count.setText(carInfo.getCount() + "");
            if (carInfo.getPrice() == 0) {
                edt_price.setText("0");
            } else
                edt_price.setText("" + CommonUtil.toAccurate(carInfo.getPrice()));

            if (carInfo.getRental() == 0) {
                rental = 0;
            } else
                rental = carInfo.getPrice() * carInfo.getCount() * reservationSelfDriveRegistrationBean.getDayCount();

        }
        setDateUnit();
    }

    //对单价单位进行设置
    private void setDateUnit() {
        // Only the values "天", "月" and "年" set a unit; any other value leaves the unit text as the
        // layout gives it.
        switch (reservationSelfDriveRegistrationBean.getDate()) {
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
        // Null data, such as when the picker is left without a choice, is ignored; resultCode
        // itself is not checked.
        if (data != null) {
            switch (requestCode) {
                case CARBRAND://如果更新了选择的品牌，需清空车型
                    haveSelectedBrand = true;
                    CarBrandBean.ListBean carBrand = (CarBrandBean.ListBean) data.getSerializableExtra("carBrand");
                    txt_brand.setText(carBrand.getName());

                    // A new brand invalidates the old model, so the model text is cleared and has
                    // to be picked again.
                    if (!TextUtils.isEmpty(txt_model.getText().toString()))
                        txt_model.setText("");

                    // First brand pick for a new car creates the entry that the model branch and
                    // addCar later fill.
                    if (carInfo == null) {
                        carInfo = new ReservationSelfDriveRegistrationBean.CarInfo();
                    }
                    carInfo.setBrand(carBrand.getName());//设置CarInfo中的brand
                    carInfo.setBrandId(carBrand.getId());
                    break;
                case CARMODEL:
                    CarModelBean.ListBean carModel = (CarModelBean.ListBean) data.getSerializableExtra("carModel");
                    // On a duplicate, the model text is cleared and carInfo keeps its previous
                    // model and ids.
                    if (carInfoList != null && carInfoList.size() > 0) {
                        for (int i = 0; i < carInfoList.size(); i++) {
                            if (carModel.getBrandid() == carInfoList.get(i).getBrandId() && carModel.getId() == carInfoList.get(i).getModelId()) {
                                Toast.makeText(mContext, "请勿重复添加相同车型", Toast.LENGTH_SHORT).show();
                                txt_model.setText("");
                                return;
                            }
                        }
                    }
                    txt_model.setText(carModel.getName());
                    carInfo.setModel(carModel.getName());
                    carInfo.setModelId(carModel.getId());
                    // The brand id is taken from the chosen model, overwriting the one stored from
                    // the brand result.
                    carInfo.setBrandId(carModel.getBrandid());
                    break;
                default:
                    break;
            }

        }

    }
}
