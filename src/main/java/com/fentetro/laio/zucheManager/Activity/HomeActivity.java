/*
 * Runs the home dashboard: a side drawer, an ad banner that scrolls on its own, and one card per
 * business line (reservation, call-in, call-out, self-drive, chauffeur, call request) showing a
 * count and the first pending order. Permission flags in LOJurisdictionManager decide which cards
 * and drawer entries appear. Most requests go through HttpMethods.postNormalRequest with this
 * activity as listener, so results return to onSuccess or onFailed keyed by method name. Those
 * handlers parse JSON into beans, keep the lists and uuids in fields, then rebind the views
 * through setHW and setSchedule. Click handlers in widgetClick read those stored fields. Action
 * screens return through onActivityResult, which reloads the counts.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.Call.CallActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutDispatchCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutEditActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdStartTripActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OtherDriveActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.ReportHomeActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SelfDriveActivity;
import com.fentetro.laio.zucheManager.Adapter.MyPagerAdapter;
import com.fentetro.laio.zucheManager.Application.MyApplication;
import com.fentetro.laio.zucheManager.JavaBean.AdsBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.JavaBean.CardTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.ScheduleCountBean;
import com.fentetro.laio.zucheManager.JavaBean.UserBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CountDownTimerView;
import com.fentetro.laio.zucheManager.Widget.HomeAdsDialog;
import com.fentetro.laio.zucheManager.Widget.HomePageWidget;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.Widget.MyToolBar;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.BadgeView;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;
import com.testin.agent.Bugout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class HomeActivity extends BaseActivity implements MyToolBar.MyToolBarClickListener, MyPagerAdapter.OnViewpagerItemClickListener, ViewPager.OnPageChangeListener, View.OnLongClickListener, SwipeRefreshLayout.OnRefreshListener {
    MyLog myLog = new MyLog(getClass());
    /**
     * Unread-message badge on the toolbar. It is created the first time a user_msgcount response
     * arrives, attached to the toolbar's badge container, and reused on every later response.
     */
    BadgeView badge;
    /**
     * Total unread count taken from the Totalcount field of user_msgcount. A value below 1 hides
     * the badge and resets its count to 0.
     */
    int badgecount;
    TextView tv_client_name, tv_client_company;
    /**
     * Logged-in user read from shared preferences in initParms. initView and doBusiness both read
     * from it, so it has to be loaded before either of them runs.
     */
    UserBean.ReceivedBean user_info;
    private RelativeLayout relativeLayout, lay_aboutus,lay_cust_valida, lay_mypeccancy, lay_reports;
    private MyToolBar myToolBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DrawerLayout drawerLayout;
    private LinearLayout lay_logout,lay_callOut, lay_viewPager, call_layout, callOut_layout, selfDrive_layout, otherDrive_layout, callRuqest_layout, reservation_layout;
    private LinearLayout lay_selfDrive, lay_reservation, lay_call, lay_otherDrive, lay_callRequest, lay_note_callOut, lay_note_selfDrive, ll_root_driver, ll_root_car;

    private HomePageWidget reservation_HW, call_HW, callOut_HW, selfDrive_HW, otherDrive_HW, callRuqest_HW;

    private TextView txt_user_reservation, txt_bussiness_reservation, txt_phone_reservation, txt_time_reservation, txt_car_reservation, txt_match_reservation;
    private ImageView img_edit_reservation;
    /**
     * Original text colours of the match label, captured in initView before any refresh changes
     * them. The refresh*Data methods restore them once the matched count reaches the booked count.
     */
    private ColorStateList matchDefaultColors;

    private TextView txt_company_call, txt_phone_call, txt_time_call, txt_car_call;
    private TextView txt_haveRC_call, txt_notRC_call;

    private TextView txt_company_callOut, txt_phone_callOut, txt_time_callOut, txt_car_callOut;
    private TextView txt_haveRC_callOut, txt_notRC_callOut;

    private TextView txt_custom_selfDrive, txt_phone_selfDrive, txt_time_selfDrive, txt_car_selfDrive;
    private TextView txt_haveRC_selfDrive, txt_notRC_selfDrive;
    private ImageView img_time_callOut, img_time_selfDrive;

    private TextView txt_custom_otherDrive, txt_phone_otherDrive, txt_time_otherDrive, txt_startLocation_otherDrive, txt_destination_otherDrive, txt_car_otherDrive;

    private TextView txt_company_callRequest, txt_phone_callRequest, txt_startTime_callRequest, txt_endTime_callRequest, txt_car_callRequest, txt_driver_callRequest, txt_match_callRequest;

    private CardView cardView;

    private MyTexViewButton btn_dispatch_reservation;
    private MyTexViewButton btn_return_call;//调入-回车
    private MyTexViewButton btn_statu_callOut;//调出-发车/回车
    private MyTexViewButton btn_statu_selfDrive, btn_start_otherDrive, btn_call_otherDrive;
    private MyTexViewButton btn_pass, btn_nopass;
    /**
     * Banner ads whose Adtype is 0. The list is cleared and refilled on each GETADS response, then
     * read by the pager adapter, the dot indicator and onItemClick.
     */
    private List<AdsBean.Aderinfo> imgList = new ArrayList<>();

    private ViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;


    /**
     * Gate for the auto-scroll thread, which skips posting a scroll message while this is false.
     * It is cleared when the user drags or long-presses the banner and set again when the pager
     * goes idle.
     */
    private boolean isSendMsg = true;
    /**
     * Background thread that asks the handler to advance the banner every 4500 ms. It is
     * interrupted before setAdapter starts a new one and in onDestroy, so at most one runs at a
     * time.
     */
    private Thread autoScrollThread;
    private CountDownTimerView cdtv_time_call, cdtv_time_callOut, cdtv_time_selfDrive, cdtv_time_otherDrive, cdtv_time_reservation;
    //调入
    private int callCnt;
    /**
     * Call-in orders from the last GETBUSINESSCOUNT response, or null when the response has none.
     * Only element 0 is displayed and read by the phone and detail clicks.
     */
    private List<ScheduleCountBean.Turnin> turninList;
    /**
     * Totaluuid of the first call-in order, set in setSchedule. The call card's detail request and
     * the return-car screen are keyed by it.
     */
    private String callUuid;
    //调出
    private int callOutCnt;
    private List<ScheduleCountBean.Turnout> turnoutList;
    /**
     * Totaluuid of the first call-out order, set in setSchedule. It is passed to the detail
     * request and to the dispatch and receive screens.
     */
    private String callOutUuid;
    /**
     * Call-out button mode set by setSchedule. It is 1 when the first order's status is below 3,
     * which shows the departure label, and 2 otherwise, which shows the receive label. It picks
     * the screen btn_statu_callOut opens and the tab opened after CALLOUT returns.
     */
    private int flagCallOut = 1;

    //自驾
    private int selfDriveCnt;
    /**
     * Self-drive orders from the last count response, or null. Element 0 feeds the card, the phone
     * click, the status button and the detail screen.
     */
    private List<SDOrderListBean.ListBean> selfDriveList;

    /**
     * Status of the first self-drive order. 1 or 2 selects the depart button, 3 selects the return
     * button and the returned/not-returned counts, and any other value hides the card.
     * onActivityResult also reads it to choose a tab.
     */
    private int selfDriveStatus;

    //代驾
    private int otherDriveCnt;
    /**
     * Chauffeur orders from the last count response, or null. Only element 0 is bound to the card
     * and passed to the detail and trip screens.
     */
    private List<ChauffeurlistBean.ListBean> chauffeurList;
    //调用申请
    private int callRequestCnt;
    /**
     * Call-request entries from the last count response, or null. Element 0 supplies the Id and
     * Totaluuid for the pass and no-pass requests, and the fields copied into the detail bean
     * after a pass.
     */
    private List<ScheduleCountBean.Turnqto> turnqtoList;

    /**
     * Type of the first reservation. 0 is self-drive, 1 is chauffeur and 3 is call-out, and -1
     * means no list has arrived yet. Other values match no case in getReservationData,
     * getReservationDetail or the dispatch click, so for them nothing is requested or opened.
     */
    private int reservationType = -1;

    //预订
    private int reservationCnt;
    /**
     * Reservations from the last count response, or null. Only element 0's type and uuid are used.
     */
    private List<ScheduleCountBean.Reservation> reservationList;
    /**
     * Summary beans for the first reservation, one per type. Only the bean matching
     * reservationType is refreshed by the latest dispatch response. The reservation phone click
     * and the dispatch button read whichever one matches.
     */
    private ReservationSelfDriveDispatchBean reservationSelfDriveDispatchBean;
    private ReservationOtherDriveDispatchBean reservationOtherDriveDispatchBean;
    private ReservationCallOutDispatchBean reservationCallOutDispatchBean;

    /**
     * Totaluuid of the first reservation. The card and its edit icon use it to request details,
     * and a blank value shows a failure toast instead.
     */
    private String reservationUuid;

    /**
     * Selects the detail request in getDetail: 1 for call-in (CALLDETAIL) and 2 for call-out
     * (CALLOUTDETAIL).
     */
    private int detailId;
    /**
     * Set just before getReservationDetail: false from the card and true from the edit icon. When
     * the *_Detail response arrives, it opens the edit screen for a result if true, or the
     * read-only detail screen if false.
     */
    private boolean isReservationEdit = false;



    /**
     * Request codes for action screens started for a result. On RESULT_OK, onActivityResult
     * reloads the counts. For the first four it also opens the matching list screen; the three
     * reservation codes only reload.
     */
    public static final int CALL = 10;
    public static final int CALLOUT = 20;
    public static final int SELFDRIVE = 30;
    public static final int OTHERDRIVE = 40;
    public static final int RESERVATIONSD = 50;
    public static final int RESERVATIONOD = 60;
    public static final int RESERVATIONCO = 70;
    /**
     * Request codes for the list screens opened from the card headers. No RESULT_OK case matches
     * them in onActivityResult, so only its non-OK branch, which reloads counts, acts on them.
     */
    public static final int CALL_HM = 100;
    public static final int CALLOUT_HM = 200;
    public static final int SELFDRIVE_HM = 300;
    public static final int OTHERDRIVE_HM = 400;
    public static final int CALLREQUEST_HM = 500;
    public static final int RESERVATION_HM = 600;
    /**
     * Request code for the system app-details settings screen. onActivityResult rechecks
     * notification access for it and does not reload counts.
     */
    private final int NOTIFICATION_PERMISSTION = 1;
    /**
     * Notification manager used to check whether notifications are enabled, both at start-up and
     * when returning from the settings screen.
     */
    private NotificationManagerCompat manager;


    /**
     * Uses the application context because an activity has no attached base context while its
     * constructor runs.
     */
    public HomeActivity() {
        this.manager = NotificationManagerCompat.from(MyApplication.getContext());
    }

    /**
     * Unread counts per message type under the keys type1, type2 and type3, filled from
     * user_msgcount and handed to the message screen. A type missing from a later response keeps
     * the value it had before, since only the types present are overwritten.
     */
    Bundle smsbundle = new Bundle();

    /**
     * One click dispatcher for every view registered in setListener, keyed by view id. Most
     * branches read element 0 of the lists, or the uuids stored by the last GETBUSINESSCOUNT
     * response, so they act on whatever that response left.
     */
    @Override
    public void widgetClick(View v) {
        // Phone branches ask for confirmation before dialling, and an empty number shows a toast.
        // Header branches open list screens for a result. Card and button branches open detail or
        // action screens.
        switch (v.getId()) {
            //调入
            case R.id.txt_phone_call:
                // Dials the company phone of the first call-in order only after the user confirms
                // in a dialog. An empty or null number shows a toast instead.
                if (!TextUtils.isEmpty(turninList.get(0).getCarcompanyphone())) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + turninList.get(0).getCarcompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, turninList.get(0).getCarcompanyphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            //调出
            case R.id.txt_phone_callOut:
                // Same confirm-then-dial flow as the call-in phone, using the company phone of the
                // first call-out order.
                if (!TextUtils.isEmpty(turnoutList.get(0).getCompanyphone())) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + turnoutList.get(0).getCompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, turnoutList.get(0).getCompanyphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            /* 预定列表 */
            case R.id.reservation_title_layout:
                // The list screens below are started for a result, so coming back from them with a
                // non-OK result reloads the counts in onActivityResult.
                startActivityForResult(new Intent(this, ReservationActivity.class), RESERVATION_HM);
                break;
            /* 调入列表 */
            case R.id.call_title_layout:
                startActivityForResult(new Intent(this, CallActivity.class), CALL_HM);
                break;
            /* 调出列表 */
            case R.id.callout_title_layout:
                startActivityForResult(new Intent(this, CallOutActivity.class), CALLOUT_HM);
                break;
            /* 自驾列表 */
            case R.id.selfDrive_title_layout:
                startActivityForResult(new Intent(this, SelfDriveActivity.class), SELFDRIVE_HM);
                break;
            case R.id.selfDrive_layout:
                // Sends the first self-drive order to the detail screen. from_type is 1 for
                // statuses 1 and 2 and 2 for status 3. Any other status puts no from_type into the
                // bundle at all.
                SDOrderListBean.ListBean item = selfDriveList.get(0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item_key", item);
                switch (item.getStatus()) {
                    case 1: //已确认
                    case 2: //已派车
                        bundle.putInt("from_type", 1);
                        break;
                    case 3: //已发车
                        bundle.putInt("from_type", 2);
                        break;
                }
                startActivity(SDOderDetailActivity.class, bundle);
                break;
            /* 代驾列表 */
            case R.id.otherDrive_title_layout:
                startActivityForResult(new Intent(this, OtherDriveActivity.class), OTHERDRIVE_HM);
                break;
            case R.id.otherDrive_layout:
                // Opens the unfinished-order detail for the first chauffeur order, passing the
                // order together with a fixed current_status of 4096.
                ChauffeurlistBean.ListBean listBean = chauffeurList.get(0);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("current_status", 4096);
                bundle1.putParcelable("item_key", listBean);
                startActivity(OdUnfinishedDtlActivity.class, bundle1);
                break;
            /* 调用申请 */
            case R.id.callRequest_title_layout:
                startActivityForResult(new Intent(this, CallRequestActivity.class), CALLREQUEST_HM);
                break;
            case R.id.lay_reports:
                startActivity(ReportHomeActivity.class);
                break;
            case R.id.lay_mypeccancy:
                startActivity(PeccancyManagementActivity.class);
                break;
            case R.id.lay_cust_valida:
                // The drawer entry is already hidden without this permission in doJurisdiction.
                // The flag is checked again here before the screen opens.
                if (LOJurisdictionManager.selfDriver_clientAuthentication) {
                    Intent intentCus = new Intent(this, CreditInvestigationActivity.class);
                    startActivity(intentCus);
                }
                break;
            /*关于我们*/
            case R.id.lay_aboutus:
                // Opens the web page screen with a fixed address and title. The AboutUs flag is
                // passed along with them.
                Intent intent1 = new Intent(this, AboutUsActivity.class);
                intent1.putExtra("URL", "http://www.rental-vendor.example/co/aboutusmobile_zc.html");
                intent1.putExtra("name", "关于我们");
                intent1.putExtra("AboutUs", true);
                startActivity(intent1);
                break;
            /* 退出 */
            case R.id.lay_logout:
                // Opens the login screen, sends the logout request, clears the cached permission
                // flags and the stored user, then finishes this screen so it is not left on the
                // back stack.
                startActivity(LoginActivity.class);
                HttpMethods.getInstance(this).logout();
                LOJurisdictionManager.clear();
                SharePreferenceUtil.put(this, "user_info", null);
                finish();
                break;
            //代驾
            case R.id.tv_contact:
                if (!TextUtils.isEmpty(chauffeurList.get(0).getPassengerphone())) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + chauffeurList.get(0).getPassengerphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, chauffeurList.get(0).getPassengerphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            //调入
            case R.id.call_layout:
                // Shows the loader before the call-in detail request. Both callbacks in getDetail
                // hide it, on success and on failure.
                if (!TextUtils.isEmpty(callUuid)) {
                    Loading.show(this, "加载中...");
                    detailId = 1;
                    getDetail(callUuid, detailId);
                } else {
                    Toast.makeText(HomeActivity.this, "该订单详情获取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_return_call://调入 回车
                // Opens the return-car screen for the first call-in order. A RESULT_OK under CALL
                // reloads the counts and opens the call-in list.
                Intent intent = new Intent(this, CallReturnCarActivity.class);
                intent.putExtra("uuid", callUuid);
                startActivityForResult(intent, CALL);
                break;
            //调出
            case R.id.callOut_layout:
                if (!TextUtils.isEmpty(callOutUuid)) {
                    Loading.show(this, "加载中...");
                    detailId = 2;
                    getDetail(callOutUuid, detailId);
                } else {
                    Toast.makeText(HomeActivity.this, "该订单详情获取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_statu_callOut://调出 发车/收车
                // flagCallOut, set by setSchedule, decides which screen opens: 1 opens dispatch
                // and 2 opens receive. Both use request code CALLOUT. Any other value does
                // nothing.
                switch (flagCallOut) {
                    case 1:
                        intent = new Intent(this, CallOutDispatchCarActivity.class);
                        intent.putExtra("uuid", callOutUuid);
                        startActivityForResult(intent, CALLOUT);
                        break;
                    case 2:
                        intent = new Intent(this, CallOutReceiveCarActivity.class);
                        intent.putExtra("uuid", callOutUuid);
                        startActivityForResult(intent, CALLOUT);
                        break;
                }
                break;
            case R.id.txt_phone_callRequest:
                // Same confirm-then-dial flow, using the company phone of the first call request.
                if (!TextUtils.isEmpty(turnqtoList.get(0).getCompanyphone())) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + turnqtoList.get(0).getCompanyphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, turnqtoList.get(0).getCompanyphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_pass_callRequest:
                // The first listener only dismisses. The second sends tranoutqto_pass, and its
                // success reaches onSuccess, which opens the request detail and reloads the
                // counts.
                DialogUtil.createModalTwoBtnDialog(this, "提示", "请再次确认操作", "取消", "是的,通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The request is keyed by both Id and Totaluuid of the first call
                            // request. A JSON error goes to the shared error helper and no request
                            // is sent.
                            jsonObject.put("Id", turnqtoList.get(0).getId());
                            jsonObject.put("Totaluuid", turnqtoList.get(0).getTotaluuid());
                            HttpMethods.getInstance(HomeActivity.this).postNormalRequest("tranoutqto_pass", jsonObject, HomeActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ApiErrorHelper.handCommonError(HomeActivity.this, e);
                        }
                    }
                });
                break;
            case R.id.btn_nopass_callRequest:
                // Same confirmation as pass but sends tranoutqto_nopass. Its success only shows a
                // toast and reloads the counts.
                DialogUtil.createModalTwoBtnDialog(this, "提示", "请再次确认操作", "取消", "是的,不通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Id", turnqtoList.get(0).getId());
                            jsonObject.put("Totaluuid", turnqtoList.get(0).getTotaluuid());
                            HttpMethods.getInstance(HomeActivity.this).postNormalRequest("tranoutqto_nopass", jsonObject, HomeActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ApiErrorHelper.handCommonError(HomeActivity.this, e);
                        }
                    }
                });
                break;
            case R.id.tv_start_route:
                // Passes the first chauffeur order and its Tripstatus to the trip screen under
                // OTHERDRIVE. setSchedule disables this button when Tripstatus is 2.
                if (chauffeurList != null) {
                    ChauffeurlistBean.ListBean orderinfo = chauffeurList.get(0);
                    bundle1 = new Bundle();
                    bundle1.putParcelable("item_key", orderinfo);
                    bundle1.putInt("Tripstatus", chauffeurList.get(0).getTripstatus());
                    startActivityForResult(OdStartTripActivity.class, bundle1, OTHERDRIVE);
                }
                break;
            case R.id.reservation_layout:
                // Loads the detail of the first reservation in read-only mode. The matching
                // *_Detail branch in onSuccess hides the loader and opens the detail screen.
                if (!TextUtils.isEmpty(reservationUuid)) {
                    Loading.show(this, "加载中...");
                    isReservationEdit = false;
                    getReservationDetail(reservationUuid, reservationType);
                } else {
                    Toast.makeText(HomeActivity.this, "该订单详情获取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_edit_reservation:
                // Same request as the card, but with the edit flag set, so the response opens the
                // edit screen for a result under a RESERVATION* code.
                if (!TextUtils.isEmpty(reservationUuid)) {
                    Loading.show(this, "加载中...");
                    isReservationEdit = true;
                    getReservationDetail(reservationUuid, reservationType);
                } else {
                    Toast.makeText(HomeActivity.this, "该订单数据获取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_phone_reservation:
                // Picks the phone from the dispatch bean that matches reservationType. Self-drive
                // and chauffeur use the customer phone, call-out uses the company phone, and any
                // other type leaves it empty, which shows the no-phone toast.
                String phone = "";
                switch (reservationType) {
                    case 0:
                        phone = reservationSelfDriveDispatchBean.getPrecusphone();
                        break;
                    case 1:
                        phone = reservationOtherDriveDispatchBean.getPrecusphone();
                        break;
                    case 3:
                        phone = reservationCallOutDispatchBean.getCompanyphone();
                        break;
                }
                // Copied into a final local so the anonymous dialog listener can capture it.
                final String phoneNumber = phone;
                if (!TextUtils.isEmpty(phoneNumber)) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + phone)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, phoneNumber);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_dispatch_reservation:
                // Each branch first needs the matching dispatch bean to be loaded, and then a
                // customer name (or the company for call-out), before opening on-site
                // registration. A blank name shows a data-error toast. An unloaded bean does
                // nothing.
                if (reservationType >= 0)
                    switch (reservationType) {
                        case 0:
                            if (reservationSelfDriveDispatchBean != null) {
                                if (TextUtils.isEmpty(reservationSelfDriveDispatchBean.getPrecusname())) {
                                    Toast.makeText(HomeActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                                } else {
                                    intent = new Intent(this, SdOnSiteRegActivity.class);  //自驾
                                    intent.putExtra("dispatchBean", reservationSelfDriveDispatchBean);
                                    // Started for a result under RESERVATIONSD, so a successful
                                    // registration reloads the counts.
                                    startActivityForResult(intent, RESERVATIONSD, null);
                                }
                            }
                            break;
                        case 1:
                            if (reservationOtherDriveDispatchBean != null) {
                                if (TextUtils.isEmpty(reservationOtherDriveDispatchBean.getPrecusname())) {
                                    Toast.makeText(HomeActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                                } else {
                                    intent = new Intent(this, OdOnSiteRegActivity.class);   //代驾
                                    intent.putExtra("dispatchBean", reservationOtherDriveDispatchBean);
                                    startActivityForResult(intent, RESERVATIONOD, null);
                                }
                            }
                            break;
                        case 3:
                            if (reservationCallOutDispatchBean != null) {
                                if (TextUtils.isEmpty(reservationCallOutDispatchBean.getCompany())) {
                                    Toast.makeText(HomeActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                                } else {
                                    intent = new Intent(this, CallOutRegistrationActivity.class);  //调出
                                    intent.putExtra("dispatchBean", reservationCallOutDispatchBean);
                                    startActivityForResult(intent, RESERVATIONCO, null);
                                }
                            }
                            break;
                    }
                break;
            case R.id.tv_phone_selfDrive:
                if (!TextUtils.isEmpty(selfDriveList.get(0).getPrecusphone())) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("提示")
                            .setMessage("是否拨打电话：" + selfDriveList.get(0).getPrecusphone())
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Tel.getInstence().dial(HomeActivity.this, selfDriveList.get(0).getPrecusphone());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                } else {
                    Toast.makeText(HomeActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_statu_selfDrive:
                // Statuses 1 or 2 on the first order open the start-car screen. selfDriveStatus 3
                // opens the return screen, and it holds the same order's status from the last
                // response. Any exception, for example from an empty list, is swallowed and the
                // tap does nothing.
                try {
                    item = selfDriveList.get(0);
                    if (item.getStatus() == 1 || item.getStatus() == 2) {
                        bundle = new Bundle();
                        bundle.putParcelable("item_key", item);
                        startActivityForResult(SDStartCarActivity.class, bundle, SELFDRIVE);
                    } else if (selfDriveStatus == 3) {
                        bundle = new Bundle();
                        bundle.putParcelable("ReturnCar", item);
                        bundle.putInt("from_type", 2);
                        startActivityForResult(SDReturnCarActivity.class, bundle, SELFDRIVE);
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 获取预订详情
     */
    private void getReservationDetail(String reservationUuid, int reservationType) {
        // Sends the detail request that matches the reservation type. The response handlers in
        // onSuccess read isReservationEdit, so callers set it before calling. A type other than 0,
        // 1 or 3 sends nothing.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", reservationUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (reservationType) {
            case 0://自驾
                HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Detail", j, this);
                break;
            case 1://代驾
                HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Detail", j, this);
                break;
            case 3://调出
                HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Detail", j, this);
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Reads the stored user under the key user_info. initView and doBusiness dereference the
        // result.
        user_info = (UserBean.ReceivedBean) SharePreferenceUtil.get(this, "user_info", null);
    }

    private void openNotificationPermission() {
        // Non-cancelable dialog whose single action opens this app's system details page under
        // NOTIFICATION_PERMISSTION. On return, onActivityResult rechecks and either loads data or
        // shows this dialog again. Data is not requested until notifications are on.
        DialogUtils.showDialog(this, "提示", "系统检测到您当前未开启通知权限，点击“去设置”开启权限", false, "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, NOTIFICATION_PERMISSTION);
            }
        }, "", null);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {

        // Binds every view by id. After that it fills the drawer header from user_info, applies
        // the permission-based visibility and sets up the toolbar.
        myToolBar = (MyToolBar) $(R.id.myToorBar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // Both colours of the refresh spinner are the same orange that the match label uses.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#fe833d"), Color.parseColor("#fe833d"));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(this);
        viewPager = (ViewPager) $(R.id.viewPager);
        lay_aboutus = (RelativeLayout) $(R.id.lay_aboutus);

        // Pull distance of 100 before a refresh triggers, and the spinner rests 200 px down, with
        // scaling disabled.
        swipeRefreshLayout.setDistanceToTriggerSync(100);
        swipeRefreshLayout.setProgressViewEndTarget(false, 200);

        lay_cust_valida = (RelativeLayout) $(R.id.lay_cust_valida);  //client validation 客户管理


        lay_mypeccancy = (RelativeLayout) $(R.id.lay_mypeccancy);
        lay_reports = (RelativeLayout) $(R.id.lay_reports);
        lay_logout = (LinearLayout) $(R.id.lay_logout);
        drawerLayout = (DrawerLayout) $(R.id.drawerLayout);
        relativeLayout = (RelativeLayout) $(R.id.openDrawerLayout);
        lay_viewPager = (LinearLayout) $(R.id.lay_viewpager);

        reservation_HW = (HomePageWidget) $(R.id.reservation_title_layout);
        call_HW = (HomePageWidget) $(R.id.call_title_layout);
        callOut_HW = (HomePageWidget) $(R.id.callout_title_layout);
        selfDrive_HW = (HomePageWidget) $(R.id.selfDrive_title_layout);
        otherDrive_HW = (HomePageWidget) $(R.id.otherDrive_title_layout);
        callRuqest_HW = (HomePageWidget) $(R.id.callRequest_title_layout);

        reservation_layout = (LinearLayout) $(R.id.reservation_layout);
        call_layout = (LinearLayout) $(R.id.call_layout);
        callOut_layout = (LinearLayout) $(R.id.callOut_layout);
        selfDrive_layout = (LinearLayout) $(R.id.selfDrive_layout);
        otherDrive_layout = (LinearLayout) $(R.id.otherDrive_layout);
        callRuqest_layout = (LinearLayout) $(R.id.callRequest_layout);

        lay_reservation = (LinearLayout) $(R.id.lay_reservation);
        lay_call = (LinearLayout) $(R.id.lay_call);
        lay_callOut = (LinearLayout) $(R.id.lay_callOut);
        lay_selfDrive = (LinearLayout) $(R.id.lay_selfDrive);
        lay_otherDrive = (LinearLayout) $(R.id.lay_otherDrive);
        lay_callRequest = (LinearLayout) $(R.id.lay_callRequest);

        //标题
        cardView = (CardView) $(R.id.cardView);
        //预订
        txt_user_reservation = (TextView) $(R.id.txt_user_reservation);
        txt_bussiness_reservation = (TextView) $(R.id.txt_bussiness_reservation);
        img_edit_reservation = (ImageView) $(R.id.img_edit_reservation);
        txt_phone_reservation = (TextView) $(R.id.txt_phone_reservation);
        cdtv_time_reservation = (CountDownTimerView) $(R.id.cdtv_time_reservation);
        txt_time_reservation = (TextView) $(R.id.txt_time_reservation);
        txt_car_reservation = (TextView) $(R.id.txt_car_reservation);
        txt_match_reservation = (TextView) $(R.id.txt_match_reservation);
        // Captured right after binding, before any refresh sets orange, so it always holds the
        // layout's own colours.
        matchDefaultColors = txt_match_reservation.getTextColors();
        btn_dispatch_reservation = (MyTexViewButton) $(R.id.btn_dispatch_reservation);
        //调入
        txt_company_call = (TextView) $(R.id.txt_company_call);
        txt_phone_call = (TextView) $(R.id.txt_phone_call);
        cdtv_time_call = (CountDownTimerView) $(R.id.cdtv_time_call);
        txt_time_call = (TextView) $(R.id.txt_time_call);
        txt_car_call = (TextView) $(R.id.txt_car_call);
        txt_haveRC_call = (TextView) $(R.id.txt_haveReturnCar_call);
        txt_notRC_call = (TextView) $(R.id.txt_notReturnCar_call);
        btn_return_call = (MyTexViewButton) $(R.id.btn_return_call);
        //调出
        txt_company_callOut = (TextView) $(R.id.txt_company_callOut);
        txt_phone_callOut = (TextView) $(R.id.txt_phone_callOut);
        cdtv_time_callOut = (CountDownTimerView) $(R.id.cdtv_time_callOut);
        txt_time_callOut = (TextView) $(R.id.txt_time_callOut);
        txt_car_callOut = (TextView) $(R.id.txt_car_callOut);
        txt_haveRC_callOut = (TextView) $(R.id.txt_haveReturnCar_callOut);
        txt_notRC_callOut = (TextView) $(R.id.txt_notReturnCar_callOut);
        lay_note_callOut = (LinearLayout) $(R.id.lay_note_callOut);
        btn_statu_callOut = (MyTexViewButton) $(R.id.btn_statu_callOut);
        img_time_callOut = (ImageView) $(R.id.img_time_callOut);
        //自驾

        txt_custom_selfDrive = (TextView) $(R.id.tv_name_selfDrive);
        txt_phone_selfDrive = (TextView) $(R.id.tv_phone_selfDrive);
        cdtv_time_selfDrive = (CountDownTimerView) $(R.id.timerView_selfDrive);
        txt_time_selfDrive = (TextView) $(R.id.txt_time_selfDrive);
        txt_car_selfDrive = (TextView) $(R.id.tv_car_info_selfDrive);
        txt_haveRC_selfDrive = (TextView) $(R.id.txt_haveReturnCar_selfDrive);
        txt_notRC_selfDrive = (TextView) $(R.id.txt_notReturnCar_selfDrive);
        btn_statu_selfDrive = (MyTexViewButton) $(R.id.btn_statu_selfDrive);
        img_time_selfDrive = (ImageView) $(R.id.img_time_selfDrive);
        lay_note_selfDrive = (LinearLayout) $(R.id.ll_return_car_count);
        //代驾
        txt_custom_otherDrive = (TextView) $(R.id.tv_name_otherDrive);
        txt_phone_otherDrive = (TextView) $(R.id.tv_phone_otherDrive);
        cdtv_time_otherDrive = (CountDownTimerView) $(R.id.timerView_otherDrive);
        txt_time_otherDrive = (TextView) $(R.id.txt_time_otherDrive);
        txt_startLocation_otherDrive = (TextView) $(R.id.tv_start_location_otherDrive);
        txt_destination_otherDrive = (TextView) $(R.id.tv_destination_otherDrive);
        txt_car_otherDrive = (TextView) $(R.id.tv_car_info_otherDrive);
        btn_call_otherDrive = (MyTexViewButton) $(R.id.tv_contact);
        btn_start_otherDrive = (MyTexViewButton) $(R.id.tv_start_route);
        //调用申请
        txt_company_callRequest = (TextView) $(R.id.txt_company_callRequest);
        txt_phone_callRequest = (TextView) $(R.id.txt_phone_callRequest);
        txt_startTime_callRequest = (TextView) $(R.id.tv_starttime);
        txt_endTime_callRequest = (TextView) $(R.id.tv_endtime);
        txt_car_callRequest = (TextView) $(R.id.txt_car_callRequest);
        txt_driver_callRequest = (TextView) $(R.id.txt_driver_callRequest);
        txt_match_callRequest = (TextView) $(R.id.tv_matched);
        btn_pass = (MyTexViewButton) $(R.id.btn_pass_callRequest);
        btn_nopass = (MyTexViewButton) $(R.id.btn_nopass_callRequest);

        ll_root_car = (LinearLayout) $(R.id.ll_root_car);
        ll_root_driver = (LinearLayout) $(R.id.ll_root_driver);
        tv_client_name = (TextView) $(R.id.tv_client_name);
        tv_client_company = (TextView) $(R.id.tv_client_company);
        // Needs user_info from initParms. The name and company shown come from the stored login.
        tv_client_name.setText(user_info.getEmplName());
        tv_client_company.setText(user_info.getUserDanwei());

        // Visibility is applied before the listeners and counts are set, so hidden sections are
        // already gone at first draw.
        doJurisdiction();
        setMyToorBar();

    }

    /**
     * 显示广告Dialog
     *
     * @param imgurl
     */
    private void showHomeAdsDialog(String imgurl, String url) {
        // Shows the pop-up ad with its picture and target URL. The user can dismiss it by
        // cancelling.
        new HomeAdsDialog(this, imgurl, url).builder().setCancelable(true).show();
    }

    /**
     * 设置标题栏
     */
    private void setMyToorBar() {
        // Left icon opens the drawer and right icon opens messages, both routed through
        // onLeftClick and onRightClick.
        myToolBar.setLeftImg(R.mipmap.icon_select);
        myToolBar.setRightImg(R.mipmap.icon_message);
        myToolBar.setTitle("来噢租车管理");
        myToolBar.setMyToolBarClickListener(this);
    }


    @Override
    public void onLeftClick() {
        // Opens the drawer panel, which is the RelativeLayout bound as openDrawerLayout.
        drawerLayout.openDrawer(relativeLayout);
    }

    @Override
    public void onRightClick() {
        // Passes the per-type unread counts collected from user_msgcount to the message screen.
        startActivity(SmsActivity.class, smsbundle);
    }


    /**
     * Each business section and two drawer entries follow one permission flag. The whole business
     * card is hidden when all six business flags are false. Only visibility changes here; getData
     * still requests every count.
     */
    private void doJurisdiction() {
        if (!LOJurisdictionManager.reservation) {
            lay_reservation.setVisibility(View.GONE);
        } else {
            lay_reservation.setVisibility(View.VISIBLE);
        }
        if (!LOJurisdictionManager.callIn) {
            lay_call.setVisibility(View.GONE);
        } else {
            lay_call.setVisibility(View.VISIBLE);
        }

        if (!LOJurisdictionManager.callOut) {
            lay_callOut.setVisibility(View.GONE);
        } else {
            lay_callOut.setVisibility(View.VISIBLE);
        }
        if (!LOJurisdictionManager.selfDriver) {
            lay_selfDrive.setVisibility(View.GONE);
        } else {
            lay_selfDrive.setVisibility(View.VISIBLE);
        }

        if (!LOJurisdictionManager.generateDrive) {
            lay_otherDrive.setVisibility(View.GONE);
        } else {
            lay_otherDrive.setVisibility(View.VISIBLE);
        }
        if (!LOJurisdictionManager.apply) {
            lay_callRequest.setVisibility(View.GONE);
        } else {
            lay_callRequest.setVisibility(View.VISIBLE);
        }

        if (!LOJurisdictionManager.ticket) {
            lay_mypeccancy.setVisibility(View.GONE);
        } else {
            lay_mypeccancy.setVisibility(View.VISIBLE);
        }
        if (!LOJurisdictionManager.selfDriver_clientAuthentication) {
            lay_cust_valida.setVisibility(View.GONE);
        } else {
            lay_cust_valida.setVisibility(View.VISIBLE);
        }

        //业务综合
        if (!LOJurisdictionManager.reservation && !LOJurisdictionManager.callIn && !LOJurisdictionManager.callOut && !LOJurisdictionManager.selfDriver && !LOJurisdictionManager.generateDrive && !LOJurisdictionManager.apply) {
            cardView.setVisibility(View.GONE);

        }
    }

    @Override
    public void setListener() {
        // Every listener is this activity, so all clicks land in widgetClick. The ad banner
        // instead uses the long-click and page-change callbacks.
        txt_phone_reservation.setOnClickListener(this);

        txt_phone_call.setOnClickListener(this);
        txt_phone_callOut.setOnClickListener(this);
        txt_phone_selfDrive.setOnClickListener(this);
        txt_phone_callRequest.setOnClickListener(this);

        reservation_HW.setOnClickListener(this);
        call_HW.setOnClickListener(this);
        callOut_HW.setOnClickListener(this);
        selfDrive_HW.setOnClickListener(this);
        otherDrive_HW.setOnClickListener(this);
        callRuqest_HW.setOnClickListener(this);

        lay_aboutus.setOnClickListener(this);
        lay_cust_valida.setOnClickListener(this);
        lay_mypeccancy.setOnClickListener(this);
        lay_reports.setOnClickListener(this);
        lay_logout.setOnClickListener(this);

        btn_dispatch_reservation.setOnClickListener(this);
        btn_return_call.setOnClickListener(this);
        btn_statu_callOut.setOnClickListener(this);
        btn_statu_selfDrive.setOnClickListener(this);
        btn_call_otherDrive.setOnClickListener(this);
        btn_start_otherDrive.setOnClickListener(this);
        btn_pass.setOnClickListener(this);
        btn_nopass.setOnClickListener(this);


        reservation_layout.setOnClickListener(this);
        call_layout.setOnClickListener(this);
        callOut_layout.setOnClickListener(this);
        selfDrive_layout.setOnClickListener(this);
        otherDrive_layout.setOnClickListener(this);

        // The banner must be long-clickable for onLongClick to pause auto-scroll.
        viewPager.setClickable(true);
        viewPager.setLongClickable(true);
        viewPager.setOnLongClickListener(this);

        viewPager.addOnPageChangeListener(this);
        img_edit_reservation.setOnClickListener(this);
        // Fills the headers with zero counts until the first GETBUSINESSCOUNT response calls setHW
        // again.
        setHW();
    }

    private void business() {
        // Data is loaded only when notifications are enabled. Otherwise the settings dialog is
        // shown, and loading waits for onActivityResult.
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        if (!areNotificationsEnabled) {
            //没有权限
            openNotificationPermission();
        } else {
            getData();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Attaches the user name as extra info through Bugout before any request is made.
        Bugout.addExtraInfo("name", user_info.getUserName());

        business();
        // Payment types and card types are fetched once here and stored in ConfigAll for other
        // screens. They are not refreshed by pull-to-refresh.
        HttpMethods.getInstance(this).postNormalRequest("pay_type_list", null, this);
        HttpMethods.getInstance(this).postNormalRequest("card_type_list", null, this);
        //判断是否有报表权限
        if (!LOJurisdictionManager.report) {
            lay_reports.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The pager position is reduced modulo the ad count to find the ad. For example, position
        // 1998 with 3 ads gives index 0. Ads without a URL open nothing.
        if (imgList != null && !TextUtils.isEmpty(imgList.get(position % imgList.size()).getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", imgList.get(position % imgList.size()).getUrl());
            bundle.putString("name", "");
            bundle.putBoolean("is_protocol", true);
            startActivity(AboutUsActivity.class, bundle);
        }

    }

    /**
     * Rebuilds the dot indicator with one 20 px wide dot per ad and 8 px side margins, selecting
     * dot position % size. A size of 0 is raised to 1 so the modulo never divides by zero. For
     * example, 3 ads at page 1999 selects dot 1.
     */
    private void addGroupImage(int size, int position) {
        if (size == 0) {
            size = 1;
        }
        // Old dots are removed first, so repeated page changes do not stack dots.
        lay_viewPager.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(8, 0, 8, 0);
            if (position % size == i) {
                imageView.setImageResource(R.mipmap.icon_banner_cs_sel);
            } else {
                imageView.setImageResource(R.mipmap.icon_bannercs_nor);
            }
            imageView.setLayoutParams(layoutParams);
            lay_viewPager.addView(imageView);
        }
    }

    private void setAdapter() {
        // Stops the previous auto-scroll thread before a new adapter is set, so a repeated GETADS
        // does not leave two threads posting scroll messages.
        if (autoScrollThread != null) {
            autoScrollThread.interrupt();
        }
        myPagerAdapter = new MyPagerAdapter(imgList, this);
        myPagerAdapter.setOnItemClickListener(this);
        viewPager.setAdapter(myPagerAdapter);
        //设置开始默认的值
        for (int i = 2000; i > 0; i--) {
            if (i % 3 == 0) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
        // With fewer than two ads no scroll thread starts and a single selected dot is drawn.
        if (imgList.size() < 2) {
            addGroupImage(1, 1);
        } else {
            autoScrollThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!Thread.currentThread().isInterrupted()) {
                        try {
                            // Waits 4.5 s per tick. An interrupt during sleep returns at once, and
                            // an interrupt between sleeps ends the loop at the next check.
                            Thread.sleep(4500);
                            // Skips the tick while the user drags or long-presses, and sleeps
                            // again without exiting.
                            if (isSendMsg) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                // The view is not touched on this thread. The message is handed to
                                // the main-thread handler, which moves the pager.
                                handler.sendMessage(msg);
                            }
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            });
            autoScrollThread.start();
        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage may change the pager. Message 1 advances the banner one page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int nowCurrentIndex = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(nowCurrentIndex + 1);
            }
        }
    };



    @Override
    protected void onResume() {
        // Refreshes the unread count each time the screen comes to the front, including after
        // returning from the message screen.
        super.onResume();
        //短消息
        JSONObject object = new JSONObject();
        HttpMethods.getInstance(this).postNormalRequest("user_msgcount", object, this);

    }

    @Override
    protected void onDestroy() {
        // Stops the scroll thread and drops any queued scroll messages, so no message reaches the
        // pager after the activity is destroyed.
        if (autoScrollThread != null) {
            autoScrollThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // Any successful response stops the pull-to-refresh spinner, whichever request it belongs
        // to.
        swipeRefreshLayout.setRefreshing(false);

        switch (methodName) {
            case "user_msgcount":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Totalcount drives the badge, and each Countlist entry stores its Msgcount
                    // under type1, type2 or type3 by Type. Other types are ignored. Any parse
                    // error skips the rest silently.
                    badgecount = jsonObject.getInt("Totalcount");
                    JSONArray jsonArray = jsonObject.getJSONArray("Countlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int Type = jsonArray.getJSONObject(i).getInt("Type");
                        int Msgcount = jsonArray.getJSONObject(i).getInt("Msgcount");
                        if (Type == 1) {
                            smsbundle.putInt("type1", Msgcount);
                        }
                        if (Type == 2) {
                            smsbundle.putInt("type2", Msgcount);
                        }
                        if (Type == 3) {
                            smsbundle.putInt("type3", Msgcount);
                        }
                    }

                    // Created once and then reused, so repeated responses only update the count
                    // and visibility.
                    if (badge == null) {
                        badge = new BadgeView(this);
                        badge.setTargetView(myToolBar.llBadgeview);
                        badge.setBadgeGravity(Gravity.RIGHT);
                        badge.setGravity(Gravity.CENTER);
                        badge.setBadgeMargin(4);
                    }
                    // For example, Totalcount 5 shows a badge of 5, and Totalcount 0 hides it.
                    if (badgecount >= 1) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setBadgeCount(badgecount);
                    } else {
                        badge.setVisibility(View.GONE);
                        badge.setBadgeCount(0);
                    }


                } catch (Exception e) {

                }
                break;
            case "GETADS":
                if (!TextUtils.isEmpty(result)) {
                    // Keeps only Adtype 0 entries as banner ads. setAdapter runs for any non-empty
                    // result, even when the list is null and the previous ads stay.
                    AdsBean adsBean = JSON.parseObject(result, AdsBean.class);
                    if (adsBean.getList() != null) {
                        imgList.clear();
                        for (int i = 0; i < adsBean.getList().size(); i++) {
                            if (adsBean.getList().get(i).getAdtype() == 0) {
                                imgList.add(adsBean.getList().get(i));
                            }
                        }
                    }
                    setAdapter();
                }
                break;

            case "GETDIALOGADS":
                // Each Adtype 1 entry opens its own dialog, so two such entries show two dialogs
                // one above the other.
                AdsBean adsBean = JSON.parseObject(result, AdsBean.class);
                if (adsBean != null && adsBean.getList() != null) {
                    for (int i = 0; i < adsBean.getList().size(); i++) {
                        if (adsBean.getList().get(i).getAdtype() == 1) {
                            String imgurl = adsBean.getList().get(i).getTitlepic();
                            String url = adsBean.getList().get(i).getUrl();
                            showHomeAdsDialog(imgurl, url);
                        }
                    }
                }

                break;
            case "GETBUSINESSCOUNT":
                // Hides the loader shown by getBusiness or by a detail click. A failure hides it
                // in onFailed.
                Loading.hide();
                if (!TextUtils.isEmpty(result)) {
                    ScheduleCountBean scheduleCountBean = JSON.parseObject(result, ScheduleCountBean.class);
                    //获取预订列表数量
                    reservationCnt = scheduleCountBean.getPreventcnt();

                    //获取调入列表数量
                    callCnt = scheduleCountBean.getTurnincnt();
                    //获取调出列表数量
                    callOutCnt = scheduleCountBean.getTurnoutcnt();
                    //获取自驾列表数量
                    selfDriveCnt = scheduleCountBean.getSelfdrivecnt();
                    //获取代驾列表数量
                    otherDriveCnt = scheduleCountBean.getChauffeurcnt();
                    //调用申请数量
                    callRequestCnt = scheduleCountBean.getTurnqtocnt();

                    // Only the first reservation's type and uuid are kept, and its summary is then
                    // fetched through getReservationData. The reservation card becomes visible
                    // only when that dispatch response arrives.
                    if (scheduleCountBean.getPreventList() != null) {
                        reservationList = scheduleCountBean.getPreventList();
                        reservationType = reservationList.get(0).getType();
                        reservationUuid = reservationList.get(0).getTotaluuid();
                        getReservationData(reservationUuid, reservationType);
                    } else {
                        // Reservation visibility is handled here because setSchedule does not
                        // cover the reservation card.
                        reservationList = null;
                        reservation_layout.setVisibility(View.GONE);
                    }
                    if (scheduleCountBean.getTurninList() != null) {
                        turninList = scheduleCountBean.getTurninList();
                    } else {
                        turninList = null;
                    }
                    if (scheduleCountBean.getTurnoutList() != null) {
                        turnoutList = scheduleCountBean.getTurnoutList();
                    } else {
                        turnoutList = null;
                    }
                    if (scheduleCountBean.getSelfDriveList() != null) {
                        selfDriveList = scheduleCountBean.getSelfDriveList();
                        selfDriveList.get(0).toString();
                        // The first order's status sets the button label, the clock icon and
                        // whether the return counts show. For example, status 3 with 5 cars and 2
                        // sent back shows 2 returned and 3 not returned.
                        selfDriveStatus = selfDriveList.get(0).getStatus();
                        //自驾 business
                        if (selfDriveStatus == 2 || selfDriveStatus == 1) {
                            lay_note_selfDrive.setVisibility(View.GONE);
                            btn_statu_selfDrive.setText("发  车");
                            img_time_selfDrive.setBackgroundResource(R.mipmap.icon_access_depart_time);
                        } else if (selfDriveStatus == 3) {
                            lay_note_selfDrive.setVisibility(View.VISIBLE);
                            btn_statu_selfDrive.setText("收  车");
                            img_time_selfDrive.setBackgroundResource(R.mipmap.icon_access_give_time);
                            txt_haveRC_selfDrive.setText("" + selfDriveList.get(0).getSendbackcount());
                            txt_notRC_selfDrive.setText("" + (selfDriveList.get(0).getCarcount() - selfDriveList.get(0).getSendbackcount()));

                        } else {
                            selfDrive_layout.setVisibility(View.GONE);
                        }
                    } else {
                        selfDriveList = null;
                    }
                    if (scheduleCountBean.getChauffeurList() != null) {
                        chauffeurList = scheduleCountBean.getChauffeurList();
                    } else {
                        chauffeurList = null;
                    }
                    if (scheduleCountBean.getTurnqtoList() != null) {
                        turnqtoList = scheduleCountBean.getTurnqtoList();
                    } else {
                        turnqtoList = null;
                    }

                    // setHW must run first, because setSchedule decides each card's visibility
                    // from its header count through getCount.
                    setHW();
                    setSchedule(turninList, turnoutList, selfDriveList, chauffeurList, turnqtoList);
                }
                break;
            case "pay_type_list":
                // Stored globally for other screens, and overwritten on each response.
                ConfigAll.payTypeBean = JSON.parseObject(result, PayTypeBean.class);//收款方式
                break;
            case "card_type_list":
                ConfigAll.cardTypeBean = JSON.parseObject(result, CardTypeBean.class);//卡的类型
                break;

            case "tranoutqto_pass":
                //跳到调用申请详情
                Bundle bundle = new Bundle();
                // Copies every field of the first call request into a list bean so the request
                // detail screen gets the same shape as an entry from the call-request list.
                CallRequestBean.ListBean mbundledata = new CallRequestBean.ListBean();
                mbundledata.setCarcount(turnqtoList.get(0).getCarcount());
                mbundledata.setCompany(turnqtoList.get(0).getCompany());
                mbundledata.setCompanyaddr(turnqtoList.get(0).getCompanyaddr());
                mbundledata.setCompanyphone(turnqtoList.get(0).getCompanyphone());
                mbundledata.setCompanyuuid(turnqtoList.get(0).getCompanyuuid());
                mbundledata.setDrivercount(turnqtoList.get(0).getDrivercount());
                mbundledata.setEndtime(turnqtoList.get(0).getEndtime());
                mbundledata.setStarttime(turnqtoList.get(0).getStarttime());
                mbundledata.setHandler(turnqtoList.get(0).getHandler());
                mbundledata.setHandlerid(turnqtoList.get(0).getHandlerid());
                mbundledata.setId(turnqtoList.get(0).getId());
                mbundledata.setOpcompanyuuid(turnqtoList.get(0).getOpcompanyuuid());
                mbundledata.setTotaluuid(turnqtoList.get(0).getTotaluuid());
                mbundledata.setSummary(turnqtoList.get(0).getSummary());
                mbundledata.setPlancarcount(turnqtoList.get(0).getPlancarcount());
                mbundledata.setPlandrivercount(turnqtoList.get(0).getPlandrivercount());
                mbundledata.setStatus(turnqtoList.get(0).getStatus());
                mbundledata.setStatusstr(turnqtoList.get(0).getStatusstr());
                bundle.putParcelable("callRequestItem", mbundledata);
                startActivity(CallRequestItemActivity.class, bundle);
                // Reloads the counts after the pass, so the home card moves on to the next
                // request.
                getBusiness();
                break;
            case "tranoutqto_nopass":
                Toast.makeText(this, "处理成功！", Toast.LENGTH_SHORT).show();
                getBusiness();
                break;

            case "Reservation_SelfDrive_Dispatch":
                // Each dispatch response hides the loader, stores the bean for its type and shows
                // the shared reservation card with that type's data. A null parse result leaves
                // the card as it was.
                Loading.hide();
                reservationSelfDriveDispatchBean = JSON.parseObject(result, ReservationSelfDriveDispatchBean.class);
                if (reservationSelfDriveDispatchBean != null) {
                    reservation_layout.setVisibility(View.VISIBLE);
                    refreshRSData(reservationSelfDriveDispatchBean);
                }
                break;
            case "Reservation_OtherDrive_Dispatch":
                Loading.hide();
                reservationOtherDriveDispatchBean = JSON.parseObject(result, ReservationOtherDriveDispatchBean.class);
                if (reservationOtherDriveDispatchBean != null) {
                    reservation_layout.setVisibility(View.VISIBLE);
                    refreshROData(reservationOtherDriveDispatchBean);
                }
                break;
            case "Reservation_CallOut_Dispatch":
                Loading.hide();
                reservationCallOutDispatchBean = JSON.parseObject(result, ReservationCallOutDispatchBean.class);
                if (reservationCallOutDispatchBean != null) {
                    reservation_layout.setVisibility(View.VISIBLE);
                    refreshRCData(reservationCallOutDispatchBean);
                }
                break;
            // Self-drive details need a customer name, and a blank name shows a data-error toast.
            // isReservationEdit then picks the edit screen (for a result) or the detail screen.
            case "Reservation_SelfDrive_Detail":
                Loading.hide();
                if (!TextUtils.isEmpty(result)) {
                    ReservationSelfDriveItemDetailBean selfDriveItemDetailBean = JSON.parseObject(result, ReservationSelfDriveItemDetailBean.class);
                    if (TextUtils.isEmpty(selfDriveItemDetailBean.getPrecusname())) {
                        Toast.makeText(HomeActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isReservationEdit) {
                            Intent intent = new Intent(this, ReservationSelfDriveEditActivity.class);
                            intent.putExtra("bean", selfDriveItemDetailBean);
                            startActivityForResult(intent, RESERVATIONSD, null);
                        } else {
                            Intent intent = new Intent(this, ReservationSelfDriveDetailActivity.class);
                            intent.putExtra("detail", selfDriveItemDetailBean);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case "Reservation_OtherDrive_Detail":
                Loading.hide();
                if (!TextUtils.isEmpty(result)) {
                    // Unlike the self-drive and call-out branches, no name check is made before
                    // opening the chauffeur screens.
                    ReservationOtherDriveItemDetailBean OtherDriveItemDetailBean = JSON.parseObject(result, ReservationOtherDriveItemDetailBean.class);
                    if (isReservationEdit) {
                        Intent intent = new Intent(this, ReservationOtherDriveEditActivity.class);
                        intent.putExtra("bean", OtherDriveItemDetailBean);
                        startActivityForResult(intent, RESERVATIONOD, null);
                    } else {
                        Intent intent = new Intent(this, ReservationOtherDriveDetailActivity.class);
                        intent.putExtra("detail", OtherDriveItemDetailBean);
                        startActivity(intent);
                    }
                }
                break;
            case "Reservation_CallOut_Detail":
                Loading.hide();
                if (!TextUtils.isEmpty(result)) {
                    ReservationCallOutItemDetailBean callOutItemDetailBean = JSON.parseObject(result, ReservationCallOutItemDetailBean.class);
                    // Call-out details are checked for a company name instead of a customer name.
                    if (TextUtils.isEmpty(callOutItemDetailBean.getCompany())) {
                        Toast.makeText(HomeActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        if (isReservationEdit) {
                            Intent intent = new Intent(this, ReservationCallOutEditActivity.class);
                            intent.putExtra("bean", callOutItemDetailBean);
                            startActivityForResult(intent, RESERVATIONCO, null);
                        } else {
                            Intent intent = new Intent(this, ReservationCallOutDetailActivity.class);
                            intent.putExtra("detail", callOutItemDetailBean);
                            startActivity(intent);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Binds a self-drive reservation into the shared reservation card: customer, label, phone, car
     * summary and match count. It then shows a countdown to Starttime, zeros when now equals it
     * exactly, or a red timeout label once it has passed. An empty Starttime shows a blank label.
     */
    private void refreshRSData(ReservationSelfDriveDispatchBean reservationSelfDriveDispatchBean) {
        txt_user_reservation.setText(reservationSelfDriveDispatchBean.getPrecusname());
        txt_bussiness_reservation.setText("自驾");
        txt_phone_reservation.setText(reservationSelfDriveDispatchBean.getPrecusphone());
        // Only hides the edit icon. It is never set visible again here, so the layout's own
        // visibility holds when the permission is present.
        if (!LOJurisdictionManager.reservation_edit) {
            img_edit_reservation.setVisibility(View.GONE);
        }
        // For example, summary "X" with 3 cars shows "X等3台".
        txt_car_reservation.setText(reservationSelfDriveDispatchBean.getCarsummary() + "等" + reservationSelfDriveDispatchBean.getCarcount() + "台");
        // The match text turns orange while fewer cars are matched than booked. For example, 3
        // booked and 1 matched shows "已匹配1台" in orange. Otherwise the default colour is restored.
        if (reservationSelfDriveDispatchBean.getCarcount() > reservationSelfDriveDispatchBean.getCarordcnt()) {
            txt_match_reservation.setTextColor(Color.parseColor("#fe833d"));
        } else {
            txt_match_reservation.setTextColor(matchDefaultColors);
        }
        txt_match_reservation.setText("已匹配" + reservationSelfDriveDispatchBean.getCarordcnt() + "台");

        try {
            if (!TextUtils.isEmpty(reservationSelfDriveDispatchBean.getStarttime())) {
                // Current time formatted the same way as the standard start time, so toCountDown
                // can subtract the two strings.
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationSelfDriveDispatchBean.getStarttime()))) {
                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(reservationSelfDriveDispatchBean.getStarttime()));
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    // toCountDown returns the gap split into day, hour, minute and second, which
                    // seed the timer before it starts.
                    cdtv_time_reservation.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                    cdtv_time_reservation.start();
                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationSelfDriveDispatchBean.getStarttime()))) {
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    cdtv_time_reservation.setTime(0, 0, 0, 0);
                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationSelfDriveDispatchBean.getStarttime()))) {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("已超时");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                } else {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("服务器返回错误数据");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                }
            } else {
                cdtv_time_reservation.setVisibility(View.GONE);
                txt_time_reservation.setVisibility(View.VISIBLE);
                txt_time_reservation.setText("");
            }
        } catch (ParseException e) {
            // A start time that fails to parse leaves the time views as the previous binding left
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Same binding as refreshRSData for a chauffeur reservation: customer name, 代驾 label, customer
     * phone, car summary, match colour and Starttime countdown.
     */
    private void refreshROData(ReservationOtherDriveDispatchBean reservationOtherDriveDispatchBean) {
        txt_user_reservation.setText(reservationOtherDriveDispatchBean.getPrecusname());
        txt_bussiness_reservation.setText("代驾");
        txt_phone_reservation.setText(reservationOtherDriveDispatchBean.getPrecusphone());
        if (!LOJurisdictionManager.reservation_edit) {
            img_edit_reservation.setVisibility(View.GONE);
        }
        txt_car_reservation.setText(reservationOtherDriveDispatchBean.getCarsummary() + "等" + reservationOtherDriveDispatchBean.getCarcount() + "台");
        // Orange while matched cars are fewer than booked cars, and the default colours otherwise.
        if (reservationOtherDriveDispatchBean.getCarcount() > reservationOtherDriveDispatchBean.getCarordcnt()) {
            txt_match_reservation.setTextColor(Color.parseColor("#fe833d"));
        } else {
            txt_match_reservation.setTextColor(matchDefaultColors);
        }
        txt_match_reservation.setText("已匹配" + reservationOtherDriveDispatchBean.getCarordcnt() + "台");
        try {
            if (!TextUtils.isEmpty(reservationOtherDriveDispatchBean.getStarttime())) {
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationOtherDriveDispatchBean.getStarttime()))) {
                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(reservationOtherDriveDispatchBean.getStarttime()));
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    cdtv_time_reservation.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                    cdtv_time_reservation.start();
                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationOtherDriveDispatchBean.getStarttime()))) {
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    cdtv_time_reservation.setTime(0, 0, 0, 0);
                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationOtherDriveDispatchBean.getStarttime()))) {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("已超时");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                } else {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("服务器返回错误数据");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                }
            } else {
                cdtv_time_reservation.setVisibility(View.GONE);
                txt_time_reservation.setVisibility(View.VISIBLE);
                txt_time_reservation.setText("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same binding as refreshRSData for a call-out reservation, with the company name and company
     * phone in place of the customer.
     */
    private void refreshRCData(ReservationCallOutDispatchBean reservationCallOutDispatchBean) {
        txt_user_reservation.setText(reservationCallOutDispatchBean.getCompany());
        txt_bussiness_reservation.setText("调出");
        txt_phone_reservation.setText(reservationCallOutDispatchBean.getCompanyphone());
        if (!LOJurisdictionManager.reservation_edit) {
            img_edit_reservation.setVisibility(View.GONE);
        }
        txt_car_reservation.setText(reservationCallOutDispatchBean.getCarsummary() + "等" + reservationCallOutDispatchBean.getCarcount() + "台");
        if (reservationCallOutDispatchBean.getCarcount() > reservationCallOutDispatchBean.getCarordcnt()) {
            txt_match_reservation.setTextColor(Color.parseColor("#fe833d"));
        } else {
            txt_match_reservation.setTextColor(matchDefaultColors);
        }
        txt_match_reservation.setText("已匹配" + reservationCallOutDispatchBean.getCarordcnt() + "台");
        try {
            if (!TextUtils.isEmpty(reservationCallOutDispatchBean.getStarttime())) {
                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationCallOutDispatchBean.getStarttime()))) {
                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(reservationCallOutDispatchBean.getStarttime()));
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    cdtv_time_reservation.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                    cdtv_time_reservation.start();
                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationCallOutDispatchBean.getStarttime()))) {
                    cdtv_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setVisibility(View.GONE);
                    cdtv_time_reservation.setTime(0, 0, 0, 0);
                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(reservationCallOutDispatchBean.getStarttime()))) {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("已超时");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                } else {
                    txt_time_reservation.setVisibility(View.VISIBLE);
                    txt_time_reservation.setText("服务器返回错误数据");
                    txt_time_reservation.setTextColor(Color.RED);
                    cdtv_time_reservation.setVisibility(View.GONE);
                }
            } else {
                cdtv_time_reservation.setVisibility(View.GONE);
                txt_time_reservation.setVisibility(View.VISIBLE);
                txt_time_reservation.setText("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the summary for the first reservation by type. The *_Dispatch responses then fill
     * the reservation card. Types other than 0, 1 or 3 send nothing, so the card stays hidden.
     */
    private void getReservationData(String totaluuid, int type) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 0://自驾
                HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Dispatch", j, this);
                break;
            case 1://代驾
                HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Dispatch", j, this);
                break;
            case 3://调出
                HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Dispatch", j, this);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // A failed count load hides every order card, and the header counts keep their last
        // values. Other failures go to the base class handler.
        swipeRefreshLayout.setRefreshing(false);
        switch (methodName) {
            case "GETBUSINESSCOUNT":
                Loading.hide();
                reservation_layout.setVisibility(View.GONE);
                call_layout.setVisibility(View.GONE);
                callOut_layout.setVisibility(View.GONE);
                selfDrive_layout.setVisibility(View.GONE);
                otherDrive_layout.setVisibility(View.GONE);
                callRuqest_layout.setVisibility(View.GONE);
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }

    }

    private void getData() {
        // Banner ads, business counts and pop-up ads are requested together, and each response is
        // handled on its own in onSuccess.
        getAds();
        getBusiness();
        getDialogAds();
    }

    /**
     * 获取弹出层广告
     */
    private void getDialogAds() {
        JSONObject j = new JSONObject();
        HttpMethods.getInstance(this).postNormalRequest("GETDIALOGADS", j, this);
    }

    /**
     * 获取广告
     */
    private void getAds() {
        JSONObject j = new JSONObject();
        HttpMethods.getInstance(this).postNormalRequest("GETADS", j, this);
    }

    /**
     * Shows Loading. It is hidden when GETBUSINESSCOUNT succeeds or fails.
     */
    private void getBusiness() {
        // Every count reload goes through here, from refresh, from pass or no-pass, and from
        // onActivityResult.
        JSONObject j = new JSONObject();
        Loading.show(HomeActivity.this, "加载中...");
        HttpMethods.getInstance(this).postNormalRequest("GETBUSINESSCOUNT", j, this);
    }

    /**
     * For each business, the card shows only when its header count is positive and its list is
     * present, and then element 0 is bound. Call-in and self-drive count down to Endtime. Call-out
     * counts down to Starttime before departure and to Endtime after it. Chauffeur counts down to
     * Starttime.
     */
    private void setSchedule(List<ScheduleCountBean.Turnin> turninList, List<ScheduleCountBean.Turnout> turnoutList, List<SDOrderListBean.ListBean> selfDriveList, List<ChauffeurlistBean.ListBean> chauffeurList, List<ScheduleCountBean.Turnqto> turnqtoList) {
        //调入
        if (call_HW.getCount() > 0) {
            call_layout.setVisibility(View.VISIBLE);
            if (turninList != null) {
                // callUuid changes only when a list is present, so a null list leaves the previous
                // uuid in place while the card is hidden.
                callUuid = turninList.get(0).getTotaluuid();
                txt_company_call.setText(turninList.get(0).getCarcompany());
                txt_phone_call.setText(turninList.get(0).getCarcompanyphone());
                try {
                    // Both times must be non-empty even though only Endtime is counted down.
                    // Otherwise the label reads 获取时间失败.
                    if (!TextUtils.isEmpty(turninList.get(0).getStarttime()) && !TextUtils.isEmpty(turninList.get(0).getEndtime())) {
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                        if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turninList.get(0).getEndtime()))) {
                            Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(turninList.get(0).getEndtime()));
                            cdtv_time_call.setVisibility(View.VISIBLE);
                            txt_time_call.setVisibility(View.GONE);
                            cdtv_time_call.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                            cdtv_time_call.start();
                        } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turninList.get(0).getEndtime()))) {
                            cdtv_time_call.setVisibility(View.VISIBLE);
                            txt_time_call.setVisibility(View.GONE);
                            cdtv_time_call.setTime(0, 0, 0, 0);
                        } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turninList.get(0).getEndtime()))) {
                            txt_time_call.setVisibility(View.VISIBLE);
                            txt_time_call.setText("已超时");
                            txt_time_call.setTextColor(Color.RED);
                            cdtv_time_call.setVisibility(View.GONE);
                        } else {
                            txt_time_call.setVisibility(View.VISIBLE);
                            txt_time_call.setText("服务器返回错误数据");
                            txt_time_call.setTextColor(Color.RED);
                            cdtv_time_call.setVisibility(View.GONE);
                        }
                    } else {
                        cdtv_time_call.setVisibility(View.GONE);
                        txt_time_call.setVisibility(View.VISIBLE);
                        txt_time_call.setText("获取时间失败");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (turninList.get(0).getCardetail() != null) {
                    // Shows the first car as brand with the plate in brackets. A null detail list
                    // shows an empty string.
                    txt_car_call.setText(turninList.get(0).getCardetail().get(0).getBrand() + "(" + turninList.get(0).getCardetail().get(0).getCarlicense() + ")");
                } else {
                    txt_car_call.setText("");
                }
                txt_haveRC_call.setText(turninList.get(0).getSendbackcount() + "");
                // Cars not yet returned are carcount minus sendbackcount. For example, 4 cars with
                // 1 returned shows 1 and 3.
                txt_notRC_call.setText((turninList.get(0).getCarcount() - turninList.get(0).getSendbackcount()) + "");
            } else {
                call_layout.setVisibility(View.GONE);
            }

        } else {
            call_layout.setVisibility(View.GONE);
        }
        //调出
        if (callOut_HW.getCount() > 0) {
            callOut_layout.setVisibility(View.VISIBLE);
            if (turnoutList != null) {
                // Status below 3 selects departure mode, which hides the return counts and counts
                // to Starttime. Status 3 or above selects receive mode, which shows the counts and
                // counts to Endtime.
                if (turnoutList.get(0).getStatus() < 3) {
                    flagCallOut = 1;
                } else {
                    flagCallOut = 2;
                }
                switch (flagCallOut) {
                    case 1:
                        lay_note_callOut.setVisibility(View.GONE);
                        btn_statu_callOut.setText("发  车");
                        img_time_callOut.setBackgroundResource(R.mipmap.icon_access_depart_time);
                        try {
                            if (!TextUtils.isEmpty(turnoutList.get(0).getStarttime())) {
                                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getStarttime()))) {
                                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(turnoutList.get(0).getStarttime()));
                                    cdtv_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setVisibility(View.GONE);
                                    cdtv_time_callOut.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                                    cdtv_time_callOut.start();
                                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getStarttime()))) {
                                    cdtv_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setVisibility(View.GONE);
                                    cdtv_time_callOut.setTime(0, 0, 0, 0);
                                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getStarttime()))) {
                                    txt_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setText("已超时");
                                    txt_time_callOut.setTextColor(Color.RED);
                                    cdtv_time_callOut.setVisibility(View.GONE);
                                } else {
                                    txt_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setText("服务器返回错误数据");
                                    txt_time_callOut.setTextColor(Color.RED);
                                    cdtv_time_callOut.setVisibility(View.GONE);
                                }
                            } else {
                                cdtv_time_callOut.setVisibility(View.GONE);
                                txt_time_callOut.setVisibility(View.VISIBLE);
                                txt_time_callOut.setText("获取时间失败");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        lay_note_callOut.setVisibility(View.VISIBLE);
                        // Same returned and not-returned split as call-in. For example, 6 cars
                        // with 2 sent back shows 2 and 4.
                        txt_haveRC_callOut.setText(turnoutList.get(0).getSendbackcount() + "");
                        txt_notRC_callOut.setText((turnoutList.get(0).getCarcount() - turnoutList.get(0).getSendbackcount()) + "");
                        btn_statu_callOut.setText("收  车");
                        img_time_callOut.setBackgroundResource(R.mipmap.icon_access_give_time);
                        try {
                            if (!TextUtils.isEmpty(turnoutList.get(0).getEndtime())) {
                                String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                                if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getEndtime()))) {
                                    Bundle bundle = TimeUtils.toCountDown(nowTime, TimeUtils.toStandardTime(turnoutList.get(0).getEndtime()));
                                    cdtv_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setVisibility(View.GONE);
                                    cdtv_time_callOut.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                                    cdtv_time_callOut.start();
                                } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getEndtime()))) {
                                    cdtv_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setVisibility(View.GONE);
                                    cdtv_time_callOut.setTime(0, 0, 0, 0);
                                } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(TimeUtils.toStandardTime(turnoutList.get(0).getEndtime()))) {
                                    txt_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setText("已超时");
                                    txt_time_callOut.setTextColor(Color.RED);
                                    cdtv_time_callOut.setVisibility(View.GONE);
                                } else {
                                    txt_time_callOut.setVisibility(View.VISIBLE);
                                    txt_time_callOut.setText("服务器返回错误数据");
                                    txt_time_callOut.setTextColor(Color.RED);
                                    cdtv_time_callOut.setVisibility(View.GONE);
                                }
                            } else {
                                cdtv_time_callOut.setVisibility(View.GONE);
                                txt_time_callOut.setVisibility(View.VISIBLE);
                                txt_time_callOut.setText("获取时间失败");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // The uuid, company, phone and car are bound after the mode switch, whatever the
                // mode.
                callOutUuid = turnoutList.get(0).getTotaluuid();
                txt_company_callOut.setText(turnoutList.get(0).getCompany());
                txt_phone_callOut.setText(turnoutList.get(0).getCompanyphone());
                if (turnoutList.get(0).getCardetail() != null) {
                    txt_car_callOut.setText(turnoutList.get(0).getCardetail().get(0).getBrand() + "(" + turnoutList.get(0).getCardetail().get(0).getCarlicense() + ")");
                } else {
                    txt_car_callOut.setText("");
                }
            } else {
                callOut_layout.setVisibility(View.GONE);
            }

        } else {
            callOut_layout.setVisibility(View.GONE);
        }
        //自驾
        if (selfDrive_HW.getCount() > 0) {
            selfDrive_layout.setVisibility(View.VISIBLE);
            if (selfDriveList != null) {
                txt_custom_selfDrive.setText(selfDriveList.get(0).getPrecusname());
                txt_phone_selfDrive.setText(selfDriveList.get(0).getPrecusphone());
                try {
                    // Both times must be non-empty, and the countdown targets Endtime, converted
                    // once into endTimeStr.
                    if (!TextUtils.isEmpty(selfDriveList.get(0).getStarttime()) && !TextUtils.isEmpty(selfDriveList.get(0).getEndtime())) {
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                        String endTimeStr = TimeUtils.toStandardTime(selfDriveList.get(0).getEndtime());
                        if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(endTimeStr)) {
                            Bundle bundle = TimeUtils.toCountDown(nowTime, endTimeStr);
                            cdtv_time_selfDrive.setVisibility(View.VISIBLE);
                            txt_time_selfDrive.setVisibility(View.GONE);
                            cdtv_time_selfDrive.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                            cdtv_time_selfDrive.start();
                        } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(endTimeStr)) {
                            cdtv_time_selfDrive.setVisibility(View.VISIBLE);
                            txt_time_selfDrive.setVisibility(View.GONE);
                            cdtv_time_selfDrive.setTime(0, 0, 0, 0);
                        } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(endTimeStr)) {
                            txt_time_selfDrive.setVisibility(View.VISIBLE);
                            txt_time_selfDrive.setText("已超时");
                            txt_time_selfDrive.setTextColor(Color.RED);
                            cdtv_time_selfDrive.setVisibility(View.GONE);
                        } else {
                            txt_time_selfDrive.setVisibility(View.VISIBLE);
                            txt_time_selfDrive.setText("服务器返回错误数据");
                            txt_time_selfDrive.setTextColor(Color.RED);
                            cdtv_time_selfDrive.setVisibility(View.GONE);
                        }
                    } else {
                        cdtv_time_selfDrive.setVisibility(View.GONE);
                        txt_time_selfDrive.setVisibility(View.VISIBLE);
                        txt_time_selfDrive.setText("获取时间失败");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (selfDriveList.get(0).getCardetail() != null) {
                    txt_car_selfDrive.setText(selfDriveList.get(0).getCardetail().get(0).getBrand() + "(" + selfDriveList.get(0).getCardetail().get(0).getCarlicense() + ")");
                } else {
                    txt_car_selfDrive.setText("");
                }
            } else {
                selfDrive_layout.setVisibility(View.GONE);
            }
        } else {
            selfDrive_layout.setVisibility(View.GONE);
        }
        //代驾
        if (otherDrive_HW.getCount() > 0) {
            otherDrive_layout.setVisibility(View.VISIBLE);
            if (chauffeurList != null) {
                txt_custom_otherDrive.setText(chauffeurList.get(0).getPassenger());
                txt_phone_otherDrive.setText(chauffeurList.get(0).getPassengerphone());
                String routestr = "";
                // Tripstatus 1 shows 继续行程, and 2 shows 行程已结束 with the button disabled and greyed.
                // Any other value shows 开始行程. The button is re-enabled in the other cases, so a
                // recycled disabled state does not persist.
                if (chauffeurList.get(0).getTripstatus() == 1) {
                    routestr = "继续行程";
                    btn_start_otherDrive.setEnabled(true);
                    btn_start_otherDrive.setBackgroundResource(R.drawable.btn_bg_defail);
                } else if (chauffeurList.get(0).getTripstatus() == 2) {
                    routestr = "行程已结束";
                    btn_start_otherDrive.setBackgroundResource(R.drawable.btn_noedt);
                    btn_start_otherDrive.setEnabled(false);
                } else {
                    routestr = "开始行程";
                    btn_start_otherDrive.setEnabled(true);
                    btn_start_otherDrive.setBackgroundResource(R.drawable.btn_bg_defail);
                }
                btn_start_otherDrive.setText(routestr);
                try {
                    if (!TextUtils.isEmpty(chauffeurList.get(0).getStarttime()) && !TextUtils.isEmpty(chauffeurList.get(0).getEndtime())) {
                        String nowTime = TimeUtils.stampToDateSecond(System.currentTimeMillis());
                        String startTimeStr = TimeUtils.toStandardTime(chauffeurList.get(0).getStarttime());
                        // Chauffeur orders count down to the trip's Starttime, not its end.
                        if (System.currentTimeMillis() < TimeUtils.dateSecondToStamp(startTimeStr)) {
                            Bundle bundle = TimeUtils.toCountDown(nowTime, startTimeStr);
                            cdtv_time_otherDrive.setVisibility(View.VISIBLE);
                            txt_time_otherDrive.setVisibility(View.GONE);
                            cdtv_time_otherDrive.setTime(bundle.getInt("day"), bundle.getInt("hour"), bundle.getInt("minute"), bundle.getInt("second"));
                            cdtv_time_otherDrive.start();
                        } else if (System.currentTimeMillis() == TimeUtils.dateSecondToStamp(startTimeStr)) {
                            cdtv_time_otherDrive.setVisibility(View.VISIBLE);
                            txt_time_otherDrive.setVisibility(View.GONE);
                            cdtv_time_otherDrive.setTime(0, 0, 0, 0);
                        } else if (System.currentTimeMillis() > TimeUtils.dateSecondToStamp(startTimeStr)) {
                            txt_time_otherDrive.setVisibility(View.VISIBLE);
                            txt_time_otherDrive.setText("已超时");
                            txt_time_otherDrive.setTextColor(Color.RED);
                            cdtv_time_otherDrive.setVisibility(View.GONE);
                        } else {
                            txt_time_otherDrive.setVisibility(View.VISIBLE);
                            txt_time_otherDrive.setText("服务器返回错误数据");
                            txt_time_otherDrive.setTextColor(Color.RED);
                            cdtv_time_otherDrive.setVisibility(View.GONE);
                        }
                    } else {
                        cdtv_time_otherDrive.setVisibility(View.GONE);
                        txt_time_otherDrive.setVisibility(View.VISIBLE);
                        txt_time_otherDrive.setText("获取时间失败");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txt_startLocation_otherDrive.setText(chauffeurList.get(0).getOrigin());
                txt_destination_otherDrive.setText(chauffeurList.get(0).getDestination());
                // Brand and plate come straight from the order rather than from a car detail list.
                txt_car_otherDrive.setText(chauffeurList.get(0).getBrand() + "(" + chauffeurList.get(0).getCarlicense() + ")");
            } else {
                otherDrive_layout.setVisibility(View.GONE);
            }
        } else {
            otherDrive_layout.setVisibility(View.GONE);
        }
        //调用申请
        if (callRuqest_HW.getCount() > 0) {
            callRuqest_layout.setVisibility(View.VISIBLE);
            if (turnqtoList != null) {
                // Chooses which rows show: only drivers gives setView 1, only cars gives 2, and
                // both gives 3. When neither is requested, setView is not called and the rows keep
                // their previous visibility.
                if (turnqtoList.get(0).getCarcount() == 0 && turnqtoList.get(0).getDrivercount() != 0) {
                    setView(1);
                } else if (turnqtoList.get(0).getCarcount() != 0 && turnqtoList.get(0).getDrivercount() == 0) {
                    setView(2);
                } else if (turnqtoList.get(0).getCarcount() != 0 && turnqtoList.get(0).getDrivercount() != 0) {
                    setView(3);
                }
                txt_company_callRequest.setText(turnqtoList.get(0).getCompany());
                txt_phone_callRequest.setText(turnqtoList.get(0).getCompanyphone());
                try {
                    txt_startTime_callRequest.setText(TimeUtils.toStandardTime(turnqtoList.get(0).getStarttime()));
                    txt_endTime_callRequest.setText(TimeUtils.toStandardTime(turnqtoList.get(0).getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                txt_car_callRequest.setText(turnqtoList.get(0).getSummary());
                // For example, 2 drivers shows "2人", and 0 drivers shows "无".
                txt_driver_callRequest.setText(turnqtoList.get(0).getDrivercount() != 0 ? turnqtoList.get(0).getDrivercount() + "人" : "无");
                // Match text follows the same split. Drivers only gives "司机N人", cars only gives
                // "车辆N台", and both gives both joined by two spaces, for example "司机2人  车辆1台". With
                // neither, the previous text stays.
                if (turnqtoList.get(0).getCarcount() == 0 && turnqtoList.get(0).getDrivercount() != 0) {
                    txt_match_callRequest.setText(turnqtoList.get(0).getPlandrivercount() != 0 ? "司机" + turnqtoList.get(0).getPlandrivercount() + "人" : "司机0人");
                } else if (turnqtoList.get(0).getCarcount() != 0 && turnqtoList.get(0).getDrivercount() == 0) {
                    txt_match_callRequest.setText(turnqtoList.get(0).getPlancarcount() != 0 ? "车辆" + turnqtoList.get(0).getPlancarcount() + "台" : "车辆0台");
                } else if (turnqtoList.get(0).getCarcount() == 0 && turnqtoList.get(0).getDrivercount() == 0) {
                } else {
                    txt_match_callRequest.setText((turnqtoList.get(0).getPlandrivercount() != 0 ? "司机" + turnqtoList.get(0).getPlandrivercount() + "人" : "司机0人") + "  " + "车辆" + turnqtoList.get(0).getPlancarcount() + "台");
                }
            } else {
                callRuqest_layout.setVisibility(View.GONE);
            }
        } else {
            callRuqest_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 1 shows only the driver row, 2 only the car row, and 3 both. Any other value changes
     * nothing.
     */
    public void setView(int type) {
        if (type == 1) {
            ll_root_driver.setVisibility(View.VISIBLE);
            ll_root_car.setVisibility(View.GONE);
        } else if (type == 2) {
            ll_root_driver.setVisibility(View.GONE);
            ll_root_car.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ll_root_driver.setVisibility(View.VISIBLE);
            ll_root_car.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills each permitted header with its label, icon and current count. Headers without
     * permission are left untouched, and their sections are already hidden by doJurisdiction. It
     * runs from setListener with zero counts and after each count load.
     */
    private void setHW() {
        if (LOJurisdictionManager.reservation) {
            reservation_HW.setIns("预 订");
            reservation_HW.setCount(reservationCnt);
            reservation_HW.setImage(R.mipmap.icon_reserve);
        }
        if (LOJurisdictionManager.callIn) {
            call_HW.setIns("调 入");
            call_HW.setCount(callCnt);
            call_HW.setImage(R.mipmap.icon_callin);
        }
        if (LOJurisdictionManager.callOut) {
            callOut_HW.setIns("调 出");
            callOut_HW.setCount(callOutCnt);
            callOut_HW.setImage(R.mipmap.icon_callout);
        }
        if (LOJurisdictionManager.selfDriver) {
            selfDrive_HW.setIns("自 驾");
            selfDrive_HW.setCount(selfDriveCnt);
            selfDrive_HW.setImage(R.mipmap.icon_self_driving);
        }
        if (LOJurisdictionManager.generateDrive) {
            otherDrive_HW.setIns("代 驾");
            otherDrive_HW.setCount(otherDriveCnt);
            otherDrive_HW.setImage(R.mipmap.icon_subdriving);
        }
        if (LOJurisdictionManager.apply) {
            callRuqest_HW.setIns("调用申请");
            callRuqest_HW.setCount(callRequestCnt);
            callRuqest_HW.setImage(R.mipmap.icon_apply);
        }
    }

    /**
     * 获取订单详情
     */
    public void getDetail(String Uuid, int detailId) {
        // Sends the call-in or call-out detail request with its own listener. These responses
        // never reach the activity's onSuccess, so the refresh spinner is not touched. Both
        // callbacks hide the loader shown by the click.
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", Uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (detailId) {
            case 1://调入
                HttpMethods.getInstance(this).postNormalRequest("CALLDETAIL", j, new HttpMethods.IResponseListener() {
                    @Override
                    public void onSuccess(String methodName, String result) {
                        switch (methodName) {
                            case "CALLDETAIL":
                                Loading.hide();
                                if (!TextUtils.isEmpty(result)) {
                                    CallItemDetailBean callItemDetailBean = JSON.parseObject(result, CallItemDetailBean.class);
                                    Intent intent = new Intent(HomeActivity.this, CallItemDetail1Activity.class);
                                    intent.putExtra("detail", callItemDetailBean);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailed(String methodName, Exception e) {
                        switch (methodName) {
                            case "CALLDETAIL":
                                Loading.hide();
                                Toast.makeText(HomeActivity.this, "该订单详情获取失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                break;
            case 2://调出
                HttpMethods.getInstance(this).postNormalRequest("CALLOUTDETAIL", j, new HttpMethods.IResponseListener() {
                    @Override
                    public void onSuccess(String methodName, String result) {
                        switch (methodName) {
                            case "CALLOUTDETAIL":
                                Loading.hide();
                                if (!TextUtils.isEmpty(result)) {
                                    CallOutItemDetailBean callOutItemDetailBean = JSON.parseObject(result, CallOutItemDetailBean.class);
                                    Intent intent = new Intent(HomeActivity.this, CallOutItemDetail1Activity.class);
                                    intent.putExtra("detail", callOutItemDetailBean);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailed(String methodName, Exception e) {
                        switch (methodName) {
                            case "CALLOUTDETAIL":
                                Loading.hide();
                                Toast.makeText(HomeActivity.this, "该订单详情获取失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the settings screen rechecks notification access: enabled loads all
        // data, and disabled shows the dialog again.
        if (requestCode == NOTIFICATION_PERMISSTION) {
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            if (areNotificationsEnabled) {
                getData();
            } else {
                openNotificationPermission();
            }
        }
        // After a successful action screen, the counts are reloaded and the matching list is
        // opened. RESERVATION* codes only reload. The *_HM list codes match no case here, so they
        // do nothing on RESULT_OK. Any other result code, for any request but the settings
        // screen's, reloads the counts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CALL:
                    //调入列表
                    getBusiness();
                    startActivity(CallActivity.class);
                    break;
                case CALLOUT:
                    getBusiness();
                    Intent intent = new Intent(this, CallOutActivity.class);
                    // The tab comes from flagCallOut as last bound: 1 opens tab 0 and anything
                    // else opens tab 1.
                    if (flagCallOut == 1) {
                        intent.putExtra("homeTabAt", 0);
                    } else {
                        intent.putExtra("homeTabAt", 1);
                    }
                    //调出
                    startActivity(intent);
                    break;
                case SELFDRIVE:
                    getBusiness();
                    intent = new Intent(this, SelfDriveActivity.class);
                    // Status 2 opens tab 0 and status 3 opens tab 1. Status 1 adds no homeTabAt
                    // extra.
                    if (selfDriveStatus == 2) {
                        intent.putExtra("homeTabAt", 0);
                    } else if (selfDriveStatus == 3) {
                        intent.putExtra("homeTabAt", 1);
                    }
                    //自驾
                    startActivity(intent);
                    break;
                case OTHERDRIVE:
                    getBusiness();
                    //代驾
                    startActivity(OtherDriveActivity.class);
                    break;
                case RESERVATIONSD:
                    getBusiness();
                    break;
                case RESERVATIONOD:
                    getBusiness();
                    break;
                case RESERVATIONCO:
                    getBusiness();
                    break;
            }
        } else if (requestCode != NOTIFICATION_PERMISSTION) {
            // Any non-OK return, apart from the settings screen, reloads the counts. This includes
            // the *_HM list screens and cancelled actions.
            getBusiness();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed and sent to the double-press exit. Any other key returns false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            CloseAPP();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Time of the back press that started the current exit window. It starts at 0, so the first
     * press is always outside the window.
     */
    long mBeginTime = 0;//初次点击时间
    long mEndTime = 0;//第二次点击时间

    /**
     * Exits only when two back presses fall within 2000 ms. For example, presses at t and t+1500
     * exit. A press at t+2500 shows the toast again and starts a new window.
     */
    public void CloseAPP() {
        mEndTime = System.currentTimeMillis();//保存第二次点击的时间
        if (mEndTime - mBeginTime > 2000) {
            mBeginTime = mEndTime;//将第二次点击的时间给初次点击的时间
            Toast.makeText(this, "再按一次将退出来噢租车管理", Toast.LENGTH_SHORT).show();//提示
        } else {
            killApp();//两次点击间隔在限制内，退出
        }
    }

    private void killApp() {
        // Delegates to exit(), the base activity's application exit.
        exit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Redraws the dots for the newly selected page, both for automatic advances and for manual
        // swipes.
        addGroupImage(imgList.size(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging pauses auto-scroll and disables pull-to-refresh so a horizontal swipe is not
        // taken as a refresh. Idle restores both. The settling state changes nothing.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                isSendMsg = false;
                swipeRefreshLayout.setEnabled(false);
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                isSendMsg = true;
                swipeRefreshLayout.setEnabled(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the counts and the unread badge. Banner ads and pop-up ads are
        // not requested again.
        getBusiness();
        //短消息
        JSONObject object = new JSONObject();
        HttpMethods.getInstance(this).postNormalRequest("user_msgcount", object, this);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the banner pauses auto-scroll until the pager next reports idle.
        // Returning false leaves the event unconsumed.
        switch (v.getId()) {
            case R.id.viewPager:
                isSendMsg = false;
                break;
        }
        return false;
    }


}
