/*
 * Edits the car part, the driver part or both of one record and posts the edited values to the
 * server as "tranoutqto_detail". initParms reads the mode flag, the record uuids and an optional
 * RequestDetailBean, and copies the bean's ids into fields. initView binds the widgets and then
 * calls initToolBar, which uses flag and bean, so both must already be set. The two search rows
 * open SearchActivity, and onActivityResult copies the picked car or driver into the form and the
 * id fields. The save button runs PostRightTitle, which checks the form, builds the JSON and posts
 * it; onSuccess returns a result code and closes the page.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Application.MyApplication;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.JavaBean.RequestDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.TranoutqtoInfoBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用车记录的编辑页面
 */
public class CallRequestDetailActivity extends BaseActivity {
    //车辆详情信息可以输入编辑
    private final static int REQUEST_SEARCH_CAR = 16;   // 搜索车
    /**
     * Request codes for the two searches; onActivityResult switches on them to tell a returned car
     * from a returned driver.
     */
    private final static int REQUEST_SEARCH_DRIVER = 17;   // 搜索司机
    /**
     * Mode of the page. Values 1, 2 and 3 edit the driver, the car or both of an existing record
     * and fill the form from bean. Values 10, 20 and 30 show the same sections empty and editable.
     * Any other value disables the name, phone, brand, model and licence fields, and saving sends
     * nothing.
     */
    int flag = -1;
    /**
     * Record keys taken from the Bundle, with "" when a key is absent; each request sends them
     * back unchanged to identify what is being edited.
     */
    String Totaluuid, Driverdetailuuid, Cardetailuuid;
    /**
     * Ids that go with the typed text. They come from bean in modes 1 to 3 and are replaced by
     * search picks. They stay null when neither source sets them.
     */
    String Caruuid, Idcardnum;
    Integer Employeeid;
    Integer BrandId, ModelId;
    /**
     * Set only from bean in modes 2 and 3; a car pick does not change it, and it is posted as it
     * stands.
     */
    Integer Startmile;
    LinearLayout llViewsearchCar;
    LinearLayout llViewsearchDriver;
    TextView tvSearchcar, tvSearchdriver;
    EditText edBrand, edCarype, edCarlicense, edPrice, edMi, edOutmi, edName, edPhone, edDriving, edWorkingtime, edOvertime;
    TextView tvCarinfo, tvDriverinfo;
    RequestDetailBean bean;
    CardView carviewCar, carviewDriver;
    /**
     * Last items returned by the searches; onActivityResult reads their values into the form and
     * the id fields.
     */
    private CarListBean.ListBean itemCar;
    private DriverInfoBean.ListBean itemDriver;

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void widgetClick(View v) {
        // Both rows open the same SearchActivity. A search_type code and a hint text choose what
        // it searches. Its answer comes back in onActivityResult under REQUEST_SEARCH_CAR or
        // REQUEST_SEARCH_DRIVER.
        switch (v.getId()) {
            // 搜索车
            case R.id.ll_view_searchcar: {
                Bundle bundleCompany = new Bundle();
                bundleCompany.putInt("search_type", 1004);
                bundleCompany.putString("hint_string", "输入车牌号/品牌/车型");
                startActivityForResult(SearchActivity.class, bundleCompany, REQUEST_SEARCH_CAR);

            }
            break;
            // 搜索司机
            case R.id.ll_view_searchdriver: {
                Bundle bundleDriver = new Bundle();
                bundleDriver.putInt("search_type", 1005);
                bundleDriver.putString("hint_string", "输入驾驶员姓名");
                startActivityForResult(SearchActivity.class, bundleDriver, REQUEST_SEARCH_DRIVER);
            }
            break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getInt gives 0 when "flag" is missing, so flag keeps -1 only when no Bundle
        // arrives at all.
        if (parms != null) {
            flag = parms.getInt("flag");
            Totaluuid = parms.getString("Totaluuid", "");
            Driverdetailuuid = parms.getString("Driverdetailuuid", "");
            Cardetailuuid = parms.getString("Cardetailuuid", "");
            bean = parms.getParcelable("RequestDetailBean");
        }
        // Only the ids for the section being edited are copied, so the request for that mode
        // carries them. In modes 10, 20 and 30 nothing is copied here, and the ids come only from
        // a search pick.
        if (bean != null) {
            switch (flag) {
                case 1:
                    Idcardnum = bean.getIdcardnum();
                    Employeeid = bean.getEmployeeid();
                    break;
                case 2:
                    Caruuid = bean.getCaruuid();
                    BrandId = bean.getBrandId();
                    ModelId = bean.getModelId();
                    Startmile = bean.getStartmile();
                    break;
                case 3:
                    Idcardnum = bean.getIdcardnum();
                    Employeeid = bean.getEmployeeid();
                    Caruuid = bean.getCaruuid();
                    BrandId = bean.getBrandId();
                    ModelId = bean.getModelId();
                    Startmile = bean.getStartmile();
                    break;
            }
        }
    }

    @Override
    public View bindView() {
        return null;
    }


    /**
     * Nothing loads at start; everything the page shows comes from the Bundle or from search
     * results.
     */
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_detail;
    }

    /**
     * initToolBar must run after the lookups because it sets visibility on carviewCar, the info
     * texts and the edit fields.
     */
    @Override
    public void initView() {
        tvSearchdriver = $(R.id.tv_call_searchdriver);
        tvSearchcar = $(R.id.tv_call_searchcar);
        tvSearchcar.setText("输入品牌，车型，车牌号搜索");
        tvSearchdriver.setText("输入司机姓名搜索");
        llViewsearchCar = $(R.id.ll_view_searchcar);
        llViewsearchDriver = $(R.id.ll_view_searchdriver);
        edBrand = $(R.id.ed_brand);
        edCarype = $(R.id.ed_carype);
        edCarlicense = $(R.id.ed_carlicense);
        edPrice = $(R.id.ed_price);
        edMi = $(R.id.ed_mi);
        edOutmi = $(R.id.ed_outmi);
        edName = $(R.id.ed_name);
        edPhone = $(R.id.ed_phone);
        edDriving = $(R.id.ed_driving);
        edWorkingtime = $(R.id.ed_workingtime);
        edOvertime = $(R.id.ed_overtime);
        carviewCar = $(R.id.carview_car);
        carviewDriver = $(R.id.carview_driver);
        tvCarinfo = $(R.id.tv_carinfo);
        tvDriverinfo = $(R.id.tv_driverinfo);
        initToolBar();
    }

    @Override
    public void setListener() {
        llViewsearchCar.setOnClickListener(this);
        llViewsearchDriver.setOnClickListener(this);
    }

    /**
     * Two passes over the views. The first sets visibility for modes 10, 20 and 30 and makes the
     * core fields editable; for every other flag it only makes them read-only. The second pass,
     * run only when bean is present, sets visibility for modes 1 to 3 and fills the form. So in
     * modes 1 to 3 the name, phone, brand, model and licence are shown but locked, while the
     * price, mileage and time fields can still be changed.
     */
    private void initToolBar() {
        setRightBtnVisible(true);
        setRightText("保存");
        setMyTitle("车辆信息编辑");
        setSepLineVisible(false);
        if (flag == 10) {
            carviewCar.setVisibility(View.GONE);
            carviewDriver.setVisibility(View.VISIBLE);
            tvCarinfo.setVisibility(View.INVISIBLE);
            tvDriverinfo.setVisibility(View.INVISIBLE);
            setEdviewshow();
        } else if (flag == 20) {
            carviewCar.setVisibility(View.VISIBLE);
            carviewDriver.setVisibility(View.GONE);
            tvCarinfo.setVisibility(View.INVISIBLE);
            tvDriverinfo.setVisibility(View.INVISIBLE);
            setEdviewshow();
        } else if (flag == 30) {
            carviewCar.setVisibility(View.VISIBLE);
            carviewDriver.setVisibility(View.VISIBLE);
            tvCarinfo.setVisibility(View.VISIBLE);
            tvDriverinfo.setVisibility(View.VISIBLE);
            setEdviewshow();
        } else {
            setEdviewhide();
        }
        if (bean != null) {
            switch (flag) {
                case 1:
                    setMyTitle("车辆信息编辑");
                    tvCarinfo.setVisibility(View.INVISIBLE);
                    tvDriverinfo.setVisibility(View.INVISIBLE);
                    carviewCar.setVisibility(View.GONE);
                    carviewDriver.setVisibility(View.VISIBLE);
                    edName.setText(bean.getDrivername());
                    edPhone.setText(bean.getDriverphone());
                    edDriving.setText(bean.getDriverprice());
                    // A stored 0 is shown as an empty field, so the required-field check on save
                    // makes the user enter a value. For example, a work time of 8 shows "8" and 0
                    // shows "".
                    edWorkingtime.setText(bean.getWorktime() != 0 ? "" + bean.getWorktime() : "");
                    edOvertime.setText(bean.getOvertimeprice());
                    break;
                case 2:
                    setMyTitle("车辆信息编辑");
                    tvCarinfo.setVisibility(View.INVISIBLE);
                    tvDriverinfo.setVisibility(View.INVISIBLE);
                    carviewCar.setVisibility(View.VISIBLE);
                    carviewDriver.setVisibility(View.GONE);
                    edBrand.setText(bean.getBrand());
                    edCarype.setText(bean.getModel());
                    edCarlicense.setText(bean.getCarlicense());
                    edPrice.setText(bean.getPrice());
                    // Same rule for the mileage limit: 0 is shown as empty.
                    edMi.setText(bean.getMaxkilometre() != 0 ? "" + bean.getMaxkilometre() : "");
                    edOutmi.setText(bean.getMileoutprice());
                    break;
                case 3:
                    setMyTitle("车辆信息编辑");
                    tvCarinfo.setVisibility(View.VISIBLE);
                    tvDriverinfo.setVisibility(View.VISIBLE);
                    carviewCar.setVisibility(View.VISIBLE);
                    carviewDriver.setVisibility(View.VISIBLE);
                    edName.setText(bean.getDrivername());
                    edPhone.setText(bean.getDriverphone());
                    edDriving.setText(bean.getDriverprice());
                    edWorkingtime.setText(bean.getWorktime() != 0 ? "" + bean.getWorktime() : "");
                    edOvertime.setText(bean.getOvertimeprice());
                    edBrand.setText(bean.getBrand());
                    edCarype.setText(bean.getModel());
                    edCarlicense.setText(bean.getCarlicense());
                    edPrice.setText(bean.getPrice());
                    edMi.setText(bean.getMaxkilometre() != 0 ? "" + bean.getMaxkilometre() : "");
                    edOutmi.setText(bean.getMileoutprice());
                    break;
            }
        }
    }

    /**
     * Only these five identity fields are locked. The price, mileage and time fields stay editable
     * in every mode.
     */
    private void setEdviewhide() {
        edName.setFocusable(false);
        edName.setEnabled(false);
        edPhone.setFocusable(false);
        edPhone.setEnabled(false);
        edBrand.setFocusable(false);
        edBrand.setEnabled(false);
        edCarype.setFocusable(false);
        edCarype.setEnabled(false);
        edCarlicense.setFocusable(false);
        edCarlicense.setEnabled(false);
    }

    /**
     * Undoes setEdviewhide on the same five fields; both setFocusable and setEnabled are changed
     * so the field neither takes focus nor accepts input.
     */
    private void setEdviewshow() {
        edName.setFocusable(true);
        edName.setEnabled(true);
        edPhone.setFocusable(true);
        edPhone.setEnabled(true);
        edBrand.setFocusable(true);
        edBrand.setEnabled(true);
        edCarype.setFocusable(true);
        edCarype.setEnabled(true);
        edCarlicense.setFocusable(true);
        edCarlicense.setEnabled(true);
    }


    @Override
    protected void handleRightTitle() {
        // PostRightTitle runs only when UiUtils.NoFastClickUtils() returns false.
        if (!UiUtils.NoFastClickUtils()) {
            PostRightTitle(flag);
        }
    }

    /**
     * Picks what to send from the mode. Modes 2 and 20 send the car fields, 1 and 10 the driver
     * fields, and 3 and 30 both. Every branch posts to the same "tranoutqto_detail" method. Any
     * other flag falls through without a request or a message. On a failed check a toast is shown
     * and nothing is sent.
     */
    private void PostRightTitle(int flag) {
        JSONObject jsonObject = new JSONObject();
        if (flag == 2 || flag == 20) {
            String Carlicense = edCarlicense.getText().toString().trim();
            String Brand = edBrand.getText().toString().trim();
            String Model = edCarype.getText().toString().trim();
            String Price = edPrice.getText().toString().trim();
            String Maxkilometre = edMi.getText().toString().trim();
            String Mileoutprice = edOutmi.getText().toString().trim();
            // All six car fields must be non-empty before any number is parsed.
            if (!Carlicense.isEmpty() && !Brand.isEmpty() && !Model.isEmpty() && !Price.isEmpty() && !Maxkilometre.isEmpty() && !Mileoutprice.isEmpty()) {
                // In car-only mode only the price must be above zero. For example, Price "0" is
                // refused, while a mileage limit of "0" is accepted.
                if (Integer.parseInt(Price) <= 0) {
                    CommonUtil.ToastUtil("请填写单价！", this);
                } else {
                    try {
                        jsonObject.put("Totaluuid", Totaluuid);
                        jsonObject.put("Cardetailuuid", Cardetailuuid);
                        jsonObject.put("Caruuid", Caruuid);
                        jsonObject.put("Carlicense", Carlicense);
                        jsonObject.put("BrandId", BrandId);
                        jsonObject.put("Brand", Brand);
                        jsonObject.put("ModelId", ModelId);
                        jsonObject.put("Model", Model);
                        jsonObject.put("Price", Integer.parseInt(Price));
                        jsonObject.put("Startmile", Startmile);
                        jsonObject.put("Maxkilometre", Integer.parseInt(Maxkilometre));
                        jsonObject.put("Mileoutprice", Integer.parseInt(Mileoutprice));

                        // The loading dialog stays up until onSuccess or onFailed hides it.
                        Loading.show(this, "正在请求");
                        HttpMethods.getInstance(MyApplication.getContext()).postNormalRequest("tranoutqto_detail", jsonObject, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ApiErrorHelper.handCommonError(MyApplication.getContext(), e);
                    }
                }
            } else {
                CommonUtil.ToastUtil("请填写完整再提交！", this);
            }
        } else if (flag == 1 || flag == 10) {
            // Totaluuid is put first, but the object is only sent once all five driver fields are
            // filled. Driver price, work time and overtime price must each be above zero; for
            // example, Worktime "0" gives the toast.
            try {
                jsonObject.put("Totaluuid", Totaluuid);
                String Drivername = edName.getText().toString().trim();
                String Driverphone = edPhone.getText().toString().trim();
                String Driverprice = edDriving.getText().toString().trim();
                String Worktime = edWorkingtime.getText().toString().trim();
                String Overtimeprice = edOvertime.getText().toString().trim();
                if (!Drivername.isEmpty() && !Driverphone.isEmpty() && !Driverprice.isEmpty() && !Worktime.isEmpty() && !Overtimeprice.isEmpty()) {
                    if (Integer.parseInt(Driverprice) <= 0 || Integer.parseInt(Worktime) <= 0 || Integer.parseInt(Overtimeprice) <= 0) {
                        CommonUtil.ToastUtil("请填写单价！", this);
                    } else {
                        jsonObject.put("Driverdetailuuid", Driverdetailuuid);
                        jsonObject.put("Drivername", Drivername);
                        jsonObject.put("Idcardnum", Idcardnum);
                        jsonObject.put("Driverphone", Driverphone);
                        jsonObject.put("Employeeid", Employeeid);
                        jsonObject.put("Driverprice", Integer.parseInt(Driverprice));
                        jsonObject.put("Worktime", Integer.parseInt(Worktime));
                        jsonObject.put("Overtimeprice", Integer.parseInt(Overtimeprice));

                        Loading.show(this, "正在请求");
                        HttpMethods.getInstance(MyApplication.getContext()).postNormalRequest("tranoutqto_detail", jsonObject, this);
                    }
                } else {
                    CommonUtil.ToastUtil("请填写完整再提交！", this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(MyApplication.getContext(), e);
            }
        } else if (flag == 3 || flag == 30) {
            // Car and driver data go out in one request. The car fields are checked first, and all
            // three car numbers must be above zero. The car keys are then written, after which the
            // driver fields are checked, where only the driver price must be above zero. If the
            // driver check fails, the half-built object is dropped and nothing is sent.
            String Carlicense = edCarlicense.getText().toString().trim();
            String Brand = edBrand.getText().toString().trim();
            String Model = edCarype.getText().toString().trim();
            String Price = edPrice.getText().toString().trim();
            String Maxkilometre = edMi.getText().toString().trim();
            String Mileoutprice = edOutmi.getText().toString().trim();
            if (!Carlicense.isEmpty() && !Brand.isEmpty() && !Model.isEmpty() && !Price.isEmpty() && !Maxkilometre.isEmpty() && !Mileoutprice.isEmpty()) {
                if (Integer.parseInt(Price) <= 0 || Integer.parseInt(Maxkilometre) <= 0 || Integer.parseInt(Mileoutprice) <= 0) {
                    CommonUtil.ToastUtil("请填写单价！", this);
                } else {
                    try {
                        jsonObject.put("Totaluuid", Totaluuid);
                        jsonObject.put("Cardetailuuid", Cardetailuuid);
                        jsonObject.put("Caruuid", Caruuid);
                        jsonObject.put("Carlicense", Carlicense);
                        jsonObject.put("BrandId", BrandId);
                        jsonObject.put("Brand", Brand);
                        jsonObject.put("ModelId", ModelId);
                        jsonObject.put("Model", Model);
                        jsonObject.put("Price", Integer.parseInt(Price));
                        jsonObject.put("Startmile", Startmile);
                        jsonObject.put("Maxkilometre", Integer.parseInt(Maxkilometre));
                        jsonObject.put("Mileoutprice", Integer.parseInt(Mileoutprice));
                        String Drivername = edName.getText().toString().trim();
                        String Driverphone = edPhone.getText().toString().trim();
                        String Driverprice = edDriving.getText().toString().trim();
                        String Worktime = edWorkingtime.getText().toString().trim();
                        String Overtimeprice = edOvertime.getText().toString().trim();
                        // Work time and overtime price only need to be non-empty here; zero is
                        // accepted, unlike in driver-only mode.
                        if (!Drivername.isEmpty() && !Driverphone.isEmpty() && !Driverprice.isEmpty() && !Worktime.isEmpty() && !Overtimeprice.isEmpty()) {
                            if (Integer.parseInt(Driverprice) <= 0) {
                                CommonUtil.ToastUtil("请填写单价！", this);
                            } else {
                                jsonObject.put("Driverdetailuuid", Driverdetailuuid);
                                jsonObject.put("Drivername", Drivername);
                                jsonObject.put("Idcardnum", Idcardnum);
                                jsonObject.put("Driverphone", Driverphone);
                                jsonObject.put("Employeeid", Employeeid);
                                jsonObject.put("Driverprice", Integer.parseInt(Driverprice));
                                jsonObject.put("Worktime", Integer.parseInt(Worktime));
                                jsonObject.put("Overtimeprice", Integer.parseInt(Overtimeprice));

                                Loading.show(this, "正在请求");
                                HttpMethods.getInstance(MyApplication.getContext()).postNormalRequest("tranoutqto_detail", jsonObject, this);
                            }
                        } else {
                            CommonUtil.ToastUtil("请填写完整再提交！", this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ApiErrorHelper.handCommonError(MyApplication.getContext(), e);
                    }
                }
            } else {
                CommonUtil.ToastUtil("请填写完整再提交！", this);
            }
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        super.onSuccess(methodName, result);
        Loading.hide();
        switch (methodName) {
            case "tranoutqto_detail":
                CommonUtil.ToastUtil("保存成功！", this);
                TranoutqtoInfoBean bean = JSON.parseObject(result, TranoutqtoInfoBean.class);
                Intent intent = new Intent();
                setResult(CallRequestItemActivity.resultCodeActivity, intent);
                finish();
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Hides the loading dialog and sets mNetErr. The page stays open with the form as entered,
        // so saving can be tried again.
        super.onFailed(methodName, e);
        Loading.hide();
        mNetErr = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH_CAR:
                    // 选择车辆信息
                    itemCar = data.getParcelableExtra("item_key");
                    // A car pick overwrites all six car fields and the three car ids. The numeric
                    // values become text through + "", so, for example, a rent price of 300 shows
                    // as "300". Startmile keeps its value from bean.
                    edBrand.setText(itemCar.getBrand());
                    edCarype.setText(itemCar.getModel());
                    edCarlicense.setText(itemCar.getLicense());
                    edPrice.setText(itemCar.getRentprice() + "");
                    edMi.setText(itemCar.getMaxkilometre() + "");
                    edOutmi.setText(itemCar.getOvermileage() + "");
                    Caruuid = itemCar.getUuid();
                    BrandId = itemCar.getBrandid();
                    ModelId = itemCar.getModelid();
                    break;
                case REQUEST_SEARCH_DRIVER:
                    // The same "item_key" extra may hold a driver object or plain text.
                    // getParcelableExtra gives null when no driver object was returned, and then
                    // the text is used.
                    itemDriver = data.getParcelableExtra("item_key");
                    if (itemDriver == null) {
                        // Typed text instead of a picked driver: only the name is taken.
                        edName.setText(data.getStringExtra("item_key"));
                        break;
                    }
                    // A picked driver fills the name and phone and clears the three price and time
                    // fields, which must be entered again. Its id card number and id replace
                    // Idcardnum and Employeeid. On the text path above, those ids keep their
                    // earlier values.
                    edName.setText(itemDriver.getName());
                    edPhone.setText(itemDriver.getPhone());
                    edDriving.setText("");
                    edWorkingtime.setText("");
                    edOvertime.setText("");
                    Idcardnum = itemDriver.getIdcardnum();
                    Employeeid = itemDriver.getId();
                    break;
            }
        }
    }

    @Override
    protected void handleLeftTitle() {
        keyback(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only if the user picks 放弃
        // in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            keyback(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a two-button dialog. 继续编辑 only dismisses it. 放弃! finishes the page without saving and
     * without setting a result.
     */
    private void keyback(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示",
                    "是否放弃编辑！", "继续编辑", "放弃!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //继续编辑
                            dialog.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //放弃
                            finish();
                        }
                    });
        }
    }
}
