/*
 * Runs a single on-site registration screen for chauffeured rentals. The user fills the customer,
 * rental period, trip and car-and-driver sections by opening sub-screens for a result, then enters
 * a payment, and the screen posts one JSON order. Each sub-screen result updates the views and is
 * also copied into static ConfigAll fields that other screens read; onDestroy hands those to
 * ConfigAll.resetOdData. When started with a dispatch record, passed as an extra or fetched by
 * uuid, the sections are prefilled and submission goes to a different endpoint carrying its
 * Totaluuid and Version. Totals are recomputed by refreshTotalMoney after period or car changes,
 * and by refreshYSMoney when the editable totals or custom charges change.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddCstmrInfActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddUseCarDurationActivity;
import com.fentetro.laio.zucheManager.Adapter.UserChargeListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurNew;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.GetUserChargesBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.UserChargeUploadBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.TripInfoBean;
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
 * Implements UserChargeListAdapter.SaveEditListener so the custom-charge rows report each edited
 * amount back through saveEditExpense into list_charge.
 */
public class OdOnSiteRegActivity extends BaseActivity implements UserChargeListAdapter.SaveEditListener {

    /**
     * Request codes for startActivityForResult. The edit buttons for customer, period and trip
     * launch with the add codes, so their results go through the same onActivityResult branches as
     * a first entry.
     */
    private static final int REQUEST_ADD_CUSTOMER_INFO = 100;
    private static final int REQUEST_EDIT_CUSTOMER_INFO = 101;
    private static final int REQUEST_ADD_USER_CAR_PERIOD = 102;
    private static final int REQUEST_EDIT_USER_CAR_PERIOD = 103;
    private static final int REQUEST_FOR_ADD_CAR_INFO = 104;
    private static final int REQUEST_FOR_EDIT_CAR_INFO = 105;
    private static final int REQUEST_FOR_ADD_TRIP = 106;
    private static final int REQUEST_FOR_EDIT_TRIP = 107;
    /**
     * Rental unit from the period result: 0 day, 1 month, 2 year, matching the tv_user_duration
     * labels. -1 means no period has been entered yet, and that blocks adding cars.
     */
    private int mCurrentUnit = -1;
    /**
     * Number of units in the period; for example 3 with unit 0 means three days. refreshTotalMoney
     * multiplies each car's unit price by this value.
     */
    private int mCurrentMount = -1;
    /**
     * Extra keys shared with the trip and car sub-screens. ITEM_KEY carries the trip result and
     * the car being edited, ITEM_INDEX carries that car's row position, and ORDER_UUID carries the
     * current order id.
     */
    public static final String ITEM_KEY = "item_key";
    public static final String ITEM_INDEX = "item_index";
    public static final String ORDER_UUID = "order_uuid";
    public static final String START_LOCATION = "start_location";
    public static final String END_LOCATION = "end_location";
    public static final String TRIP_MARK = "trip_mark";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    /**
     * Modes for refreshTotalMoney. FROM_DURATION recomputes each car's rent as unit price times
     * mCurrentMount; FROM_CAR sums the rent already stored on each car.
     */
    private static final int FROM_DURATION = 32;
    private static final int FROM_CAR = 33;
    /**
     * Rows of the car-and-driver list, read directly by CarInfoAdapter. Each add, edit and delete
     * is mirrored by index or by instance into ConfigAll.odCarAndDriveInfoBeanList, so both lists
     * must keep the same order.
     */
    private List<OdCarAndDriverInfoActivity.SendBean> carAndDriveInfoBeanList = new ArrayList<>();
    /**
     * Single click handler that setListener registers for every button. Each case packs current
     * state into a Bundle and starts a sub-screen for a result, except the pay selector and the
     * finish button, which work in place.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_customer_info: {
                Bundle bundle = new Bundle();
                // Editing sends the current customer, order uuid and type so the customer screen
                // can prefill. It uses the same from value 0x101 as the add case.
                bundle.putParcelable("send_bean", mCurrentCustomerBean);
                bundle.putString(ORDER_UUID, mCurrOrderUuid);
                bundle.putInt("customer_type", mCustomerType);
                bundle.putInt("from", 0x101);
                startActivityForResult(AddCstmrInfActivity.class, bundle, REQUEST_ADD_CUSTOMER_INFO);
                break;
            }
            case R.id.tv_add_customer_info:
                Bundle bundleAddCusInfo = new Bundle();
                bundleAddCusInfo.putInt("from", 0x101);
                startActivityForResult(AddCstmrInfActivity.class, bundleAddCusInfo, REQUEST_ADD_CUSTOMER_INFO);
                break;
            case R.id.tv_add_use_car_period:
                Bundle bundleCarDuration = new Bundle();
                bundleCarDuration.putString(ORDER_UUID, mCurrOrderUuid);
                // Both the add and edit period cases send from 2. The edit case also passes the
                // current times, amount and unit with haveDefaultTime, so the period screen starts
                // from them.
                bundleCarDuration.putInt("from", 2);
                startActivityForResult(AddUseCarDurationActivity.class, bundleCarDuration, REQUEST_ADD_USER_CAR_PERIOD);
                break;
            case R.id.tv_edit_duration:
                Bundle bundleDuration = new Bundle();
                bundleDuration.putString(ORDER_UUID, mCurrOrderUuid);
                // The times are read back from the labels, which onActivityResult and refreshData
                // fill with the same strings held in startTimeStr and endTimeStr.
                bundleDuration.putString("start_time_str", tv_start_time.getText().toString());
                bundleDuration.putString("end_time_str", tv_end_time.getText().toString());
                bundleDuration.putInt("per_day_str", mCurrentMount);
                bundleDuration.putInt("per_day_unit_str", mCurrentUnit);
                bundleDuration.putInt("from", 2);
                bundleDuration.putBoolean("haveDefaultTime", true);
                startActivityForResult(AddUseCarDurationActivity.class, bundleDuration, REQUEST_ADD_USER_CAR_PERIOD);
                break;
            case R.id.tv_add_trip_info:
                Bundle bundleForTrip = new Bundle();
                bundleForTrip.putString(ORDER_UUID, mCurrOrderUuid);
                startActivityForResult(OdTripActivity.class, bundleForTrip, REQUEST_FOR_ADD_TRIP);
                break;
            case R.id.tv_edit_trip_info:
                Bundle bundleForTripEt = new Bundle();
                bundleForTripEt.putString(ORDER_UUID, mCurrOrderUuid);
                bundleForTripEt.putString(START_LOCATION, tv_start_place.getText().toString());
                bundleForTripEt.putString(END_LOCATION, tv_destination.getText().toString());
                bundleForTripEt.putString(TRIP_MARK, tv_trip_mark.getText().toString());
                // Editing the trip passes the shown start, destination and remark as defaults but
                // uses REQUEST_FOR_ADD_TRIP, so the result replaces beanTrip in the same branch as
                // a new trip.
                startActivityForResult(OdTripActivity.class, bundleForTripEt, REQUEST_FOR_ADD_TRIP);
                break;
            case R.id.tv_add_car_info:
                // Car prices depend on the rental unit and amount, so no car can be added before a
                // period exists. mCurrentUnit stays -1 until a period result or dispatch data sets
                // it.
                if (mCurrentUnit == -1) {
                    showShortToast("请先录入用车时段后再操作此项");
                    return;
                }
                Bundle bundleCarInfo = new Bundle();
                bundleCarInfo.putString(ORDER_UUID, mCurrOrderUuid);
                bundleCarInfo.putInt("unit", mCurrentUnit);
                bundleCarInfo.putInt("per_day_str", mCurrentMount);
                bundleCarInfo.putString("start_time_str", startTimeStr);
                bundleCarInfo.putString("end_time_str", endTimeStr);
                startActivityForResult(OdCarAndDriverInfoActivity.class, bundleCarInfo, REQUEST_FOR_ADD_CAR_INFO);
                break;
            case R.id.tv_pay_select:
                // The payment-type list is fetched once and cached in ConfigAll.payTypeBean. On
                // the first tap a loading dialog shows and the picker opens from onSuccess; later
                // taps open it at once.
                if (ConfigAll.payTypeBean == null) {
                    //网络请求得到收款方式
                    Loading.show(this, "正在加载收款方式...");
                    HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                } else {
                    new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                        @Override
                        public void onItemListener(String payType, int id) {
                            tv_pay_select.setText(payType);
                            // A chosen id replaces -1, which the finish checks treat as no payment
                            // type selected.
                            mCurrenPayTypeId = id;
                        }
                    }, null, "收款方式");
                }
                break;
            case R.id.btn_finish:
                // Validation runs top to bottom and keeps only the first failing message. An empty
                // msg means every check passed and the order is posted.
                String msg = "";
                // haveAddedCar becomes false at the first car missing a license or driver name.
                // With an empty list it keeps its last value, but the size check below catches
                // that case.
                if (carAndDriveInfoBeanList != null && carAndDriveInfoBeanList.size() > 0) {
                    for (int i = 0; i < carAndDriveInfoBeanList.size(); i++) {
                        if (TextUtils.isEmpty(carAndDriveInfoBeanList.get(i).getCarlicense())
                                || TextUtils.isEmpty(carAndDriveInfoBeanList.get(i).getDrivername())) {
                            haveAddedCar = false;
                            break;
                        } else {
                            haveAddedCar = true;
                        }
                    }
                }
                // A negative amount in any charge row marks charges incomplete. The flag becomes
                // true only when the loop reaches the last row without finding a negative value.
                if (list_charge != null && list_charge.size() > 0) {
                    for (int i = 0; i < list_charge.size(); i++) {
                        if (list_charge.get(i) < 0) {
                            haveWritedAllCharges = false;
                            break;
                        } else if (i == list_charge.size() - 1) {
                            haveWritedAllCharges = true;
                        }
                    }
                }

                if (mCurrentCustomerBean == null) {
                    msg = "请先添加客户信息";
                } else if (use_car_period_wrapper.getVisibility() != View.VISIBLE) {
                    msg = "请先添加用车时段";
                } else if (trip_info_wrapper.getVisibility() != View.VISIBLE) {
                    msg = "请先添加行程信息";
                } else if (beanTrip == null) {
                    msg = "请先添加行程信息";
                } else if (carAndDriveInfoBeanList.size() == 0) {
                    msg = "请先添加车辆及驾驶员信息";
                } else if (!haveAddedCar) {
                    msg = "请先添加车辆及驾驶员信息";
                } else if (TextUtils.isEmpty(et_true_pay.getText().toString())) {
                    msg = "请输入本次收款金额";
                } else if (!et_true_pay.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                    msg = "本次收款金额格式有误";
                } else if (Float.parseFloat(et_true_pay.getText().toString()) > Float.parseFloat(tv_total_yingshou.getText().toString())) {
                    msg = "本次收款金额不能大于应收金额";
                } else if ((Float.parseFloat(et_true_pay.getText().toString())) != 0 && mCurrenPayTypeId == -1) {
                    msg = "请选择收款方式";
                }

                if (!TextUtils.isEmpty(msg)) {
                    showHintDialog(msg);
                } else {
                    generationPost();
                }
            default:
                break;
        }
    }

    /**
     * Builds the order JSON from the customer bean, period, trip, cars, charges and entered
     * amounts, then posts it; onSuccess or onFailed handles the reply under the chosen method
     * name. It is called only after the finish validation passes, so mCurrentCustomerBean and
     * beanTrip are non-null and et_true_pay holds a number.
     */
    private void generationPost() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Type", 1);
            jsonObject.put("Optype", 1);
            jsonObject.put("Customertype", mCustomerType);
            jsonObject.put("Cusuuid", mCurrentCustomerBean.getCusuuid());
            // The period strings carry minutes only, in the yyyy-MM-dd HH:mm form that sdf
            // produces in refreshData, so appending :00 adds a seconds field.
            jsonObject.put("Starttime", startTimeStr + ":00");
            jsonObject.put("Endtime", endTimeStr + ":00");
            jsonObject.put("Precusname", mCurrentCustomerBean.getPrecusname());
            jsonObject.put("Precusidno", mCurrentCustomerBean.getPrecusidno()); //客户身份证号   信用代码
            // ID type fields are sent only for customer type 0. Type 1 customers carry a credit
            // code in Precusidno instead, matching the labels set in onActivityResult.
            if (mCurrentCustomerBean.getCustype() == 0) {
                jsonObject.put("Precusidtype", mCurrentCustomerBean.getPrecusidtype()); //证件类型字符串
                jsonObject.put("Precusidtypeid", mCurrentCustomerBean.getPrecusidtypeid());
            }
            jsonObject.put("Precusphone", mCurrentCustomerBean.getPrecusphone()); //客户手机号码
            jsonObject.put("Precusaddress", mCurrentCustomerBean.getPrecusaddress()); //地址
            jsonObject.put("Passenger", mCurrentCustomerBean.getPassenger());
            jsonObject.put("Passengerphone", mCurrentCustomerBean.getPassengerphone());
            jsonObject.put("Renttype", mCurrentUnit);
            jsonObject.put("Predays", mCurrentMount);
            jsonObject.put("Origin", beanTrip.getStartPlace()); //行程出发地
            jsonObject.put("Destination", beanTrip.getDestination()); //行程目的地
            jsonObject.put("Schedule", beanTrip.getTripMark());
            // The payment already passed the regex check in the finish case, so Float.valueOf
            // succeeds here.
            jsonObject.put("Feefirst", Float.valueOf(et_true_pay.getText().toString()));//首次付款
            jsonObject.put("Feefirstaccount", mCurrenPayTypeId); //首次付款到账户id
            jsonObject.put("Carcount", carAndDriveInfoBeanList.size()); //车辆数量
            jsonObject.put("Remark", et_mark.getText().toString());
            // Rent and driver totals are read from the editable text fields, so any value the user
            // typed over a computed total is the one sent.
            jsonObject.put("Rentamount", Float.valueOf(tv_total_zujin.getText().toString()));
            jsonObject.put("Driveramount", Float.valueOf(tv_total_daijiafei.getText().toString()));


            JSONArray jsonArray = new JSONArray();
            // Counts distinct drivers by employee id while serializing the cars. For example, ids
            // 7, 7 and 9 give Carcount 3 and Drivercount 2.
            List<Integer> driverCountList = new ArrayList<>();
            for (OdCarAndDriverInfoActivity.SendBean bean : carAndDriveInfoBeanList) {
                jsonArray.put(CommonUtil.bean2JSONObject(bean));
                int employeeid = bean.getEmployeeid();
                if (!driverCountList.contains(employeeid)) {
                    driverCountList.add(employeeid);
                }
            }
            jsonObject.put("Drivercount", driverCountList.size());//司机数量

            jsonObject.put("Detail", jsonArray);

            // Sends one charge entry per row of chargesBean, pairing its subject, name and num
            // with the amount at the same index in list_charge. list_charge was created with
            // userChargeCount entries, so both lists index alike.
            if (list_charge != null && list_charge.size() > 0) {
                JSONArray jsonArrayCharge = new JSONArray();
                for (int i = 0; i < userChargeCount; i++) {
                    UserChargeUploadBean chargeUploadBean = new UserChargeUploadBean();
                    chargeUploadBean.setSubjectid(chargesBean.getList().get(i).getSubjectid());
                    chargeUploadBean.setName(chargesBean.getList().get(i).getName());
                    chargeUploadBean.setNum(chargesBean.getList().get(i).getNum());
                    chargeUploadBean.setAmount(list_charge.get(i));

                    JSONObject jsonObjectCharge = CommonUtil.bean2JSONObject(chargeUploadBean);
                    jsonArrayCharge.put(jsonObjectCharge);
                }
                jsonObject.put("Udefinefee", jsonArrayCharge);
            }

            // Loading.hide at the start of onSuccess and onFailed dismisses this dialog.
            Loading.show(this, "登记中...");
            // A registration based on a dispatch record goes to a different method and must carry
            // that record's Totaluuid and Version. Otherwise the order posts as order_list.
            if (dispatchBean != null) {
                jsonObject.put("Totaluuid", dispatchBean.getTotaluuid());
                jsonObject.put("Version", dispatchBean.getVersion());
                HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Special_Reservation", jsonObject, this);
            } else {
                HttpMethods.getInstance(this).postNormalRequest("order_list", jsonObject, this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the given JSON to chauffeur_schedule_over with this activity as callback; any
     * exception is swallowed.
     */
    public void ChaufferNew(JSONObject jsonObject) {
        JSONObject j = new JSONObject();
        try {
            HttpMethods.getInstance(this).postNormalRequest("chauffeur_schedule_over", jsonObject, this);
        } catch (Exception e) {
        }
    }

    /**
     * Applies a sub-screen's result to the views and to the shared ConfigAll fields. Canceled
     * results return early, so leaving a sub-screen with back changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ADD_CUSTOMER_INFO:
                mCurrentCustomerBean = data.getParcelableExtra("send_bean");
                mCurrOrderUuid = data.getStringExtra(ORDER_UUID);
                // Customer types 0 and 1 select different label sets below. -1 means the result
                // lacked the extra; the bean and uuid assigned just above have already been
                // replaced by then.
                mCustomerType = data.getIntExtra("customer_type", -1);
                if (mCustomerType == -1) {
                    showShortToast("未知错误");
                    return;
                }
                tv_add_customer_info.setVisibility(View.GONE);
                custom_info_wrapper.setVisibility(View.VISIBLE);
                if (mCustomerType == 0) {
                    tv_custom_name.setText("客户名称：" + mCurrentCustomerBean.getPrecusname());
                    // An empty ID type shows a bare label without the number.
                    if (TextUtils.isEmpty(mCurrentCustomerBean.getPrecusidtype())) {
                        tv_id_card.setText("证件号码：");
                    } else {
                        tv_id_card.setText(mCurrentCustomerBean.getPrecusidtype() + "：" + mCurrentCustomerBean.getPrecusidno());
                    }
                    tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                    tv_drive_name.setText("乘车人：" + mCurrentCustomerBean.getPassenger());
                    tv_drive_phone_num.setText("乘车人电话：" + mCurrentCustomerBean.getPassengerphone());
                } else if (mCustomerType == 1) {
                    tv_custom_name.setText("公司名称：" + mCurrentCustomerBean.getPrecusname());
                    tv_id_card.setText("社会信用代码：" + mCurrentCustomerBean.getPrecusidno());
                    tv_custom_phone.setText("联系电话:" + mCurrentCustomerBean.getPrecusphone());
                    tv_drive_name.setText("经办人：" + mCurrentCustomerBean.getPassenger());
                    tv_drive_phone_num.setText("经办人电话：" + mCurrentCustomerBean.getPassengerphone());
                }
                // Published through ConfigAll so other od screens can read the chosen customer.
                ConfigAll.odCustomerBean = mCurrentCustomerBean;
                break;
            case REQUEST_ADD_USER_CAR_PERIOD:
                tv_add_use_car_period.setVisibility(View.GONE);
                use_car_period_wrapper.setVisibility(View.VISIBLE);
                tv_start_time.setText(data.getStringExtra("start_time_str"));
                tv_end_time.setText(data.getStringExtra("end_time_str"));
                tv_edit_duration.setOnClickListener(OdOnSiteRegActivity.this);
                mCurrentUnit = data.getIntExtra("unit", -1);
                mCurrentMount = data.getIntExtra("per_day_str", -1);
                startTimeStr = data.getStringExtra("start_time_str");
                endTimeStr = data.getStringExtra("end_time_str");
                // A unit outside 0 to 2 leaves the duration label unchanged.
                switch (mCurrentUnit) {
                    case 0:
                        tv_user_duration.setText(mCurrentMount + "天");
                        break;
                    case 1:
                        tv_user_duration.setText(mCurrentMount + "月");
                        break;
                    case 2:
                        tv_user_duration.setText(mCurrentMount + "年");
                        break;
                }

                // FROM_DURATION rewrites every car's carpreamount for the new amount. A car at 200
                // per day goes from 400 to 600 rent when the amount changes from 2 to 3.
                refreshTotalMoney(FROM_DURATION);
                //登记订单 此时 跳转添加车辆及驾驶员信息页面需要 参数
                ConfigAll.SDDuration odDuration = new ConfigAll.SDDuration();
                odDuration.mCurrentUnit = mCurrentUnit;
                odDuration.mCurrentMount = mCurrentMount;
                odDuration.startTimeStr = startTimeStr;
                odDuration.endTimeStr = endTimeStr;
                ConfigAll.odDuration = odDuration;
                break;
            case REQUEST_FOR_ADD_CAR_INFO:
                // Adds the new car, redraws the list and its separator, and sums rent from each
                // car's stored carpreamount. The same instance goes into the ConfigAll list, so a
                // later delete by instance reaches both lists.
                OdCarAndDriverInfoActivity.SendBean bean = data.getParcelableExtra("car_driver_info");
                carAndDriveInfoBeanList.add(bean);
                mCarInfoAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(listView);
                refreshTotalMoney(FROM_CAR);
                refreshListViewLineAndListView();

                ChauffeurNew chauffeurNew = new ChauffeurNew();
                ChauffeurNew.DetailBean detailBean = new ChauffeurNew.DetailBean();
                if (ConfigAll.odCarAndDriveInfoBeanList == null) {
                    ConfigAll.odCarAndDriveInfoBeanList = new ArrayList<>();
                }

                ConfigAll.odCarAndDriveInfoBeanList.add(bean);
                break;
            case REQUEST_FOR_EDIT_CAR_INFO:
                // item_index must be the row the edit started from. The bean at that index is
                // replaced in place in both lists, which relies on both lists holding the cars in
                // the same order.
                OdCarAndDriverInfoActivity.SendBean beanChange = data.getParcelableExtra("car_driver_info");
                int indexEdit = data.getIntExtra("item_index", -1);
                carAndDriveInfoBeanList.remove(indexEdit);
                carAndDriveInfoBeanList.add(indexEdit, beanChange);
                mCarInfoAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(listView);
                refreshTotalMoney(FROM_CAR);
                if (ConfigAll.odCarAndDriveInfoBeanList == null) {
                    ConfigAll.odCarAndDriveInfoBeanList = new ArrayList<>();
                }
                ConfigAll.odCarAndDriveInfoBeanList.remove(indexEdit);
                ConfigAll.odCarAndDriveInfoBeanList.add(indexEdit, beanChange);
                break;
            case REQUEST_FOR_ADD_TRIP:
                tv_add_trip_info.setVisibility(View.GONE);
                trip_info_wrapper.setVisibility(View.VISIBLE);
                // The trip section is shown even when the result carries no trip bean. beanTrip
                // then stays null, and the finish checks still ask for trip information.
                beanTrip = data.getParcelableExtra(ITEM_KEY);
                if (beanTrip != null) {
                    tv_start_place.setText(beanTrip.getStartPlace());
                    tv_destination.setText(beanTrip.getDestination());
                    tv_trip_mark.setText(beanTrip.getTripMark());
                }
                ConfigAll.odTrip = beanTrip;
                break;
        }
    }

    /**
     * Shows the separator and the list together only while at least one car exists; called after
     * adds and deletes.
     */
    private void refreshListViewLineAndListView() {
        if (carAndDriveInfoBeanList.size() > 0) {
            findViewById(R.id.v_lines).setVisibility(View.VISIBLE);
            findViewById(R.id.listView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.v_lines).setVisibility(View.GONE);
            findViewById(R.id.listView).setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the rent, driver-fee and receivable totals from the car list, the custom charges
     * and the received deposit, and writes them to the three total fields. Receivable is rent plus
     * driver fees plus charges minus deposit, shown as 0 when not positive. For example, cars at
     * 200 and 300 with amount 3 give 1500 rent; driver fees of 100 each give 200; with charges of
     * 50 and a 500 deposit the receivable is 1250.
     */
    private void refreshTotalMoney(int type) {
        float totalZJ = 0, totalYS, totalDJF = 0;
        float dingjin = 0;
        for (OdCarAndDriverInfoActivity.SendBean bean : carAndDriveInfoBeanList) {
            // FROM_CAR uses the stored carpreamount, so a car added from the car screen keeps the
            // rent stored on it.
            if (type == FROM_CAR) {
                totalZJ += bean.getCarpreamount();
            } else if (type == FROM_DURATION) {
                totalZJ += bean.getCarprice() * mCurrentMount;
                bean.setCarpreamount(bean.getCarprice() * mCurrentMount);
            }
            totalDJF += bean.getDriverpreamount();
        }

        float charge = 0;
        // Charges count only once the charge list has loaded; rows the user left blank hold 0.
        if (list_charge != null && userChargeCount > 0) {
            for (float fee : list_charge) {
                charge = charge + fee;
            }
        }

        // refreshData fills the deposit label, with 0 when there is no dispatch record; an empty
        // label counts as 0.
        if (!TextUtils.isEmpty(tv_total_dingjin.getText().toString())) {
            dingjin = Float.parseFloat(tv_total_dingjin.getText().toString());
        }

        totalYS = totalZJ + totalDJF + charge - dingjin;

        // Setting the rent and driver-fee fields fires their TextWatchers, which run
        // refreshYSMoney with a half-updated pair of values. The receivable is written again below
        // from this method's own totals, so its final value comes from here.
        if (totalZJ == 0) {
            tv_total_zujin.setText("0");
        } else {
            tv_total_zujin.setText("" + CommonUtil.toAccurate(totalZJ));
        }

        if (totalDJF == 0) {
            tv_total_daijiafei.setText("0");
        } else {
            tv_total_daijiafei.setText("" + CommonUtil.toAccurate(totalDJF));
        }

        if (totalYS <= 0) {
            tv_total_yingshou.setText("0");
        } else {
            tv_total_yingshou.setText("" + CommonUtil.toAccurate(totalYS));
        }
    }

    /**
     * Enables or disables both editable totals together. doBusiness then overrides the result
     * according to the permission flag.
     */
    private void refreshMoneyChangeable(boolean changeable) {

        if (changeable) {
            tv_total_zujin.setEnabled(true);
            tv_total_daijiafei.setEnabled(true);
        } else {
            tv_total_zujin.setEnabled(false);
            tv_total_daijiafei.setEnabled(false);
        }
    }

    /**
     * There are two ways to start from a dispatch record. A uuid extra starts an asynchronous
     * fetch whose reply fills state in onSuccess, while a dispatchBean extra fills the same state
     * here at once. With neither extra, the screen starts empty for a fresh registration.
     */
    @Override
    public void initParms(Bundle parms) {
        if (getIntent() != null) {
            String uuid = getIntent().getStringExtra("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                getDispatchData(uuid);
            }
            dispatchBean = (ReservationOtherDriveDispatchBean) getIntent().getSerializableExtra("dispatchBean");
            if (dispatchBean != null) {
                mCurrentCustomerBean = new CustomerInfoRegBean.SendBean();
                mCustomerType = dispatchBean.getCustomertype();
                mCurrentCustomerBean.setCustype(mCustomerType);
                mCurrentCustomerBean.setPrecusname(dispatchBean.getPrecusname());
                mCurrentCustomerBean.setPrecusidno(dispatchBean.getPrecusidno());
                mCurrentCustomerBean.setPrecusphone(dispatchBean.getPrecusphone());
                mCurrentCustomerBean.setCusuuid(dispatchBean.getCusuuid());

                mCurrentMount = dispatchBean.getPredays();
                mCurrentUnit = dispatchBean.getRenttype();
                beanTrip = new TripInfoBean();
                beanTrip.setStartPlace(dispatchBean.getOrigin());
                beanTrip.setDestination(dispatchBean.getDestination());
                beanTrip.setTripMark(dispatchBean.getSchedule());
                ConfigAll.odTrip = beanTrip;
                // Each planned car becomes a car row. Its unit price is chosen by rental unit and
                // its rent is price times predays; a monthly price of 3000 over 2 months stores
                // 6000.
                if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                    for (int i = 0; i < dispatchBean.getPlandetail().size(); i++) {
                        ReservationOtherDriveDispatchBean.PlandetailBean cardetail = dispatchBean.getPlandetail().get(i);
                        OdCarAndDriverInfoActivity.SendBean sendBean = new OdCarAndDriverInfoActivity.SendBean();
                        sendBean.setBrand(cardetail.getBrand());
                        sendBean.setBrandid(cardetail.getBrandid());
                        sendBean.setModel(cardetail.getModel());
                        sendBean.setModelid(cardetail.getModelid());
                        sendBean.setCarlicense(cardetail.getCarlicense());
                        sendBean.setCaruuid(cardetail.getCaruuid());
                        sendBean.setMaxkilometre(cardetail.getMaxkilometre());
                        sendBean.setMileoutprice(cardetail.getOvermilage());
                        sendBean.setDrivername(cardetail.getName());
                        sendBean.setDriverphone(cardetail.getPhone());
                        sendBean.setEmployeeid(cardetail.getEmployeeid());
                        switch (mCurrentUnit) {
                            case 0:
                                sendBean.setCarprice(cardetail.getRentprice());
                                sendBean.setCarpreamount(cardetail.getRentprice() * dispatchBean.getPredays());
                                break;
                            case 1:
                                sendBean.setCarprice(cardetail.getMonthrentprice());
                                sendBean.setCarpreamount(cardetail.getMonthrentprice() * dispatchBean.getPredays());
                                break;
                            case 2:
                                sendBean.setCarprice(cardetail.getYearrentprice());
                                sendBean.setCarpreamount(cardetail.getYearrentprice() * dispatchBean.getPredays());
                                break;
                        }
                        // The same instance is added to both lists, as in onActivityResult, so a
                        // delete by instance removes it from both.
                        carAndDriveInfoBeanList.add(sendBean);

                        //登记用车
                        if (ConfigAll.odCarAndDriveInfoBeanList == null) {
                            ConfigAll.odCarAndDriveInfoBeanList = new ArrayList<>();
                        }
                        ConfigAll.odCarAndDriveInfoBeanList.add(sendBean);
                    }
                }
            }
        } else {
            dispatchBean = null;
        }
    }

    private String mCurrOrderUuid;
    private CustomerInfoRegBean.SendBean mCurrentCustomerBean;
    private int mCustomerType = -1;
    private LinearLayout custom_info_wrapper;
    private LinearLayout car_driver_info_wrapper;
    private LinearLayout trip_info_wrapper;
    private LinearLayout use_car_period_wrapper;
    private TextView tv_add_car_info;
    private TextView tv_add_trip_info;
    private TextView tv_add_use_car_period;
    private TextView tv_add_customer_info;
    private ImageView tv_edit_customer_info;
    private ImageView tv_edit_duration;
    private EditText et_true_pay;
    private EditText et_mark;
    private TextView tv_total_dingjin;
    private EditText tv_total_zujin;
    private EditText tv_total_daijiafei;
    private TextView tv_total_yingshou;
    private TextView tv_custom_name;
    private TextView tv_id_card;
    private TextView tv_custom_phone;
    private TextView tv_drive_name;
    private TextView tv_drive_phone_num;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_user_duration;
    private TextView btn_finish;
    private TextView tv_pay_select;
    private ReservationOtherDriveDispatchBean dispatchBean;//从分配记录进行登记时用
    private LinearLayout lay_dingjin;

    /**
     * Requests the dispatch record by Totaluuid. A JSON error is only printed and the request
     * still goes out; onFailed closes the screen on code 201.
     */
    private void getDispatchData(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Loading.show(this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Dispatch", j, this);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_od_onsite_reg;
    }

    /**
     * Binds views and starts loading the custom charges. The deposit row shows only if
     * dispatchBean is already set at this point; a record fetched later by uuid reveals the row in
     * onSuccess.
     */
    @Override
    public void initView() {
        setMyTitle("代驾现场登记");
        setRightBtnVisible(true);
        setRightText("历史记录");
        custom_info_wrapper = (LinearLayout) $(R.id.custom_info_wrapper);
        car_driver_info_wrapper = (LinearLayout) $(R.id.car_driver_info_wrapper);
        trip_info_wrapper = (LinearLayout) $(R.id.trip_info_wrapper);
        use_car_period_wrapper = (LinearLayout) $(R.id.use_car_period_wrapper);
        tv_add_car_info = (TextView) $(R.id.tv_add_car_info);
        tv_add_trip_info = (TextView) $(R.id.tv_add_trip_info);
        tv_add_use_car_period = (TextView) $(R.id.tv_add_use_car_period);
        tv_add_customer_info = (TextView) $(R.id.tv_add_customer_info);
        tv_edit_trip_info = (ImageView) $(R.id.tv_edit_trip_info);
        tv_start_place = (TextView) $(R.id.tv_start_place);
        tv_destination = (TextView) $(R.id.tv_destination);
        tv_trip_mark = (TextView) $(R.id.tv_trip_mark);
        tv_start_time = (TextView) $(R.id.tv_start_time);
        tv_end_time = (TextView) $(R.id.tv_end_time);
        tv_user_duration = (TextView) $(R.id.tv_user_duration);
        tv_edit_customer_info = (ImageView) $(R.id.tv_edit_customer_info);
        tv_edit_duration = (ImageView) $(R.id.tv_edit_duration);
        tv_custom_name = (TextView) $(R.id.tv_custom_name);
        tv_id_card = (TextView) $(R.id.tv_id_card);
        tv_custom_phone = (TextView) $(R.id.tv_custom_phone);
        tv_drive_name = (TextView) $(R.id.tv_drive_name);
        tv_drive_phone_num = (TextView) $(R.id.tv_drive_phone_num);
        et_true_pay = (EditText) $(R.id.et_true_pay);
        et_mark = (EditText) $(R.id.et_mark);
        // The deposit total is bound to the txt_haveReceived_od view.
        tv_total_dingjin = (TextView) $(R.id.txt_haveReceived_od);
        tv_total_zujin = (EditText) $(R.id.tv_total_zujin);
        tv_total_daijiafei = (EditText) $(R.id.tv_total_daijiafei);
        tv_total_yingshou = (TextView) $(R.id.tv_total_yingshou);
        tv_pay_select = (TextView) $(R.id.tv_pay_select);
        btn_finish = (TextView) $(R.id.btn_finish);
        listView = (ListView) $(R.id.listView);
        lay_dingjin = (LinearLayout) $(R.id.lay_dingjin_od);

        recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);

        if (dispatchBean == null) {
            lay_dingjin.setVisibility(View.GONE);
        } else {
            lay_dingjin.setVisibility(View.VISIBLE);
        }

        getUserChargesList();
    }

    /**
     * Asks for the user-defined charge list with Whereparamint 1. No loading dialog is shown, and
     * onSuccess builds the charge rows from the reply.
     */
    private void getUserChargesList() {
        JSONObject j = new JSONObject();
        try {
            j.put("Whereparamint", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Get_User_Charges_List", j, this);
    }

    /**
     * Leaves at once only when nothing has been entered in any section. Otherwise it asks for
     * confirmation: the confirm button leaves through the base handleLeftTitle, and the other
     * button has no listener.
     */
    @Override
    public void onBackPressed() {
        if (mCurrentCustomerBean == null && TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr) && beanTrip == null && carAndDriveInfoBeanList.size() == 0) {
            super.onBackPressed();
        } else {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OdOnSiteRegActivity.super.handleLeftTitle();
                }
            }, null);
        }
    }

    /**
     * Applies the same emptiness test and confirmation as onBackPressed, for the left title
     * button.
     */
    @Override
    protected void handleLeftTitle() {
        if (mCurrentCustomerBean == null && TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr) && beanTrip == null && carAndDriveInfoBeanList.size() == 0) {
            super.handleLeftTitle();
        } else {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OdOnSiteRegActivity.super.handleLeftTitle();
                }
            }, null);
        }
    }

    /**
     * Opens the history list from the right title button that initView turns on.
     */
    @Override
    protected void handleRightTitle() {
        startActivity(OdHistoryRecordActivity.class);
    }

    /**
     * Registers this activity as click listener for every button handled in widgetClick. It also
     * recomputes the receivable whenever the rent or driver-fee total text changes.
     */
    @Override
    public void setListener() {
        tv_add_car_info.setOnClickListener(this);
        tv_add_trip_info.setOnClickListener(this);
        tv_add_use_car_period.setOnClickListener(this);
        tv_add_customer_info.setOnClickListener(this);
        tv_edit_customer_info.setOnClickListener(this);
        tv_edit_duration.setOnClickListener(this);
        tv_pay_select.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        tv_edit_trip_info.setOnClickListener(this);

        tv_total_zujin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshYSMoney();
            }

        });

        tv_total_daijiafei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshYSMoney();
            }

        });
    }

    /**
     * Recomputes only the receivable, from the current text of the rent and driver-fee fields, the
     * charge amounts and the deposit, so hand edits to either field take effect. Text that is not
     * a number counts as 0; if the rent field fails to parse, the driver-fee parse is skipped too.
     * Rent 1500, driver fee 200, charges 50 and a 500 deposit show 1250, and a negative result
     * shows 0.
     */
    private void refreshYSMoney() {
        float zujin = 0, daijiafei = 0, dingjin = 0;
        try {
            zujin = Float.valueOf(tv_total_zujin.getText().toString());
            daijiafei = Float.valueOf(tv_total_daijiafei.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        float charge = 0;
        if (list_charge != null && userChargeCount > 0) {
            for (float fee : list_charge) {
                charge = charge + fee;
            }
        }

        // This parse sits outside the try block, so the deposit label must hold a number;
        // refreshData writes only 0 or a formatted amount.
        if (!TextUtils.isEmpty(tv_total_dingjin.getText().toString())) {
            dingjin = Float.parseFloat(tv_total_dingjin.getText().toString());
        }

        if (zujin + daijiafei + charge - dingjin <= 0) {
            tv_total_yingshou.setText("0");
        } else {
            tv_total_yingshou.setText("" + CommonUtil.toAccurate(zujin + daijiafei + charge - dingjin));
        }
    }

    /**
     * Needs listView from initView. It sets whether the totals can be edited, attaches the car
     * adapter, shows any dispatch data, and computes totals from the stored car rents.
     */
    @Override
    public void doBusiness(Context mContext) {
        refreshMoneyChangeable(false);
        // The modify-money permission decides the final enabled state, overriding the
        // refreshMoneyChangeable call above.
        if (LOJurisdictionManager.generateDriver_register_modifyMoney) {
            tv_total_zujin.setEnabled(true);
            tv_total_daijiafei.setEnabled(true);
        } else {
            tv_total_zujin.setEnabled(false);
            tv_total_daijiafei.setEnabled(false);
        }
        mCarInfoAdapter = new CarInfoAdapter();
        listView.setAdapter(mCarInfoAdapter);
        refreshData();
        refreshTotalMoney(FROM_CAR);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private ListView listView;
    private CarInfoAdapter mCarInfoAdapter;
    private String endTimeStr;
    private String startTimeStr;
    /**
     * Format for the displayed and submitted period times; generationPost appends seconds to
     * strings in this form.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TextView tv_start_place;
    private ImageView tv_edit_trip_info;
    private TripInfoBean beanTrip;
    private TextView tv_destination;
    private TextView tv_trip_mark;
    /**
     * Stays -1 until a payment type is chosen in the pay dialog.
     */
    private int mCurrenPayTypeId = -1;

    /**
     * Hands the od fields this screen wrote into ConfigAll to ConfigAll.resetOdData when the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigAll.resetOdData();
    }

    /**
     * Dispatches replies by method name. The loading dialog is hidden first for every reply, and
     * unknown names go to the base class.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "pay_type_list":
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        tv_pay_select.setText(payType);
                        mCurrenPayTypeId = id;
                    }
                }, null, "收款方式");
                break;
            // Closes without setting a result.
            case "od_on_reg_cost":
                finish();
                break;
            // A plain registration succeeded, so the caller gets RESULT_OK with no data.
            case "order_list":

                setResult(RESULT_OK);
                finish();
                break;
            // A dispatch registration succeeded, so the caller gets pageTabAt 1 in the result.
            case "Reservation_OtherDrive_Special_Reservation":
                Intent intent = new Intent();
                intent.putExtra("pageTabAt", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Fills the same state as initParms from the fetched record but stores only unit
            // prices. refreshTotalMoney(FROM_DURATION) below then derives each car's rent as price
            // times mCurrentMount.
            case "Reservation_OtherDrive_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    dispatchBean = JSON.parseObject(result, ReservationOtherDriveDispatchBean.class);
                    if (dispatchBean != null) {
                        mCurrentCustomerBean = new CustomerInfoRegBean.SendBean();
                        mCustomerType = dispatchBean.getCustomertype();
                        mCurrentCustomerBean.setCustype(mCustomerType);
                        mCurrentCustomerBean.setPrecusname(dispatchBean.getPrecusname());
                        mCurrentCustomerBean.setPrecusidno(dispatchBean.getPrecusidno());
                        mCurrentCustomerBean.setPrecusphone(dispatchBean.getPrecusphone());
                        mCurrentCustomerBean.setCusuuid(dispatchBean.getCusuuid());

                        mCurrentMount = dispatchBean.getPredays();
                        mCurrentUnit = dispatchBean.getRenttype();
                        beanTrip = new TripInfoBean();
                        beanTrip.setStartPlace(dispatchBean.getOrigin());
                        beanTrip.setDestination(dispatchBean.getDestination());
                        beanTrip.setTripMark(dispatchBean.getSchedule());
                        ConfigAll.odTrip = beanTrip;
                        if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                            for (int i = 0; i < dispatchBean.getPlandetail().size(); i++) {
                                ReservationOtherDriveDispatchBean.PlandetailBean cardetail = dispatchBean.getPlandetail().get(i);
                                OdCarAndDriverInfoActivity.SendBean sendBean = new OdCarAndDriverInfoActivity.SendBean();
                                sendBean.setBrand(cardetail.getBrand());
                                sendBean.setBrandid(cardetail.getBrandid());
                                sendBean.setModel(cardetail.getModel());
                                sendBean.setModelid(cardetail.getModelid());
                                sendBean.setCarlicense(cardetail.getCarlicense());
                                sendBean.setCaruuid(cardetail.getCaruuid());
                                sendBean.setMaxkilometre(cardetail.getMaxkilometre());
                                sendBean.setMileoutprice(cardetail.getOvermilage());
                                sendBean.setDrivername(cardetail.getName());
                                sendBean.setDriverphone(cardetail.getPhone());
                                sendBean.setEmployeeid(cardetail.getEmployeeid());
                                switch (mCurrentUnit) {
                                    case 0:
                                        sendBean.setCarprice(cardetail.getRentprice());
                                        break;
                                    case 1:
                                        sendBean.setCarprice(cardetail.getMonthrentprice());
                                        break;
                                    case 2:
                                        sendBean.setCarprice(cardetail.getYearrentprice());
                                        break;
                                }
                                carAndDriveInfoBeanList.add(sendBean);
                                if (ConfigAll.odCarAndDriveInfoBeanList == null) {
                                    ConfigAll.odCarAndDriveInfoBeanList = new ArrayList<>();
                                }
                                ConfigAll.odCarAndDriveInfoBeanList.add(sendBean);
                            }
                            mCarInfoAdapter.notifyDataSetChanged();
                        }
                    }
                    // initView hides the deposit row when no dispatchBean extra was given, so a
                    // record fetched by uuid reveals it here.
                    lay_dingjin.setVisibility(View.VISIBLE);
                    refreshData();
                    refreshTotalMoney(FROM_DURATION);
                }
                break;

            // An empty reply hides the charge list. Otherwise list_charge is sized to the rows and
            // filled with 0, so the totals and saveEditExpense can index it by row.
            case "Get_User_Charges_List":
                if (TextUtils.isEmpty(result)) {
                    recyclerView_charge.setVisibility(View.GONE);
                    return;
                }
                chargesBean = com.alibaba.fastjson.JSONObject.parseObject(result, GetUserChargesBean.class);
                if (chargesBean.getList() != null && chargesBean.getList().size() >= 1) {
                    userChargeCount = chargesBean.getList().size();
                    list_charge = new ArrayList<>();
                    for (int i = 0; i < userChargeCount; i++) {
                        list_charge.add(0f);
                    }
                    userChargeListAdapter = new UserChargeListAdapter(this, chargesBean.getList(), 1);
                    recyclerView_charge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recyclerView_charge.setAdapter(userChargeListAdapter);
                } else if (chargesBean.getList() == null || chargesBean.getList().size() < 1) {
                    recyclerView_charge.setVisibility(View.GONE);
                }
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    private RecyclerView recyclerView_charge; //自定义费用

    /**
     * Shows a dispatch record in every section: it reveals the wrappers, fills the customer
     * labels, reformats the period times, publishes the period to ConfigAll.sdDuration, and shows
     * the deposit and remark. Without a dispatch record it only sets the deposit to 0, so the
     * totals subtract nothing.
     */
    private void refreshData() {
        if (dispatchBean != null) {
            tv_add_customer_info.setVisibility(View.GONE);
            custom_info_wrapper.setVisibility(View.VISIBLE);
            tv_add_use_car_period.setVisibility(View.GONE);
            use_car_period_wrapper.setVisibility(View.VISIBLE);
            tv_add_trip_info.setVisibility(View.GONE);
            trip_info_wrapper.setVisibility(View.VISIBLE);
            if (dispatchBean.getPlandetail() != null && dispatchBean.getPlandetail().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                setListViewHeightBasedOnChildren(listView);
            }

            // Type 0 is read from the dispatch record and type 1 from mCustomerType, which hold
            // the same value here. The passenger or agent labels are shown without values.
            if (dispatchBean.getCustomertype() == 0) {
                tv_custom_name.setText("客户名称：" + mCurrentCustomerBean.getPrecusname());
                tv_id_card.setText("证件号码：" + mCurrentCustomerBean.getPrecusidno());
                tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                tv_drive_name.setText("驾驶员：");
                tv_drive_phone_num.setText("驾驶员电话：");
            } else if (mCustomerType == 1) {
                tv_custom_name.setText("公司名称：" + mCurrentCustomerBean.getPrecusname());
                tv_id_card.setText("社会信用代码：" + mCurrentCustomerBean.getPrecusidno());
                tv_custom_phone.setText("联系电话：" + mCurrentCustomerBean.getPrecusphone());
                tv_drive_name.setText("经办人：");
                tv_drive_phone_num.setText("经办人电话：");
            }
            try {
                // TimeUtils.dateToStamp parses the server times to a timestamp and sdf reformats
                // them to minutes. On a ParseException the previous strings remain.
                startTimeStr = sdf.format(Long.valueOf(TimeUtils.dateToStamp(dispatchBean.getStarttime())));
                endTimeStr = sdf.format(Long.valueOf(TimeUtils.dateToStamp(dispatchBean.getEndtime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_start_time.setText(startTimeStr);
            tv_end_time.setText(endTimeStr);
            switch (mCurrentUnit) {
                case 0:
                    tv_user_duration.setText(mCurrentMount + "天");
                    break;
                case 1:
                    tv_user_duration.setText(mCurrentMount + "月");
                    break;
                case 2:
                    tv_user_duration.setText(mCurrentMount + "年");
                    break;
            }

            ConfigAll.SDDuration sdDuration = new ConfigAll.SDDuration();
            sdDuration.mCurrentUnit = mCurrentUnit;
            sdDuration.mCurrentMount = mCurrentMount;
            sdDuration.startTimeStr = startTimeStr;
            sdDuration.endTimeStr = endTimeStr;
            ConfigAll.sdDuration = sdDuration;
            tv_start_place.setText(dispatchBean.getOrigin());
            tv_destination.setText(dispatchBean.getDestination());
            tv_trip_mark.setText(dispatchBean.getSchedule());

            // A zero prepaid amount shows as plain 0; other values go through
            // CommonUtil.toAccurate.
            if (dispatchBean.getPreamount() == 0) {
                tv_total_dingjin.setText("0");
            } else {
                tv_total_dingjin.setText("" + CommonUtil.toAccurate(dispatchBean.getPreamount()));
            }
            et_mark.setText(dispatchBean.getRemark());
        } else {
            tv_total_dingjin.setText("0");
        }

    }

    /**
     * Handles failures per method, hiding the loading dialog first.
     */
    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        switch (methodName) {
            case "order_list":
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int errorCode = apiException.getErrorCode();
                    switch (errorCode) {
                        // Code 501 on a plain registration shows the server message in a dialog
                        // and keeps the form for correction; other codes use the base handling.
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
            case "Reservation_OtherDrive_Dispatch":
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    // Code 201 on the dispatch fetch shows the message and closes the screen.
                    // Other failures of this call are not passed to the base class.
                    if (errorCode == 201) {
                        CommonUtil.ToastUtil(e.getMessage(), this);
                        finish();
                    }

                }
                break;
            // A failed dispatch registration shows the message and sets pageTabAt 1 as the result,
            // but the screen stays open. Exceptions that are not ApiException get no handling
            // here.
            case "Reservation_OtherDrive_Special_Reservation":
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getErrorCode();
                    String errorMsg = ((ApiException) e).getMessage();
                    showShortToast(errorMsg);

                    Intent intent = new Intent();
                    intent.putExtra("pageTabAt", 1);
                    setResult(RESULT_OK, intent);
                }
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    /**
     * Set by the finish-button checks and by saveEditExpense. haveAddedCar starts true and is
     * recomputed on each finish tap.
     */
    private boolean haveWritedAllCharges = false;
    private boolean haveAddedCar = true;
    private GetUserChargesBean chargesBean;
    /**
     * Amount per custom-charge row, in the same order and size as chargesBean.getList(). Null
     * until the charge list loads.
     */
    private List<Float> list_charge;
    private UserChargeListAdapter userChargeListAdapter;
    /**
     * Row count of the loaded charge list; 0 keeps charges out of the totals.
     */
    private int userChargeCount;

    /**
     * Called by the charge adapter with a row position and its text. The string empty marks a
     * cleared row, stored as 0; any other non-empty text must parse as a float. An empty string is
     * ignored, and each stored change recomputes the receivable.
     */
    @Override
    public void saveEditExpense(int position, String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("empty")) {
                haveWritedAllCharges = false;
                list_charge.set(position, 0f);
            } else {
                list_charge.set(position,Float.parseFloat(s));
            }
            refreshYSMoney();
        }
    }

    /**
     * Data holder for cost fields; its capitalized names follow the JSON key style sent elsewhere
     * in this file.
     */
    static class Send4CostBean {
        private String Totaluuid;
        private float Deposit;
        private float Preamount;
        private float Rentamount;
        private float Driveramount;
        private float Totalamount;
        private float Feefirst;
        private int Feefirsttype;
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

        public float getDriveramount() {
            return Driveramount;
        }

        public void setDriveramount(float driveramount) {
            Driveramount = driveramount;
        }

        public float getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(float totalamount) {
            Totalamount = totalamount;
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
     * ListView adapter backed directly by carAndDriveInfoBeanList, so every change to that list
     * must be followed by notifyDataSetChanged.
     */
    private class CarInfoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return carAndDriveInfoBeanList.size();
        }

        @Override
        public OdCarAndDriverInfoActivity.SendBean getItem(int position) {
            return carAndDriveInfoBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            final OdCarAndDriverInfoActivity.SendBean item = getItem(position);
            // Standard holder reuse: new rows inflate the layout and cache their text views in the
            // tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(OdOnSiteRegActivity.this).inflate(R.layout.layout_car_info_show, null);
                viewHolder.tv_car_id = (TextView) convertView.findViewById(R.id.tv_car_id);
                viewHolder.tv_drive_name = (TextView) convertView.findViewById(R.id.tv_drive_name);
                viewHolder.tv_drive_phone_num = (TextView) convertView.findViewById(R.id.tv_drive_phone_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_car_id.setText(item.getCarlicense());
            viewHolder.tv_drive_name.setText(item.getDrivername());
            viewHolder.tv_drive_phone_num.setText(item.getDriverphone());

            // Listeners are set on every bind, so a recycled row edits or deletes the item at its
            // current position, not the one it first showed.
            convertView.findViewById(R.id.tv_edit_car_driver_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ITEM_KEY, item);//车辆驾驶员信息
                    bundle.putInt(ITEM_INDEX, position);//车辆位置
                    bundle.putString(ORDER_UUID, mCurrOrderUuid);
                    bundle.putInt("unit", mCurrentUnit);//租赁单位
                    bundle.putInt("per_day_str", mCurrentMount);//租赁时长
                    bundle.putString("start_time_str", startTimeStr);//用车开始时间
                    bundle.putString("end_time_str", endTimeStr);//用车结束时间
                    // The result arrives as REQUEST_FOR_EDIT_CAR_INFO, and its item_index replaces
                    // this row.
                    startActivityForResult(OdCarAndDriverInfoActivity.class, bundle, REQUEST_FOR_EDIT_CAR_INFO);
                }
            });

            convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the car by instance from both lists; because both hold the same bean
                    // objects, the ConfigAll copy loses the same car. Totals are then recomputed
                    // from the remaining stored rents.
                    carAndDriveInfoBeanList.remove(item);
                    notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(listView);
                    refreshListViewLineAndListView();
                    refreshTotalMoney(FROM_CAR);
                    if (ConfigAll.odCarAndDriveInfoBeanList != null) {
                        ConfigAll.odCarAndDriveInfoBeanList.remove(item);
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the three text views of one row.
         */
        class ViewHolder {
            private TextView tv_car_id;
            private TextView tv_drive_name;
            private TextView tv_drive_phone_num;
        }
    }
}
