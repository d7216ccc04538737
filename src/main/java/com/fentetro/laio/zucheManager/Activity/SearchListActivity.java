/*
 * Runs a keyword search over one of 23 order lists and shows the results as a paged list, with the
 * same row actions as the full lists. The list type comes in the start bundle under TYPE_SEARCH.
 * initAdapterByType builds the adapter, backing list and row handlers for that type. loadData
 * turns the type into a request with fixed filters, and onSuccess parses each reply by its method
 * name into the adapter. Each edit of the search box starts again from page 0 through
 * searchRequest, reset and loadData, while load-more raises mCurrentIndex until it reaches the
 * reply's PageCount. Row buttons open follow-up screens or send requests, and their results return
 * through onActivityResult and onSuccess, which remove a row, reload, or pass a result back to the
 * caller; violation rows also run a two-step proof upload and a proof preview, with the chosen
 * row's ids kept in fields between the steps.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutDispatchCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutEditActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveDetailActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdStartTripActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDVerifyActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Adapter.Call.CallFragmentAdapter;
import com.fentetro.laio.zucheManager.Adapter.CallOut.CallOutFragmentAdapter;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestOneAdapter;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestThreeAdapter;
import com.fentetro.laio.zucheManager.Adapter.CallRequest.CallRequestTwoAdapter;
import com.fentetro.laio.zucheManager.Adapter.ChauffeurListAdapter;
import com.fentetro.laio.zucheManager.Adapter.ChauffeurListFinshAdapter;
import com.fentetro.laio.zucheManager.Adapter.Reservation.CallOut.ReservationCallOutFragmentAdapter;
import com.fentetro.laio.zucheManager.Adapter.Reservation.OtherDrive.ReservationOtherDriveFragmentAdapter;
import com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive.ReservationSelfDriveFragmentAdapter;
import com.fentetro.laio.zucheManager.Adapter.otherdrive.OdHistoryRecordAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDFinishedQuickAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDStartedQuickedAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDWaitCheckAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.SDWaitQuickAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter1;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter2;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter3;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.myviolateAdapter4;
import com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1;
import com.fentetro.laio.zucheManager.Fragment.Call.CallFragment2;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment1;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment2;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment3;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Call.CallItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemBean;
import com.fentetro.laio.zucheManager.JavaBean.CallOut.CallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.MyviolateBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveDispatchBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemBean;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.CheckCstInfoListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogUpPic;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.Widget.SearchView;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.PermissionUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.UiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorHelper;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.DialogUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SearchView.SearchViewListener, so the search widget reports search-key presses
 * (onSearch), empty searches (onEmptySearch) and suggestion refreshes; text edits are watched
 * separately in setListener. The activity is also passed as the adapter's load-more listener, and
 * network replies arrive through the overridden onSuccess and onFailed.
 */
public class SearchListActivity extends BaseActivity implements SearchView.SearchViewListener {
    /**
     * 搜索列表的类型，进入时需要使用
     */
    public static final String TYPE_SEARCH = "type_search";
    /**
     * Bundle key for the search box hint. When the value is missing or empty, doBusiness leaves
     * the box's own hint in place.
     */
    public static final String HINT_SEARCH_STR = "hint_search_str";
    /**
     * Logger tagged with this class; used only when dialing from the unfinished chauffeur list
     * throws.
     */
    MyLog myLog = new MyLog(getClass());


    /**
     * Values 0 to 22 are passed under TYPE_SEARCH. Each value picks one adapter and one backing
     * list in initAdapterByType, one request with fixed filters in loadData, and one reply case in
     * onSuccess. Here the self-drive wait-check type is 3, while the other three self-drive order
     * lists are 0, 1 and 2.
     */
    public static final int TYPE_SD_WAIT_CHECK = 3;
    public static final int TYPE_SD_WAIT_STARTCAR = 0;
    public static final int TYPE_SD_STARTED_CAR = 1;
    public static final int TYPE_SD_FINISHED_CAR = 2;

    /**
     * Shares the check_customer_info_list request with TYPE_SD_WAIT_CHECK. The two differ only in
     * the Status filter sent ({0} against {1, -1}), in the flag value given to SDWaitCheckAdapter,
     * and in what the row button does.
     */
    public static final int TYPE_SD_CHECKED = 4;

    /**
     * Chauffeur-list types. 5 and 6 send status and trip-end filters with the search text, while 7
     * sends the history form of chauffeur_list, which carries only paging and Operaterid.
     */
    public static final int TYPE_OD_UNFINISHED = 5;
    public static final int TYPE_OD_FINISHED = 6;
    public static final int TYPE_OD_HISTORY = 7;

    /**
     * Types 8 and 9 both request CALLSUMMARY and show CallFragmentAdapter rows. They differ in
     * their filters and in which fragment's status and tripend arrays the adapter receives.
     */
    public static final int TYPE_CI_GETED_CAR = 8;
    public static final int TYPE_CI_FINISHED = 9;

    /**
     * Types 10 to 12 request CALLOUTSUMMARY with Handlerid -1. A row tap fetches CALLOUTDETAIL,
     * and onSuccess uses this type to choose the detail screen.
     */
    public static final int TYPE_CO_WAIT_START_CAR = 10;
    public static final int TYPE_CO_STARTED_CAR = 11;
    public static final int TYPE_CO_FINISHED = 12;

    //【车务协办】
    //未处理
    public static final int TYPE_CR_WAIT_CONFIRM = 13;
    //已处理
    public static final int TYPE_CR_CONFIRMED = 14;
    //已拒绝
    public static final int TYPE_CR_NO_PASS = 15;

    //【违章管理】
    public static final int TYPE_PM_UNHANDL = 16;
    /**
     * Types 16 to 19 send a single verification status each under Verifystatus: 0, 1, -1 and 2 in
     * that order. Only 16 and 18 offer proof upload; 17 and 19 offer a proof preview.
     */
    public static final int TYPE_PM_WAIT_CHECK = 17;
    public static final int TYPE_PM_CHECK_FAILED = 18;
    public static final int TYPE_PM_CHECKED_END = 19;

    //【预约自驾】
    public static final int TYPE_RS = 20;
    /**
     * Reservation types 20 to 22 send only paging and the search text. They skip the request
     * entirely when the text is empty.
     */
    public static final int TYPE_RO = 21;
    public static final int TYPE_RC = 22;

    /**
     * Read once in initParms. When the start bundle is null the field keeps its default 0, which
     * is TYPE_SD_WAIT_STARTCAR. It selects the branch in initAdapterByType, loadData and the
     * CALLDETAIL and CALLOUTDETAIL reply cases.
     */
    private int searchListType;
    private SearchView searchView;
    private RecyclerView rv_list;
    private String hintStr;
    /**
     * Banner with the quoted search text. loadData shows it and clearData hides it, so it is
     * visible only after a search has been started and not yet cleared.
     */
    private TextView tv_input_show;

    //自驾数据
    private List<SDOrderListBean.ListBean> mSDData;
    /**
     * Only the list for the current type is allocated, in initAdapterByType, and handed to its
     * adapter. The others stay null, which is why clearData checks each one before clearing it.
     */
    private List<CheckCstInfoListBean.ListBean> mSDCheckData;
    private List<ChauffeurlistBean.ListBean> mODData;
    private List<CallItemBean.Detail> mCIData;
    private List<CallOutItemBean.Detail> mCOData;
    private List<CallRequestBean.ListBean> mDatacr;
    private List<MyviolateBean.ListBean> mDatapm;
    //预约自驾数据
    private List<ReservationSelfDriveItemBean.Orderdetail> mRSData;
    private List<ReservationOtherDriveItemBean.Orderdetail> mROData;
    private List<ReservationCallOutItemBean.Orderdetail> mRCData;
    /**
     * Raw adapter for the active type. Row handlers and onSuccess cast its items back to that
     * type's bean class, so each type's handlers must match the list built for it.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Zero-based page number sent as PageIndex. At 0 the next list reply replaces the rows
     * (showPage); above 0 the reply is appended to them.
     */
    private int mCurrentIndex;
    /**
     * PageCount from the last list reply. onLoadMoreRequested stops once mCurrentIndex + 1 reaches
     * it. resetIndex sets it to 0, so a load-more before any reply ends at once.
     */
    private int mPageNum;

    /**
     * Rows per page, sent as PageSize with every list request.
     */
    private int mCurrentPageSize = 15;

    /**
     * Set by a reservation row's tap (false) or its edit icon (true) just before the detail
     * request. The detail reply reads it to open either the edit screen or the read-only screen,
     * so it must not change between request and reply.
     */
    private boolean isEdit = false;

    /**
     * Text of the last list request actually sent; each loader writes it just before posting. List
     * replies are applied only while it still equals the text in the search box.
     */
    private String currentSearchStr = "";

    /**
     * Any message delivered to this handler shows the soft keyboard for the search box.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSoftKeyboard(searchView.getSearchView());
        }
    };

    /**
     * Retries with the last searched text. After a list failure onFailed has already reset the
     * index, so the retry asks for page 0 again.
     */
    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        loadData(searchListType, currentSearchText);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            // A missing key gives getInt 0, which also selects TYPE_SD_WAIT_STARTCAR.
            searchListType = parms.getInt(TYPE_SEARCH);
            hintStr = parms.getString(HINT_SEARCH_STR);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        rv_list = (RecyclerView) $(R.id.rv_list);
        searchView = (SearchView) $(R.id.searchView);
        tv_input_show = (TextView) $(R.id.tv_input_show);
    }

    @Override
    public void setListener() {
        // The widget reports search-key presses and empty searches through this activity. Plain
        // typing is handled by the watcher below, so every edit also sends a search, not only the
        // search key.
        searchView.setSearchViewListener(this);
        searchView.getSearchView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // An empty box hides any loading indicator and empties the rows without
                    // sending a request, so the list returns to its empty start state.
                    if (TextUtils.isEmpty(s.toString())) {
                        Loading.hide();
                        reset();
                    } else {
                        // Each non-empty change starts a fresh page-0 search; typing "ab" sends
                        // one request for "a" and then one for "ab".
                        searchRequest(s.toString());
                    }
                }
            }
        });
    }

    /**
     * Runs in this order: hide the banner, set the hint, set the layout manager, then build the
     * adapter for the type. The adapter must exist before it is given the load-more listener and
     * attached to the RecyclerView. No request is sent here; the first one goes out on the first
     * edit or search-key press.
     */
    @Override
    public void doBusiness(Context mContext) {
        tv_input_show.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hintStr)) {
            searchView.setSearchHintText(hintStr);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapterByType(searchListType);
        if (mAdapter != null) {
            // The activity itself is the load-more listener, so scrolling to the end calls
            // onLoadMoreRequested.
            mAdapter.setOnLoadMoreListener(this, rv_list);
            rv_list.setAdapter(mAdapter);
            onRefresh(mAdapter);
        }
    }

    /**
     * Shows the keyboard each time the window gains focus, including when a started screen closes
     * and this screen is in front again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            showSoftKeyboard(searchView.getSearchView());
        }
    }

    /**
     * Builds the CALLSUMMARY body. The two int arrays become JSON arrays under Status and
     * Wheretripend, alongside PageIndex, PageSize and Whereparamstr. For example, a new
     * TYPE_CI_FINISHED search for "A1" sends Status [3,4], Wheretripend [2], PageIndex 0, PageSize
     * 15 and Whereparamstr "A1".
     */
    private void loadCIListData(int[] status, int[] tripend, String text) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        JSONArray jsonArraytripend = null;
        try {
            jsonArray = new JSONArray();
            jsonArraytripend = new JSONArray();
            for (int i : status) {
                jsonArray.put(i);
            }
            for (int j : tripend) {
                jsonArraytripend.put(j);
            }
            jsonObject.put("Status", jsonArray);
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Whereparamstr", text);
            // Recorded just before posting, so onSuccess can compare the reply's request text with
            // the box. Every loader does the same.
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("CALLSUMMARY", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error is passed to ApiErrorHelper, and no request is sent.
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    /**
     * Same body as loadCIListData plus Handlerid, posted as CALLOUTSUMMARY. Every caller in
     * loadData passes -1 for Handlerid.
     */
    private void loadCOListData(int[] status, int[] tripend, String text, int handlerid) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        JSONArray jsonArraytripend = null;
        try {
            jsonArray = new JSONArray();
            jsonArraytripend = new JSONArray();
            for (int i : status) {
                jsonArray.put(i);
            }
            for (int j : tripend) {
                jsonArraytripend.put(j);
            }
            jsonObject.put("Status", jsonArray);
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Whereparamstr", text);
            jsonObject.put("Handlerid", handlerid);
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("CALLOUTSUMMARY", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    /**
     * Same body layout as loadCIListData, posted as GET_SD_PAGE_LIST. The reply is parsed as
     * SDOrderListBean in onSuccess.
     */
    private void loadSDListData(int[] status, int[] tripend, String text) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        JSONArray jsonArraytripend = null;
        try {
            jsonArray = new JSONArray();
            jsonArraytripend = new JSONArray();
            for (int i : status) {
                jsonArray.put(i);
            }
            for (int j : tripend) {
                jsonArraytripend.put(j);
            }
            jsonObject.put("Status", jsonArray);
            jsonObject.put("Wheretripend", jsonArraytripend);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Whereparamstr", text);
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("GET_SD_PAGE_LIST", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    /**
     * Sends Status, paging and text, but no Wheretripend, as check_customer_info_list. Here a JSON
     * error is only printed; it is not passed to ApiErrorHelper.
     */
    private void loadSDCheckList(int[] status, String text) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i : status) {
            jsonArray.put(i);
        }
        try {
            jsonObject.put("Status", jsonArray);
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Whereparamstr", text);
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("check_customer_info_list", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One chauffeur_list request serves three list types. The history form carries only PageIndex,
     * PageSize and Operaterid -1. The other form carries the status and trip-end arrays, the text
     * and paging. Both forms record the text in currentSearchStr, so the reply is matched against
     * the box in the same way.
     */
    private void loadODData(int[] status, int[] tripend, String text, boolean isHistory) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isHistory) {
                jsonObject.put("PageIndex", mCurrentIndex);
                jsonObject.put("PageSize", mCurrentPageSize);
                jsonObject.put("Operaterid", -1);
                jsonObject.put("Operaterid", -1);
            } else {
                JSONArray jsonArray = new JSONArray();
                JSONArray jsonArraytripend = new JSONArray();
                for (int i : status) {
                    jsonArray.put(i);
                }
                for (int j : tripend) {
                    jsonArraytripend.put(j);
                }
                jsonObject.put("Status", jsonArray);
                jsonObject.put("Wheretripend", jsonArraytripend);
                jsonObject.put("Whereparamstr", text);
                jsonObject.put("PageIndex", mCurrentIndex);
                jsonObject.put("PageSize", mCurrentPageSize);
            }
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("chauffeur_list", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    /**
     * Filtered form, used by TYPE_OD_UNFINISHED and TYPE_OD_FINISHED.
     */
    private void loadODData(int[] status, int[] tripend, String text) {
        loadODData(status, tripend, text, false);
    }

    /**
     * History form, used by TYPE_OD_HISTORY. The empty arrays are never read, because isHistory is
     * true.
     */
    private void loadODData(String text) {
        loadODData(new int[]{}, new int[]{}, text, true);
    }

    /**
     * 车务协办
     *
     * @param status
     * @param text
     */
    private void loadCRData(int[] status, String text) {
        // Body: Status array, PageIndex, PageSize and Whereparamstr, posted as tranoutqto.
        // refreCRList handles the reply.
        JSONObject j = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i : status) {
                jsonArray.put(i);
            }
            j.put("Status", jsonArray);
            j.put("PageIndex", mCurrentIndex);
            j.put("PageSize", mCurrentPageSize);
            j.put("Whereparamstr", text);
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("tranoutqto", j, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    /**
     * 违章处理加载列表
     *
     * @param status
     * @param text
     */
    private void loadPMData(int[] status, String text) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray();
            for (int i : status) {
                jsonArray.put(i);
            }
            jsonObject.put("PageIndex", mCurrentIndex);
            jsonObject.put("PageSize", mCurrentPageSize);
            jsonObject.put("Verifystatus", jsonArray);
            jsonObject.put("Whereparamstr", text);
            // Statuses go under Verifystatus instead of Status.
            currentSearchStr = text;
            // The reply reaches refrePMList through the myviolate case in onSuccess.
            HttpMethods.getInstance(this).postNormalRequest("myviolate", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiErrorHelper.handCommonError(this, e);
        }
    }

    private void loadData(int type, String text) {
        // A new search runs reset() first (searchRequest), which hides tv_input_show through
        // clearData(), so it is shown again here. Load-more keeps the rows and the page index.
        tv_input_show.setVisibility(View.VISIBLE);
        tv_input_show.setText("“" + text + "”" + "的搜索结果");
        // Maps the list type to a loader and its fixed filters. The started and finished pairs
        // repeat across the self-drive, chauffeur, call and call-out lists: started sends Status
        // [3] with Wheretripend [0,1], and finished sends Status [3,4] with Wheretripend [2]. A
        // type outside these cases sends nothing.
        switch (type) {
            case TYPE_SD_WAIT_STARTCAR:
                loadSDListData(new int[]{1, 2}, new int[]{0}, text);
                break;
            case TYPE_SD_STARTED_CAR:
                loadSDListData(new int[]{3}, new int[]{0, 1}, text);
                break;
            case TYPE_SD_FINISHED_CAR:
                loadSDListData(new int[]{3, 4}, new int[]{2}, text);
                break;
            case TYPE_SD_WAIT_CHECK:
                loadSDCheckList(new int[]{0}, text);
                break;
            case TYPE_SD_CHECKED:
                loadSDCheckList(new int[]{1, -1}, text);
                break;
            case TYPE_OD_UNFINISHED:
                loadODData(new int[]{3}, new int[]{0, 1}, text);
                break;
            case TYPE_OD_FINISHED:
                loadODData(new int[]{3, 4}, new int[]{2}, text);
                break;
            case TYPE_OD_HISTORY:
                loadODData(text);
                break;
            case TYPE_CI_GETED_CAR:
                loadCIListData(new int[]{3}, new int[]{0, 1}, text);
                break;
            case TYPE_CI_FINISHED:
                loadCIListData(new int[]{3, 4}, new int[]{2}, text);
                break;
            // The call-out wait list uses Wheretripend [0,1], while the self-drive wait list sends
            // Status [1,2] with only [0].
            case TYPE_CO_WAIT_START_CAR:
                loadCOListData(new int[]{1, 2}, new int[]{0, 1}, text, -1);
                break;
            case TYPE_CO_STARTED_CAR:
                loadCOListData(new int[]{3}, new int[]{0, 1}, text, -1);
                break;
            case TYPE_CO_FINISHED:
                loadCOListData(new int[]{3, 4}, new int[]{2}, text, -1);
                break;
            case TYPE_CR_WAIT_CONFIRM:
                loadCRData(new int[]{0}, text);
                break;
            case TYPE_CR_CONFIRMED:
                // The confirmed filter covers four statuses, but the confirmed adapter's edit
                // button lets only status 1 through to the edit screen.
                loadCRData(new int[]{1, 2, 3, 4}, text);
                break;
            case TYPE_CR_NO_PASS:
                loadCRData(new int[]{-2}, text);
                break;
            case TYPE_PM_UNHANDL:
                loadPMData(new int[]{0}, text);
                break;
            case TYPE_PM_WAIT_CHECK:
                loadPMData(new int[]{1}, text);
                break;
            case TYPE_PM_CHECK_FAILED:
                loadPMData(new int[]{-1}, text);
                break;
            case TYPE_PM_CHECKED_END:
                loadPMData(new int[]{2}, text);
                break;
            // The reservation loaders take only the text; they have no status filters.
            case TYPE_RS:
                loadRSData(text);
                break;
            case TYPE_RO:
                loadROData(text);
                break;
            case TYPE_RC:
                loadRCData(text);
                break;
            default:
                break;
        }
    }

    /**
     * Sends nothing when the text is empty, so currentSearchStr keeps its previous value. Only the
     * put calls are inside the try; for non-empty text the request is posted after it as
     * Reservation_CallOut_List.
     */
    private void loadRCData(String text) {
        if (!TextUtils.isEmpty(text)) {
            JSONObject j = new JSONObject();
            try {
                j.put("PageIndex", mCurrentIndex);
                j.put("PageSize", mCurrentPageSize);
                j.put("Whereparamstr", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_List", j, this);
        }
    }

    /**
     * Same shape as loadRCData, posted as Reservation_OtherDrive_List.
     */
    private void loadROData(String text) {
        if (!TextUtils.isEmpty(text)) {
            JSONObject j = new JSONObject();
            try {
                j.put("PageIndex", mCurrentIndex);
                j.put("PageSize", mCurrentPageSize);
                j.put("Whereparamstr", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_List", j, this);
        }
    }

    /**
     * Same shape as loadRCData, posted as Reservation_SelfDrive_List.
     */
    private void loadRSData(String text) {
        if (!TextUtils.isEmpty(text)) {
            JSONObject j = new JSONObject();
            try {
                j.put("PageIndex", mCurrentIndex);
                j.put("PageSize", mCurrentPageSize);
                j.put("Whereparamstr", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            currentSearchStr = text;
            HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_List", j, this);
        }
    }

    /**
     * Empties in place every list that exists; only the current type's list is non-null. It then
     * refreshes the adapter, passes it to the inherited onRefresh and hides the banner. It does
     * not touch the page index; reset() pairs it with resetIndex().
     */
    private void clearData() {
        if (mSDData != null) {
            mSDData.clear();
        }

        if (mSDCheckData != null) {
            mSDCheckData.clear();
        }

        if (mODData != null) {
            mODData.clear();
        }
        if (mCIData != null) {
            mCIData.clear();
        }
        if (mCOData != null) {
            mCOData.clear();
        }
        if (mDatacr != null) {
            mDatacr.clear();
        }
        if (mDatapm != null) {
            mDatapm.clear();
        }

        if (mRSData != null) {
            mRSData.clear();
        }
        if (mROData != null) {
            mROData.clear();
        }
        if (mRCData != null) {
            mRCData.clear();
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        onRefresh(mAdapter);
        tv_input_show.setVisibility(View.GONE);
    }

    /**
     * Returns to page 0 with no known page count, so the next list reply replaces rows and
     * load-more stops until a reply sets mPageNum.
     */
    private void resetIndex() {
        mCurrentIndex = 0;
        mPageNum = 0;
    }

    /**
     * Creates the single backing list and adapter for the type and wires its row taps and
     * child-button taps; it is called only from doBusiness. It starts by setting mNoData to true
     * and ends with reset(), so the list opens empty at page 0. Any type outside 0 to 22 reaches
     * the default case and throws.
     */
    @SuppressWarnings("unchecked")
    private void initAdapterByType(int type) {
        mNoData = true;
        switch (type) {
            case TYPE_SD_WAIT_STARTCAR:
                mSDData = new ArrayList<>();
                mAdapter = new SDWaitQuickAdapter(R.layout.item_sd_wait_start, mSDData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // from_type is 1 here, 2 in the started list and 3 in the finished list.
                        // The same detail screen receives it, along with the row bean under
                        // item_key.
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item_key", item);
                        bundle.putInt("from_type", 1);
                        startActivity(SDOderDetailActivity.class, bundle);
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.btn_start_car:
                                SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("item_key", item);
                                // item_index lets the start screen return the row position. Under
                                // request code 9, onActivityResult removes that row, or reloads
                                // page 0 when the index comes back as -1.
                                bundle.putInt("item_index", position);
                                startActivityForResult(SDStartCarActivity.class, bundle, 9);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_SD_STARTED_CAR:
                mSDData = new ArrayList<>();
                mAdapter = new SDStartedQuickedAdapter(R.layout.item_sd_started, mSDData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item_key", item);
                        bundle.putInt("from_type", 2);
                        startActivity(SDOderDetailActivity.class, bundle);
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        // The null check skips both buttons when getItem gives no item for this
                        // position.
                        if (item != null) {
                            switch (view.getId()) {
                                case R.id.tv_phone:
                                    // The confirm dialog appears only for a non-empty phone. An
                                    // empty phone makes the tap do nothing.
                                    if (!TextUtils.isEmpty(item.getPrecusphone())) {
                                        DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话" + item.getPrecusphone(), "拨打", "取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Tel.getInstence().dial(SearchListActivity.this, item.getPrecusphone());
                                                    }
                                                }, null);
                                    }
                                    break;
                                case R.id.tv_return_car:
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("ReturnCar", item);
                                    bundle.putInt("from_type", 2);
                                    bundle.putInt("item_index", position);
                                    // Under request code 16, onActivityResult removes the row at
                                    // the returned item_index, or reloads on -1.
                                    startActivityForResult(SDReturnCarActivity.class, bundle, 16);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                break;
            case TYPE_SD_FINISHED_CAR:
                mSDData = new ArrayList<>();
                // The finished list reuses the wait-start row layout with its own adapter. Only
                // the phone button is handled, and its dialog gets an empty cancel listener
                // instead of null.
                mAdapter = new SDFinishedQuickAdapter(R.layout.item_sd_wait_start, mSDData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("item_key", item);
                        bundle.putInt("from_type", 3);
                        startActivity(SDOderDetailActivity.class, bundle);
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SDOrderListBean.ListBean item = (SDOrderListBean.ListBean) adapter.getItem(position);
                        if (item != null) {
                            switch (view.getId()) {
                                case R.id.tv_phone:
                                    if (!TextUtils.isEmpty(item.getPrecusphone())) {
                                        DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话" + item.getPrecusphone(), "拨打", "取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Tel.getInstence().dial(SearchListActivity.this, item.getPrecusphone());
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                break;
            case TYPE_SD_WAIT_CHECK:
                mSDCheckData = new ArrayList<>();
                // 4100 here and 4101 in TYPE_SD_CHECKED are the only values that differ when the
                // two check types build the shared SDWaitCheckAdapter.
                mAdapter = new SDWaitCheckAdapter(R.layout.item_sd_wait_check, mSDCheckData, 4100);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        CheckCstInfoListBean.ListBean item = (CheckCstInfoListBean.ListBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.tv_operation:
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("item_key", item);
                                bundle.putInt("item_index", position);
                                // Under request code 17, the verified row is removed by its
                                // returned index, or page 0 is reloaded on -1.
                                startActivityForResult(SDVerifyActivity.class, bundle, 17);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_SD_CHECKED:
                mSDCheckData = new ArrayList<>();
                mAdapter = new SDWaitCheckAdapter(R.layout.item_sd_wait_check, mSDCheckData, 4101);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Written to the field rather than a local, because the add_customer reply
                        // in onSuccess reads this field to continue to on-site registration.
                        item = (CheckCstInfoListBean.ListBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.tv_operation:
                                autoGenerateOrder(item);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_OD_UNFINISHED:
                mODData = new ArrayList<>();
                mAdapter = new ChauffeurListAdapter(R.layout.item_od_unfinished, mODData);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.tv_contact:
                                // Dialing is wrapped in a try. Any exception is logged and shown
                                // as a toast saying the device cannot make calls, instead of
                                // ending the activity.
                                try {
                                    if (TextUtils.isEmpty(item.getPassengerphone())) {
                                        Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Tel.getInstence().dial(SearchListActivity.this, item.getPassengerphone());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    myLog.i("onItemChildClick: " + e.getMessage());
                                    showShortToast("此设备不具备通话功能！");
                                }
                                break;
                            case R.id.tv_start_route:
                                // Trip status 2 blocks starting the trip with a toast. Any other
                                // status keeps the tapped position in mCurrentClickedIndex for
                                // request code 18 and passes the status along.
                                if (item.getTripstatus() == 2) {
                                    showShortToast("行程已经结束！");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("item_key", item);
                                    mCurrentClickedIndex = position;
                                    bundle.putInt("Tripstatus", item.getTripstatus());
                                    startActivityForResult(OdStartTripActivity.class, bundle, 18);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        // current_status is 4096 here and 4097 in the finished list; both open the
                        // same detail screen with the row bean.
                        bundle.putInt("current_status", 4096);
                        bundle.putParcelable("item_key", item);
                        startActivity(OdUnfinishedDtlActivity.class, bundle);
                    }
                });
                break;
            case TYPE_OD_FINISHED:
                mODData = new ArrayList<>();
                mAdapter = new ChauffeurListFinshAdapter(R.layout.item_od_finished, mODData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("current_status", 4097);
                        bundle.putParcelable("item_key", item);
                        startActivity(OdUnfinishedDtlActivity.class, bundle);
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ChauffeurlistBean.ListBean item = (ChauffeurlistBean.ListBean) adapter.getItem(position);
                        if (item != null) {
                            switch (view.getId()) {
                                case R.id.tv_phone:
                                    if (!TextUtils.isEmpty(item.getPassengerphone())) {
                                        DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话" + item.getPassengerphone(), "拨打", "取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Tel.getInstence().dial(SearchListActivity.this, item.getPassengerphone());
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                });
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                break;
            case TYPE_OD_HISTORY:
                mODData = new ArrayList<>();
                mAdapter = new OdHistoryRecordAdapter(R.layout.item_history_record, mODData);
                // History rows have no tap handlers; they are display only.
                break;
            case TYPE_CI_GETED_CAR:
                mCIData = new ArrayList<>();
                // The adapter also receives CallFragment1's status and tripend arrays;
                // TYPE_CI_FINISHED passes CallFragment2's instead.
                mAdapter = new CallFragmentAdapter(R.layout.item_call_fragment_new_cardview, mCIData, CallFragment1.status, CallFragment1.tripend);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Shows loading and then fetches CALLDETAIL by the row's Totaluuid.
                        // Because of this list type, the reply opens CallItemDetail1Activity.
                        Loading.show(SearchListActivity.this, "加载中...");
                        getCallDetail(mCIData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.txt_phone_call:
                                // Reads the row straight from mCIData by position. The dial
                                // listener reads it again when pressed, so it uses whatever row
                                // holds that position at that moment.
                                if (!TextUtils.isEmpty(mCIData.get(position).getCarcompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mCIData.get(position).getCarcompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mCIData.get(position).getCarcompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_return_call:
                                Loading.show(SearchListActivity.this, "加载中...");
                                Intent intent = new Intent(SearchListActivity.this, CallReturnCarActivity.class);
                                intent.putExtra("uuid", mCIData.get(position).getTotaluuid());
                                // Under request code 19, RESULT_OK with data is passed to this
                                // activity's caller and the search screen finishes.
                                startActivityForResult(intent, 19, null);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CI_FINISHED:
                mCIData = new ArrayList<>();
                mAdapter = new CallFragmentAdapter(R.layout.item_call_fragment_new_cardview, mCIData, CallFragment2.status, CallFragment2.tripend);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        getCallDetail(mCIData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.txt_phone_call:
                                if (!TextUtils.isEmpty(mCIData.get(position).getCarcompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mCIData.get(position).getCarcompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mCIData.get(position).getCarcompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CO_WAIT_START_CAR:
                mCOData = new ArrayList<>();
                mAdapter = new CallOutFragmentAdapter(R.layout.item_callout_fragment_new_cardview, mCOData, CallOutFragment1.status, CallOutFragment1.tripend);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        getCallOutDetail(mCOData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.txt_phone_callOut:
                                if (!TextUtils.isEmpty(mCOData.get(position).getCompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mCOData.get(position).getCompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mCOData.get(position).getCompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_statu_callOut:
                                Loading.show(SearchListActivity.this, "加载中...");
                                Intent intent = new Intent(SearchListActivity.this, CallOutDispatchCarActivity.class);
                                intent.putExtra("uuid", mCOData.get(position).getTotaluuid());
                                // pageTabAt is 0 here and 1 from the started list. The started
                                // list opens CallOutReceiveCarActivity instead of the dispatch
                                // screen.
                                intent.putExtra("pageTabAt", 0);
                                startActivityForResult(intent, 19, null);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CO_STARTED_CAR:
                mCOData = new ArrayList<>();
                mAdapter = new CallOutFragmentAdapter(R.layout.item_callout_fragment_new_cardview, mCOData, CallOutFragment2.status, CallOutFragment2.tripend);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        getCallOutDetail(mCOData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.txt_phone_callOut:
                                if (!TextUtils.isEmpty(mCOData.get(position).getCompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mCOData.get(position).getCompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mCOData.get(position).getCompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_statu_callOut:
                                Loading.show(SearchListActivity.this, "加载中...");
                                Intent intent = new Intent(SearchListActivity.this, CallOutReceiveCarActivity.class);
                                intent.putExtra("uuid", mCOData.get(position).getTotaluuid());
                                intent.putExtra("pageTabAt", 1);
                                startActivityForResult(intent, 19, null);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CO_FINISHED:
                mCOData = new ArrayList<>();
                mAdapter = new CallOutFragmentAdapter(R.layout.item_callout_fragment_new_cardview, mCOData, CallOutFragment3.status, CallOutFragment3.tripend);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        getCallOutDetail(mCOData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.txt_phone_callOut:
                                if (!TextUtils.isEmpty(mCOData.get(position).getCompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mCOData.get(position).getCompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mCOData.get(position).getCompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CR_WAIT_CONFIRM:
                mDatacr = new ArrayList<>();
                mAdapter = new CallRequestOneAdapter(R.layout.item_callrequest_fragment_one, mDatacr);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                        switch (view.getId()) {
                            case R.id.btn_pass_callRequest:
                                // Pass and no-pass each ask for confirmation first. Only the
                                // second listener, for the confirm button, builds and sends the
                                // request.
                                DialogUtil.createModalTwoBtnDialog(SearchListActivity.this, "温馨提示", "请再次确认操作！", "取消", "是的,通过",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The request is sent only when
                                                // UiUtils.NoFastClickUtils() returns false.
                                                if (!UiUtils.NoFastClickUtils()) {
                                                    // Kept in fields because the tranoutqto_pass reply
                                                    // needs both: mbundledata opens the edit screen, and
                                                    // romvePos picks the row to remove.
                                                    mbundledata = (CallRequestBean.ListBean) adapter.getItem(position);
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("Id", mbundledata.getId());
                                                        jsonObject.put("Totaluuid", mbundledata.getTotaluuid());

                                                        romvePos = position;

                                                        Loading.show(SearchListActivity.this, "请求中");
                                                        HttpMethods.getInstance(SearchListActivity.this).postNormalRequest("tranoutqto_pass", jsonObject, SearchListActivity.this);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        ApiErrorHelper.handCommonError(SearchListActivity.this, e);
                                                    }

                                                }
                                            }
                                        }
                                );
                                break;
                            case R.id.btn_nopass_callRequest:
                                DialogUtil.createModalTwoBtnDialog(SearchListActivity.this, "温馨提示", "请再次确认操作！", "取消", "是的,不通过",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (!UiUtils.NoFastClickUtils()) {
                                                    // No-pass keeps the item in a local, since its reply
                                                    // only removes the row at romvePos.
                                                    CallRequestBean.ListBean datano = (CallRequestBean.ListBean) adapter.getItem(position);
                                                    JSONObject jsonObject1 = new JSONObject();
                                                    try {
                                                        jsonObject1.put("Id", datano.getId());
                                                        jsonObject1.put("Totaluuid", datano.getTotaluuid());

                                                        romvePos = position;

                                                        Loading.show(SearchListActivity.this, "请求中");
                                                        HttpMethods.getInstance(SearchListActivity.this).postNormalRequest("tranoutqto_nopass", jsonObject1, SearchListActivity.this);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        ApiErrorHelper.handCommonError(SearchListActivity.this, e);
                                                    }
                                                }
                                            }
                                        }
                                );
                                break;
                            case R.id.ll_callphone:
                                final CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                                // The dial dialog opens only for a non-empty company phone; an
                                // empty phone makes the tap do nothing.
                                if (!item.getCompanyphone().isEmpty()) {
                                    DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话？" + item.getCompanyphone(), "拨打", "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, item.getCompanyphone());
                                                }
                                            }, null);
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                break;
            case TYPE_CR_CONFIRMED:
                mDatacr = new ArrayList<>();
                mAdapter = new CallRequestTwoAdapter(R.layout.item_callrequest_fragment_two, mDatacr);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.btn_edit_callRequest:
                                CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                                Bundle bundle = new Bundle();
                                // Of the [1,2,3,4] filter, only status 1 reaches the edit screen;
                                // statuses 2, 3 and 4 show a not-editable toast.
                                if (item.getStatus() == 2 || item.getStatus() == 3 || item.getStatus() == 4) {
                                    CommonUtil.ToastUtil("不可编辑！", SearchListActivity.this);
                                } else {
                                    bundle.putParcelable("callRequestItem", item);
                                    startActivity(CallRequestItemActivity.class, bundle);
                                }
                                break;
                            case R.id.ll_callphone:
                                final CallRequestBean.ListBean item2 = (CallRequestBean.ListBean) adapter.getItem(position);
                                if (!item2.getCompanyphone().isEmpty()) {
                                    DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话？" + item2.getCompanyphone(), "拨打", "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, item2.getCompanyphone());
                                                }
                                            }, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_CR_NO_PASS:
                mDatacr = new ArrayList<>();
                mAdapter = new CallRequestThreeAdapter(R.layout.item_callrequest_fragment_three, mDatacr);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_callphone:
                                final CallRequestBean.ListBean item = (CallRequestBean.ListBean) adapter.getItem(position);
                                if (!item.getCompanyphone().isEmpty()) {
                                    DialogUtils.showAboutUsDialog(SearchListActivity.this, "是否拨打电话？" + item.getCompanyphone(), "拨打", "取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, item.getCompanyphone());
                                                }
                                            }, null);
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                break;
            case TYPE_PM_UNHANDL:
                mDatapm = new ArrayList<>();
                mAdapter = new myviolateAdapter1(R.layout.item_myviolate_root, mDatapm);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_root_add:
                                // Expands or collapses the row's detail, which includes an upload
                                // button. romvePos is also set here, and the upload button sets it
                                // again from the row's bean when it is pressed.
                                final MyviolateBean.ListBean violateBean = (MyviolateBean.ListBean) mAdapter.getItem(position);

                                PMdisposeLoadPic(view, R.layout.item_myviolate_tree_one, violateBean, 1);
                                romvePos = position;
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_PM_WAIT_CHECK:
                mDatapm = new ArrayList<>();
                mAdapter = new myviolateAdapter2(R.layout.item_myviolate_root, mDatapm);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_root_add:
                                final MyviolateBean.ListBean violateBean = (MyviolateBean.ListBean) mAdapter.getItem(position);
                                // Wait-check rows expand with a view-proof button instead of an
                                // upload button, and nothing is removed.
                                PMdisposeShow(view, R.layout.item_myviolate_tree_two, violateBean, 2);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_PM_CHECK_FAILED:
                mDatapm = new ArrayList<>();
                mAdapter = new myviolateAdapter3(R.layout.item_myviolate_root, mDatapm);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_root_add:
                                final MyviolateBean.ListBean violateBean = (MyviolateBean.ListBean) mAdapter.getItem(position);
                                // Check-failed rows use the same upload path with layout three.
                                // Type 3 also fills in the failure note.
                                PMdisposeLoadPic(view, R.layout.item_myviolate_tree_three, violateBean, 3);
                                romvePos = position;
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_PM_CHECKED_END:
                mDatapm = new ArrayList<>();
                mAdapter = new myviolateAdapter4(R.layout.item_myviolate_root, mDatapm);
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ll_root_add:
                                final MyviolateBean.ListBean violateBean = (MyviolateBean.ListBean) mAdapter.getItem(position);
                                // Checked-end rows use the preview path; type 4 binds the
                                // bt_failpic button instead of bt_showpic.
                                PMdisposeShow(view, R.layout.item_myviolate_tree_four, violateBean, 4);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_RS:
                mRSData = new ArrayList<>();
                mAdapter = new ReservationSelfDriveFragmentAdapter(R.layout.item_reservation_selfdrive_fragment_new_cardview, mRSData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        // isEdit false makes the detail reply open the read-only screen. The edit
                        // icon below sets it to true to get the edit screen.
                        isEdit = false;
                        getReservationSelfDriveDetail(mRSData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_edit_selfDriveRL:
                                isEdit = true;
                                // The edit path shows no loading indicator, unlike the row tap.
                                getReservationSelfDriveDetail(mRSData.get(position));
                                break;
                            case R.id.txt_phone_selfDriveRL:
                                if (!TextUtils.isEmpty(mRSData.get(position).getPrecusphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mRSData.get(position).getPrecusphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mRSData.get(position).getPrecusphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_dispatch_selfDriveRL:
                                Loading.show(SearchListActivity.this, "加载中...");
                                // Fetches dispatch data by Totaluuid. If this request fails,
                                // onFailed leaves the list as it is.
                                getRSDispatchData(mRSData.get(position).getTotaluuid());
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_RO:
                mROData = new ArrayList<>();
                mAdapter = new ReservationOtherDriveFragmentAdapter(R.layout.item_reservation_otherdrive_fragment_new_cardview, mROData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        isEdit = false;
                        getReservationOtherDriveDetail(mROData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_edit_otherDriveRL:
                                isEdit = true;
                                getReservationOtherDriveDetail(mROData.get(position));
                                break;
                            case R.id.txt_phone_otherDriveRL:
                                if (!TextUtils.isEmpty(mROData.get(position).getPrecusphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mROData.get(position).getPrecusphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mROData.get(position).getPrecusphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_dispatch_otherDriveRL:
                                Loading.show(SearchListActivity.this, "加载中...");
                                getRODispatchData(mROData.get(position).getTotaluuid());
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case TYPE_RC:
                mRCData = new ArrayList<>();
                mAdapter = new ReservationCallOutFragmentAdapter(R.layout.item_reservation_callout_fragment_new_cardview, mRCData);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Loading.show(SearchListActivity.this, "加载中...");
                        isEdit = false;
                        getReservationCallOutDetail(mRCData.get(position));
                    }
                });
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_edit_callOutRL:
                                isEdit = true;
                                getReservationCallOutDetail(mRCData.get(position));
                                break;
                            case R.id.txt_phone_callOutRL:
                                if (!TextUtils.isEmpty(mRCData.get(position).getCompanyphone())) {
                                    new AlertDialog.Builder(SearchListActivity.this)
                                            .setTitle("提示")
                                            .setMessage("是否拨打电话：" + mRCData.get(position).getCompanyphone())
                                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Tel.getInstence().dial(SearchListActivity.this, mRCData.get(position).getCompanyphone());
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .create().show();
                                } else {
                                    Toast.makeText(SearchListActivity.this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.btn_dispatch_callOutRL:
                                Loading.show(SearchListActivity.this, "加载中...");
                                getRCDispatchData(mRCData.get(position).getTotaluuid());
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            default:
                // Reached only for types outside 0 to 22; a caller passing 23, for example, ends
                // here.
                throw new ApiException(-1, "请检查是否传入searchListType(搜索类型)");
        }

        // Leaves the new list empty at page 0 before doBusiness attaches it.
        reset();
    }

    /**
     * Sends only Totaluuid. The reply opens CallOutRegistrationActivity with request code 3 when
     * it carries a company name; otherwise it only shows a toast.
     */
    private void getRCDispatchData(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Dispatch", j, this);
    }

    /**
     * Sends only Totaluuid. The reply opens OdOnSiteRegActivity with request code 3 when
     * Precusname is present.
     */
    private void getRODispatchData(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Dispatch", j, this);
    }

    /**
     * Sends only Totaluuid. The reply opens SdOnSiteRegActivity with request code 3 when
     * Precusname is present.
     */
    private void getRSDispatchData(String totaluuid) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", totaluuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Dispatch", j, this);
    }


    @Override
    public boolean needHeadLayout() {
        return false;
    }

    /**
     * Text of the last search started by searchRequest. Retry, load-more and reloads after a
     * returned screen all reuse it. It differs from currentSearchStr, which a loader sets only
     * when a request actually goes out.
     */
    private String currentSearchText;

    @Override
    public void onRefreshAutoComplete(String text) {

    }

    /**
     * A search-key press starts again from page 0, even when the text has not changed since the
     * last edit.
     */
    @Override
    public void onSearch(String text) {
        searchRequest(text);
    }

    @Override
    public void onEmptySearch() {
        // An empty search clears the rows and page state without sending a request.
        reset();
    }

    /**
     * clearData runs first and then resetIndex. Both are needed before a page-0 request, so that
     * its reply replaces the rows rather than appending to them.
     */
    private void reset() {
        clearData();
        resetIndex();
    }

    /**
     * Shows a page of rows: the first page of a search replaces the rows (each edit of the box and
     * the search key ask for it again), a load-more page adds to them.
     */
    private void showPage(List list) {
        // mCurrentIndex is 0 only for the first reply after reset(). The list reply cases call
        // this only after their own no-data checks have passed.
        if (mCurrentIndex == 0) {
            mAdapter.replaceData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * For every new search: remember the text for later pages and retries, empty the rows, return
     * to page 0, then send the request.
     */
    private void searchRequest(String text) {
        currentSearchText = text;
        reset();
        loadData(searchListType, text);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check is posted with zero delay, so it runs on a later pass of the main thread's
        // queue instead of inside the adapter's callback. With PageCount 3, pages 1 and 2 are
        // requested in turn; then at index 2, since 2 + 1 >= 3, loadMoreEnd is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentIndex + 1 >= mPageNum) {
                    mAdapter.loadMoreEnd();
                } else {
                    mCurrentIndex++;
                    loadData(searchListType, currentSearchText);
                }
            }
        }, 0);
    }

    /**
     * Posts Reservation_CallOut_Detail for the row's Totaluuid. When the reply arrives, onSuccess
     * opens the edit screen or the detail screen according to isEdit.
     */
    public void getReservationCallOutDetail(ReservationCallOutItemBean.Orderdetail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_CallOut_Detail", j, this);
    }

    /**
     * Same as the call-out form, posted as Reservation_OtherDrive_Detail.
     */
    public void getReservationOtherDriveDetail(ReservationOtherDriveItemBean.Orderdetail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_OtherDrive_Detail", j, this);
    }

    /**
     * Same as the call-out form, posted as Reservation_SelfDrive_Detail.
     */
    public void getReservationSelfDriveDetail(ReservationSelfDriveItemBean.Orderdetail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Detail", j, this);
    }

    /**
     * The CALLDETAIL reply opens CallItemDetail1Activity or CallItemDetail2Activity, chosen by
     * searchListType.
     */
    public void getCallDetail(CallItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("CALLDETAIL", j, this);
    }

    /**
     * The CALLOUTDETAIL reply opens a detail screen chosen by searchListType.
     */
    public void getCallOutDetail(CallOutItemBean.Detail detail) {
        JSONObject j = new JSONObject();
        try {
            j.put("Totaluuid", detail.getTotaluuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpMethods.getInstance(this).postNormalRequest("CALLOUTDETAIL", j, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Codes 9, 16 and 17 return item_index: a real index removes
        // that row, and -1 reloads page 0 with the last search text. For example, starting the car
        // from row 4 and getting back item_index 4 removes row 4 without a new request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16:
                    int position = data.getIntExtra("item_index", -1);
                    if (position == -1) {
                        reset();
                        loadData(searchListType, currentSearchText);
                    } else {
                        mAdapter.remove(position);
                    }
                    break;
                case 17:
                    int index = data.getIntExtra("item_index", -1);
                    if (index == -1) {
                        reset();
                        loadData(searchListType, currentSearchText);
                    } else {
                        mAdapter.remove(index);
                    }
                    break;
                // 3 is both REQUEST_CODE_CAMERA and the request code used to start the reservation
                // edit and dispatch screens. Their RESULT_OK therefore lands here and reruns the
                // search with the box's current text.
                case REQUEST_CODE_CAMERA:
                    String s = searchView.getSearchView().getText().toString();
                    searchRequest(s);
                    break;
                case 18:
                    // need_refresh true reloads page 0. Otherwise the row saved at tap time in
                    // mCurrentClickedIndex is removed, and the index is then cleared to -1 so a
                    // second result cannot remove another row.
                    if (data != null && data.getBooleanExtra("need_refresh", false)) {
                        reset();
                        loadData(searchListType, currentSearchText);
                    } else if (mCurrentClickedIndex >= 0) {
                        mAdapter.remove(mCurrentClickedIndex);
                        resetCurrentClickedIndex();
                    }
                    break;
                case 19:
                    // Results from the call and call-out action screens are passed straight to
                    // this activity's caller, and the search screen closes.
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case 1:
                    // Camera capture, request code 1 from CameraPic. The photo is added to the
                    // gallery and its path is uploaded as the first step of the proof upload.
                    if (captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        if (!imagePaht.isEmpty()) {
                            List<String> listcarmer = new ArrayList<>();
                            listcarmer.add(imagePaht);
                            uploadPic(listcarmer, 0);
                        }
                    }
                    break;
                case 2:
                    // Gallery pick, request code 2 from btUppicClick. The picker returns the
                    // chosen paths under SELECTED_PHOTOS, and its count is set to one.
                    ArrayList<String> listchoose = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    uploadPic(listchoose, 0);
                    break;
                case 9:
                    // Result of the start-car screen from the wait-start list, handled like codes
                    // 16 and 17.
                    int positionWait = data.getIntExtra("item_index", -1);
                    if (positionWait == -1) {
                        reset();
                        loadData(searchListType, currentSearchText);
                    } else {
                        mAdapter.remove(positionWait);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*调用相机设備*/
    public void CameraPic() {
        // The capture manager is created on first use and kept, so onActivityResult can read the
        // path of the photo it started. An IOException while preparing the photo file is only
        // printed, and no camera screen opens.
        try {
            if (null == captureManager) {
                captureManager = new ImageCaptureManager(this);
            }
            Intent intent = captureManager.dispatchTakePictureIntent();
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept between CameraPic and the request code 1 result, because the photo path lives in it.
     */
    private ImageCaptureManager captureManager;// 负责相机调用

    /**
     * Posts one multipart uploadfile request with an empty params map when index is within the
     * list. An empty list sends nothing, since 0 <= -1 is false. The file sent is the list's first
     * path; the reply continues in the uploadfile case of onSuccess.
     */
    private void uploadPic(List<String> imageBeanList, int index) {
        if (index <= imageBeanList.size() - 1) {
            HashMap<String, String> params = new HashMap<>();
            File file = new File(imageBeanList.get(0).toString());
            HttpMethods.getInstance(this).postMutilIMGRequest("uploadfile", params, file, this);
        }
    }

    /**
     * Position of the unfinished chauffeur row whose trip screen was opened. -1 means none, and
     * the request code 18 result removes a row only when this is 0 or more.
     */
    private int mCurrentClickedIndex = -1;

    private void resetCurrentClickedIndex() {
        mCurrentClickedIndex = -1;
    }

    /**
     * Checked-list row whose button was pressed last. It is set by that button and read by the
     * add_customer reply.
     */
    private CheckCstInfoListBean.ListBean item;

    private void autoGenerateOrder(CheckCstInfoListBean.ListBean item) {
        // A row with no customer uuid (null, empty, or blank like "  ") first registers the
        // customer through add_customer; that reply supplies the uuid and continues to on-site
        // registration. A row that already has a uuid goes there at once.
        if (TextUtils.isEmpty(item.getCusuuid()) || item.getCusuuid().trim().length() == 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Name", item.getName());    //姓名
                jsonObject.put("Idcardnum", item.getIdcardnum());    //身份证号码
                jsonObject.put("Phone", item.getPhone());    //手机号码
                jsonObject.put("Address", item.getAddr());    //地址
                // Customertype is always 0 from this screen.
                jsonObject.put("Customertype", 0);    //客户类型
                jsonObject.put("Version", item.getVersion());   //客户版本号
                Loading.show(this, "加载中...");
                HttpMethods.getInstance(this).postNormalRequest("add_customer", jsonObject, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("item_key", item);
            startActivity(SdOnSiteRegActivity.class, bundle);
        }

    }

    /**
     * Dispatches every reply by method name. List replies are used only while currentSearchStr
     * equals the box text. They set mPageNum from PageCount, then either flag no data or hand the
     * rows to showPage, and finally pass the adapter to onRefresh. Names not listed here go to the
     * superclass.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "GET_SD_PAGE_LIST":
                // Compares the text last sent with the box as it is now; a reply is not matched
                // against the text it was sent for.
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    SDOrderListBean bean = JSON.parseObject(result, SDOrderListBean.class);
                    List<SDOrderListBean.ListBean> list = bean.getList();
                    mPageNum = bean.getPageCount();
                    if (mAdapter != null) {
                        // An empty page keeps the rows already shown. For page 0 those rows were
                        // cleared before the request.
                        if (list == null || list.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(list);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "check_customer_info_list":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    CheckCstInfoListBean beanCheck = JSON.parseObject(result, CheckCstInfoListBean.class);
                    List<CheckCstInfoListBean.ListBean> listCheck = beanCheck.getList();
                    mPageNum = beanCheck.getPageCount();
                    if (mAdapter != null) {
                        if (listCheck == null || listCheck.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listCheck);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "chauffeur_list":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    refreshList(result);
                }
                break;
            case "CALLSUMMARY":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    CallItemBean callItemBean = JSON.parseObject(result, CallItemBean.class);
                    List<CallItemBean.Detail> listCall = callItemBean.getList();
                    mPageNum = callItemBean.getPageCount();
                    if (mAdapter != null) {
                        if (listCall == null || listCall.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listCall);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "CALLDETAIL":
                // Detail replies have no text check; they open a screen as soon as they arrive.
                CallItemDetailBean callItemDetailBean = JSON.parseObject(result, CallItemDetailBean.class);
                switch (searchListType) {
                    case TYPE_CI_GETED_CAR:
                        Intent intentCall = new Intent(this, CallItemDetail1Activity.class);
                        intentCall.putExtra("detail", callItemDetailBean);
                        startActivity(intentCall);
                        break;
                    case TYPE_CI_FINISHED:
                        Intent intentCall2 = new Intent(this, CallItemDetail2Activity.class);
                        intentCall2.putExtra("detail", callItemDetailBean);
                        startActivity(intentCall2);
                        break;
                    default:
                        break;
                }
                break;
            case "CALLOUTSUMMARY":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    CallOutItemBean callOutItemBean = JSON.parseObject(result, CallOutItemBean.class);
                    List<CallOutItemBean.Detail> listCallOut = callOutItemBean.getList();
                    mPageNum = callOutItemBean.getPageCount();
                    if (mAdapter != null) {
                        if (listCallOut == null || listCallOut.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listCallOut);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "CALLOUTDETAIL":
                CallOutItemDetailBean callOutItemDetailBean = JSON.parseObject(result, CallOutItemDetailBean.class);
                switch (searchListType) {
                    case TYPE_CO_WAIT_START_CAR:
                        Intent intentCallOut = new Intent(this, CallOutItemDetail1Activity.class);
                        intentCallOut.putExtra("detail", callOutItemDetailBean);
                        startActivity(intentCallOut);
                        break;
                    // Wait-start and started both open CallOutItemDetail1Activity; only the
                    // finished list uses CallOutItemDetail2Activity.
                    case TYPE_CO_STARTED_CAR:
                        Intent intentCallOut2 = new Intent(this, CallOutItemDetail1Activity.class);
                        intentCallOut2.putExtra("detail", callOutItemDetailBean);
                        startActivity(intentCallOut2);
                        break;
                    case TYPE_CO_FINISHED:
                        Intent intentCallOut3 = new Intent(this, CallOutItemDetail2Activity.class);
                        intentCallOut3.putExtra("detail", callOutItemDetailBean);
                        startActivity(intentCallOut3);
                        break;
                    default:
                        break;
                }
                break;
            case "tranoutqto":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    refreCRList(result);
                }
                break;
            case "myviolate":
                if (currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    refrePMList(result);
                }
                break;
            case "add_customer":
                // item is null when no checked-list row button was pressed in this activity.
                if (item == null) {
                    showShortToast("未知异常！");
                } else {
                    // The reply is parsed as CustomerInfoRegBean.ReceivedBean. An empty Cusuuid
                    // stops with a toast. On success the uuid is also written into the row's bean,
                    // so a later tap on the same row goes straight to registration.
                    String uuid = JSON.parseObject(result, CustomerInfoRegBean.ReceivedBean.class).getCusuuid();
                    if (TextUtils.isEmpty(uuid)) {
                        showShortToast("录入客户信息异常");
                    } else {
                        item.setCusuuid(uuid);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_uuid", uuid);
                        bundle.putParcelable("item_key", item);
                        startActivity(SdOnSiteRegActivity.class, bundle);
                    }
                }
                break;
            case "tranoutqto_pass":
                // Uses the row saved when pass was confirmed: it opens that row's edit screen,
                // then removes the row at romvePos.
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("callRequestItem", mbundledata);
                startActivity(CallRequestItemActivity.class, bundle1);
                mAdapter.remove(romvePos);
                mAdapter.notifyDataSetChanged();
                break;
            case "tranoutqto_nopass":
                mAdapter.remove(romvePos);
                mAdapter.notifyDataSetChanged();
                break;
            case "violate_prooflist":
                try {
                    // Previews only the first proof photo in the reply's List, with the delete
                    // button hidden. An empty Url shows nothing.
                    final JSONObject j = new JSONObject(result);
                    JSONArray ja = j.getJSONArray("List");
                    JSONObject js = ja.getJSONObject(0);
                    final String jsUrl = js.getString("Url");

                    if (!jsUrl.isEmpty()) {
                        ArrayList<String> photoPaths = new ArrayList<String>() {{
                            add(jsUrl);
                        }};
                        PhotoPreview.builder()
                                .setPhotos(photoPaths)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start(SearchListActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Second step of the proof upload. The returned Filepath is sent to violate_sendin
            // together with picid, Ordermuuid and Driverdetailuuid, which were captured when the
            // row's upload button was pressed.
            case "uploadfile":
                try {
                    final JSONObject js = new JSONObject(result);
                    filepath = js.getString("Filepath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!filepath.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Id", picid);
                        jsonObject.put("Ordermuuid", Ordermuuid);
                        jsonObject.put("Driverdetailuuid", Driverdetailuuid);
                        jsonObject.put("Photoname", "违章处理凭证");
                        jsonObject.put("Photonamesave", filepath);
                        HttpMethods.getInstance(this).postNormalRequest("violate_sendin", jsonObject, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiErrorHelper.handCommonError(this, e);
                    }
                }
                break;
            // Last step of the proof upload. romvePos was set by the upload button, so the row
            // removed is the one whose button was pressed.
            case "violate_sendin":
                mAdapter.remove(romvePos);
                CommonUtil.ToastUtil("处理成功！", this);
                break;
            case "Reservation_SelfDrive_List":
                // Reservation list replies also skip an empty body before the text check.
                if (!TextUtils.isEmpty(result) && currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    ReservationSelfDriveItemBean reservationSelfDriveItemBean = JSON.parseObject(result, ReservationSelfDriveItemBean.class);
                    List<ReservationSelfDriveItemBean.Orderdetail> listRS = reservationSelfDriveItemBean.getList();
                    mPageNum = reservationSelfDriveItemBean.getPageCount();
                    if (mAdapter != null) {
                        if (listRS == null || listRS.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listRS);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "Reservation_OtherDrive_List":
                if (!TextUtils.isEmpty(result) && currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    ReservationOtherDriveItemBean reservationOtherDriveItemBean = JSON.parseObject(result, ReservationOtherDriveItemBean.class);
                    List<ReservationOtherDriveItemBean.Orderdetail> listRO = reservationOtherDriveItemBean.getList();
                    mPageNum = reservationOtherDriveItemBean.getPageCount();
                    if (mAdapter != null) {
                        if (listRO == null || listRO.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listRO);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "Reservation_CallOut_List":
                if (!TextUtils.isEmpty(result) && currentSearchStr.equals(searchView.getSearchView().getText().toString())) {
                    ReservationCallOutItemBean reservationCallOutItemBean = JSON.parseObject(result, ReservationCallOutItemBean.class);
                    List<ReservationCallOutItemBean.Orderdetail> listRC = reservationCallOutItemBean.getList();
                    mPageNum = reservationCallOutItemBean.getPageCount();
                    if (mAdapter != null) {
                        if (listRC == null || listRC.size() == 0) {
                            mNoData = true;
                        } else {
                            showPage(listRC);
                        }
                        onRefresh(mAdapter);
                    }
                }
                break;
            case "Reservation_SelfDrive_Detail":
                if (!TextUtils.isEmpty(result)) {
                    ReservationSelfDriveItemDetailBean detailBean = JSON.parseObject(result, ReservationSelfDriveItemDetailBean.class);
                    // isEdit decides: the edit screen, started with request code 3, or the
                    // read-only detail screen.
                    if (isEdit) {
                        Intent intent = new Intent(SearchListActivity.this, ReservationSelfDriveEditActivity.class);
                        intent.putExtra("bean", detailBean);
                        startActivityForResult(intent, 3, null);
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, ReservationSelfDriveDetailActivity.class);
                        intent.putExtra("detail", detailBean);
                        startActivity(intent);
                    }
                }
                break;
            case "Reservation_OtherDrive_Detail":
                if (!TextUtils.isEmpty(result)) {
                    ReservationOtherDriveItemDetailBean detailBean = JSON.parseObject(result, ReservationOtherDriveItemDetailBean.class);
                    if (isEdit) {
                        Intent intent = new Intent(SearchListActivity.this, ReservationOtherDriveEditActivity.class);
                        intent.putExtra("bean", detailBean);
                        startActivityForResult(intent, 3, null);
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, ReservationOtherDriveDetailActivity.class);
                        intent.putExtra("detail", detailBean);
                        startActivity(intent);
                    }
                }
                break;
            case "Reservation_CallOut_Detail":
                if (!TextUtils.isEmpty(result)) {
                    ReservationCallOutItemDetailBean detailBean = JSON.parseObject(result, ReservationCallOutItemDetailBean.class);
                    if (isEdit) {
                        Intent intent = new Intent(SearchListActivity.this, ReservationCallOutEditActivity.class);
                        intent.putExtra("bean", detailBean);
                        startActivityForResult(intent, 3, null);
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, ReservationCallOutDetailActivity.class);
                        intent.putExtra("detail", detailBean);
                        startActivity(intent);
                    }
                }
                break;
            case "Reservation_SelfDrive_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    ReservationSelfDriveDispatchBean dispatchBean = JSON.parseObject(result, ReservationSelfDriveDispatchBean.class);
                    // A reply with no Precusname (Company for call-outs) is treated as bad data
                    // and only shows a toast.
                    if (TextUtils.isEmpty(dispatchBean.getPrecusname())) {
                        Toast.makeText(SearchListActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, SdOnSiteRegActivity.class);
                        intent.putExtra("dispatchBean", dispatchBean);
                        startActivityForResult(intent, 3, null);
                    }
                }
                break;
            case "Reservation_OtherDrive_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    ReservationOtherDriveDispatchBean dispatchBean = JSON.parseObject(result, ReservationOtherDriveDispatchBean.class);
                    if (TextUtils.isEmpty(dispatchBean.getPrecusname())) {
                        Toast.makeText(SearchListActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, OdOnSiteRegActivity.class);
                        intent.putExtra("dispatchBean", dispatchBean);
                        startActivityForResult(intent, 3, null);
                    }
                }
                break;
            case "Reservation_CallOut_Dispatch":
                if (!TextUtils.isEmpty(result)) {
                    ReservationCallOutDispatchBean dispatchBean = JSON.parseObject(result, ReservationCallOutDispatchBean.class);
                    if (TextUtils.isEmpty(dispatchBean.getCompany())) {
                        Toast.makeText(SearchListActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SearchListActivity.this, CallOutRegistrationActivity.class);
                        intent.putExtra("dispatchBean", dispatchBean);
                        startActivityForResult(intent, 3, null);
                    }
                }
                break;

            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Always hides loading. For any failure other than the three dispatch requests, including
        // detail and action requests, it sets mNetErr, empties the rows and returns to page 0
        // before the superclass handles it.
        Loading.hide();
        if (!methodName.equals("Reservation_SelfDrive_Dispatch") && !methodName.equals("Reservation_OtherDrive_Dispatch") && !methodName.equals("Reservation_CallOut_Dispatch")) {
            mNetErr = true;
            reset();
            super.onFailed(methodName, e);
        }
    }

    /**
     * 刷新列表
     *
     * @param result
     */
    private void refreshList(String result) {
        // Chauffeur replies. PageCount 0 means no data. Otherwise the rows go through showPage,
        // followed by an extra notifyDataSetChanged, and then onRefresh.
        ChauffeurlistBean bean = JSON.parseObject(result, ChauffeurlistBean.class);
        if (bean.getPageCount() == 0) {
            mNoData = true;
            onRefresh(mAdapter);
        } else {
            List<ChauffeurlistBean.ListBean> list = bean.getList();
            mPageNum = bean.getPageCount();
            if (mAdapter != null) {
                showPage(list);
                mAdapter.notifyDataSetChanged();
                onRefresh(mAdapter);
            }
        }
    }

    /**
     * Row confirmed for pass; the tranoutqto_pass reply reads it.
     */
    CallRequestBean.ListBean mbundledata;//大巴呼叫请求数据
    /**
     * Row index removed by the tranoutqto_pass, tranoutqto_nopass and violate_sendin replies. It
     * is set when pass or no-pass is confirmed, or by the upload button.
     */
    int romvePos;

    /**
     * 大巴呼叫请求处理数据加载刷新
     *
     * @param result
     */
    private void refreCRList(String result) {
        CallRequestBean bean = JSON.parseObject(result, CallRequestBean.class);
        // PageCount 0 or PageIndex -1 means no data, and so does a null List. Each of these sets
        // mNoData and leaves the current rows as they are.
        if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
            mNoData = true;
            onRefresh(mAdapter);
        } else if (bean.getList() == null) {
            mNoData = true;
            onRefresh(mAdapter);
        } else {
            List<CallRequestBean.ListBean> list = bean.getList();
            mPageNum = bean.getPageCount();
            // A first page replaces the rows, a load-more page adds to them.
            showPage(list);
            onRefresh(mAdapter);
        }
    }

    /**
     * 违章处理数据加载刷新
     *
     * @param result
     */
    private void refrePMList(String result) {
        // Same rules as refreCRList: PageIndex -1, PageCount 0 or a null List mean no data, and
        // a first page replaces the rows.
        MyviolateBean bean = JSON.parseObject(result, MyviolateBean.class);
        if (bean.getPageCount() == 0 || bean.getPageIndex() == -1) {
            mNoData = true;
            onRefresh(mAdapter);
        } else if (bean.getList() == null) {
            mNoData = true;
            onRefresh(mAdapter);
        } else {
            List<MyviolateBean.ListBean> list = bean.getList();
            mPageNum = bean.getPageCount();
            showPage(list);
            onRefresh(mAdapter);
        }
    }

    /**
     * 展开或收起违章详情，并绑定上传凭证按钮
     *
     * @param view
     */
    private void PMdisposeLoadPic(View view, int idlyout, MyviolateBean.ListBean violateBean, int type) {
        // The clicked view has the id ll_root_add itself, so findViewById returns that view. The
        // detail block is added to or removed from this layout.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_root_add);
        // A fresh detail view is inflated on every tap, including the collapsing tap; there it is
        // filled in but never attached.
        View subView = LayoutInflater.from(view.getContext()).inflate(idlyout, (ViewGroup) view, false);
        MyTexViewButton btUppic = (MyTexViewButton) subView.findViewById(R.id.bt_uppic);
        btUppic.setOnClickListener(new View.OnClickListener() {
            // The upload button reads the ids from its own row's bean and finds the row's current
            // position with indexOf, so the later violate_sendin reply removes that row. indexOf
            // gives -1 if the bean is no longer in mDatapm.
            @Override
            public void onClick(View v) {
                picid = violateBean.getDetail().get(0).getId();
                Ordermuuid = violateBean.getDetail().get(0).getOrdermuuid();
                Driverdetailuuid = violateBean.getDetail().get(0).getDriverdetailuuid();
                romvePos = mDatapm.indexOf(violateBean);
                btUppicClick.onClick(v);
            }
        });
        // The container's tag records the state. Null or 1 means collapsed, so this tap adds the
        // block tagged 1000 and sets the tag to 2. 2 means expanded, so this tap removes the view
        // tagged 1000 and sets the tag to 1. For example, three taps give add, remove, add.
        int index;
        if (view.findViewById(R.id.ll_root_add).getTag() == null) {
            index = 1;
        } else {
            index = (int) view.findViewById(R.id.ll_root_add).getTag();
        }
        if (index == 1) {
            linearLayout.addView(subView);
            subView.setTag(1000);
            view.findViewById(R.id.ll_root_add).setTag(2);
        } else {
            linearLayout.removeView(view.findViewWithTag(1000));
            view.findViewById(R.id.ll_root_add).setTag(1);
        }
        // Only check-failed rows (type 3) have the failure-cause text.
        if (type == 3) {
            TextView tvFailcause = (TextView) subView.findViewById(R.id.tv_failcause);
            tvFailcause.setText(violateBean.getDetail().get(0).getPostnote());
        }
        TextView tvSite = (TextView) subView.findViewById(R.id.tv_site);
        TextView tvWay = (TextView) subView.findViewById(R.id.tv_way);
        TextView tvWaytime = (TextView) subView.findViewById(R.id.tv_waytime);
        TextView tvStarttime = (TextView) subView.findViewById(R.id.tv_starttime);
        TextView tvEndtime = (TextView) subView.findViewById(R.id.tv_endtime);
        TextView tvFine = (TextView) subView.findViewById(R.id.tv_fine);
        TextView tvPointsing = (TextView) subView.findViewById(R.id.tv_pointsing);

        // These three come from the first detail entry and are read by violate_sendin after an
        // upload. The upload button sets them again for its own row when it is pressed.
        picid = violateBean.getDetail().get(0).getId();
        Ordermuuid = violateBean.getDetail().get(0).getOrdermuuid();
        Driverdetailuuid = violateBean.getDetail().get(0).getDriverdetailuuid();
        // Any exception while filling the fields stops the filling without a message; fields
        // already filled keep their text.
        try {
            tvSite.setText(violateBean.getDetail().get(0).getAddress());
            tvWay.setText(violateBean.getDetail().get(0).getAct());
            tvWaytime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getTime()));
            tvStarttime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getStarttime()));
            tvEndtime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getEndtime()));
            tvFine.setText(violateBean.getDetail().get(0).getPrice() + "元");
            tvPointsing.setText(violateBean.getDetail().get(0).getScore() + "分");
        } catch (Exception e) {
        }
    }

    /**
     * Photo-source dialog, created again on each upload tap. Its buttons report back to
     * btUppicClick.
     */
    DialogUpPic uppic;

    /**
     * One listener serves the upload button and the dialog's buttons, told apart by view id.
     * bt_uppic opens the dialog and registers this same listener on it. photograph closes the
     * dialog and checks camera and storage permissions before CameraPic. gallery starts a
     * one-photo picker with request code 2.
     */
    private View.OnClickListener btUppicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_uppic:
                    uppic = new DialogUpPic(SearchListActivity.this);
                    uppic.setOnDialogButtonClickListener(btUppicClick);
                    break;
                case R.id.btn_photo_photograph:
                    uppic.dismiss();
                    // Checks PERMISSION_CAMERA under REQUEST_CODE_CAMERA;
                    // onRequestPermissionsResult handles the same code.
                    PermissionUtils.checkAndRequestMorePermissions(SearchListActivity.this, PERMISSION_CAMERA, REQUEST_CODE_CAMERA,
                            new PermissionUtils.PermissionRequestSuccessCallBack() {
                                @Override
                                public void onHasPermission() {
                                    CameraPic();
                                }
                            });
                    break;
                case R.id.btn_photo_gallery:
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(SearchListActivity.this, 2);
                    uppic.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shown only after a permission was refused with don't ask again. The positive button opens
     * the app's settings through PermissionUtils.
     */
    private void showToAppSettingDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.toAppSetting(SearchListActivity.this);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Storage and camera permissions, checked together before taking a photo.
     */
    private final String[] PERMISSION_CAMERA = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Same value as the request code used to start the reservation edit and dispatch screens.
     */
    private final int REQUEST_CODE_CAMERA = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera code is handled. Granted runs CameraPic; refused shows the needed
        // permissions in a toast; refused with don't ask again also offers the settings dialog.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                PermissionUtils.onRequestMorePermissionsResult(this, PERMISSION_CAMERA,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                CameraPic();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                Toast.makeText(SearchListActivity.this, "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                Toast.makeText(SearchListActivity.this, "我们需要" + Arrays.toString(permission) + "权限", Toast.LENGTH_SHORT).show();
                                showToAppSettingDialog();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Last proof button bound by PMdisposeShow. The click handler reads the id from the pressed
     * button's own tag, not from this field.
     */
    MyTexViewButton btShowpic;

    /**
     * 展开或收起违章详情，并绑定查看凭证按钮
     *
     * @param view
     */
    private void PMdisposeShow(View view, int idlyout, MyviolateBean.ListBean violateBean, int type) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_root_add);
        View subView = LayoutInflater.from(view.getContext()).inflate(idlyout, (ViewGroup) view, false);

        // Same collapsed or expanded tag toggle as PMdisposeLoadPic.
        int index;
        if (view.findViewById(R.id.ll_root_add).getTag() == null) {
            index = 1;
        } else {
            index = (int) view.findViewById(R.id.ll_root_add).getTag();
        }
        if (index == 1) {
            linearLayout.addView(subView);
            subView.setTag(1000);
            view.findViewById(R.id.ll_root_add).setTag(2);
        } else {
            linearLayout.removeView(view.findViewWithTag(1000));
            view.findViewById(R.id.ll_root_add).setTag(1);
        }
        TextView tvSite = (TextView) subView.findViewById(R.id.tv_site);
        TextView tvWay = (TextView) subView.findViewById(R.id.tv_way);
        TextView tvWaytime = (TextView) subView.findViewById(R.id.tv_waytime);
        TextView tvStarttime = (TextView) subView.findViewById(R.id.tv_starttime);
        TextView tvEndtime = (TextView) subView.findViewById(R.id.tv_endtime);
        TextView tvFine = (TextView) subView.findViewById(R.id.tv_fine);
        TextView tvPointsing = (TextView) subView.findViewById(R.id.tv_pointsing);
        // Type 2 binds bt_showpic and type 4 binds bt_failpic. The only callers pass 2 or 4, so
        // btShowpic is assigned before the listener is set.
        if (type == 2) {
            btShowpic = (MyTexViewButton) subView.findViewById(R.id.bt_showpic);
        } else if (type == 4) {
            btShowpic = (MyTexViewButton) subView.findViewById(R.id.bt_failpic);
        }
        btShowpic.setOnClickListener(btShowpicClick);
        try {
            // myviolate is also kept in this row's proof button, which btShowpicClick sends, so
            // each button shows its own row's proof.
            myviolate = violateBean.getDetail().get(0).getId();
            btShowpic.setTag(R.id.bt_showpic, myviolate);
            tvSite.setText(violateBean.getDetail().get(0).getAddress());
            tvWay.setText(violateBean.getDetail().get(0).getAct());
            tvWaytime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getTime()));
            tvStarttime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getStarttime()));
            tvEndtime.setText(CommonUtil.RFC3339ToSimpleDate(violateBean.getDetail().get(0).getEndtime()));
            tvFine.setText(violateBean.getDetail().get(0).getPrice() + "元");
            tvPointsing.setText(violateBean.getDetail().get(0).getScore() + "分");
        } catch (Exception e) {
        }
    }

    /**
     * Set by the expand taps and read later: picid, Ordermuuid and Driverdetailuuid by
     * violate_sendin, and myviolate is kept in the row's proof button for btShowpicClick. filepath
     * comes from the uploadfile reply.
     */
    int picid;
    String filepath;
    String Ordermuuid;
    String Driverdetailuuid;
    int myviolate;

    /**
     * 查看照片按钮
     */
    private View.OnClickListener btShowpicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the id stored under the R.id.bt_showpic tag key as Id of violate_prooflist.
            // The reply opens a preview of the first photo.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Id", v.getTag(R.id.bt_showpic));
                HttpMethods.getInstance(SearchListActivity.this).postNormalRequest("violate_prooflist", jsonObject, SearchListActivity.this);
            } catch (JSONException e) {
                e.printStackTrace();
                ApiErrorHelper.handCommonError(SearchListActivity.this, e);
            }
        }
    };
}
