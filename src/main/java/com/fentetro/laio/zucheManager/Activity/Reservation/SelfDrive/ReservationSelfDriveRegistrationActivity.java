/*
 * Runs a stepwise self-drive reservation form: customer details, then a rental period, then one or
 * more cars, then a deposit and payment method before the registration is posted. Each step opens
 * its own screen for a result and passes along the shared registration bean. onActivityResult
 * copies what comes back into the visible fields and into uploadBean, and raises the flag field.
 * flag decides which steps may open and whether saving is allowed. carInfoList and uploadBean's
 * detail list are kept index-aligned, so edits and deletions by position touch matching entries.
 * Saving checks the deposit, builds a JSONObject from uploadBean and posts it, and onSuccess
 * routes each reply by its method name.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive.ReservationSelfDriveCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveRegistrationUploadBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 自驾登记
 */

public class ReservationSelfDriveRegistrationActivity extends BaseActivity implements ReservationSelfDriveCarInfoAdapter.OnItemClickListener {
    private LinearLayout lay_addUser, lay_user, lay_addTime, lay_time, lay_addCar, lay_car;
    private TextView txt_userType, txt_user, txt_numberType, txt_number, txt_phone, txt_dispatchTime, txt_receiveTime, txt_duration,
            txt_rental, txt_pay;
    private ImageView img_editUser, img_editTime;
    private RecyclerView recyclerView;
    private ReservationSelfDriveCarInfoAdapter carInfoAdapter;
    private EditText edt_money, edt_note;
    /**
     * Together with dayCount, holds the period accepted from the previous time-step result. Case 2
     * of onActivityResult compares against these two fields to warn when the period changes after
     * cars were priced.
     */
    private String date = "";      //租期
    /**
     * Zero until a rental period has been returned, so the change warning is skipped on the first
     * period.
     */
    private int dayCount;
    /**
     * Raised only in onActivityResult and never lowered there, so re-editing an earlier step keeps
     * later steps unlocked. carDel is the only place it drops, back to 3, when the last car is
     * removed.
     */
    private int flag = 1;   //1--客户信息  2--用车时段  3--车辆信息  4--车辆罗列

    /**
     * Set only by the payment dialog callback and never reset. It is checked only when the deposit
     * is non-zero.
     */
    private boolean isSelectPayment = false;//标识是否已选择收款方式

    /**
     * Sent as "bean" to every child screen. Cases 1 and 2 replace it with the returned object,
     * while case 3 only updates it in place.
     */
    private ReservationSelfDriveRegistrationBean reservationSelfDriveRegistrationBean = new ReservationSelfDriveRegistrationBean();//存储data数据
    /**
     * Index i here matches index i of uploadBean's detail list. Additions, replacements and
     * removals are always applied to both lists at the same position.
     */
    private List<ReservationSelfDriveRegistrationBean.CarInfo> carInfoList = new ArrayList<>();    //车辆列表
    private ReservationSelfDriveRegistrationUploadBean uploadBean = new ReservationSelfDriveRegistrationUploadBean();     //上传bean
    private List<ReservationSelfDriveRegistrationUploadBean.Cardetail> detailList = new ArrayList<>();   //车辆信息明细列表

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_selfdrive_registration;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView() {
        lay_addUser = (LinearLayout) $(R.id.lay_addUser_selfDriveRR);
        lay_user = (LinearLayout) $(R.id.lay_user_selfDriveRR);
        txt_userType = (TextView) $(R.id.txt_userType_selfDriveRR);
        txt_user = (TextView) $(R.id.txt_user_selfDriveRR);
        txt_numberType = (TextView) $(R.id.txt_numberType_selfDriveRR);
        txt_number = (TextView) $(R.id.txt_number_selfDriveRR);
        txt_phone = (TextView) $(R.id.txt_phone_selfDriveRR);
        lay_addTime = (LinearLayout) $(R.id.lay_addTime_selfDriveRR);
        lay_time = (LinearLayout) $(R.id.lay_time_selfDriveRR);
        txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_selfDriveRR);
        txt_receiveTime = (TextView) $(R.id.txt_receiveTime_selfDriveRR);
        txt_duration = (TextView) $(R.id.txt_duration_selfDriveRR);
        lay_addCar = (LinearLayout) $(R.id.lay_addCar_selfDriveRR);
        lay_car = (LinearLayout) $(R.id.lay_car_selfDriveRR);
        recyclerView = (RecyclerView) $(R.id.recyclerView_selfDriveRR);
        txt_rental = (TextView) $(R.id.txt_rental_selfDriveRR);
        // uploadData parses this text with Float.parseFloat, so it must always hold a plain
        // number; every later assignment writes "0" or a toAccurate result.
        txt_rental.setText("0.00");
        edt_money = (EditText) $(R.id.edt_money_selfDriveRR);
        txt_pay = (TextView) $(R.id.txt_pay_selfDriveRR);
        edt_note = (EditText) $(R.id.edt_note_selfDriveRR);
        img_editUser = (ImageView) $(R.id.img_editUser_selfDriveRR);
        img_editTime = (ImageView) $(R.id.img_editTime_selfDriveRR);
        initToolBar();
    }

    @Override
    public void setListener() {
        lay_addUser.setOnClickListener(this);
        lay_addTime.setOnClickListener(this);
        lay_addCar.setOnClickListener(this);
        img_editUser.setOnClickListener(this);
        img_editTime.setOnClickListener(this);
        txt_pay.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 添加汽车型号串
     */
    private void setAdapter() {
        //线性布局 recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the period unit only when it is built. It is rebuilt whenever a car
        // arrives while flag is below 4, including after carDel has dropped flag to 3.
        carInfoAdapter = new ReservationSelfDriveCarInfoAdapter(this, carInfoList, reservationSelfDriveRegistrationBean.getDate());
        recyclerView.setAdapter(carInfoAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("自驾预订登记");
        setRightBtnVisible(true);
        setRightText("保存");
        setSepLineVisible(false);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lay_addUser_selfDriveRR:
                // The add row acts only at the first step. Once customer data exists, the row is
                // hidden and the edit icon reopens the screen, so the request code here is always
                // 1.
                if (flag == 1) {
                    Intent intent = new Intent(this, ReservationSelfDriveUserActivity.class);
                    intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                    startActivityForResult(intent, flag);
                }
                break;

            case R.id.img_editUser_selfDriveRR:
                Intent intent = new Intent(this, ReservationSelfDriveUserActivity.class);
                intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                startActivityForResult(intent, 1);
                break;

            case R.id.lay_addTime_selfDriveRR:
                // At flag 3 or 4 this branch does nothing. By then case 2 has hidden the add row,
                // and changes go through the edit icon.
                if (flag == 2) {
                    intent = new Intent(this, ReservationSelfDriveRentalTimeActivity.class);
                    intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                    startActivityForResult(intent, 2);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_editTime_selfDriveRR:
                intent = new Intent(this, ReservationSelfDriveRentalTimeActivity.class);
                intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                startActivityForResult(intent, 2);
                break;

            case R.id.lay_addCar_selfDriveRR:
                // Cars can be added once a period exists (flag 3) and stay addable after the first
                // car (flag 4).
                if (flag >= 3) {
                    intent = new Intent(this, ReservationSelfDriveCarActivity.class);
                    intent.putExtra("bean", reservationSelfDriveRegistrationBean);
                    // The cars already added, so that the car screen refuses the same model twice.
                    intent.putExtra("list", (Serializable) carInfoList);
                    startActivityForResult(intent, 3);
                } else if (flag == 1) {
                    Toast.makeText(this, "请先添加客户信息", Toast.LENGTH_SHORT).show();

                } else if (flag == 2) {
                    Toast.makeText(this, "请先添加用车时段", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.txt_pay_selfDriveRR:
                Loading.show(this, "正在加载收款方式...");
                // No parameters are sent. The reply arrives in onSuccess or onFailed under
                // "pay_type_list", and both paths hide the loading indicator.
                HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
                break;
        }
    }

    @Override
    protected void handleLeftTitle() {
        // Once any step is complete, leaving needs confirmation. Only the confirm button runs the
        // base back handling, and the cancel button has no listener.
        if (flag > 1) {
            DialogUtil.createModalTwoBtnDialog(this, "温馨提示", "订单未提交，是否退出？", "是的!", "点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReservationSelfDriveRegistrationActivity.super.handleLeftTitle();
                }
            }, null);
        } else {
            finish();
        }
    }

    /**
     * 提交数据
     */
    @Override
    protected void handleRightTitle() {
        // Saving needs flag 4, which means at least one car is in the list, because carDel returns
        // flag to 3 when the list empties.
        switch (flag) {
            case 1:
                showShortToast("请先添加客户信息");
                break;

            case 2:
                showShortToast("请先添加用车时段");
                break;

            case 3:
                showShortToast("请先添加车辆信息");
                break;

            default:
                //收款校验
                if (TextUtils.isEmpty(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入订金", Toast.LENGTH_SHORT).show();
                } else if (!RegularUtils.isNumber(edt_money.getText().toString().trim()) &&
                        !RegularUtils.isDecimal(edt_money.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入正确的订金", Toast.LENGTH_SHORT).show();
                } else {
                    // A payment method is required only for a non-zero deposit. For example, "0"
                    // or "0.00" parse to 0 and pass straight to upload, while "500" stops here
                    // until the dialog has been used.
                    if (Float.parseFloat(edt_money.getText().toString())!=0&&!isSelectPayment) {
                        showShortToast("请选择收款方式");
                        return;
                    }
                    reservationSelfDriveRegistrationBean.setMoney(Float.parseFloat(edt_money.getText().toString()));
                    uploadData();
                }
                break;
        }
    }

    //参数封装  并上传
    private void uploadData() {
        // The budget total comes from the displayed rental text, so it reflects the last sum
        // written by onActivityResult, carDel or refreshRental.
        uploadBean.setBudgetamount(Float.parseFloat(txt_rental.getText().toString().trim()));
        uploadBean.setPreamount(Float.parseFloat(edt_money.getText().toString().trim()));
        uploadBean.setPreaccountid(reservationSelfDriveRegistrationBean.getPayId());
        uploadBean.setRemark(edt_note.getText().toString().trim());
        JSONObject j = new JSONObject();
        try {
            j.put("Customertype", uploadBean.getCustomertype());
            j.put("Cusuuid", uploadBean.getCusuuid());
            j.put("Precusname", uploadBean.getPrecusname());
            // For customer type 0, labelled personal in onActivityResult, the ID type keys are
            // sent as 0 and empty. For any other type these keys are left out of the request.
            if (uploadBean.getCustomertype() == 0) {
                j.put("Precusidtypeid", 0);
                j.put("Precusidtype", "");
            }
            // A null or empty ID number is sent as an empty string, so the key is always present.
            if (!TextUtils.isEmpty(uploadBean.getPrecusidno())) {
                j.put("Precusidno", uploadBean.getPrecusidno());
            } else {
                j.put("Precusidno", "");
            }
            j.put("Precusphone", uploadBean.getPrecusphone());
            // Appends the same ":00" suffix that the time display adds to these strings.
            j.put("Starttime", uploadBean.getStarttime() + ":00");
            j.put("Endtime", uploadBean.getEndtime() + ":00");
            j.put("Predays", uploadBean.getPredays());
            j.put("Renttype", uploadBean.getRenttype());

            JSONArray jsonCarArray = new JSONArray();
            // Each Cardetail is turned into JSON by CommonUtil.bean2JSONObject. Array order
            // follows the detail list, which mirrors the order of carInfoList.
            for (int i = 0; i < uploadBean.getDetail().size(); i++) {
                JSONObject jsonObjectDetail = CommonUtil.bean2JSONObject(uploadBean.getDetail().get(i));
                jsonCarArray.put(jsonObjectDetail);
            }
            j.put("Detail", jsonCarArray);

            j.put("Budgetamount", uploadBean.getBudgetamount());
            j.put("Preamount", uploadBean.getPreamount());
            j.put("Preaccountid", uploadBean.getPreaccountid());
            j.put("Remark", uploadBean.getRemark());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loading.show(this, "登记中");
        HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Registration", j, this);
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The indicator is hidden and the base handler runs before the reply is routed, for either
        // request.
        Loading.hide();
        super.onSuccess(methodName, result);
        switch (methodName) {
            case "Reservation_SelfDrive_Registration":
                Intent intent = new Intent();
                // The caller receives RESULT_OK together with tab index 0 before this screen
                // closes.
                intent.putExtra("pageTabAt", 0);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "pay_type_list":
                PayTypeBean payTypeBean = JSON.parseObject(result, PayTypeBean.class);
                // The parsed pay-type list is kept in the shared static ConfigAll.payTypeBean
                // before the selection dialog is created.
                ConfigAll.payTypeBean = payTypeBean;
                new DialogPayselect(this, new DialogPayselect.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        txt_pay.setText(payType);
                        reservationSelfDriveRegistrationBean.setPay(payType);
                        reservationSelfDriveRegistrationBean.setPayId(id);
                        isSelectPayment = true;
                    }
                }, null, "收款方式");
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        Loading.hide();
        super.onFailed(methodName, e);
        // Neither request has handling of its own on failure beyond hiding the indicator and the
        // base handler. The form state is left as it was, so the user can retry.
        switch (methodName) {
            case "Reservation_SelfDrive_Registration":

                break;
            case "pay_type_list":

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored whatever the result code is, so backing out of a child
        // screen leaves every field unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    //1--客户信息
                    reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) data.getSerializableExtra("bean");
                    // Only a non-null returned bean updates the screen. Otherwise the field keeps
                    // that null until the next result replaces it.
                    if (null != reservationSelfDriveRegistrationBean) {
                        lay_addUser.setVisibility(View.GONE);
                        lay_user.setVisibility(View.VISIBLE);
                        // User types other than 0 and 1 leave the number label as it was.
                        switch (reservationSelfDriveRegistrationBean.getUserType()) {
                            case 0: //个人
                                txt_numberType.setText("证件号码：");
                                break;

                            case 1: //企业
                                txt_numberType.setText("社会信用代码：");
                                break;
                        }
                        txt_user.setText(reservationSelfDriveRegistrationBean.getUser());
                        txt_number.setText(reservationSelfDriveRegistrationBean.getNumber());
                        txt_phone.setText(reservationSelfDriveRegistrationBean.getPhone());
                        uploadBean.setCustomertype(reservationSelfDriveRegistrationBean.getUserType());
                        uploadBean.setCusuuid(reservationSelfDriveRegistrationBean.getCusuuid());//客户ID
                        uploadBean.setPrecusname(reservationSelfDriveRegistrationBean.getUser());
                        // The ID number is copied when it is non-empty, otherwise it is cleared
                        // in uploadBean.
                        if (!TextUtils.isEmpty(reservationSelfDriveRegistrationBean.getNumber())) {
                            uploadBean.setPrecusidno(reservationSelfDriveRegistrationBean.getNumber());
                        } else {
                            uploadBean.setPrecusidno("");
                        }
                        uploadBean.setPrecusphone(reservationSelfDriveRegistrationBean.getPhone());
                        // Only raises flag, so editing customer data after later steps are done
                        // does not lock them again.
                        if (flag < 2) {
                            flag = 2;
                        }
                    }
                    break;

                case 2:
                    //2--用车时段
                    reservationSelfDriveRegistrationBean = (ReservationSelfDriveRegistrationBean) data.getSerializableExtra("bean");
                    lay_addTime.setVisibility(View.GONE);
                    lay_time.setVisibility(View.VISIBLE);
                    txt_dispatchTime.setText(reservationSelfDriveRegistrationBean.getDispatchTimeStr() + ":00");
                    txt_receiveTime.setText(reservationSelfDriveRegistrationBean.getReceiveTimeStr() + ":00");
                    txt_duration.setText(reservationSelfDriveRegistrationBean.getDuration());
                    //用车时段变化时  提示编辑车辆信息
                    if (dayCount != 0) {
                        if (carInfoList != null && carInfoList.size() > 0) {
                            if (dayCount != (int) reservationSelfDriveRegistrationBean.getDayCount()) {
                                Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                            } else if (!date.equals(reservationSelfDriveRegistrationBean.getDate())) {
                                Toast.makeText(mContext, "用车时段发生了变化，您可能需要重新编辑车辆的单价信息", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    dayCount = (int) reservationSelfDriveRegistrationBean.getDayCount();
                    date = reservationSelfDriveRegistrationBean.getDate();
                    uploadBean.setStarttime(reservationSelfDriveRegistrationBean.getDispatchTimeStr());
                    uploadBean.setEndtime(reservationSelfDriveRegistrationBean.getReceiveTimeStr());
                    int renttype = 0;
                    // Maps the unit text to the rent type: 天 gives 0, 月 gives 1, 年 gives 2. Any
                    // other text keeps the default 0.
                    switch (date) {
                        case "天":
                            renttype = 0;
                            break;
                        case "月":
                            renttype = 1;
                            break;
                        case "年":
                            renttype = 2;
                            break;
                    }
                    uploadBean.setPredays(dayCount);
                    uploadBean.setRenttype(renttype);
                    if (flag < 3) {
                        flag = 3;
                    }
                    break;

                case 3:
                    //3--车辆信息
                    ReservationSelfDriveRegistrationBean.CarInfo carInfo = (ReservationSelfDriveRegistrationBean.CarInfo) data.getSerializableExtra("carInfo");
                    // The car screen returns the edited index, or nothing when a car was added,
                    // which gives -1.
                    int position = data.getIntExtra("position", -1);    //-1位新增   编辑位position
                    // Gives both beans a list before the first car is inserted below.
                    if (reservationSelfDriveRegistrationBean.getCarInfoList() == null) {
                        reservationSelfDriveRegistrationBean.setCarInfoList(carInfoList);
                    }
                    if (uploadBean.getDetail() == null) {
                        uploadBean.setDetail(detailList);
                    }
                    ReservationSelfDriveRegistrationUploadBean.Cardetail detail = null;
                    // A new car appends a blank Cardetail so that both lists grow together. An
                    // edit replaces the car at the same index and reuses that index's Cardetail.
                    // In both cases the detail fields are overwritten further down.
                    if (position < 0) {
                        carInfoList.add(carInfo);
                        detail = new ReservationSelfDriveRegistrationUploadBean.Cardetail();
                        uploadBean.getDetail().add(detail);
                    } else {
                        carInfoList.remove(position);
                        carInfoList.add(position, carInfo);
                        detail = uploadBean.getDetail().get(position);
                    }
                    lay_car.setVisibility(View.VISIBLE);
                    // The first car after flag drops below 4 builds a new adapter. Later cars only
                    // refresh the existing one.
                    if (flag < 4) {
                        setAdapter();
                    } else {
                        carInfoAdapter.notifyDataSetChanged();
                    }
                    // Sums every car's rental. For example, cars of 300 and 450.5 give 750.5,
                    // which is shown through CommonUtil.toAccurate. A total of 0 is shown as "0",
                    // and the sum is also stored on the bean.
                    float rental = 0;
                    for (int i = 0; i < carInfoList.size(); i++) {
                        rental += carInfoList.get(i).getRental();
                    }
                    if (rental == 0) {
                        txt_rental.setText("0");
                    } else {
                        txt_rental.setText("" + CommonUtil.toAccurate(rental));
                    }
                    reservationSelfDriveRegistrationBean.setRental(rental);
                    reservationSelfDriveRegistrationBean.setCarInfoList(carInfoList);
                    // Copies the returned car into the Cardetail at the matching index, including
                    // its rental as that line's budget amount.
                    detail.setBrand(carInfo.getBrand());
                    detail.setBrandid(carInfo.getBrandId());
                    detail.setModel(carInfo.getModel());
                    detail.setModelid(carInfo.getModelId());
                    detail.setCarcount(carInfo.getCount());
                    detail.setPrice(carInfo.getPrice());
                    detail.setBudgetamount(carInfo.getRental());
                    if (flag < 4) {
                        flag = 4;
                    }
                    break;
            }
        }
    }

    /**
     * @param position 编辑车辆信息  item位置
     */
    @Override
    public void carEdit(int position) {
        // Only the bean and the position are sent. The result comes back through request code 3
        // carrying this position, so case 3 replaces that entry.
        Intent intent = new Intent(this, ReservationSelfDriveCarActivity.class);
        intent.putExtra("bean", reservationSelfDriveRegistrationBean);
        intent.putExtra("position", position);
        startActivityForResult(intent, 3);
    }

    /**
     * @param position 删除该车辆信息
     */
    @Override
    public void carDel(int position) {
        // Removes the same index from both lists so they stay aligned for later edits and for the
        // upload.
        carInfoList.remove(position);
        uploadBean.getDetail().remove(position);
        reservationSelfDriveRegistrationBean.setCarInfoList(carInfoList);
        carInfoAdapter.notifyDataSetChanged();
        if (carInfoList.size() == 0) {
            txt_rental.setText("0");
            // Dropping to flag 3 blocks saving until a car is added again. That next car also
            // rebuilds the adapter, because flag is then below 4.
            flag = 3;
            lay_car.setVisibility(View.GONE);
        } else {
            refreshRental();
        }
    }

    /**
     * Recomputes the total from carInfoList and writes only the on-screen text, which uploadData
     * later sends as the budget amount. The bean's rental field keeps the value set in
     * onActivityResult.
     */
    public void refreshRental() {
        float rental = 0;
        for (int i = 0; i < carInfoList.size(); i++) {
            rental += carInfoList.get(i).getRental();
        }
        if (rental == 0) {
            txt_rental.setText("0");
        } else {
            txt_rental.setText("" + CommonUtil.toAccurate(rental));
        }
    }
}
