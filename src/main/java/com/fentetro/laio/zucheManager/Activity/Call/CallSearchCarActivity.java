/*
 * Implements a car search screen whose result is handed back to the calling activity. Typing in
 * the search view and pressing the search button posts a CALLSEARCHCAR request; onSuccess parses
 * the reply with fastjson and fills callCarList, which is the same list instance the adapter was
 * built on. When both a search start and end time were passed in, cars whose booked period
 * overlaps that window are dropped. Picking a row returns the chosen bean, and tapping the input
 * row returns its text, both with result code 1 before finishing. reset() must run before each
 * search so that old rows and the footer are cleared.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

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
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.fentetro.laio.zucheManager.Adapter.SearchCarAdapter;
import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.CallSearchCarView;
import com.fentetro.laio.zucheManager.Widget.MyTexViewButton;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CallSearchCarActivity extends BaseActivity implements CallSearchCarView.SearchViewListener {
    private CallSearchCarView searchView;    //搜索模块
    private RelativeLayout wrapper;          //整个布局容器
    private TextView tv_search_keywords;     //显示搜索关键字
    private TextView tv_empty_search;        //搜索后数据为空
    private ListView listView;
    private ProgressBar pb_loading;
    private LinearLayout ll_input;           //底部输入布局
    private TextView tv_input_show;          //自定义输入框
    private View footer;                     //加载更多自定义脚布局
    private TextView tv_footer_for_more;     //自定义脚显示信息

    private String mHintStr;                 //自定义输入框显示文字

    private SearchCarAdapter searchCarAdapter;
    private List<SearchCarResultBean.SearchCarBean> callCarList = new ArrayList<>();
    private SuggestionSearch mSearch;                 //搜索模块
    /**
     * Only reset() writes this field, setting it back to 0, and refreshFooterView() reads it to
     * decide whether the list footer is added or removed.
     */
    private int mCurrentPageIndex;                    //当前页的编号，从0开始
    private int mPageSize = 15;                       //每页的条目数
    /**
     * Taken from the page count in each search reply and read by refreshFooterView().
     */
    private int pageCount;                            //服务器返回的数据页数

    public final static String HINT_STRING = "hint_string";
    EditText etText;//搜索框
    /**
     * Its only task is the delayed keyboard request scheduled in timer(); onDestroy cancels it so
     * the task cannot fire after the screen is gone.
     */
    Timer timer = new Timer();
    private TextView btn_search;
    private String searchStarttime = "", searchEndtime = "";
    public final static String SEARCH_CAR_START_TIME = "search_car_start_time";  //搜索车辆开始时间
    public final static String SEARCH_CAR_END_TIME = "search_car_end_time"; //搜索车辆结束时间
    /**
     * entdata holds the parsed schedule start of the car being checked and startdata its parsed
     * schedule end; the overlap test in onSuccess relies on this pairing.
     */
    private long entdata, startdata;       //车辆预约开始、结束时间转化的时间戳
    private long takestartdata, takeenddata;  //搜索开始、结束时间转化的时间戳
    private String companyuuid;      //中间商ID
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_show:
                Intent intent = new Intent();
                intent.putExtra("addCar",tv_input_show.getText().toString());
                setResult(1,intent);
                finish();
                break;
            case R.id.search_btn:
                searchRequest(searchView.getSearchText());
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mHintStr = parms.getString(HINT_STRING);
            searchStarttime = parms.getString(SEARCH_CAR_START_TIME);
            searchEndtime = parms.getString(SEARCH_CAR_END_TIME);
            companyuuid = parms.getString("companyuuid");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call_search_car;
    }

    @Override
    public void initView() {
        searchView = (CallSearchCarView) $(R.id.searchView);
        wrapper = (RelativeLayout) $(R.id.wrapper);
        tv_search_keywords = (TextView) $(R.id.tv_search_keywords);
        tv_empty_search = (TextView) $(R.id.tv_empty_search);
        listView = (ListView) $(R.id.listView);
        pb_loading = (ProgressBar) $(R.id.pb_loading);
        ll_input = (LinearLayout) $(R.id.ll_input);
        tv_input_show = (TextView) $(R.id.tv_input_show);
        //添加显示自定义的脚布局
        footer = LayoutInflater.from(this).inflate(R.layout.footer_for_search_list, null);
        tv_footer_for_more = (TextView) footer.findViewById(R.id.tv_footer_for_more);
        tv_footer_for_more.setVisibility(View.GONE);
        etText = (EditText) $(R.id.search_et_input);
        btn_search = (MyTexViewButton) findViewById(R.id.search_btn);

        timer();
    }
    /**
     * After 200 ms, the Timer's own thread asks the input method to show the keyboard for the
     * search field, so it opens without a tap.
     */
    public void timer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etText, 0);
            }
        },200);

    }
    @Override
    public void setListener() {
        searchView.setSearchViewListener(this);
        btn_search.setOnClickListener(this);
        //列表监听
        listView.setOnItemClickListener(new MyOnItemClickListener());
        //空白布局点击自动收起键盘
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(searchView.getSearchView(), CallSearchCarActivity.this);
            }
        });
        //ListView点击时收起键盘
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(searchView.getSearchView(), CallSearchCarActivity.this);
                return false;
            }
        });
        tv_input_show.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        //如果有自定义的文本框提示内容，显示自定义文本框提示内容
        if (!TextUtils.isEmpty(mHintStr)) {
            searchView.setSearchHintText(mHintStr);
        }
        // The adapter keeps a reference to callCarList, so every later change to that list needs
        // notifyDataSetChanged() before it shows.
        searchCarAdapter = new SearchCarAdapter(this, callCarList);
        listView.setAdapter(searchCarAdapter);
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    @Override
    public void onRefreshAutoComplete(String text) {
    }

    @Override
    public void onSearch(String text) {
    }

    @Override
    public void onEmptySearch() {
        reset();
    }

    //恢复布局初始状态
    private void reset() {
        callCarList.clear();
        searchCarAdapter.notifyDataSetChanged();
        listView.removeFooterView(footer);
        tv_search_keywords.setVisibility(View.GONE);
        ll_input.setVisibility(View.GONE);
        mCurrentPageIndex = 0;
        tv_empty_search.setVisibility(View.VISIBLE);
    }

    private void searchRequest(String text) {
        reset();
        // reset() just made the empty label visible, so it is hidden again while the request is in
        // flight.
        tv_empty_search.setVisibility(View.INVISIBLE);
        tv_search_keywords.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body carries the company id from the intent, the search text and a fixed
            // Whereborrowin value of 1. The spinner is shown only once every put has succeeded, so
            // a JSONException leaves it hidden.
            jsonObject.put("Wherecompanyuuid", companyuuid);
            jsonObject.put("Whereparamstr",searchView.getSearchText());
            jsonObject.put("Whereborrowin",1);
            pb_loading.setVisibility(View.VISIBLE);
            HttpMethods.getInstance(this).postNormalRequest("CALLSEARCHCAR", jsonObject, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The result heading is shown whichever method answered, before the reply is checked; an
        // empty reply leaves the list empty and the empty label hidden.
        pb_loading.setVisibility(View.INVISIBLE);
        tv_search_keywords.setVisibility(View.VISIBLE);
        tv_search_keywords.setText("“" + searchView.getSearchText() + "”的搜索结果");
        tv_empty_search.setVisibility(View.GONE);
        switch (methodName) {
            case "CALLSEARCHCAR":
                if (!TextUtils.isEmpty(result)) {
                    SearchCarResultBean searchCarResultBean = JSON.parseObject(result,SearchCarResultBean.class);
                    pageCount = searchCarResultBean.getPageCount();
                    refreshFooterView();
                    List<SearchCarResultBean.SearchCarBean> listCars = searchCarResultBean.getList();
                    // With no list in the reply, the empty label is shown and nothing is added.
                    if(listCars == null){
                        tv_empty_search.setVisibility(View.VISIBLE);
                        break;
                    }
                    if(searchStarttime != null&& searchEndtime != null) {
                        for (int i =0;i<listCars.size();i++){
                            SearchCarResultBean.SearchCarBean listBean = listCars.get(i);
                            //车辆没有预约时间，不需做判断
                            if(!TextUtils.isEmpty(listBean.getSchedulestarttime())&&!TextUtils.isEmpty(listBean.getScheduleendtime())){
                                try {
                                    // ":00" is appended to the picked times to give them a seconds
                                    // field, while the car's RFC 3339 times are first converted by
                                    // CommonUtil before all four values become timestamps.
                                    takestartdata = TimeUtils.searchdateToStamp(searchStarttime + ":00");
                                    takeenddata = TimeUtils.searchdateToStamp(searchEndtime + ":00");
                                    entdata = TimeUtils.searchdateToStamp(CommonUtil.RFC3339ToSimpleDate(listBean.getSchedulestarttime()));
                                    startdata = TimeUtils.searchdateToStamp(CommonUtil.RFC3339ToSimpleDate(listBean.getScheduleendtime()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    // If any of the four times fails to parse, the car is kept
                                    // rather than dropped.
                                    callCarList.add(listBean);
                                    continue;
                                }
                                //车辆预约时间段与选定时间段不重叠
                                if(!(entdata <= takeenddata && startdata >= takestartdata)){
                                    callCarList.add(listBean);
                                }
                            }else {
                                callCarList.add(listBean);
                            }
                        }
                    }else {
                        callCarList.addAll(listCars);
                    }
                    searchCarAdapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    private class MyOnItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // The item is fetched through listView.getAdapter() rather than searchCarAdapter; once
            // a footer is added, the ListView's adapter is the wrapper that accounts for it.
            SearchCarResultBean.SearchCarBean searchCarBean = (SearchCarResultBean.SearchCarBean) listView.getAdapter().getItem(position);
            intent.putExtra("searchCarBean",searchCarBean);
            setResult(1,intent);
            finish();
        }
    }
    //处理脚布局状态和数据显示
    private void refreshFooterView() {
        //可翻页且有数据
        if (pageCount > 1) {
            // For example, with pageCount 3 the footer is added at index 0 and removed once the
            // index reaches 2, since 2 + 1 ≥ 3.
            if (mCurrentPageIndex == 0) {      //第一页，添加脚布局
                listView.addFooterView(footer);
            } else if (mCurrentPageIndex + 1 >= pageCount) { //最后一页，移除脚
                listView.removeFooterView(footer);
            }
        } else {  //不可翻页，如果脚已存在，则去除
            listView.removeFooterView(footer);
        }
    }

    @Override
    public void onFailed(String methodName, Exception e) {
        // Every failure is handled the same way: the spinner is hidden and the empty label shown,
        // whichever method failed.
        pb_loading.setVisibility(View.INVISIBLE);
        tv_empty_search.setVisibility(View.VISIBLE);
        switch (methodName) {
            case "CALLSEARCHCAR":
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // mSearch is released only when set; nothing in this class assigns it.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }
}
