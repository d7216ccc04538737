/*
 * Runs a single search screen. An integer type in the launch bundle chooses what it searches:
 * Baidu place suggestions, or paged server searches for customers, cars, drivers, and call-out
 * companies or cars. initParms reads the type and options, initView and setListener wire the
 * views, and doBusiness builds the one list and adapter that type uses; every later switch on
 * mCurrentType touches only that list. Each text change or submit goes through searchRequest,
 * which calls reset and posts page 0. Replies return through onSuccess or onFailed, keyed by
 * request name, and the footer posts the following pages. Tapping a row or the echoed input text
 * puts the choice into a result Intent and finishes the activity.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdCarAndDriverInfoActivity;
import com.fentetro.laio.zucheManager.Adapter.CarSearchAdapter;
import com.fentetro.laio.zucheManager.Adapter.CustomerSearchApdater;
import com.fentetro.laio.zucheManager.Adapter.SearchCarAdapter;
import com.fentetro.laio.zucheManager.Adapter.SearchCompanyAdapter;
import com.fentetro.laio.zucheManager.Adapter.otherdrive.BaiduSearchAdapter;
import com.fentetro.laio.zucheManager.Adapter.otherdrive.DriverSearchAdapter;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.SearchView;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.ApiErrorCode;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页
 * <p>
 * 百度地址的接口
 * <p>
 * 定时器弹出软键盘
 */


public class SearchActivity extends BaseActivity implements SearchView.SearchViewListener {


    /**
     * Extra key for the picked item or text in the customer, car, driver and Baidu types. The
     * call-out types use "addCompany", "addCar", "searchCompanyBean" and "searchCarBean" with
     * result code 1 instead.
     */
    public static final String ITEM_KEY = "item_key";
    /**
     * Bundle keys read in initParms. SEARCH_TYPE carries one of the int codes below and decides
     * every branch in this class.
     */
    public static final String SEARCH_TYPE = "search_type";
    public static final String HINT_STRING = "hint_string";    //搜索提示语
    /**
     * This time window is used only by car searches: GET_CAR_LIST sends it as Starttime and
     * Endtime, and the SEARCHCAR reply is filtered against it on the device.
     */
    public static final String SEARCH_CAR_START_TIME = "search_car_start_time"; //搜索车辆时用到的开始时间
    public static final String SEARCH_CAR_END_TIME = "search_car_end_time"; //搜索车辆时用到的结束时间

    /**
     * Logs the raw call-out company and car replies and their failures.
     */
    MyLog myLog = new MyLog(getClass());

    /**
     * Each switch in this class picks its branch by comparing mCurrentType with these codes.
     */
    public static final int BAIDU_SEARCH = 1001;                //百度
    public static final int PERSON_CUSTOMER_SEARCH = 1002;        //征信客户
    public static final int COMPANY_CUSTOMER_SEARCH = 1003;        //合作客户
    public static final int CAR_CUSTOMER_SEARCH = 1004;            //车辆
    public static final int DRIVER_SEARCH = 1005;            //员工

    public static final int CALL_CALLOUT_COMPANY_SEARCH = 1006;    //去电登记-搜索公司名
    public static final int CALL_CALLOUT_CAR_SEARCH = 1007;        //去电登记-搜索车辆

    public static final int RESERVATION_SELFDRIVE_REGISTRATION_PERSON = 1008;    //预约管理/自驾登记-搜索个人
    public static final int RESERVATION_SELFDRIVE_REGISTRATION_COMPANY = 1009;    //预约管理/自驾登记-搜索公司
    public static final int RESERVATION_OTHERDRIVE_REGISTRATION_PERSON = 1010;    //预约管理/代驾登记-搜索个人
    public static final int RESERVATION_OTHERDRIVE_REGISTRATION_COMPANY = 1011;    //预约管理/代驾登记-搜索公司
    public static final int RESERVATION_CALLOUT_REGISTRATION_COMPANY = 1012;    //预约管理/去电登记-搜索公司


    private SearchView searchView;    //主体
    private RelativeLayout wrapper;
    /**
     * Set to the quoted search text in onSuccess and in the Baidu listener, and hidden again by
     * reset and searchRequest.
     */
    private TextView tv_search_keywords;    //搜索结果关键字展示
    private TextView tv_empty_search;    //无搜索结果提示语
    private ListView listView;    //主体ListView
    /**
     * Shown when a request is sent, and hidden by onSuccess, onFailed and the Baidu listener.
     */
    private ProgressBar pb_loading;    //搜索时展示


    /**
     * Echoes the trimmed query so it can be returned as typed. searchRequest shows it for the
     * person, company, driver and call-out company types, and reset hides it.
     */
    private LinearLayout ll_input;    //输入内容栏
    private TextView tv_input_show;    //显示输入内容，点击直接使用


    //footer view tv
    private TextView tv_footer_for_more;    //页脚View上加载更多

    /**
     * mCurrentPageIndex is the zero-based page last requested. searchRequest (through reset) puts
     * it back to 0, and each footer click pre-increments it. pageCount is the page total from the
     * last parsed reply and only drives refreshFooterView.
     */
    private int mCurrentType, mCurrentPageIndex, pageCount;
    /**
     * Replaces the search box hint only when the caller supplied a non-empty value.
     */
    private String mHintStr;

    //百度返回的结果集合
    private List<SuggestionResult.SuggestionInfo> baiduSearchList = new ArrayList<>();
    /**
     * One result list per type, but only the list matching mCurrentType gets an adapter and is
     * ever filled. Rows change by mutating the list handed to that adapter and then calling its
     * notifyDataSetChanged.
     */
    private List<CustomerListBean.ListBean> customerSearchList = new ArrayList<>();
    private List<CarListBean.ListBean> carSearchList = new ArrayList<>();
    private List<DriverInfoBean.ListBean> driverSearchList = new ArrayList<>();
    private List<SearchCompanyResultBean.SearchCompanyBean> callComList = new ArrayList<>();
    private List<SearchCarResultBean.SearchCarBean> callCarList = new ArrayList<>();

    /**
     * All of these stay null except the one doBusiness builds for mCurrentType, which is why reset
     * and onSuccess touch only the current type's adapter.
     */
    private BaiduSearchAdapter mBaiduSearchAdapter;
    private CustomerSearchApdater mCustomerSearchAdapter;
    private CarSearchAdapter mCarSearchAdapter;
    private DriverSearchAdapter mDriverSearchAdapter;
    private SearchCompanyAdapter searchCompanyAdapter;
    private SearchCarAdapter searchCarAdapter;

    /**
     * Created only for BAIDU_SEARCH and released in onDestroy.
     */
    private SuggestionSearch mSearch;

    /**
     * Inflated once in initView and attached or detached only by refreshFooterView and reset.
     */
    private View footer;    //页脚View

    /**
     * Rows per page, sent as PageSize in every paged request.
     */
    private int mPageSize = 15;

    /**
     * Both start empty, but initParms overwrites them with Bundle.getString, which returns null
     * when the caller left a key out. The SEARCHCAR branch treats null as having no time window
     * and keeps every car.
     */
    private String searchStarttime = "", searchEndtime = "";

    @Override
    public void widgetClick(View v) {
        // Handles two clicks: the echoed input text, and the footer's load-more text.
        switch (v.getId()) {
            // Returns the echoed text as the choice. Customer and driver types trim it and answer
            // RESULT_OK under ITEM_KEY. Call-out types send it untrimmed under their own key with
            // result code 1.
            case R.id.tv_input_show:
                Intent intent = new Intent();
                switch (mCurrentType) {
                    case PERSON_CUSTOMER_SEARCH:
                    case COMPANY_CUSTOMER_SEARCH:
                        intent.putExtra(ITEM_KEY, tv_input_show.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case DRIVER_SEARCH:
                        intent.putExtra(ITEM_KEY, tv_input_show.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case CALL_CALLOUT_COMPANY_SEARCH:
                        intent.putExtra("addCompany", tv_input_show.getText().toString());
                        setResult(1, intent);
                        finish();
                        break;
                    case CALL_CALLOUT_CAR_SEARCH:
                        intent.putExtra("addCar", tv_input_show.getText().toString());
                        setResult(1, intent);
                        finish();
                        break;
                }
                break;
            // Each case pre-increments mCurrentPageIndex, so the request asks for the page after
            // the last one. It repeats the same filters searchRequest used for that type, and
            // onSuccess appends the new rows.
            case R.id.tv_footer_for_more:
                switch (mCurrentType) {
                    case PERSON_CUSTOMER_SEARCH:
                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            // For example, once page 0 has loaded, the first click sends PageIndex
                            // 1 and the second sends PageIndex 2.
                            jsonObject1.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject1.put("PageSize", mPageSize);
                            jsonObject1.put("Wherecompany", searchView.getSearchText());
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(0);
                            jsonObject1.put("Status", jsonArray);
                            HttpMethods.getInstance(this).postNormalRequest("CUSTOMLIST",
                                    jsonObject1, this);
                            // This runs before the reply and with the new index, so the footer
                            // goes away as soon as the last page is requested. With pageCount 3,
                            // the click that sends PageIndex 2 removes it, because 2 + 1 >= 3.
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Same request as the person case except for the single Status value, which
                    // matches what searchRequest sends for COMPANY_CUSTOMER_SEARCH.
                    case COMPANY_CUSTOMER_SEARCH:
                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject1.put("PageSize", mPageSize);
                            jsonObject1.put("Wherecompany", searchView.getSearchText());
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(1);
                            jsonObject1.put("Status", jsonArray);
                            HttpMethods.getInstance(this).postNormalRequest("CUSTOMLIST",
                                    jsonObject1, this);
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Later car pages carry the same time window as the first request, so every
                    // page is filtered alike.
                    case CAR_CUSTOMER_SEARCH:
                        try {
                            JSONObject jsonObject2 = new JSONObject();
                            jsonObject2.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject2.put("PageSize", mPageSize);
                            jsonObject2.put("Whereparamstr", searchView.getSearchText());
                            jsonObject2.put("Starttime", searchStarttime);
                            jsonObject2.put("Endtime", searchEndtime);
                            HttpMethods.getInstance(this).postNormalRequest("GET_CAR_LIST",
                                    jsonObject2, this);
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case DRIVER_SEARCH:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject.put("PageSize", mPageSize);
                            jsonObject.put("Whereparamstr", searchView.getSearchText());
                            HttpMethods.getInstance(this).postNormalRequest("driver_search",
                                    jsonObject, this);
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Call-out paging uses its own request names, so the replies land in the
                    // SEARCHCOMPANY and SEARCHCAR branches of onSuccess.
                    case CALL_CALLOUT_COMPANY_SEARCH:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject.put("PageSize", mPageSize);
                            jsonObject.put("Wherecompany", searchView.getSearchText());
                            HttpMethods.getInstance(this).postNormalRequest("SEARCHCOMPANY",
                                    jsonObject, this);
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case CALL_CALLOUT_CAR_SEARCH:
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("PageIndex", ++mCurrentPageIndex);
                            jsonObject.put("PageSize", mPageSize);
                            jsonObject.put("Whereparamstr", searchView.getSearchText());
                            HttpMethods.getInstance(this).postNormalRequest("SEARCHCAR",
                                    jsonObject, this);
                            refreshFooterView();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // With a null bundle, or no SEARCH_TYPE key, mCurrentType stays 0. That matches none of
        // the codes, so no adapter is built and no search branch runs.
        if (parms != null) {
            mCurrentType = parms.getInt(SEARCH_TYPE);
            mHintStr = parms.getString(HINT_STRING);
            searchStarttime = parms.getString(SEARCH_CAR_START_TIME);
            searchEndtime = parms.getString(SEARCH_CAR_END_TIME);
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search_other;
    }

    @Override
    public void initView() {
        searchView = (SearchView) $(R.id.searchView);
        wrapper = (RelativeLayout) $(R.id.wrapper);
        tv_search_keywords = (TextView) $(R.id.tv_search_keywords);
        tv_empty_search = (TextView) $(R.id.tv_empty_search);
        listView = (ListView) $(R.id.listView);
        pb_loading = (ProgressBar) $(R.id.pb_loading);
        ll_input = (LinearLayout) $(R.id.ll_input);
        tv_input_show = (TextView) $(R.id.tv_input_show);
        // Inflated with no parent and kept detached; refreshFooterView attaches it only once a
        // reply reports more than one page.
        footer = LayoutInflater.from(this).inflate(R.layout.footer_for_search_list, null);
        tv_footer_for_more = (TextView) footer.findViewById(R.id.tv_footer_for_more);
        // Captured here because the timer task runs later, off the main thread, and needs the
        // field.
        etText = searchView.getSearchView();
        timer();
    }

    /**
     * One Timer per activity. Its thread runs the keyboard task, and onDestroy cancels it.
     */
    Timer timer = new Timer();
    EditText etText;

    /**
     * Schedules a single run 200 ms later on the Timer's thread that asks the input method to show
     * the keyboard for the search field. This comes on top of the immediate showSoftKeyboard call
     * in doBusiness.
     */
    public void timer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etText, 0);
            }

        }, 200);
    }

    @Override
    public void setListener() {
        // The activity itself listens for both the footer and the input-row clicks; widgetClick
        // tells them apart by view id.
        searchView.setSearchViewListener(this);
        tv_footer_for_more.setOnClickListener(this);
        listView.setOnItemClickListener(new MyOnItemClickListener());
        // Tapping the surrounding layout hides the keyboard.
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(searchView.getSearchView(), SearchActivity.this);
            }
        });
        // Returning false lets the ListView still handle the touch, so scrolling and item clicks
        // keep working while the keyboard is hidden.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(searchView.getSearchView(), SearchActivity.this);
                return false;
            }
        });
        tv_input_show.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showSoftKeyboard(searchView.getSearchView());
        if (!TextUtils.isEmpty(mHintStr))
            searchView.setSearchHintText(mHintStr);

        // Only the current type's adapter is created. reset, onSuccess and the item listener all
        // call into that one adapter, so they depend on doBusiness having run for the same type.
        switch (mCurrentType) {
            case BAIDU_SEARCH:
                mBaiduSearchAdapter = new BaiduSearchAdapter(this, baiduSearchList);
                listView.setAdapter(mBaiduSearchAdapter);

                // Baidu results arrive through this listener, not onSuccess. The progress bar is
                // hidden first so it clears even when the result is null or carries an error.
                mSearch = SuggestionSearch.newInstance();
                OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
                    @Override
                    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                        pb_loading.setVisibility(View.INVISIBLE);
                        if (suggestionResult == null
                                || suggestionResult.getAllSuggestions() == null) {
                            return;
                        }
                        if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            List<SuggestionResult.SuggestionInfo> allSuggestions =
                                    suggestionResult.getAllSuggestions();
                            // Keeps only suggestions with a non-null pt. For example, of 10
                            // suggestions where 3 lack a point, 7 are listed.
                            List<SuggestionResult.SuggestionInfo> tmpSuggestions = new ArrayList<>();
                            for (int i = 0; i < allSuggestions.size(); i++) {
                                if (allSuggestions.get(i).pt != null) {
                                    tmpSuggestions.add(allSuggestions.get(i));
                                }
                            }
                            tv_search_keywords.setVisibility(View.VISIBLE);
                            tv_search_keywords.setText("“" + searchView.getSearchText() + "”的搜索结果");
                            // When none survive, only the empty hint changes. searchRequest has
                            // already cleared the list through reset, so the screen is empty.
                            if (tmpSuggestions.size() == 0) {
                                tv_empty_search.setVisibility(View.VISIBLE);
                            } else {
                                tv_empty_search.setVisibility(View.INVISIBLE);
                                baiduSearchList.clear();
                                baiduSearchList.addAll(tmpSuggestions);
                                mBaiduSearchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                };

                mSearch.setOnGetSuggestionResultListener(listener);
                break;
            case PERSON_CUSTOMER_SEARCH:
            case COMPANY_CUSTOMER_SEARCH:
                mCustomerSearchAdapter = new CustomerSearchApdater(this, customerSearchList);
                listView.setAdapter(mCustomerSearchAdapter);
                break;
            case CAR_CUSTOMER_SEARCH:
                mCarSearchAdapter = new CarSearchAdapter(this, carSearchList);
                listView.setAdapter(mCarSearchAdapter);
                break;
            case DRIVER_SEARCH:
                mDriverSearchAdapter = new DriverSearchAdapter(this, driverSearchList);
                listView.setAdapter(mDriverSearchAdapter);
                break;
            case CALL_CALLOUT_COMPANY_SEARCH:
                searchCompanyAdapter = new SearchCompanyAdapter(this, callComList);
                listView.setAdapter(searchCompanyAdapter);
                break;
            case CALL_CALLOUT_CAR_SEARCH:
                searchCarAdapter = new SearchCarAdapter(this, callCarList);
                listView.setAdapter(searchCarAdapter);
                break;
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        pb_loading.setVisibility(View.INVISIBLE);
        tv_search_keywords.setVisibility(View.VISIBLE);
        tv_search_keywords.setText("“" + searchView.getSearchText() + "”的搜索结果");
        switch (methodName) {
            // Customer pages are appended. pageCount is stored before refreshFooterView so the
            // footer reflects this reply. A null list goes to onFailed with the data-null code,
            // which shows the empty hint.
            case "CUSTOMLIST":// 征信查询或合作客户查询
                CustomerListBean receivedData = JSON.parseObject(result, CustomerListBean.class);
                pageCount = receivedData.getPageCount();
                refreshFooterView();
                List<CustomerListBean.ListBean> list = receivedData.getList();
                if (list == null) {
                    onFailed(methodName, new ApiException(ApiErrorCode.ERROR_RESPONSE_DATA_NULL, "数据为空"));
                } else {
                    customerSearchList.addAll(list);
                    mCustomerSearchAdapter.notifyDataSetChanged();
                }
                break;
            case "GET_CAR_LIST":
                CarListBean receivedCarData = JSON.parseObject(result, CarListBean.class);
                pageCount = receivedCarData.getPageCount();
                refreshFooterView();
                List<CarListBean.ListBean> listCar = receivedCarData.getList();
                // Drops cars listed in the shared ConfigAll.odCarAndDriveInfoBeanList: for each
                // entry with a non-empty caruuid, the first car with that uuid is removed. For
                // example, entries A and B against a page of A, C, B leave only C.
                if (ConfigAll.odCarAndDriveInfoBeanList.size() > 0 && listCar != null) {
                    for (OdCarAndDriverInfoActivity.SendBean sendBean : ConfigAll.odCarAndDriveInfoBeanList) {
                        if (listCar.size() >= 0) {
                            String caruuid = sendBean.getCaruuid();
                            for (int i = 0; i < listCar.size(); i++) {
                                if (!TextUtils.isEmpty(caruuid) && caruuid.equals(listCar.get(i).getUuid())) {
                                    // Breaking right after remove keeps the loop index valid, and
                                    // removes at most one car per entry.
                                    listCar.remove(i);
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }
                // Only a null list counts as no data here; a page emptied by the exclusion above
                // is appended as it is.
                if (listCar == null) {
                    onFailed(methodName, new ApiException(ApiErrorCode.ERROR_RESPONSE_DATA_NULL, "数据为空"));
                } else {
                    carSearchList.addAll(listCar);
                    mCarSearchAdapter.notifyDataSetChanged();
                }
                break;
            case "driver_search":
                // Driver results replace the list on the first page and are appended for later
                // pages requested through the footer click.
                if (mCurrentPageIndex == 0) {
                    driverSearchList.clear();
                }
                DriverInfoBean receivedDriverData =
                        JSON.parseObject(result, DriverInfoBean.class);
                pageCount = receivedDriverData.getPageCount();
                List<DriverInfoBean.ListBean> listDriver = receivedDriverData.getList();
                // Applies the same exclusion to drivers, matching each row's getId against the
                // entry's employeeid. At most one driver is removed per entry.
                if (ConfigAll.odCarAndDriveInfoBeanList.size() > 0 && listDriver != null) {
                    for (OdCarAndDriverInfoActivity.SendBean sendBean : ConfigAll.odCarAndDriveInfoBeanList) {
                        if (listDriver.size() >= 0) {
                            int employeeid = sendBean.getEmployeeid();
                            for (int i = 0; i < listDriver.size(); i++) {
                                if (listDriver.get(i).getId() == employeeid) {
                                    listDriver.remove(i);
                                    break;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                }

                // Unlike cars and customers, an empty driver page also counts as no data. The
                // footer is refreshed only when rows arrive, so the pageCount from an empty reply
                // does not change it.
                if (listDriver == null || listDriver.size() == 0) {
                    onFailed(methodName, new ApiException(ApiErrorCode.ERROR_RESPONSE_DATA_NULL, "数据为空"));
                } else {
                    refreshFooterView();
                    driverSearchList.addAll(listDriver);
                    mDriverSearchAdapter.notifyDataSetChanged();
                }
                break;
            case "SEARCHCOMPANY":
                // An empty body is ignored, and a null list only shows the empty hint; onFailed is
                // not called on this path.
                myLog.e("SEARCHCOMPANYonSuccess: " + result);
                if (!TextUtils.isEmpty(result)) {
                    SearchCompanyResultBean searchCompanyResultBean = JSON.parseObject(result, SearchCompanyResultBean.class);
                    pageCount = searchCompanyResultBean.getPageCount();
                    refreshFooterView();
                    List<SearchCompanyResultBean.SearchCompanyBean> listCom = searchCompanyResultBean.getList();
                    if (listCom == null) {
                        tv_empty_search.setVisibility(View.VISIBLE);
                    } else {
                        callComList.addAll(listCom);
                        searchCompanyAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "SEARCHCAR":
                myLog.e("SEARCHCARonSuccess: " + result);
                if (!TextUtils.isEmpty(result)) {
                    SearchCarResultBean searchCarResultBean = JSON.parseObject(result, SearchCarResultBean.class);
                    pageCount = searchCarResultBean.getPageCount();
                    refreshFooterView();
                    List<SearchCarResultBean.SearchCarBean> listCars = searchCarResultBean.getList();
                    if (listCars == null) {
                        tv_empty_search.setVisibility(View.VISIBLE);
                    } else {
                        // Without both window ends every car is kept; otherwise each car is
                        // checked against its schedule.
                        if (searchStarttime == null || searchEndtime == null) {
                            callCarList.addAll(listCars);
                        } else {
                            for (int i = 0; i < listCars.size(); i++) {
                                SearchCarResultBean.SearchCarBean listBean = listCars.get(i);
                                // Cars missing either schedule time are kept, and so are cars
                                // whose times fail to parse.
                                if (!TextUtils.isEmpty(listBean.getSchedulestarttime()) && !TextUtils.isEmpty(listBean.getScheduleendtime())) {
                                    try {
                                        // The requested times get ":00" appended before parsing,
                                        // while the schedule times are first converted from RFC
                                        // 3339 by CommonUtil. All four become longs that can be
                                        // compared directly.
                                        takestartdata = TimeUtils.searchdateToStamp(searchStarttime + ":00");
                                        takeenddata = TimeUtils.searchdateToStamp(searchEndtime + ":00");
                                        entdata = TimeUtils.searchdateToStamp(CommonUtil.RFC3339ToSimpleDate(listBean.getSchedulestarttime()));
                                        startdata = TimeUtils.searchdateToStamp(CommonUtil.RFC3339ToSimpleDate(listBean.getScheduleendtime()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        callCarList.add(listBean);
                                        continue;
                                    }
                                    // A car is kept when its schedule ends before the requested
                                    // start or starts after the requested end. entdata holds
                                    // the schedule start and startdata the schedule end.
                                    if (takestartdata > startdata || takeenddata < entdata) {
                                        callCarList.add(listBean);
                                    }
                                } else {
                                    callCarList.add(listBean);
                                }
                            }
                        }
                        // Notified once after the whole page has been filtered.
                        searchCarAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                // Any other request name is handled by BaseActivity.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Scratch timestamps, written for each car in the SEARCHCAR loop and read right after; no
     * state carries over between replies.
     */
    private long entdata;
    private long startdata;
    private long takestartdata;
    private long takeenddata;

    /**
     * With more than one page, the footer is added at page 0 and, on later pages, removed once the
     * next page would be past the last; with one page or none it is removed. reset detaches the
     * footer before every new search, so the page-0 add happens once per search.
     */
    private void refreshFooterView() {
        if (pageCount > 1) {
            if (mCurrentPageIndex == 0) {
                listView.addFooterView(footer);
            } else {
                if (mCurrentPageIndex + 1 >= pageCount) {
                    listView.removeFooterView(footer);
                }
            }
        } else {
            listView.removeFooterView(footer);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        pb_loading.setVisibility(View.INVISIBLE);
        switch (methodName) {
            case "GET_CAR_LIST":
            case "CUSTOMLIST":// 征信查询或合作客户查询
            case "driver_search":
                // Only the data-null code shows the empty hint. Other errors for these requests
                // just hide the progress bar and leave the list untouched.
                if (e instanceof ApiException && ((ApiException) e).getErrorCode()
                        == ApiErrorCode.ERROR_RESPONSE_DATA_NULL) {// 数据为空时显示无结果提示
                    tv_empty_search.setVisibility(View.VISIBLE);
                }
                break;
            case "SEARCHCOMPANY":
                // Call-out failures are only logged; the empty hint is not touched.
                myLog.e("SEARCHCOMPANYonFailed: " + e.toString());
                break;
            case "SEARCHCAR":
                myLog.e("SEARCHCARonFailed: " + e.toString());
                break;
            default:
                super.onFailed(methodName, e);
                break;
        }
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        searchRequest(text);
    }

    @Override
    public void onSearch(String text) {
        searchRequest(text);
    }

    @Override
    public void onEmptySearch() {
        reset();
    }

    /**
     * Clears only the list and adapter belonging to mCurrentType, since the other adapters are
     * never created. It ends with the no-result hint visible, which is what an emptied search box
     * shows. A request still pending for the previous text is cancelled, so its rows are not added.
     */
    private void reset() {
        HttpMethods.getInstance(this).cancel();
        listView.removeFooterView(footer);
        tv_search_keywords.setVisibility(View.GONE);
        ll_input.setVisibility(View.GONE);
        mCurrentPageIndex = 0;
        switch (mCurrentType) {
            case BAIDU_SEARCH:
                baiduSearchList.clear();
                mBaiduSearchAdapter.notifyDataSetChanged();
                break;
            case PERSON_CUSTOMER_SEARCH:
            case COMPANY_CUSTOMER_SEARCH:
                customerSearchList.clear();
                mCustomerSearchAdapter.notifyDataSetChanged();
                break;
            case CAR_CUSTOMER_SEARCH:
                carSearchList.clear();
                mCarSearchAdapter.notifyDataSetChanged();
                break;
            case DRIVER_SEARCH:
                driverSearchList.clear();
                mDriverSearchAdapter.notifyDataSetChanged();
                break;
            case CALL_CALLOUT_COMPANY_SEARCH:
                callComList.clear();
                searchCompanyAdapter.notifyDataSetChanged();
                break;
            case CALL_CALLOUT_CAR_SEARCH:
                callCarList.clear();
                searchCarAdapter.notifyDataSetChanged();
                break;
        }
        tv_empty_search.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh search at page 0. reset clears the current list first, then the empty hint it
     * showed is hidden again until a reply decides it.
     */
    private void searchRequest(String text) {
        reset();
        String s = text.trim();
        tv_empty_search.setVisibility(View.INVISIBLE);
        tv_search_keywords.setVisibility(View.GONE);
        switch (mCurrentType) {
            case BAIDU_SEARCH:
                // Baidu suggestions use the trimmed text and a fixed city string; the reply goes
                // to the listener set in doBusiness.
                mSearch.requestSuggestion((new SuggestionSearchOption())
                        .city("成都").keyword(s));
                pb_loading.setVisibility(View.VISIBLE);
                break;
            case PERSON_CUSTOMER_SEARCH:
                // The trimmed text is echoed in the input row so it can be picked as typed; the
                // request itself sends searchView.getSearchText().
                tv_input_show.setText(s);
                ll_input.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PageIndex", mCurrentPageIndex);
                    jsonObject.put("PageSize", mPageSize);
                    jsonObject.put("Wherecompany", searchView.getSearchText());
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(0);
                    jsonObject.put("Status", jsonArray);
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("CUSTOMLIST",
                            jsonObject, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case COMPANY_CUSTOMER_SEARCH:
                tv_input_show.setText(s);
                ll_input.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PageIndex", mCurrentPageIndex);
                    jsonObject.put("PageSize", mPageSize);
                    jsonObject.put("Wherecompany", searchView.getSearchText());
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(1);
                    jsonObject.put("Status", jsonArray);
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("CUSTOMLIST",
                            jsonObject, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Car search shows no input row, so only a list row can be picked. A null window end
            // is left out of the body, because JSONObject.put removes a key whose value is null.
            case CAR_CUSTOMER_SEARCH:
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("PageIndex", mCurrentPageIndex);
                    jsonObject2.put("PageSize", mPageSize);
                    jsonObject2.put("Whereparamstr", searchView.getSearchText());
                    jsonObject2.put("Starttime", searchStarttime);
                    jsonObject2.put("Endtime", searchEndtime);
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("GET_CAR_LIST",
                            jsonObject2, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case DRIVER_SEARCH:
                tv_input_show.setText(s);
                ll_input.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PageIndex", mCurrentPageIndex);
                    jsonObject.put("PageSize", mPageSize);
                    jsonObject.put("Whereparamstr", searchView.getSearchText());
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("driver_search",
                            jsonObject, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CALL_CALLOUT_COMPANY_SEARCH:
                tv_input_show.setText(s);
                ll_input.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PageIndex", mCurrentPageIndex);
                    jsonObject.put("PageSize", mPageSize);
                    jsonObject.put("Wherecompany", searchView.getSearchText());
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("SEARCHCOMPANY", jsonObject, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Call-out car search also shows no input row.
            case CALL_CALLOUT_CAR_SEARCH:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PageIndex", mCurrentPageIndex);
                    jsonObject.put("PageSize", mPageSize);
                    jsonObject.put("Whereparamstr", searchView.getSearchText());
                    pb_loading.setVisibility(View.VISIBLE);
                    HttpMethods.getInstance(this).postNormalRequest("SEARCHCAR", jsonObject, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops the keyboard task if it has not run yet. The Baidu client is
        // destroyed and cleared only if it was created.
        timer.cancel();
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }

    /**
     * Returns the tapped row's object for the current type and finishes, using the same result
     * codes and keys as the matching widgetClick case.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            switch (mCurrentType) {
                case BAIDU_SEARCH:
                    // Reading through listView.getAdapter() rather than the adapter field means
                    // that, once a footer is attached, the position goes through the ListView's
                    // wrapping adapter.
                    SuggestionResult.SuggestionInfo item = (SuggestionResult.SuggestionInfo) listView.getAdapter()
                            .getItem(position);
                    intent.putExtra(ITEM_KEY, item);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case PERSON_CUSTOMER_SEARCH:
                case COMPANY_CUSTOMER_SEARCH:
                    CustomerListBean.ListBean itemCustomer = (CustomerListBean.ListBean) listView
                            .getAdapter().getItem(position);
                    intent.putExtra(ITEM_KEY, itemCustomer);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case CAR_CUSTOMER_SEARCH:
                    CarListBean.ListBean itemCar = (CarListBean.ListBean) listView.getAdapter()
                            .getItem(position);
                    intent.putExtra(ITEM_KEY, itemCar);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case DRIVER_SEARCH:
                    DriverInfoBean.ListBean itemDriver = (DriverInfoBean.ListBean) listView.getAdapter()
                            .getItem(position);
                    intent.putExtra(ITEM_KEY, itemDriver);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case CALL_CALLOUT_COMPANY_SEARCH:
                    SearchCompanyResultBean.SearchCompanyBean searchCompanyBean = (SearchCompanyResultBean.SearchCompanyBean)
                            listView.getAdapter().getItem(position);
                    intent.putExtra("searchCompanyBean", searchCompanyBean);
                    // Call-out types answer with result code 1 and named extras rather than
                    // RESULT_OK and ITEM_KEY.
                    setResult(1, intent);
                    finish();
                    break;
                case CALL_CALLOUT_CAR_SEARCH:
                    SearchCarResultBean.SearchCarBean searchCarBean = (SearchCarResultBean.SearchCarBean)
                            listView.getAdapter().getItem(position);
                    intent.putExtra("searchCarBean", searchCarBean);
                    setResult(1, intent);
                    finish();
                    break;
            }
        }
    }
}
