/*
 * Runs an on-site self-drive rental registration screen. The user adds a customer, then a rental
 * period, then cars, each through a child screen started for result, and onActivityResult folds
 * the returned extras into this activity's fields and views. A booking can prefill the customer,
 * period and cars, either from a serialized intent extra or from a
 * "Reservation_SelfDrive_Dispatch" reply handled in onSuccess. refreshMoney recomputes the
 * deposit, rent and receivable totals from carInfoList, list_charge and the prepaid text, and
 * sdRegPost validates everything and posts a single JSON body. Customer, period and car state is
 * mirrored into static ConfigAll fields, which onDestroy resets.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.SDCarInfoAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.GetUserChargesBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.UserChargeUploadBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDCarDetailRegBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the car adapter's edit and delete callbacks and the charge adapter's saveEditExpense,
 * so changes made inside both lists flow back into this activity's state.
 */
public class SdOnSiteRegActivity extends BaseActivity implements SDCarInfoAdapter.EditOrDeleteListner,
        UserChargeListAdapter.SaveEditListener {
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them, so each
     * value must stay distinct.
     */
    private static final int ADD_CAR_INFO = 0x2002;
    private static final int EDIT_CAR_INFO = 0x2003;
    private static final int ADD_USER_CAR_PERIOD = 0x2001;
    private static final int ADD_CUSTOMER_INFO = 0x2000;
    /**
     * Mode flags for refreshMoney. FROM_DURATION recomputes each car's rent as its unit price
     * times the new period. FROM_CAR only sums the rent already stored on each car.
     */
    private static final int FROM_CAR = 0x21; // 来源于车
    private static final int FROM_DURATION = 0x20; // 来源于用车时间
    private TextView add_customer_info; // 添加客户信息按钮
    private TextView tv_finish; // 完成按钮
    private ImageView tv_edit_customer_info;
    private TextView add_car_info; // 添加车辆信息按钮
    private TextView add_use_car_period; // 添加用车时段按钮
    private LinearLayout custom_info_wrapper;
    private LinearLayout ll_car_info_wrapper;
    private TextView txt_total_dingjin;
    private EditText et_true_pay; // 实际收取的金额
    private EditText et_mark; // 备注
    private TextView tv_pay_select; // 收款方式
    private List<View> mCarInfoViewList = new ArrayList<>();
    private LinearLayout use_car_period_wrapper;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_use_duration; // 用车时长
    private ImageView tv_edit_duration; // 修改用车时长
    /**
     * Stays -1 until a rental period is set. While it is -1, the add-car click refuses to proceed
     * and sdRegPost rejects submission. It is also sent as Renttype.
     */
    private int mCurrentUnit = -1;// 当前租期单位 （0 - 日租 1-月租 2-年租）
    /**
     * Number of rental units (days, months or years, depending on mCurrentUnit). Each car's unit
     * price is multiplied by it to get that car's rent, e.g. 3 units at a price of 200 gives 600.
     * It travels between screens under the "per_day_str" key.
     */
    private int mCurrentMount = -1;
    /**
     * Extra keys shared with the car screen. The EDIT_CAR_INFO result reads the index back under
     * the literal "item_index", which has the same value as ITEM_INDEX.
     */
    public static final String ORDER_UUID = "order_uuid";
    public static final String ITEM_INDEX = "item_index";
    public static final String PIC_LIST = "pic_list";
    private String mCurrOrderUuid;
    private ListView listView;
    private View v_lines;
    private SDCarInfoAdapter sdCarInfoAdapter;
    /**
     * Backing list of sdCarInfoAdapter. Every add, edit and delete changes this list in place
     * before notifying the adapter. refreshMoney and sdRegPost read their totals and payload from
     * it.
     */
    private ArrayList<MyCarInfo> carInfoList = new ArrayList<>();
    /**
     * Selects which labels onActivityResult and refreshData show (personal or company), and is
     * sent as Customertype.
     */
    private int mCustomerType = -1; // -1种类错误 0 个人 1 公司
    private TextView tv_custom_name;
    private TextView tv_id_card;
    private TextView tv_custom_phone; // 客户电话
    private TextView tv_drive_name;
    private TextView tv_drive_phone_num;
    private TextView tv_address;
    private TextView tv_clerk_name;
    private TextView tv_total_yajin; // 总押金
    private TextView tv_total_zujin; // 总租金
    private TextView tv_total_yingshou; // 总应收
    private LinearLayout lay_dingjin;
    /**
     * Stays -1 until a payment method is picked in DialogPayselect. sdRegPost demands a pick only
     * when the collected amount is non-zero.
     */
    private int mCurrenPayTypeId = -1;
    private RecyclerView recyclerView_charge;
    private UserChargeListAdapter userChargeListAdapter;
    /**
     * Set only when the charge-definition reply has at least one entry. list_charge then holds one
     * amount per entry, matched by index with chargesBean.getList().
     */
    private int userChargeCount; // 用户自定义费用个数
    private List<Float> list_charge; // 记录输入的自定义费用列表
    private GetUserChargesBean chargesBean; // 用户自定义费用实体
    /**
     * Formats to minute precision only, which is why sdRegPost appends ":00" to the times before
     * sending them.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private CustomerInfoRegBean.SendBean mCurrentCustomerBean; // 当前客户信息实体类
    /**
     * Verified identity received under "item_key". When present, doBusiness fills the customer
     * panel from it and, if no booking already supplied a customer, builds mCurrentCustomerBean as
     * a personal customer.
     */
    private CheckCstInfoListBean.ListBean item; // 审核后的身份信息对象
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Non-null when the screen serves a booking. It makes the prepaid row visible, drives
     * refreshData's prefill, and switches sdRegPost to the pickup endpoint with Totaluuid and
     * Version added.
     */
    private ReservationSelfDriveDispatchBean dispatchBean; // 派车单实体对象
    /**
     * Recomputed by sdRegPost on each submit that has cars: it becomes false as soon as any car
     * lacks a licence plate.
     */
    private boolean haveAddedCar = true; // 判断是否已录入车辆信息

    /**
     * Opens the car screen in edit mode, passing the clicked car's data, its photos, its starting
     * mileage and the current period. The position travels under ITEM_INDEX so the EDIT_CAR_INFO
     * result can replace that same list entry.
     */
    @Override
    public void onEditClick(int postion, MyCarInfo item) {
        // 跳转到编辑具体车辆页
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_INDEX, postion);
        bundle.putParcelable("car_info", item.getCarCustomInfo());
        bundle.putString(ORDER_UUID, mCurrOrderUuid);
        // Unit and amount go under "unit" and "per_day_str", the same keys the add-car path uses,
        // so the car screen can price rent in either mode.
        bundle.putInt("unit", mCurrentUnit);
        bundle.putInt("per_day_str", mCurrentMount);
        bundle.putString("start_time_str", startTimeStr);
        bundle.putString("end_time_str", endTimeStr);
        bundle.putInt("start_mile", item.getStartMile());
        bundle.putParcelableArrayList(PIC_LIST, item.getRentPhotoBeanList());
        startActivityForResult(AddCarInfoActivity.class, bundle, EDIT_CAR_INFO);
    }

    /**
     * Removes the car, then recomputes the totals with FROM_CAR so that car's deposit and stored
     * rent drop out. For example, removing a car with deposit 2000 and rent 600 lowers the
     * receivable by 2600, unless the receivable is already clamped at 0.
     */
    @Override
    public void onDeleteClick(int postion, MyCarInfo item) {
        carInfoList.remove(postion);
        sdCarInfoAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(listView);
        //移除之后总押金 总租金 总应收 都已更改
        refreshMoney(FROM_CAR);
        // Hides the list once the last car is gone.
        refreshListViewLineAndListView();
    }

    // 修改自定义费用后的回调方法
    @Override
    public void saveEditExpense(int position, String value) {

        // An empty value is ignored and leaves the slot unchanged. The literal "empty" resets the
        // slot to 0, and any other text is parsed as a float into the slot at position. Totals are
        // then recomputed with FROM_CAR, so car rents are only summed, not repriced.
        if (!TextUtils.isEmpty(value)) {
            if (value.equals("empty")) {
                list_charge.set(position, 0f);
            } else {
                list_charge.set(position, Float.parseFloat(value));
            }
            refreshMoney(FROM_CAR);
        }
    }

    @Override
    public void widgetClick(View v) {
        // Single click handler for the views registered in setListener. The guards below enforce
        // an order of entry: customer first, then period, then cars.
        switch (v.getId()) {
            case R.id.tv_edit_customer_info: // 编辑客户信息
                Bundle bundle = new Bundle();
                // The edit path hands the current customer, order uuid and type back to the
                // customer screen. It uses the same "from" flag 256 as the add path.
                bundle.putParcelable("send_bean", mCurrentCustomerBean);
                bundle.putString("order_uuid", mCurrOrderUuid);
                bundle.putInt("customer_type", mCustomerType);
                bundle.putInt("from", 256); // 来源标志
                startActivityForResult(AddCstmrInfActivity.class, bundle, ADD_CUSTOMER_INFO);
                break;

            case R.id.tv_add_customer_info: // 跳转到添加客户信息页

                Bundle bundleAddCusInfo = new Bundle();
                bundleAddCusInfo.putInt("from", 256); // 标志来源
                startActivityForResult(AddCstmrInfActivity.class, bundleAddCusInfo, ADD_CUSTOMER_INFO);
                break;

            case R.id.tv_add_use_car_period: // 跳转到添加用车时段页

                // Without a customer, the click only shows a toast and no screen opens.
                if (mCurrentCustomerBean == null) {
                    showShortToast("请先添加客户信息后再操作此项");
                    return;
                }
                Bundle bundleCarDuration = new Bundle();
                bundleCarDuration.putString("order_uuid", mCurrOrderUuid);
                bundleCarDuration.putInt("from", 1); // 来源标志
                startActivityForResult(AddUseCarDurationActivity.class, bundleCarDuration, ADD_USER_CAR_PERIOD);
                break;

            case R.id.tv_edit_duration: // 修改用车时段

                if (mCurrentCustomerBean == null) {
                    showShortToast("请先添加客户信息后再操作此项");
                    return;
                }
                Bundle bundleCarDurationEdit = new Bundle();
                bundleCarDurationEdit.putString("order_uuid", mCurrOrderUuid);
                // The edit path sends the displayed start and end times plus the current unit and
                // amount. The haveDefaultTime flag lets the period screen start from these values
                // instead of blank.
                bundleCarDurationEdit.putString("start_time_str", tv_start_time.getText().toString());
                bundleCarDurationEdit.putString("end_time_str", tv_end_time.getText().toString());
                bundleCarDurationEdit.putInt("per_day_str", mCurrentMount);
                bundleCarDurationEdit.putInt("per_day_unit_str", mCurrentUnit); // （0 日租 1 月租 2 年租）
                bundleCarDurationEdit.putInt("from", 1); // 来源标志
                bundleCarDurationEdit.putBoolean("haveDefaultTime", true); // 已有默认时长
                startActivityForResult(AddUseCarDurationActivity.class, bundleCarDurationEdit, ADD_USER_CAR_PERIOD);
                break;

            case R.id.tv_add_car_info: // 跳转到添加车辆信息页

                if (mCurrentCustomerBean == null) {
                    showShortToast("请先添加客户信息后再操作此项");
                    return;
                }
                // Cars need a period first, because the car screen receives the unit, amount and
                // both times in order to price the rent.
                if (mCurrentUnit == -1) {
                    showShortToast("请先录入用车时段后再操作此项");
                    return;
                }
                Bundle bundleCarInfo = new Bundle();
                bundleCarInfo.putString("order_uuid", mCurrOrderUuid);
                bundleCarInfo.putInt("unit", mCurrentUnit);
                bundleCarInfo.putInt("per_day_str", mCurrentMount);
                bundleCarInfo.putString("start_time_str", startTimeStr);
                bundleCarInfo.putString("end_time_str", endTimeStr);
                startActivityForResult(AddCarInfoActivity.class, bundleCarInfo, ADD_CAR_INFO);
                break;

            case R.id.tv_pay_select: // 显示收款方式
                // Payment methods are fetched once and cached in static ConfigAll.payTypeBean. On
                // the first click, the dialog opens from onSuccess after "pay_type_list" returns.
                // Later clicks open it directly from the cache.
                if (ConfigAll.payTypeBean == null) {
                    Loading.show(SdOnSiteRegActivity.this, "正在加载收款方式...");
                    HttpMethods.getInstance(SdOnSiteRegActivity.this).postNormalRequest(
                            "pay_type_list", null, SdOnSiteRegActivity.this);
                } else {
                    new DialogPayselect(SdOnSiteRegActivity.this, new DialogPayselect.ItemClickedListener() {
                        @Override
                        public void onItemListener(String str, int id) {
                            tv_pay_select.setText(str);
                            mCurrenPayTypeId = id; // 收款方式id
                        }
                    }, null, "收款方式");
                }
                break;

            case R.id.tv_finish:// 完成按钮
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {

        // Reads the verified identity and the order uuid from the launch parameters, when they are
        // given.
        if (parms != null) {
            item = parms.getParcelable("item_key");
            mCurrOrderUuid = parms.getString("order_uuid");
        }
        // 获取预约自驾派车信息
        if (getIntent() != null) {
            // A non-empty "uuid" extra means the booking must be fetched, and the prefill then
            // happens in onSuccess. Otherwise a serialized booking may sit in the intent under
            // "dispatchBean"; if so, it is expanded here at once into the customer, period and car
            // list.
            String uuid = getIntent().getStringExtra("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                getDispatchData(uuid);
            } else {
                // 获取预约自驾派车单信息
                dispatchBean = (ReservationSelfDriveDispatchBean) getIntent().getSerializableExtra("dispatchBean");
                // 如果存在预约派车信息 自动生成一个客户
                if (dispatchBean != null) {
                    mCurrentCustomerBean = new CustomerInfoRegBean.SendBean();
                    mCustomerType = dispatchBean.getCustomertype(); // 个人 或 公司
                    mCurrentCustomerBean.setCustype(mCustomerType);
                    mCurrentCustomerBean.setPrecusname(dispatchBean.getPrecusname()); // 客户名称
                    mCurrentCustomerBean.setPrecusidno(dispatchBean.getPrecusidno()); // 证件号码
                    mCurrentCustomerBean.setPrecusphone(dispatchBean.getPrecusphone()); // 联系电话
                    mCurrentCustomerBean.setCusuuid(dispatchBean.getCusuuid());
                    // Predays is used as the amount for whichever unit Renttype names, so a
                    // monthly booking with predays 2 means two months.
                    mCurrentMount = dispatchBean.getPredays();
                    mCurrentUnit = dispatchBean.getRenttype(); //  0-日租 1-月租 2-年租
                    // 派车单中的车辆明细
                    if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                        for (int i = 0; i < dispatchBean.getPlandetail().size(); i++) {
                            ReservationSelfDriveDispatchBean.Cardetail cardetail = dispatchBean.getPlandetail().get(i);
                            MyCarInfo myCarInfo = new MyCarInfo();
                            SDCarDetailRegBean.SendBean.Carinfo carinfo = new SDCarDetailRegBean.SendBean.Carinfo();
                            carinfo.setBrand(cardetail.getBrand());
                            carinfo.setBrandId(cardetail.getBrandid());
                            carinfo.setModel(cardetail.getModel());
                            carinfo.setModelId(cardetail.getModelid());
                            carinfo.setCarlicense(cardetail.getCarlicense());
                            carinfo.setCaruuid(cardetail.getCaruuid());
                            carinfo.setMaxKilometre(cardetail.getMaxkilometre());
                            carinfo.setMileOutPrice(cardetail.getOvermilage());
                            carinfo.setDeposit(cardetail.getDeposit());
                            // Picks the day, month or year price that matches the rent type,
                            // stores it as carprice, and stores price × predays as the rent. For
                            // example, a monthly price of 3000 with predays 2 gives 6000. A rent
                            // type outside 0–2 leaves both values unset.
                            switch (mCurrentUnit) { // （0-日租 1-月租 2-年租）
                                case 0:
                                    carinfo.setCarprice(cardetail.getRentprice());
                                    carinfo.setCarpreamount(cardetail.getRentprice() * dispatchBean.getPredays());
                                    break;
                                case 1:
                                    carinfo.setCarprice(cardetail.getMonthrentprice());
                                    carinfo.setCarpreamount(cardetail.getMonthrentprice() * dispatchBean.getPredays());
                                    break;
                                case 2:
                                    carinfo.setCarprice(cardetail.getYearrentprice());
                                    carinfo.setCarpreamount(cardetail.getYearrentprice() * dispatchBean.getPredays());
                                    break;
                            }
                            myCarInfo.setCarCustomInfo(carinfo);
                            // A new MyCarInfo starts with a null photo list, so an empty list is
                            // set here; sdRegPost iterates the photo list of every car.
                            if (myCarInfo.getRentPhotoBeanList() == null) {
                                ArrayList<RentphotoBean> list_photo = new ArrayList<>();
                                myCarInfo.setRentPhotoBeanList(list_photo);
                            }
                            carInfoList.add(myCarInfo);
                        }
                    }
                } else {
                    dispatchBean = null;
                }
            }
        }
    }

    //  获取派车单详情
    private void getDispatchData(String totaluuid) {
        // Builds {"Totaluuid": uuid} and shows the loading dialog. The reply arrives in onSuccess
        // or onFailed under "Reservation_SelfDrive_Dispatch", and both handlers hide the dialog.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(SdOnSiteRegActivity.this, "加载中...");
        HttpMethods.getInstance(SdOnSiteRegActivity.this).postNormalRequest("Reservation_SelfDrive_Dispatch", j,
                SdOnSiteRegActivity.this);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sd_onsite_reg;
    }

    @Override
    public void initView() {

        setSepLineVisible(false);
        setMyTitle("自驾现场登记");
        // The right title text acts as the save button: handleRightTitle routes it to sdRegPost.
        setRightText("保存");

        add_customer_info = (TextView) $(R.id.tv_add_customer_info);
        add_use_car_period = (TextView) $(R.id.tv_add_use_car_period);
        add_car_info = (TextView) $(R.id.tv_add_car_info);
        tv_edit_customer_info = (ImageView) $(R.id.tv_edit_customer_info);
        tv_finish = (TextView) $(R.id.tv_finish);
        et_true_pay = (EditText) $(R.id.et_true_pay);
        et_mark = (EditText) $(R.id.et_mark);
        txt_total_dingjin = (TextView) $(R.id.txt_haveReceived_sd);
        tv_total_yajin = (TextView) $(R.id.tv_total_yajin);
        tv_total_zujin = (TextView) $(R.id.tv_total_zujin);
        tv_total_yingshou = (TextView) $(R.id.tv_total_yingshou);
        tv_pay_select = (TextView) $(R.id.tv_pay_select);
        use_car_period_wrapper = (LinearLayout) $(R.id.use_car_period_wrapper);
        custom_info_wrapper = (LinearLayout) $(R.id.custom_info_wrapper);
        ll_car_info_wrapper = (LinearLayout) $(R.id.ll_car_info_wrapper);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        tv_use_duration = (TextView) $(R.id.tv_use_duration);
        tv_edit_duration = (ImageView) $(R.id.tv_edit_duration);
        tv_custom_name = (TextView) $(R.id.tv_custom_name);
        tv_id_card = (TextView) $(R.id.tv_id_card);
        tv_custom_phone = (TextView) $(R.id.tv_custom_phone);
        tv_drive_name = (TextView) $(R.id.tv_drive_name);
        tv_drive_phone_num = (TextView) $(R.id.tv_drive_phone_num);
        tv_address = (TextView) $(R.id.tv_address);
        tv_clerk_name = (TextView) $(R.id.tv_clerk_name);
        listView = (ListView) $(R.id.listView);
        v_lines = $(R.id.v_lines);
        lay_dingjin = (LinearLayout) $(R.id.lay_dingjin_sd);
        recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);

        // 没有预约单时隐藏 预定金记录
        if (dispatchBean == null) {
            // The prepaid row only applies to a booking. Here it reflects a booking taken from the
            // intent; when the booking is fetched instead, onSuccess makes the row visible later.
            lay_dingjin.setVisibility(View.GONE);
        } else {
            lay_dingjin.setVisibility(View.VISIBLE);
        }

        // 获取用户自定义收费 金额
        getUserChargesList();
    }

    /***
     * 获取用户自定义收费
     */
    private void getUserChargesList() {
        // Requests the custom-charge definitions with Whereparamint 0. No loading dialog is shown
        // for this request, although onSuccess still calls Loading.hide.
        JSONObject j = new JSONObject();
        try {
            j.put("Whereparamint", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(SdOnSiteRegActivity.this).postNormalRequest("Get_User_Charges_List", j,
                SdOnSiteRegActivity.this);
    }

    @Override
    public void setListener() {
        add_customer_info.setOnClickListener(this);
        tv_edit_customer_info.setOnClickListener(this);
        add_use_car_period.setOnClickListener(this);
        tv_edit_duration.setOnClickListener(this);
        add_car_info.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_pay_select.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The screen closes straight away only when nothing has been entered: no customer, empty
        // start and end texts, and no cars. Otherwise a two-button dialog asks for confirmation,
        // and its positive button calls the base handleLeftTitle.
        String startTimeStr = tv_start_time.getText().toString();
        String endTimeStr = tv_end_time.getText().toString();
        if (mCurrentCustomerBean == null && TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)
                && carInfoList.size() == 0) {
            super.onBackPressed();
        } else {
            DialogUtil.createModalTwoBtnDialog(SdOnSiteRegActivity.this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SdOnSiteRegActivity.super.handleLeftTitle();
                        }
                    }, null);
        }
    }

    @Override
    protected void handleLeftTitle() {
        // Same rule as the back key: the title-bar back button leaves silently only on an
        // untouched form.
        String startTimeStr = tv_start_time.getText().toString();
        String endTimeStr = tv_end_time.getText().toString();
        if (mCurrentCustomerBean == null && TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)
                && carInfoList.size() == 0) {
            super.handleLeftTitle();
        } else {
            DialogUtil.createModalTwoBtnDialog(SdOnSiteRegActivity.this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SdOnSiteRegActivity.super.handleLeftTitle();
                        }
                    }, null);
        }
    }

    /**
     * 更新视图 判断是否有车 是否显示车辆列表
     */
    private void refreshListViewLineAndListView() {
        // Shows the car list only while it has entries, so an empty list takes no space.
        if (carInfoList.size() > 0) {
            findViewById(R.id.listView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.listView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleRightTitle() {

        // 自驾现场提交登记
        sdRegPost();
    }

    @Override
    public void doBusiness(Context mContext) {

        // The adapter is created over carInfoList, which initParms may already have filled from a
        // serialized booking. The fetched-booking path in onSuccess notifies this adapter, so it
        // must exist before that reply arrives.
        sdCarInfoAdapter = new SDCarInfoAdapter(this, carInfoList);
        listView.setAdapter(sdCarInfoAdapter);
        refreshListViewLineAndListView();

        // With a verified identity, the panel shows its data and the edit icon is hidden. A
        // customer bean is built only when none exists, so a customer from a booking takes
        // precedence.
        if (item != null) {
            add_customer_info.setVisibility(View.GONE);
            custom_info_wrapper.setVisibility(View.VISIBLE);
            tv_edit_customer_info.setVisibility(View.INVISIBLE);
            tv_custom_name.setText("客户姓名：" + item.getName());
            tv_id_card.setText("客户身份证号码：" + item.getIdcardnum());
            tv_custom_phone.setText("客户联系电话：" + item.getPhone());
            tv_drive_name.setText("驾驶员姓名：" + item.getDrivername());
            tv_drive_phone_num.setText("驾驶员联系电话：" + item.getDriverphone());
            if (mCurrentCustomerBean == null) {
                mCurrentCustomerBean = new CustomerInfoRegBean.SendBean();
                mCurrentCustomerBean.setCusuuid(item.getCusuuid());
                mCurrentCustomerBean.setPrecusaddress(item.getAddr());
                mCurrentCustomerBean.setCustype(0); // 个人
                mCurrentCustomerBean.setPassenger(item.getDrivername());
                mCurrentCustomerBean.setPassengerphone(item.getDriverphone());
                mCurrentCustomerBean.setPrecusidno(item.getIdcardnum()); // 客户身份证号码
                mCurrentCustomerBean.setPrecusname(item.getName());
                mCurrentCustomerBean.setPrecusphone(item.getPhone());
                mCustomerType = 0; // 客户身份为个人
            }
        }
        // refreshData runs before refreshMoney because it writes the prepaid text that
        // refreshMoney parses and subtracts.
        refreshData();
        //刷新总押金 总租金 总应收
        refreshMoney(FROM_CAR);
    }

    // 自动生成一个订单
    private void autoGenerateOrder() {

        // Builds a personal customer from the verified identity, including the driver as passenger
        // and the address. It reads item, so it needs the "item_key" parameter.
        CustomerInfoRegBean.SendBean sendBean = new CustomerInfoRegBean.SendBean();
        sendBean.setCusuuid(item.getCusuuid());
        sendBean.setCustype(0); // 0个人 1公司
        sendBean.setPrecusname(item.getName()); // 姓名
        sendBean.setPrecusidno(item.getIdcardnum()); // 证件号码
        sendBean.setPrecusphone(item.getPhone()); // 联系电话
        sendBean.setPassenger(item.getDrivername()); // 乘车人
        sendBean.setPassengerphone(item.getDriverphone());// 乘车人电话
        sendBean.setPrecusaddress(item.getAddr());

        JSONObject jsonObject = null;
        try {
            // If bean2JSONObject throws, the loading dialog and the request are both skipped,
            // because both follow it inside the try.
            jsonObject = CommonUtil.bean2JSONObject(sendBean);
            Loading.show(SdOnSiteRegActivity.this, "加载中...");
            HttpMethods.getInstance(SdOnSiteRegActivity.this).postNormalRequest("SD_REG_ON_SITE_FOR_CUSTOMER_INF",
                    jsonObject, SdOnSiteRegActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as the user backing out of the child screen,
        // leaves all state unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case ADD_CUSTOMER_INFO: // 添加客户信息的回调

                    // These three fields are overwritten before the type check. A returned type of
                    // -1 therefore still replaces the customer and uuid, while the panel keeps its
                    // old contents.
                    mCurrentCustomerBean = data.getParcelableExtra("send_bean");
                    mCurrOrderUuid = data.getStringExtra("order_uuid");
                    mCustomerType = data.getIntExtra("customer_type", -1);
                    if (mCustomerType == -1) {
                        showShortToast("未知错误");
                        return;
                    }
                    add_customer_info.setVisibility(View.GONE);
                    custom_info_wrapper.setVisibility(View.VISIBLE);
                    // Type 0 shows personal labels and prefixes the ID number with the ID type
                    // returned by the customer screen. Type 1 shows company labels: credit code,
                    // agent and contact address.
                    if (mCustomerType == 0) {
                        tv_custom_name.setText("客户名称：" + mCurrentCustomerBean.getPrecusname());
                        tv_id_card.setText(mCurrentCustomerBean.getPrecusidtype() + "：" + mCurrentCustomerBean.getPrecusidno());
                        tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                        tv_drive_name.setText("驾驶员：" + mCurrentCustomerBean.getPassenger());
                        tv_drive_phone_num.setText("驾驶员电话：" + mCurrentCustomerBean.getPassengerphone());
                        tv_address.setText("现居地址：" + mCurrentCustomerBean.getPrecusaddress());
                    } else if (mCustomerType == 1) {
                        tv_custom_name.setText("公司名称：" + mCurrentCustomerBean.getPrecusname());
                        tv_id_card.setText("社会信用代码：" + mCurrentCustomerBean.getPrecusidno());
                        tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                        tv_drive_name.setText("经办人：" + mCurrentCustomerBean.getPassenger());
                        tv_drive_phone_num.setText("经办人电话：" + mCurrentCustomerBean.getPassengerphone());
                        tv_address.setText("联系地址：" + mCurrentCustomerBean.getPrecusaddress());
                    }
                    // 保存页面数据
                    ConfigAll.sdCustomerBean = mCurrentCustomerBean;
                    break;

                case ADD_USER_CAR_PERIOD: // 添加用车时段的回调

                    add_use_car_period.setVisibility(View.GONE);
                    use_car_period_wrapper.setVisibility(View.VISIBLE);
                    tv_start_time.setText(data.getStringExtra("start_time_str"));
                    tv_end_time.setText(data.getStringExtra("end_time_str"));
                    // Missing extras default to -1, which sdRegPost treats as "no period entered".
                    mCurrentUnit = data.getIntExtra("unit", -1); // （0-日租 1-月租 2-年租）
                    mCurrentMount = data.getIntExtra("per_day_str", -1);
                    startTimeStr = data.getStringExtra("start_time_str");
                    endTimeStr = data.getStringExtra("end_time_str");
                    // For example, unit 1 with amount 3 displays "3月". An unknown unit leaves the
                    // previous duration text in place.
                    switch (mCurrentUnit) {
                        case 0:
                            tv_use_duration.setText(mCurrentMount + "天");
                            break;
                        case 1:
                            tv_use_duration.setText(mCurrentMount + "月");
                            break;
                        case 2:
                            tv_use_duration.setText(mCurrentMount + "年");
                            break;
                    }
                    // 保存页面数据
                    ConfigAll.SDDuration sdDuration = new ConfigAll.SDDuration();
                    sdDuration.mCurrentUnit = mCurrentUnit;
                    sdDuration.mCurrentMount = mCurrentMount;
                    sdDuration.startTimeStr = startTimeStr;
                    sdDuration.endTimeStr = endTimeStr;
                    ConfigAll.sdDuration = sdDuration;
                    //刷新金额
                    refreshMoney(FROM_DURATION); //来源于时间
                    break;

                case ADD_CAR_INFO:// 添加车辆信息（具体）

                    MyCarInfo myCarInfo = new MyCarInfo();
                    SDCarDetailRegBean.SendBean.Carinfo carCustomInfo = data.getParcelableExtra("car_info");
                    // A missing mileage defaults to 0, and a missing check status defaults to -1.
                    int startMile = data.getIntExtra("start_mile", 0);
                    int car_status_add = data.getIntExtra("check_status", -1);
                    ArrayList<RentphotoBean> tmpRentPhotoBeanList = data.getParcelableArrayListExtra("pic_list");
                    myCarInfo.setCarCustomInfo(carCustomInfo);
                    myCarInfo.setStartMile(startMile);
                    myCarInfo.setCheckStatus(car_status_add);
                    myCarInfo.setRentPhotoBeanList(tmpRentPhotoBeanList);
                    carInfoList.add(myCarInfo);
                    sdCarInfoAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(listView);

                    // ConfigAll.sdCarInfo receives a reference to the live carInfoList, not a
                    // copy, so later edits to the list are visible through it.
                    ConfigAll.SDCarInfo sdCarInfo = new ConfigAll.SDCarInfo();
                    sdCarInfo.carInfos = carInfoList;
                    ConfigAll.sdCarInfo = sdCarInfo;
                    //最新刷新一下总押金 总租金 总应收
                    refreshMoney(FROM_CAR);
                    // 更新视图是否显示车
                    refreshListViewLineAndListView();
                    break;

                case EDIT_CAR_INFO:// 编辑车辆页的返回

                    // An index of -1 is treated as an error and the result is dropped. Otherwise
                    // the existing entry is updated in place, keeping its position in the list.
                    int index = data.getIntExtra("item_index", -1);
                    if (index != -1) { // 没有错误
                        SDCarDetailRegBean.SendBean.Carinfo carCustomInfoEd = data.getParcelableExtra("car_info");
                        int startMileEd = data.getIntExtra("start_mile", 0);
                        int car_status_edit = data.getIntExtra("check_status", -1);
                        ArrayList<RentphotoBean> tmpRentPhotoBeanList1 = data.getParcelableArrayListExtra("pic_list");
                        MyCarInfo myCarInfo1 = carInfoList.get(index);
                        myCarInfo1.setCarCustomInfo(carCustomInfoEd);
                        myCarInfo1.setStartMile(startMileEd);
                        myCarInfo1.setCheckStatus(car_status_edit);
                        myCarInfo1.setRentPhotoBeanList(tmpRentPhotoBeanList1);
                        sdCarInfoAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listView);

                        ConfigAll.SDCarInfo sdCarInfoEdit = new ConfigAll.SDCarInfo();
                        sdCarInfoEdit.carInfos = carInfoList;
                        ConfigAll.sdCarInfo = sdCarInfoEdit;
                        //最新刷新一下总押金 总租金 总应收
                        refreshMoney(FROM_CAR);
                    }
                    break;
            }
        }
    }

    /**
     * 刷新视图：车辆型号（品牌+车型）、车牌号
     * 检查状态：0-未验 1-已验
     */
    private void refreshView(SDCarDetailRegBean.SendBean.Carinfo carInfo, View view, int car_status) {

        // Fills one car row: brand and model joined without a separator, then the licence plate.
        // The check status maps 0 and 1 to the two verification labels, and any other value,
        // including -1 from a missing extra, to an error label.
        ImageView view1 = (ImageView) view.findViewById(R.id.tv_edit_car_info);
        ImageView view2 = (ImageView) view.findViewById(R.id.tv_delete);
        TextView tv_car_model = (TextView) view.findViewById(R.id.tv_car_model);
        TextView tv_car_id = (TextView) view.findViewById(R.id.tv_car_id);
        TextView tv_car_status = (TextView) view.findViewById(R.id.tv_car_status);

        tv_car_model.setText(carInfo.getBrand() + carInfo.getModel());
        tv_car_id.setText(carInfo.getCarlicense());
        //（检查状态：0 未验 1已验）
        switch (car_status) {
            case 0:
                tv_car_status.setText("未验车");
                break;
            case 1:
                tv_car_status.setText("已验车");
                break;
            default:
                tv_car_status.setText("错误验车状态");
                break;
        }
    }

    /**
     * 刷新身份信息、输入的金额后 重新计算 总押金 总租金 总应收
     */
    private void refreshMoney(int from) {

        // Sums deposits and rents over all cars, adds the custom charges, and subtracts the
        // prepaid amount. Empty lists give zero sums.
        float dingjin = 0;
        float yajin = 0;
        float zujin = 0;

        for (MyCarInfo myCarInfo : carInfoList) {

            SDCarDetailRegBean.SendBean.Carinfo carInfo = myCarInfo.getCarCustomInfo();
            // 累加押金
            yajin += Float.valueOf(carInfo.getDeposit());
            // （0-日租 1-月租 2-年租）
            if (from == FROM_DURATION) { // 来源于 用车时段，按新时长重算租金
                // With FROM_DURATION, each car's rent becomes its price × mCurrentMount and is
                // stored back; e.g. price 300 and amount 3 give 900.
                zujin += carInfo.getCarprice() * mCurrentMount;
                carInfo.setCarpreamount(carInfo.getCarprice() * mCurrentMount);
            } else if (from == FROM_CAR) { // 来源于车辆变动，直接累加已有租金
                zujin += Float.valueOf(carInfo.getCarpreamount());
            }
        }

        // 计算自定义费用
        float charge = 0f;
        // Charges are counted only after the definition reply has created list_charge with at
        // least one slot. Before that, they contribute 0.
        if (list_charge != null && userChargeCount > 0) {
            for (float fee : list_charge) {
                charge += fee;
            }
        }

        // 计算预付款总金额
        if (!TextUtils.isEmpty(txt_total_dingjin.getText().toString())) {
            dingjin = Float.parseFloat(txt_total_dingjin.getText().toString());
        }
        // 计算应收金额（押金 + 租金 + 自定义费用 - 预付款）
        float total = yajin + zujin + charge - dingjin;
        if (yajin == 0) {
            tv_total_yajin.setText("0");
        } else {
            tv_total_yajin.setText(CommonUtil.toAccurate(yajin) + "");
        }
        if (zujin == 0) {
            tv_total_zujin.setText("0");
        } else {
            tv_total_zujin.setText(CommonUtil.toAccurate(zujin) + "");
        }
        // A zero or negative total displays "0"; e.g. prepaid 8000 against 6550 shows "0" rather
        // than −1450. sdRegPost compares the collected amount with this displayed text.
        if (total <= 0) {
            tv_total_yingshou.setText("0");
        } else {
            tv_total_yingshou.setText(CommonUtil.toAccurate(total) + "");
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {

        // Every reply hides the loading dialog first, including replies to requests that never
        // showed it.
        Loading.hide();
        switch (methodName) {

            case "pay_type_list": // 获取收款方式（缓存 初始化时候 不需要每次请求）
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(SdOnSiteRegActivity.this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String str, int id) {
                        tv_pay_select.setText(str);
                        mCurrenPayTypeId = id; // 收款方式id
                    }
                }, null, "收款方式");
                break;

            // This reply closes the screen without setting a result for the caller.
            case "sd_on_reg_cost":
                finish();
                break;

            case "sd_reg_new": // 提交自驾登记
                setResult(RESULT_OK);
                finish();
                break;

            // A successful pickup returns pageTabAt 0 to the caller with RESULT_OK.
            case "Reservation_SelfDrive_Special_Reservation": // 取车接口

                Intent intent = new Intent();
                intent.putExtra("pageTabAt", 0); // 取车成功 跳转到未完成页面
                setResult(RESULT_OK, intent);
                finish();
                break;

            case "Reservation_SelfDrive_Dispatch": // 获取派车单详情
                // Performs the same prefill as initParms, but asynchronously. Cars are appended to
                // carInfoList rather than replacing it. The adapter is then notified, the prepaid
                // row shown, and refreshData and refreshMoney run in that order.
                if (!TextUtils.isEmpty(result)) {
                    dispatchBean = JSON.parseObject(result, ReservationSelfDriveDispatchBean.class);
                    // 如果存在预约派车信息 自动生成一个客户
                    if (dispatchBean != null) {
                        mCurrentCustomerBean = new CustomerInfoRegBean.SendBean();
                        mCustomerType = dispatchBean.getCustomertype(); // 个人 或 公司
                        mCurrentCustomerBean.setCustype(mCustomerType);
                        mCurrentCustomerBean.setPrecusname(dispatchBean.getPrecusname()); // 客户名称
                        mCurrentCustomerBean.setPrecusidno(dispatchBean.getPrecusidno()); // 证件号码
                        mCurrentCustomerBean.setPrecusphone(dispatchBean.getPrecusphone()); // 联系电话
                        mCurrentCustomerBean.setCusuuid(dispatchBean.getCusuuid());
                        mCurrentMount = dispatchBean.getPredays();
                        mCurrentUnit = dispatchBean.getRenttype(); //  0-日租 1-月租 2-年租
                        // 派车单中的车辆明细
                        if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                            for (int i = 0; i < dispatchBean.getPlandetail().size(); i++) {
                                ReservationSelfDriveDispatchBean.Cardetail cardetail = dispatchBean.getPlandetail().get(i);
                                MyCarInfo myCarInfo = new MyCarInfo();
                                SDCarDetailRegBean.SendBean.Carinfo carinfo = new SDCarDetailRegBean.SendBean.Carinfo();
                                carinfo.setBrand(cardetail.getBrand());
                                carinfo.setBrandId(cardetail.getBrandid());
                                carinfo.setModel(cardetail.getModel());
                                carinfo.setModelId(cardetail.getModelid());
                                carinfo.setCarlicense(cardetail.getCarlicense());
                                carinfo.setCaruuid(cardetail.getCaruuid());
                                carinfo.setMaxKilometre(cardetail.getMaxkilometre());
                                carinfo.setMileOutPrice(cardetail.getOvermilage());
                                carinfo.setDeposit(cardetail.getDeposit());
                                switch (mCurrentUnit) { // （0-日租 1-月租 2-年租）
                                    case 0:
                                        carinfo.setCarprice(cardetail.getRentprice());
                                        carinfo.setCarpreamount(cardetail.getRentprice() * dispatchBean.getPredays());
                                        break;
                                    case 1:
                                        carinfo.setCarprice(cardetail.getMonthrentprice());
                                        carinfo.setCarpreamount(cardetail.getMonthrentprice() * dispatchBean.getPredays());
                                        break;
                                    case 2:
                                        carinfo.setCarprice(cardetail.getYearrentprice());
                                        carinfo.setCarpreamount(cardetail.getYearrentprice() * dispatchBean.getPredays());
                                        break;
                                }
                                myCarInfo.setCarCustomInfo(carinfo);
                                if (myCarInfo.getRentPhotoBeanList() == null) {
                                    ArrayList<RentphotoBean> list_photo = new ArrayList<>();
                                    myCarInfo.setRentPhotoBeanList(list_photo);
                                }
                                carInfoList.add(myCarInfo);
                            }
                        }
                        sdCarInfoAdapter.notifyDataSetChanged();
                        lay_dingjin.setVisibility(View.VISIBLE);
                        //自动刷新信息
                        refreshData();
                        refreshMoney(FROM_CAR);
                    }
                }
                break;

            case "Get_User_Charges_List": // 获取用户自定义收费

                // An empty reply or an empty list hides the charge view and leaves list_charge
                // null, so refreshMoney and sdRegPost skip charges entirely.
                if (TextUtils.isEmpty(result)) {
                    recyclerView_charge.setVisibility(View.GONE);
                } else {
                    chargesBean = com.alibaba.fastjson.JSONObject.parseObject(result, GetUserChargesBean.class);
                    if (chargesBean.getList() == null || chargesBean.getList().size() < 1) {
                        recyclerView_charge.setVisibility(View.GONE);
                    } else {
                        userChargeCount = chargesBean.getList().size();
                        // Starts one 0 per charge so that list positions match the positions
                        // saveEditExpense reports from the adapter.
                        list_charge = new ArrayList<>();
                        for (int i = 0; i < userChargeCount; i++) {
                            list_charge.add(0f);
                        }
                        userChargeListAdapter = new UserChargeListAdapter(this, chargesBean.getList(), 1);
                        recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        recyclerView_charge.setAdapter(userChargeListAdapter);
                    }
                }
                break;
            default:
                // Method names not handled here fall through to the base class.
                super.onSuccess(methodName, result);
                break;
        }
    }

    private void refreshData() {

        // Runs only for a booking. It hides both add buttons, shows the customer and period
        // panels, and writes the booking's times, duration, prepaid amount and remark. Driver and
        // address labels show no values, because the booking prefill never sets them.
        if (dispatchBean != null) {
            add_customer_info.setVisibility(View.GONE);
            custom_info_wrapper.setVisibility(View.VISIBLE);
            add_use_car_period.setVisibility(View.GONE);
            use_car_period_wrapper.setVisibility(View.VISIBLE);

            if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                setListViewHeightBasedOnChildren(listView);
            }
            // Type 0 is read from the booking and type 1 from mCustomerType; both hold the same
            // value after the prefill.
            if (dispatchBean.getCustomertype() == 0) {
                tv_custom_name.setText("客户名称：" + mCurrentCustomerBean.getPrecusname());
                tv_id_card.setText("证件号码：" + mCurrentCustomerBean.getPrecusidno());
                tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                tv_drive_name.setText("驾驶员：");
                tv_drive_phone_num.setText("驾驶员电话：");
                tv_address.setText("现居地址：");
            } else if (mCustomerType == 1) {
                tv_custom_name.setText("公司名称：" + mCurrentCustomerBean.getPrecusname());
                tv_id_card.setText("社会信用代码：" + mCurrentCustomerBean.getPrecusidno());
                tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                tv_drive_name.setText("经办人：");
                tv_drive_phone_num.setText("经办人电话：");
                tv_address.setText("联系地址：");
            }

            try {
                // Each booking time passes through TimeUtils into a millisecond stamp, which is
                // parsed with Long.valueOf and formatted as "yyyy-MM-dd HH:mm". On a
                // ParseException the strings keep their earlier values, null on first use.
                startTimeStr = sdf.format(Long.valueOf(TimeUtils.dateToStamp(TimeUtils.toStandardTime(dispatchBean
                        .getStarttime()))));
                endTimeStr = sdf.format(Long.valueOf(TimeUtils.dateToStamp(TimeUtils.toStandardTime(dispatchBean
                        .getEndtime()))));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tv_start_time.setText(startTimeStr);
            tv_end_time.setText(endTimeStr);
            switch (mCurrentUnit) { // （0-日租 1-月租 2-年租）
                case 0:
                    tv_use_duration.setText(mCurrentMount + "天");
                    break;
                case 1:
                    tv_use_duration.setText(mCurrentMount + "月");
                    break;
                case 2:
                    tv_use_duration.setText(mCurrentMount + "年");
                    break;
            }
            // 存储各个标志数据到缓存
            ConfigAll.SDDuration sdDuration = new ConfigAll.SDDuration();
            sdDuration.mCurrentUnit = mCurrentUnit;
            sdDuration.mCurrentMount = mCurrentMount;
            sdDuration.startTimeStr = startTimeStr;
            sdDuration.endTimeStr = endTimeStr;
            ConfigAll.sdDuration = sdDuration;

            // This label becomes the prepaid amount that refreshMoney subtracts. Zero is written
            // as "0" rather than passed through CommonUtil.toAccurate.
            if (dispatchBean.getPreamount() == 0f) {
                txt_total_dingjin.setText("0");
            } else {
                txt_total_dingjin.setText(CommonUtil.toAccurate(dispatchBean.getPreamount()) + "");
            }
            et_mark.setText(dispatchBean.getRemark());
        } else {
            // Without a booking the prepaid amount is "0", so refreshMoney subtracts nothing.
            txt_total_dingjin.setText("0");
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "sd_reg_new":
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // Code 501 shows the server's message in a dialog; other API errors and any
                    // other exception go to the base handling.
                    switch (apiException.getErrorCode()) {
                        case 501:
                            showHintDialog(e.getMessage());
                            break;
                        default:
                            super.onFailed(methodName, e);
                            break;
                    }
                } else {
                    super.onFailed(methodName, e);
                }
                break;

            case "Reservation_SelfDrive_Dispatch": // 获取派车单详情
                // Code 201 toasts the server message and closes the screen. Other API codes and
                // all other exceptions go to the base handling.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    // 已存在订单
                    if (errorCode == 201) {
                        CommonUtil.ToastUtil(e.getMessage(), SdOnSiteRegActivity.this);
                        finish();
                    } else {
                        super.onFailed(methodName, e);
                    }
                } else {
                    super.onFailed(methodName, e);
                }
                break;

            case "Reservation_SelfDrive_Special_Reservation": // 取车接口
                // Any API error toasts the message and sets RESULT_OK with pageTabAt 0, but the
                // screen stays open. Non-API exceptions go to the base handling.
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode(); // 状态码
                    String errorMsg = ((ApiException) e).getMessage(); // 错误信息
                    showShortToast(errorMsg);
                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", 0); // 取车失败跳转到未完成页
                    setResult(RESULT_OK, intent);
                } else {
                    super.onFailed(methodName, e);
                }
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    // 根据车辆当前状态id 转换成对应的 状态原因
    private String getInUseReasonByType(int type) {

        // Maps a car status code to its label: 0 through 4 each have their own text, and any other
        // value gets the unknown-reason text.
        String s;
        // 车辆状态：0 未上架 1已上架(待租) 2 已租 3保养 4 检修
        switch (type) {
            case 0:
                s = "未上架";
                break;
            case 1:
                s = "上架待租";
                break;
            case 2:
                s = "已租";
                break;
            case 3:
                s = "保养";
                break;
            case 4:
                s = "检修";
                break;
            default:
                s = "未知原因";
                break;
        }
        return s;
    }

    // 自驾现场提交登记
    private void sdRegPost() {

        // Checks run in a fixed order and only the first failure sets msg. That message appears in
        // a hint dialog and nothing is sent. The request is built only when every check passes.
        String msg = "";
        // Re-evaluated on each submit: the loop stops at the first car with an empty licence
        // plate, leaving haveAddedCar false.
        if (carInfoList != null && carInfoList.size() > 0) {
            for (int i = 0; i < carInfoList.size(); i++) {
                if (TextUtils.isEmpty(carInfoList.get(i).getCarCustomInfo().getCarlicense())) {
                    haveAddedCar = false;
                    break;
                } else {
                    haveAddedCar = true;
                }
            }
        }
        if (mCurrentCustomerBean == null) {
            msg = "请核对是否已录入客户信息";
        } else if (TextUtils.isEmpty(mCurrentCustomerBean.getPrecusname().trim())) {
            msg = "请核对是否已录入客户姓名";
        } else if (TextUtils.isEmpty(mCurrentCustomerBean.getPrecusidno().trim())) {
            msg = "请核对是否已录入客户证件号";
        } else if (TextUtils.isEmpty(mCurrentCustomerBean.getPrecusphone().trim())) {
            msg = "请核对是否已录入客户联系电话";
        } else if (mCurrentUnit == -1 || mCurrentMount == -1 || TextUtils.isEmpty(startTimeStr)
                || TextUtils.isEmpty(endTimeStr)) {
            msg = "请核对是否已录入时段信息";
        } else if (carInfoList.size() == 0) {
            msg = "请核对是否已录入车辆信息";
        } else if (!haveAddedCar) {
            msg = "请核对是否已录入车辆信息";
        } else if (TextUtils.isEmpty(et_true_pay.getText().toString())) {
            msg = "请输入本次收款金额";
        } else if (!et_true_pay.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            msg = "本次收款金额格式有误";
        } else if (Float.parseFloat(et_true_pay.getText().toString()) > Float.parseFloat(tv_total_yingshou
                .getText().toString())) {
            msg = "本次收款金额不能大于应收金额";
        } else if (Float.parseFloat(et_true_pay.getText().toString()) != 0 && mCurrenPayTypeId == -1) {
            msg = "请选择收款方式";
        }

        if (!TextUtils.isEmpty(msg)) {
            showHintDialog(msg);
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Type", 0);
                jsonObject.put("Optype", 1);
                jsonObject.put("Customertype", mCustomerType); // 0 个人 1 公司
                jsonObject.put("Cusuuid", mCurrentCustomerBean.getCusuuid());
                // The stored times have minute precision, so ":00" is appended to add seconds;
                // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm:00".
                jsonObject.put("Starttime", startTimeStr + ":00"); // 开始时间
                jsonObject.put("Endtime", endTimeStr + ":00"); // 结束时间
                jsonObject.put("Precusname", mCurrentCustomerBean.getPrecusname()); // 姓名
                jsonObject.put("Precusidno", mCurrentCustomerBean.getPrecusidno()); // 证件号码
                // The ID type and its id are sent only for personal customers (custype 0).
                if (mCurrentCustomerBean.getCustype() == 0) {
                    jsonObject.put("Precusidtype", mCurrentCustomerBean.getPrecusidtype()); // 证件类型
                    jsonObject.put("Precusidtypeid", mCurrentCustomerBean.getPrecusidtypeid()); // 证件类型id
                }
                jsonObject.put("Precusphone", mCurrentCustomerBean.getPrecusphone()); // 联系电话
                jsonObject.put("Precusaddress", mCurrentCustomerBean.getPrecusaddress()); // 现居地址
                jsonObject.put("Passenger", mCurrentCustomerBean.getPassenger()); // 乘车人
                jsonObject.put("Passengerphone", mCurrentCustomerBean.getPassengerphone()); // 乘车人电话
                //(0-日租 1-月租 2-年租)
                jsonObject.put("Renttype", mCurrentUnit);
                jsonObject.put("Predays", mCurrentMount); // 预租天数
                //填写的实际收取金额
                jsonObject.put("Feefirst", Float.valueOf(et_true_pay.getText().toString()));
                //收款方式id
                jsonObject.put("Feefirstaccount", mCurrenPayTypeId);

                jsonObject.put("Carcount", carInfoList.size()); // 汽车数量
                jsonObject.put("Remark", et_mark.getText().toString()); // 备注

                JSONArray jsonArrayDetail = new JSONArray();

                // Each car's entry is its Carinfo bean converted to JSON, plus Startmile and a
                // Photodetail array. That array carries each photo's two names and type, but not
                // its local path.
                for (MyCarInfo myCarInfo : carInfoList) {

                    JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(myCarInfo.getCarCustomInfo());
                    jsonObjectDetail.put("Startmile", myCarInfo.getStartMile()); // 起步里程

                    JSONArray jsonArrayRentphoto = new JSONArray();
                    for (RentphotoBean bean : myCarInfo.getRentPhotoBeanList()) {

                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("Photoname", bean.getPhotoname());
                        jsonObj.put("PhotonameSave", bean.getPhotonameSave());
                        jsonObj.put("Phototype", bean.getPhototype());
                        jsonArrayRentphoto.put(jsonObj);
                    }
                    jsonObjectDetail.put("Photodetail", jsonArrayRentphoto); // 视频、照片
                    jsonArrayDetail.put(jsonObjectDetail);
                    // The same array object is put again after each car, so "Detail" ends up
                    // holding the entries for every car.
                    jsonObject.put("Detail", jsonArrayDetail);
                }

                // 自定义费用--list列表 非必填需判空
                if (list_charge != null && list_charge.size() > 0) {
                    JSONArray jsonArrayCharge = new JSONArray();
                    for (int i = 0; i < userChargeCount; i++) {
                        UserChargeUploadBean chargeUploadBean = new UserChargeUploadBean();
                        chargeUploadBean.setSubjectid(chargesBean.getList().get(i).getSubjectid()); // 科目id
                        chargeUploadBean.setName(chargesBean.getList().get(i).getName()); // 科目名称
                        chargeUploadBean.setNum(chargesBean.getList().get(i).getNum()); // 科目数目
                        chargeUploadBean.setAmount(list_charge.get(i)); // 科目金额
                        JSONObject jsonObjectCharge = CommonUtil.bean2JSONObject(chargeUploadBean);
                        jsonArrayCharge.put(jsonObjectCharge);
                    }
                    jsonObject.put("Udefinefee", jsonArrayCharge);
                }
                Loading.show(SdOnSiteRegActivity.this, "登记中...");
                // A booking submits to the pickup endpoint and adds Totaluuid and Version. Without
                // a booking, the body goes to "sd_reg_new".
                if (dispatchBean != null) {
                    jsonObject.put("Totaluuid", dispatchBean.getTotaluuid()); // 总订单
                    jsonObject.put("Version", dispatchBean.getVersion()); // 版本标志
                    HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Special_Reservation", jsonObject, SdOnSiteRegActivity.this); // 取车接口
                } else {
                    HttpMethods.getInstance(this).postNormalRequest("sd_reg_new", jsonObject, SdOnSiteRegActivity.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static ConfigAll self-drive data, so the next registration screen does not
        // see this one's customer, period or cars.
        ConfigAll.resetSdData();
    }

    /**
     * One photo or video attached to a car, carried between screens as a Parcelable. sdRegPost
     * sends Photoname, PhotonameSave and Phototype; localPath is used only on the device.
     */
    public static class RentphotoBean implements Parcelable {
        private String Photoname;
        private String PhotonameSave;
        private int Phototype;
        private String localPath;

        // 租赁图片本地路径
        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getPhotoname() {
            return Photoname;
        }

        public void setPhotoname(String photoname) {
            Photoname = photoname;
        }

        public String getPhotonameSave() {
            return PhotonameSave;
        }

        public void setPhotonameSave(String photonameSave) {
            PhotonameSave = photonameSave;
        }

        public int getPhototype() {
            return Phototype;
        }

        public void setPhototype(int phototype) {
            Phototype = phototype;
        }

        public RentphotoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order (Photoname, PhotonameSave, Phototype,
            // localPath). The Parcel constructor must read them back in exactly this order, or the
            // values shift into the wrong fields.
            dest.writeString(this.Photoname);
            dest.writeString(this.PhotonameSave);
            dest.writeInt(this.Phototype);
            dest.writeString(this.localPath);
        }

        protected RentphotoBean(Parcel in) {
            this.Photoname = in.readString();
            this.PhotonameSave = in.readString();
            this.Phototype = in.readInt();
            this.localPath = in.readString();
        }

        /**
         * Lets Bundle and Intent rebuild the list under PIC_LIST or "pic_list" through the Parcel
         * constructor.
         */
        public static final Creator<RentphotoBean> CREATOR = new Creator<RentphotoBean>() {
            @Override
            public RentphotoBean createFromParcel(Parcel source) {
                return new RentphotoBean(source);
            }

            @Override
            public RentphotoBean[] newArray(int size) {
                return new RentphotoBean[size];
            }
        };
    }

    /**
     * Plain holder for cost fields: order uuid, deposit, prepaid amount, rent, two fee amounts, a
     * payment-method type and a remark.
     */
    static class Send4CostBean {

        private String Totaluuid; // 总订单
        private float Deposit; // 总押金
        private float Preamount;// 预收款
        private float Rentamount; // 租金
        private float Feefinal;
        private float Feefirst;// 实际收款金额
        private int Feefirsttype; // 收款方式
        private String Remark;

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public float getDeposit() {
            return Deposit;
        }

        public void setDeposit(float deposit) {
            Deposit = deposit;
        }

        public float getPreamount() {
            return Preamount;
        }

        public void setPreamount(float preamount) {
            Preamount = preamount;
        }

        public float getRentamount() {
            return Rentamount;
        }

        public void setRentamount(float rentamount) {
            Rentamount = rentamount;
        }

        public float getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(float feefinal) {
            Feefinal = feefinal;
        }

        public float getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(float feefirst) {
            Feefirst = feefirst;
        }

        public int getFeefirsttype() {
            return Feefirsttype;
        }

        public void setFeefirsttype(int feefirsttype) {
            Feefirsttype = feefirsttype;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }

    /**
     * One registered car: its pricing and identity bean, starting mileage, verification status and
     * attached photos. carCustomInfo has package access while the other fields are private.
     */
    public static class MyCarInfo {
        SDCarDetailRegBean.SendBean.Carinfo carCustomInfo; // 车辆详情
        private int startMile; // 起步里程
        /**
         * Set to -1 when the car screen returns no status; refreshView shows such values with the
         * error label.
         */
        private int checkStatus; // 检查状态：0-未验 1-已验
        private ArrayList<RentphotoBean> rentPhotoBeanList; //图片或者视频的列表

        public SDCarDetailRegBean.SendBean.Carinfo getCarCustomInfo() {
            return carCustomInfo;
        }

        public void setCarCustomInfo(SDCarDetailRegBean.SendBean.Carinfo carCustomInfo) {
            this.carCustomInfo = carCustomInfo;
        }

        public int getStartMile() {
            return startMile;
        }

        public void setStartMile(int startMile) {
            this.startMile = startMile;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public ArrayList<RentphotoBean> getRentPhotoBeanList() {
            return rentPhotoBeanList;
        }

        public void setRentPhotoBeanList(ArrayList<RentphotoBean> rentPhotoBeanList) {
            this.rentPhotoBeanList = rentPhotoBeanList;
        }
    }
}
