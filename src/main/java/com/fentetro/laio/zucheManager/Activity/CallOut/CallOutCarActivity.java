/*
 * Collects one car's details for a call-out rental registration and hands them on for validation.
 * The user picks a plate through SearchActivity (request code 1), and the result may fill brand,
 * model, mileage limit, overage price and unit price. The form is then checked in widgetClick, and
 * addCar sends the built AddCarInfoBean, the list index and the photo list to
 * CallOutRegistrationValidateNewActivity (request code 2). When that screen returns a bean, it is
 * forwarded to the caller with result code 3 and this screen closes. The rent field is derived as
 * unit price times dayCount whenever the form is filled or the price text changes.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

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

import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑输入车辆的信息
 */

public class CallOutCarActivity extends BaseActivity {

    private TextView txt_plate, txt_priceUnit, txt_brand, txt_model;
    private EditText edt_price, edt_rental, edt_mileage, edt_over;
    private MyTexViewButton btn_validate;
    private String date;// 出租方式 天/月/年
    private int dayCount;// 出租总天数
    /**
     * Bean of the car being edited, or null when adding; cleared when a typed plate has no search
     * match, so that addCar starts from a new bean.
     */
    private AddCarInfoBean addCarInfoBean;
    private LinearLayout lay_car_search;
    /**
     * Last search result; its ids are copied into the bean by addCar only when it is non-null.
     */
    private SearchCarResultBean.SearchCarBean searchCarBean;
    /**
     * Rental window from the launching intent, passed to SearchActivity as the car search time
     * range.
     */
    private String startTime, endTime;
    /**
     * Cars already on the registration, used only to reject choosing the same plate twice.
     */
    private List<AddCarInfoBean> list;
    /**
     * Index of the edited car in list, or -1 for a new car; it travels to the validation screen
     * and back unchanged.
     */
    private int position = -1;
    /**
     * Photo list carried through to the validation screen and returned to the caller; this screen
     * never reads it.
     */
    private ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto> rentPhotoBeanList;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // 车牌号搜索
            case R.id.lay_car_search:
                Bundle bundleCar = new Bundle();
                // The search mode and time window go to SearchActivity, and its answer arrives in
                // onActivityResult under request code 1.
                bundleCar.putInt("search_type", 1007);
                bundleCar.putString("search_car_start_time", startTime);
                bundleCar.putString("search_car_end_time", endTime);
                bundleCar.putString("hint_string", "查找车辆");
                startActivityForResult(SearchActivity.class, bundleCar, 1);
                break;

            // 校验输入后进入下一步
            case R.id.btn_validate_callOutCar:
                // Checks run in order and stop at the first failure with a toast, so addCar is
                // reached only when every check passes.
                if (TextUtils.isEmpty(txt_plate.getText().toString().trim())) {
                    Toast.makeText(CallOutCarActivity.this, "请搜索车牌号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // The plate text is compared untrimmed with each license, and position
                            // != i lets an edited car keep its own plate: editing index 2 passes
                            // when the same plate sits at index 2 but fails when it also sits at
                            // index 0.
                            if (txt_plate.getText().toString().equals(list.get(i).getLicense()) && position != i) {
                                Toast.makeText(mContext, "该车辆已经选过了，请重新选择车辆", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(edt_price.getText().toString().trim())) {
                    Toast.makeText(this, "请输入租金单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_rental.getText().toString().trim())) {
                    Toast.makeText(this, "请输入租金", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_mileage.getText().toString().trim())) {
                    Toast.makeText(this, "请输入里程限制", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(edt_over.getText().toString().trim())) {
                    Toast.makeText(this, "请输入超里程单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Price, rent and overage price accept either an integer or a decimal as judged by
                // RegularUtils.
                if (!(TextUtils.isEmpty(edt_price.getText().toString().trim()))) {
                    if (!(RegularUtils.isNumber(edt_price.getText().toString())
                            || RegularUtils.isDecimal(edt_price.getText().toString()))) {
                        Toast.makeText(this, "请输入正确的租金单价", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!(TextUtils.isEmpty(edt_rental.getText().toString().trim()))) {
                    if (!(RegularUtils.isNumber(edt_rental.getText().toString())
                            || RegularUtils.isDecimal(edt_rental.getText().toString()))) {
                        Toast.makeText(this, "请输入正确的租金", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!(TextUtils.isEmpty(edt_mileage.getText().toString().trim()))) {
                    // Mileage must be an integer of at most nine characters after trimming, which
                    // keeps Integer.parseInt in addCar below the int limit: 999999999 is less than
                    // 2147483647.
                    if (!(RegularUtils.isNumber(edt_mileage.getText().toString())) || edt_mileage.getText().toString().trim().length() > 9) {
                        Toast.makeText(this, "请输入整数的里程限制", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!(TextUtils.isEmpty(edt_over.getText().toString().trim()))) {
                    if (!(RegularUtils.isNumber(edt_over.getText().toString())
                            || RegularUtils.isDecimal(edt_over.getText().toString()))) {
                        Toast.makeText(this, "请输入正确的超里程单价", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                addCar();
                break;
        }
    }

    /***
     * 添加车辆
     */
    private void addCar() {
        // An edited bean is reused, so any fields this method does not set keep their earlier
        // values.
        if (addCarInfoBean == null) {
            addCarInfoBean = new AddCarInfoBean();
        }
        addCarInfoBean.setLicense(txt_plate.getText().toString().trim());
        // The search result's brand is written here but then replaced by the brand label text two
        // lines below; only the ids and uuid survive from it.
        if (searchCarBean != null) {
            addCarInfoBean.setBrandId(searchCarBean.getBrandid());
            addCarInfoBean.setBrand(searchCarBean.getBrand());
            addCarInfoBean.setModelId(searchCarBean.getModelid());
            addCarInfoBean.setCaruuid(searchCarBean.getUuid());
        }
        addCarInfoBean.setBrand(txt_brand.getText().toString().trim());
        addCarInfoBean.setModel(txt_model.getText().toString().trim());
        // These parses read the values that widgetClick has just checked.
        addCarInfoBean.setPrice(Float.parseFloat(edt_price.getText().toString().trim()));
        addCarInfoBean.setPreamount(Float.parseFloat(edt_rental.getText().toString().trim()));
        addCarInfoBean.setMaxKilometre(Integer.parseInt(edt_mileage.getText().toString().trim()));
        addCarInfoBean.setMileOutPrice(Float.parseFloat(edt_over.getText().toString().trim()));
        // The rental unit and day count come from the launching intent, not from the form.
        addCarInfoBean.setDate(date);
        addCarInfoBean.setDayCount(dayCount);

        Intent intent = new Intent(CallOutCarActivity.this, CallOutRegistrationValidateNewActivity.class);
        intent.putExtra("addCarInfoBean", addCarInfoBean);
        intent.putExtra("position", position);
        intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
        // The result comes back under request code 2 and is forwarded by onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        // A missing day count defaults to 0, which makes every derived rent 0, and a missing
        // position defaults to -1 (a new car).
        dayCount = intent.getIntExtra("dayCount", 0);
        addCarInfoBean = (AddCarInfoBean) intent.getSerializableExtra("addCarInfoBean");
        list = (List<AddCarInfoBean>) intent.getSerializableExtra("list");
        startTime = intent.getStringExtra("receiveTime");
        endTime = intent.getStringExtra("returnTime");
        position = intent.getIntExtra("position", -1);
        rentPhotoBeanList = (ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto>) intent.getSerializableExtra("rentPhotoBeanList");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_callout_car;
    }

    @Override
    public void initView() {
        txt_plate = (TextView) $(R.id.txt_plate_callOutCar);
        txt_priceUnit = (TextView) $(R.id.txt_priceUnit_callOutCar);
        txt_brand = (TextView) $(R.id.txt_brand_callOutCar);
        txt_model = (TextView) $(R.id.txt_model_callOutCar);
        edt_price = (EditText) $(R.id.edt_price_callOutCar);
        edt_rental = (EditText) $(R.id.edt_rental_callOutCar);
        edt_mileage = (EditText) $(R.id.edt_mileage_callOutCar);
        edt_over = (EditText) $(R.id.edt_overMileagePrice_callOutCar);
        lay_car_search = (LinearLayout) $(R.id.lay_car_search);
        // Without the modify-money permission, the price, rent and overage fields are read-only
        // and can only be filled from the bean or the search result; the mileage field stays
        // editable.
        if (!LOJurisdictionManager.callOut_register_modifyMoney) {
            edt_price.setEnabled(false);
            edt_rental.setEnabled(false);
            edt_over.setEnabled(false);
        }
        btn_validate = (MyTexViewButton) $(R.id.btn_validate_callOutCar);
        initToolBar();
    }

    @Override
    public void setListener() {
        lay_car_search.setOnClickListener(this);
        btn_validate.setOnClickListener(this);
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rent is recomputed as price × dayCount, rounded through
                // CommonUtil.toAccurate: a price of 150 with dayCount 3 gives a rent of 450. Text
                // that is neither integer nor decimal leaves the rent as it was, and empty text
                // clears it. Any later setText on the price field also runs this watcher.
                if (s != null && !(TextUtils.isEmpty(s.toString()))) {
                    if (RegularUtils.isNumber(s.toString().trim())
                            || RegularUtils.isDecimal(s.toString().trim())) {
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
        // The form is prefilled from the edited bean, and the rent is recomputed from price and
        // dayCount rather than taken from the bean's stored amount.
        if (addCarInfoBean != null) {
            txt_plate.setText(addCarInfoBean.getLicense());
            // This label is overwritten by setDateUnit at the end of the method.
            txt_priceUnit.setText(addCarInfoBean.getDate());
            txt_model.setText(addCarInfoBean.getModel());
            txt_brand.setText(addCarInfoBean.getBrand());
            // A zero price or overage price is written as a plain "0"; other values go through
            // CommonUtil.toAccurate.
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
        setDateUnit();
    }


    private void setDateUnit() {
        // date must not be null, because a switch on a null String throws NullPointerException; a
        // value other than the three units leaves the label as it was.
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
        // A null data intent, such as after backing out of a child screen, is ignored; resultCode
        // is not checked.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    searchCarBean = (SearchCarResultBean.SearchCarBean) data.getSerializableExtra("searchCarBean");
                    // A typed plate (no car found) fills only the plate; the rest is entered by hand.
                    if (searchCarBean == null) {
                        txt_plate.setText(data.getStringExtra("addCar"));
                        // Dropping the bean makes addCar build a fresh one, so no values from an
                        // earlier car are carried over.
                        addCarInfoBean = null;
                        txt_brand.setText("");
                        txt_model.setText("");
                        break;
                    }
                    txt_plate.setText(searchCarBean.getLicense());
                    txt_brand.setText(searchCarBean.getBrand());
                    txt_model.setText(searchCarBean.getModel());
                    // When carfrom is 0, the car's stored mileage limit, overage price and rent
                    // price are prefilled; when it is 1, these fields are cleared for manual
                    // entry; any other value leaves them untouched.
                    if (searchCarBean.getCarfrom() == 0) {
                        edt_mileage.setText(searchCarBean.getMaxkilometre() + "");
                        if (searchCarBean.getOvermileage() == 0) {
                            edt_over.setText("0");
                        } else {
                            edt_over.setText(searchCarBean.getOvermileage() + "");
                        }
                        if (searchCarBean.getRentprice() == 0) {
                            edt_price.setText("0");
                            edt_rental.setText("0");
                        } else {
                            edt_price.setText(searchCarBean.getRentprice() + "");
                            // This line runs after the price watcher has fired on the line above,
                            // so the unrounded product wins: a rent price of 200 with dayCount 5
                            // gives a rent of 1000.
                            edt_rental.setText(searchCarBean.getRentprice() * dayCount + "");
                        }
                    } else if (searchCarBean.getCarfrom() == 1) {
                        edt_mileage.setText("");
                        edt_over.setText("");
                        edt_price.setText("");
                        edt_rental.setText("");
                    }
                    break;

                // The index and photo list are always taken from the validation screen, but the
                // result is forwarded and this screen finished only when a bean came back;
                // otherwise the form stays open.
                case 2:
                    Intent intent = new Intent();
                    addCarInfoBean = (AddCarInfoBean) data.getSerializableExtra("addCarInfoBean");
                    position = data.getIntExtra("position", -1);
                    rentPhotoBeanList = (ArrayList<CallOutRegistrationBean.RentDetail.Rentphoto>) data.getSerializableExtra("rentPhotoBeanList");
                    if (addCarInfoBean != null) {
                        intent.putExtra("addCarInfoBean", addCarInfoBean);
                        intent.putExtra("position", position);
                        intent.putExtra("rentPhotoBeanList", rentPhotoBeanList);
                        setResult(3, intent);
                        finish();
                    }
                    break;
            }
        }
    }
}
