/*
 * Shows a per-car income and rental report for a chosen time scope. The radio group picks the
 * scope (week, month, quarter or year span), the header button opens a matching year or month
 * picker, and the range label picks all cars, a car group or one searched car. Each change stores
 * the choice in this screen's fields, calls refreshRightTitle to clear the lists and relabel, and
 * posts a "report" request through loadData. onSuccess parses the reply, sorts each car's period
 * rows, flattens them into myDataList and refreshes two adapters that share that list: a left
 * column of periods and a right table of figures whose header and body scroll together sideways.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.DialogCarRangChoose;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.NoscrollListView;
import com.fentetro.laio.zucheManager.Widget.SyncHorizontalScrollView;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.DatePicker;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.DoublePicker;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.OptionPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the chart's selection listener; onValueSelected animates the chart to the tapped
 * point.
 */
public class RFCLSZActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Scope codes are sent unchanged as the request's Scopetype. They also choose which stored
     * year and month fields loadData reads.
     */
    private static final int DAY_SCOPETYPE = 0;
    private static final int WEEK_SCOPETYPE = 1;
    private static final int MONTH_SCOPETYPE = 2;
    private static final int QUARTER_SCOPETYPE = 3;
    private static final int YEAR_SCOPETYPE = 4;
    /**
     * Car range codes are sent as Carscope and match the ids DialogCarRangChoose reports.
     * SPECIAL_CAR is applied only after a car comes back from the search screen.
     */
    private static final int ALL_CAR = 0;
    private static final int SELF_CAR = 1;
    private static final int GUAKAO_CAR = 2;
    private static final int IN_CAR = 3;
    private static final int SPECIAL_CAR = 4;
    /**
     * Request code for the car search screen, checked again in onActivityResult.
     */
    private static final int REQUEST_SEARCH_CAR = 16;
    MyLog myLog = new MyLog(getClass());
    int colorLeftIndex;
    /**
     * Row text colours alternate by list position in both adapters: even rows red, odd rows blue.
     */
    private int[] colors = new int[]{Color.RED, Color.BLUE};
    private RadioGroup rg_date_type;
    private RadioButton rb_start;
    private RadioButton rb_mid_1;
    private RadioButton rb_mid_2;
    private RadioButton rb_mid_3;
    private RadioButton rb_end;
    private TextView tv_scope_type;
    private TextView tv_range_choose;

    //    右上角选择器类型：0 年月，1 年份区间，2 单个年份
    private int TYPE = 0;
    /**
     * Both values are captured when the activity is built. Calendar.MONTH is zero-based, so the +1
     * gives 1–12. yearCurr is the last entry of every year list in the pickers.
     */
    private int yearCurr = Calendar.getInstance().get(Calendar.YEAR);
    private int monthCurr = Calendar.getInstance().get(Calendar.MONTH) + 1;
    //    默认查询所有车辆
    private int mCurreentCarscope = ALL_CAR;
    //   当前范围类型
    private int mCurrScopeType = WEEK_SCOPETYPE;
    //  选择车辆的标题默认为所有车辆
    private String mCurrentCarType = "所有车辆";
    //  返回的车牌号
    private String mCurrentCarlicense = "";
    /**
     * Each scope keeps its own year or month, so returning to a tab reuses that tab's last choice.
     * initConfig fills these with defaults.
     */
    private int mCurrDayStartYear;
    private int mCurrDayStartMonth;
    private int mCurrMothStartYear;
    private int mCurrQuarterStartYear;
    private int mCurrYearStartYear;
    private int mCurrYearEndYear;
    private int mCurrWeekStartYear;
    private int mCurrWeekStartMonth;
    /**
     * Picker positions of the last accepted choice. The value -1 means nothing has been picked
     * yet, and the picker then falls back to its default selection.
     */
    private int mCurrMothStartYearIndex = -1;
    private int mCurrQuarterStartYearIndex = -1;
    private int mCurrYearStartYearIndex = -1;
    private int mCurrYearEndYearIndex = -1;

    private LineChart chart;
    private XAxis xAxis;
    /**
     * The header and body scroll views are each handed the other in initMyView, so sideways
     * scrolling of the column titles follows the table.
     */
    private SyncHorizontalScrollView mHeaderHorizontal;
    private SyncHorizontalScrollView mDataHorizontal;
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private List<String> mListData;

    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;
    /**
     * mDataList holds the raw per-car results of the last reply. myDataList holds one flattened
     * row per period and is what both adapters count, which keeps the left and right lists the
     * same length.
     */
    private List<ReceiveData.ListBean> mDataList = new ArrayList<>();
    private List<MyData> myDataList = new ArrayList<>();

    @Override
    public void widgetClick(View v) {
        // Only the range label is handled here. The dialog opens with the label's current text.
        switch (v.getId()) {
            case R.id.tv_range_choose:
                new DialogCarRangChoose(this, tv_range_choose.getText().toString(), new DialogCarRangChoose.ItemClickedListener() {
                    @Override
                    public void onItemListener(String payType, int id) {
                        // A plain range is applied at once. refreshRightTitle empties the table
                        // before loadData asks for new rows.
                        if (id != SPECIAL_CAR) {
                            mCurreentCarscope = id;
                            mCurrentCarType = payType;
                            tv_range_choose.setText(mCurrentCarType);
                            refreshRightTitle();
                            loadData();
                        } else {
                            // A single car is chosen on the search screen. Its result returns
                            // through onActivityResult with REQUEST_SEARCH_CAR, which then
                            // switches to SPECIAL_CAR.
                            Bundle bundleDriver = new Bundle();
                            bundleDriver.putInt("search_type", 1004);
                            bundleDriver.putString("hint_string", "输入车牌号");
                            startActivityForResult(SearchActivity.class, bundleDriver, REQUEST_SEARCH_CAR);
                        }
                    }
                });
                break;
        }
    }

    private void loadData() {
        // Rebuilds the request from the stored fields of the active scope. Week uses one year and
        // month as both start and end, so June 2024 sends 2024/6 to 2024/6. Month and quarter
        // cover the whole chosen year. Year runs from the start year to the end year. A scope with
        // no case here, such as DAY_SCOPETYPE, sends no request.
        switch (mCurrScopeType) {
            case WEEK_SCOPETYPE:
                loadData(mCurrScopeType, mCurreentCarscope, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrentCarlicense);
                break;

            case MONTH_SCOPETYPE:
                loadData(mCurrScopeType, mCurreentCarscope, mCurrMothStartYear, 1, mCurrMothStartYear, 12, mCurrentCarlicense);
                break;

            case QUARTER_SCOPETYPE:
                loadData(mCurrScopeType, mCurreentCarscope, mCurrQuarterStartYear, 1, mCurrQuarterStartYear, 12, mCurrentCarlicense);
                break;

            case YEAR_SCOPETYPE:
                loadData(mCurrScopeType, mCurreentCarscope, mCurrYearStartYear, 1, mCurrYearEndYear, 12, mCurrentCarlicense);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            int requestType = requestCode;
            switch (requestType) {
                case REQUEST_SEARCH_CAR:
                    // The label first reads the generic single-car text and is replaced by the
                    // licence when the returned car has a non-empty one.
                    mCurreentCarscope = SPECIAL_CAR;
                    mCurrentCarType = "单个车辆";
                    tv_range_choose.setText(mCurrentCarType);
                    // This expects the search screen to put the chosen car under "item_key". A
                    // missing intent or extra would fail on the next line.
                    CarListBean.ListBean itemCar = data.getParcelableExtra("item_key");
                    mCurrentCarlicense = itemCar.getLicense();
                    if (!TextUtils.isEmpty(mCurrentCarlicense))
                        tv_range_choose.setText(mCurrentCarlicense);

                    refreshRightTitle();
                    // Same dispatch as the no-argument loadData, written with the numeric scope
                    // values 1 to 4.
                    switch (mCurrScopeType) {
                        case 1:
                            loadData(mCurrScopeType, mCurreentCarscope, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrentCarlicense);
                            break;
                        case 2:
                            loadData(mCurrScopeType, mCurreentCarscope, mCurrMothStartYear, 1, mCurrMothStartYear, 12, mCurrentCarlicense);
                            break;
                        case 3:
                            loadData(mCurrScopeType, mCurreentCarscope, mCurrQuarterStartYear, 1, mCurrQuarterStartYear, 12, mCurrentCarlicense);
                            break;
                        case 4:
                            loadData(mCurrScopeType, mCurreentCarscope, mCurrYearStartYear, 1, mCurrYearEndYear, 12, mCurrentCarlicense);
                            break;
                    }

                    break;
            }

        }
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rf_cheliangshouzhi;
    }

    @Override
    protected void handleRightTitle() {
        // Handles the header button. TYPE, set by the radio tabs, picks the picker: 0 for year and
        // month, 2 for a single year, 1 for a start and end year.
        switch (TYPE) {
            case 0:
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                picker.setWidth((int) (picker.getScreenWidthPixels() * 1));
                // Months can be picked from January 2016 up to the current date.
                picker.setRangeStart(2016, 1, 1);//开始范围
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int day = Calendar.getInstance().get(Calendar.DATE);
                picker.setRangeEnd(year, month, day);//结束范围
//              设置默认数值
                if (mCurrScopeType == DAY_SCOPETYPE) {
                    picker.setSelectedItem(mCurrDayStartYear, mCurrDayStartMonth);
                } else if (mCurrScopeType == WEEK_SCOPETYPE) {
                    picker.setSelectedItem(mCurrWeekStartYear, mCurrWeekStartMonth);
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // Saves the pick into whichever of the day or week fields is active, then
                        // reloads and relabels.
                        if (mCurrScopeType == DAY_SCOPETYPE) {
                            mCurrDayStartYear = Integer.valueOf(year);
                            mCurrDayStartMonth = Integer.valueOf(month);
                        } else if (mCurrScopeType == WEEK_SCOPETYPE) {
                            mCurrWeekStartYear = Integer.valueOf(year);
                            mCurrWeekStartMonth = Integer.valueOf(month);
                        }
                        RFCLSZActivity.this.loadData();
                        refreshRightTitle();
                    }
                });
                picker.show();
                break;
            case 2:
                final ArrayList<String> data = new ArrayList<>();
                // Builds year labels from 2016 to yearCurr; with yearCurr 2024 there are 9 entries
                // and index 8 is 2024.
                for (int i = 2016; i <= yearCurr; i++) {
                    data.add(i + "年");
                }
                OptionPicker picker2 = new OptionPicker(this, data.toArray(new String[data.size()]));
                picker2.setWidth((int) (picker2.getScreenWidthPixels() * 1));
                picker2.setCanceledOnTouchOutside(true);
                // Restores the last picked index for month or quarter scope. Otherwise it
                // preselects the last entry, the current year.
                if (mCurrScopeType == MONTH_SCOPETYPE && mCurrMothStartYearIndex != -1) {
                    picker2.setSelectedIndex(mCurrMothStartYearIndex);
                } else if (mCurrScopeType == QUARTER_SCOPETYPE && mCurrQuarterStartYearIndex != -1) {
                    picker2.setSelectedIndex(mCurrQuarterStartYearIndex);
                } else {
                    picker2.setSelectedIndex(data.size() - 1);
                }
                picker2.setCycleDisable(true);
                picker2.setTextSize(18);
                picker2.setTopLineVisible(true);
                picker2.setDividerVisible(false);
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Strips the "年" suffix before parsing, so "2020年" becomes 2020.
                        String s = item.split("年")[0];
                        if (mCurrScopeType == MONTH_SCOPETYPE) {
                            mCurrMothStartYearIndex = index;
                            mCurrMothStartYear = Integer.valueOf(s);
                        } else if (mCurrScopeType == QUARTER_SCOPETYPE) {
                            mCurrQuarterStartYearIndex = index;
                            mCurrQuarterStartYear = Integer.valueOf(s);
                        }
                        RFCLSZActivity.this.loadData();
                        refreshRightTitle();
                    }
                });
                picker2.show();

                break;
            case 1:
                // Both columns list the same years, so a selected index maps to the same year in
                // either list.
                final ArrayList<String> firstData = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    firstData.add(i + "年");
                }
                final ArrayList<String> secondData = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    secondData.add(i + "年");
                }
                final DoublePicker doublePicker = new DoublePicker(this, firstData, secondData);
                doublePicker.setWidth((int) (doublePicker.getScreenWidthPixels() * 1));
                doublePicker.setDividerVisible(true);
                doublePicker.setCycleDisable(false);

                // With no earlier span, the defaults are index 0 (2016) as start and the last
                // index (current year) as end.
                if (mCurrYearStartYearIndex != -1 && mCurrYearEndYearIndex != -1) {
                    doublePicker.setSelectedIndex(mCurrYearStartYearIndex, mCurrYearEndYearIndex);
                } else {
                    doublePicker.setSelectedIndex(0, secondData.size() - 1);
                }
                doublePicker.setFirstLabel("于", null);
                doublePicker.setSecondLabel("至", null);
                doublePicker.setTextSize(18);
                doublePicker.setCycleDisable(true);
                doublePicker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        String startYear = firstData.get(selectedFirstIndex).split("年")[0];
                        String endYear = secondData.get(selectedSecondIndex).split("年")[0];
                        // The start year must be strictly earlier than the end. 2020 to 2020 only
                        // shows a toast and keeps the old span, while 2018 to 2021 is stored and
                        // loaded.
                        if (Integer.valueOf(startYear) >= Integer.valueOf(endYear)) {
                            showShortToast("<" + startYear + "年-" + endYear + "年>" + "为无效的选择！");
                        } else {
                            mCurrYearStartYearIndex = selectedFirstIndex;
                            mCurrYearEndYearIndex = selectedSecondIndex;
                            mCurrYearStartYear = Integer.valueOf(startYear);
                            mCurrYearEndYear = Integer.valueOf(endYear);
                            RFCLSZActivity.this.loadData();
                            refreshRightTitle();
                        }

                    }
                });
                doublePicker.show();
                break;
        }
    }

    @Override
    public void initView() {
        setMyTitle("车辆收支统计报表");
        setRightBtnVisible(true);
        setRightText("选择");
        rg_date_type = $(R.id.rg_date_type);
        rb_start = $(R.id.rb_start);
        rb_mid_1 = $(R.id.rb_mid_1);
        rb_mid_2 = $(R.id.rb_mid_2);
        rb_mid_3 = $(R.id.rb_mid_3);
        tv_scope_type = $(R.id.tv_scope_type);
        tv_range_choose = $(R.id.tv_range_choose);
        rb_end = $(R.id.rb_end);
        rb_start.setChecked(true);
        initMyView();
    }


    @Override
    public void setListener() {
        // Each tab sets both the picker kind (TYPE) and the scope, reloads, then relabels. The
        // month and quarter tabs both use the single-year picker. rb_mid_1 has no case, so
        // checking it only clears the lists and relabels the unchanged scope.
        rg_date_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_start:
                        TYPE = DAY_SCOPETYPE;
                        mCurrScopeType = WEEK_SCOPETYPE;
                        loadData(mCurrScopeType, mCurreentCarscope, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrentCarlicense);
                        break;
                    case R.id.rb_mid_2:
                        TYPE = MONTH_SCOPETYPE;
                        mCurrScopeType = MONTH_SCOPETYPE;
                        loadData(mCurrScopeType, mCurreentCarscope, mCurrMothStartYear, 1, mCurrMothStartYear, 12, mCurrentCarlicense);
                        break;
                    case R.id.rb_mid_3:
                        TYPE = MONTH_SCOPETYPE;
                        mCurrScopeType = QUARTER_SCOPETYPE;
                        loadData(mCurrScopeType, mCurreentCarscope, mCurrQuarterStartYear, 1, mCurrQuarterStartYear, 12, mCurrentCarlicense);
                        break;
                    case R.id.rb_end:
                        TYPE = 1;
                        mCurrScopeType = YEAR_SCOPETYPE;
                        loadData(mCurrScopeType, mCurreentCarscope, mCurrYearStartYear, 1, mCurrYearEndYear, 12, mCurrentCarlicense);
                        break;
                }
                refreshRightTitle();
            }
        });
        tv_range_choose.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // initConfig must come first so refreshRightTitle and the first request see the default
        // years and months.
        initConfig();
        refreshRightTitle();

//        默认按周查询
        mCurrScopeType = 1;
        // At this point initConfig has set mCurrMothStartYear and mCurrDayStartMonth to the
        // current year and month. That is the same as the week fields, so this asks for the
        // current month in week scope.
        loadData(mCurrScopeType, mCurreentCarscope, mCurrMothStartYear, mCurrDayStartMonth, mCurrMothStartYear, mCurrDayStartMonth, mCurrentCarlicense);
        // Replaces the year-and-month label set by refreshRightTitle with the year only, until the
        // next refresh.
        setRightText(mCurrMothStartYear + "年");
    }

    private void initConfig() {
        // Defaults: month and quarter use the current year, the year span runs from 2016 to the
        // current year, and day and week use the current year and month. In March 2024 the week
        // request is 2024/3.
        mCurrMothStartYear = yearCurr;
        mCurrQuarterStartYear = yearCurr;
        mCurrYearStartYear = 2016;
        mCurrYearEndYear = yearCurr;

        mCurrDayStartYear = yearCurr;
        mCurrDayStartMonth = monthCurr;

        mCurrWeekStartYear = yearCurr;
        mCurrWeekStartMonth = monthCurr;
    }

    /**
     * Every selection change goes through here, so stale rows are cleared before a new reply
     * arrives. It then sets the header text and the unit label for the active scope.
     */
    private void refreshRightTitle() {
        clearListData();
        String type = "";
        switch (mCurrScopeType) {
            case DAY_SCOPETYPE:
                setRightText(mCurrDayStartYear + "年" + mCurrDayStartMonth + "月");
                type = "天";
                break;
            case WEEK_SCOPETYPE:
                setRightText(mCurrWeekStartYear + "年" + mCurrWeekStartMonth + "月");
                type = "周";

                break;
            case MONTH_SCOPETYPE:
                setRightText(mCurrMothStartYear + "年");
                type = "月";
                break;
            case QUARTER_SCOPETYPE:
                setRightText(mCurrQuarterStartYear + "年");
                type = "季度";
                break;
            case YEAR_SCOPETYPE:
                // A year span shows both ends, e.g. "2016年-2024年".
                setRightText(mCurrYearStartYear + "年" + "-" + mCurrYearEndYear + "年");
                type = "年";
                break;
        }
        tv_scope_type.setText(type);
    }

    private void clearListData() {
        //        清理Listdata,避免再次刷新数据的时候数据累叠
        mDataList.clear();
        myDataList.clear();
        // Notifying right after clearing empties both visible lists at once, so neither adapter
        // reads rows that no longer exist.
        mLeftAdapter.notifyDataSetChanged();
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myLog.i("onValueSelected: " + e);
        myLog.i("onValueSelected: " + h);
        // Centres on the picked entry over 500 ms, using the axis of the data set the highlight
        // belongs to.
        chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        myLog.i("Nothing selected.");
        myLog.i("onNothingSelected: ");
    }

    private void initMyView() {

        mLeft = (NoscrollListView) findViewById(R.id.lv_left);
        mData = (NoscrollListView) findViewById(R.id.lv_data);

        mDataHorizontal = (SyncHorizontalScrollView) findViewById(R.id.data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) findViewById(R.id.header_horizontal);

        // Linked in both directions, so scrolling either view moves the other.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);

        // 准备数据
        mListData = new ArrayList<>();
        mDataList = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            mListData.add("" + (i + 1));
        }

        mLeftAdapter = new LeftAdapter();
        mLeft.setAdapter(mLeftAdapter);
        mDataAdapter = new DataAdapter();
        mData.setAdapter(mDataAdapter);
    }


    /**
     * Builds the report request body with Reportstyle 3. Months are sent as given only for day and
     * week scope; other scopes always send 1 to 12. Carlicense is added only for SPECIAL_CAR. The
     * reply comes back to onSuccess under the method name "report". A JSONException is only
     * printed, and then no request is sent and no loading indicator shown.
     */
    private void loadData(int Scopetype, int Carscope, int Startyear, int Startmonth, int Endyear, int Endmonth, String Carlicense) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 3);
            jsonObject.put("Scopetype", Scopetype);
            jsonObject.put("Carscope", Carscope);
            jsonObject.put("Startyear", Startyear);
            jsonObject.put("Endyear", Endyear);
            // Example: month scope for 2023 sends Startyear 2023, Endyear 2023, Startmonth 1 and
            // Endmonth 12, whatever months were passed in.
            if (Scopetype == DAY_SCOPETYPE || Scopetype == WEEK_SCOPETYPE) {
                jsonObject.put("Startmonth", Startmonth);
                jsonObject.put("Endmonth", Endmonth);
            } else {
                jsonObject.put("Startmonth", 1);
                jsonObject.put("Endmonth", 12);
            }
            if (Carscope == SPECIAL_CAR)
                jsonObject.put("Carlicense", Carlicense);
            // The indicator shown here is hidden in the "report" branch of onSuccess.
            Loading.show(this, "加载中...");
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {

        // Only "report" is handled here. Any other method name goes to the base class.
        switch (methodName) {
            case "report":
                // A reply without a list is treated as an empty one, which shows the no-data toast
                // and leaves the table empty.
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> list = receiveData.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0) {
                    showShortToast("暂无数据");
                }

//                排序
                for (ReceiveData.ListBean listBean : list) {
                    Comparator comp = new ComparatorImpl();
                    List<ReceiveData.ListBean.DetailBean> detail = listBean.getDetail();
                    Collections.sort(detail, comp);
                    listBean.setDetail(detail);
                }
                // The rows are appended, not replaced. dataSwitch then walks all of mDataList, so
                // both lists must have been cleared since the last reply or rows would repeat.
                mDataList.addAll(list);
                dataSwitch();
                mLeftAdapter.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();

                Loading.hide();
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }

    }

    private void dataSwitch() {
        // Flattens cars into one row per period, in car order and then sorted period order. A car
        // with 3 periods followed by one with 2 gives 5 rows, and the first 3 carry the first
        // car's uuid and licence.
        for (int i = 0; i < mDataList.size(); i++) {
            ReceiveData.ListBean listBean = mDataList.get(i);
            String caruuid = listBean.getCaruuid();
            String carlicense = listBean.getCarlicense();
            for (int j = 0; j < listBean.getDetail().size(); j++) {
                MyData myData = new MyData();
                myData.setCaruuid(caruuid);
                myData.setCarlicense(carlicense);
                ReceiveData.ListBean.DetailBean detailBean = listBean.getDetail().get(j);
                myData.setDetailBean(detailBean);
                myDataList.add(myData);
            }
        }
    }


    /**
     * Linear scan that returns true at the first row whose caruuid equals the argument.
     */
    private boolean mydataContainCar(@NonNull String caruuid) {
        for (MyData myData : myDataList) {
            if (caruuid.equals(myData.getCaruuid())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reply body for the report request, filled by JSON.parseObject. PageIndex and PageCount are
     * stored but not used for paging on this screen.
     */
    static class ReceiveData {

        private int PageIndex;
        private int PageCount;
        private List<ListBean> List;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One car in the reply: its id, licence and per-period figures.
         */
        public static class ListBean {

            private String Caruuid;
            private String Carlicense;
            private List<DetailBean> Detail;

            public String getCaruuid() {
                return Caruuid;
            }

            public void setCaruuid(String Caruuid) {
                this.Caruuid = Caruuid;
            }

            public String getCarlicense() {
                return Carlicense;
            }

            public void setCarlicense(String Carlicense) {
                this.Carlicense = Carlicense;
            }

            public List<DetailBean> getDetail() {
                return Detail;
            }

            public void setDetail(List<DetailBean> Detail) {
                this.Detail = Detail;
            }

            /**
             * One period row for a car. Ymonth keys the sort and fills the left column, and the
             * other fields fill the right table. Sorting in onSuccess uses ComparatorImpl, not
             * compareTo.
             */
            public static class DetailBean implements Comparable{

                /**
                 * ComparatorImpl parses this after removing dashes, so it must hold only digits
                 * and dashes; "2024-03" becomes 202403.
                 */
                private String Ymonth;
                private int Rentdays;
                private int Renttimes;
                private double Rentrate;
                private int Rentcuscnt;
                private int Inamount;
                private int Outamount;

                public int getRentdays() {
                    return Rentdays;
                }

                public void setRentdays(int Rentdays) {
                    this.Rentdays = Rentdays;
                }

                public int getRentcuscnt() {
                    return Rentcuscnt;
                }

                public void setRentcuscnt(int Rentcuscnt) {
                    this.Rentcuscnt = Rentcuscnt;
                }

                public int getOutamount() {
                    return Outamount;
                }

                public void setOutamount(int Outamount) {
                    this.Outamount = Outamount;
                }

                public String getYmonth() {
                    return Ymonth;
                }

                public void setYmonth(String Ymonth) {
                    this.Ymonth = Ymonth;
                }

                public double getRentrate() {
                    return Rentrate;
                }

                public void setRentrate(double Rentrate) {
                    this.Rentrate = Rentrate;
                }

                public int getInamount() {
                    return Inamount;
                }

                public void setInamount(int Inamount) {
                    this.Inamount = Inamount;
                }

                public int getRenttimes() {
                    return Renttimes;
                }

                public void setRenttimes(int Renttimes) {
                    this.Renttimes = Renttimes;
                }


                @Override
                public int compareTo(@NonNull Object o) {
                    return 0;
                }
            }
        }
    }

    /**
     * Right-hand table. It counts the same myDataList as LeftAdapter, so row n on both sides is
     * the same period of the same car.
     */
    class DataAdapter extends BaseAdapter {

        public DataAdapter() {

        }

        @Override
        public int getCount() {
            return myDataList.size();
        }

        @Override
        public MyData getItem(int position) {
            return myDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            MyData item = getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFCLSZActivity.this).inflate(
                        R.layout.item_data, null);
                holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data_1);
                holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data_2);
                holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data_3);
                holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data_4);
                holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_data_5);
                holder.tvData6 = (TextView) convertView.findViewById(R.id.tv_data_6);
                holder.tvData7 = (TextView) convertView.findViewById(R.id.tv_data_7);
                holder.v4 = (View) convertView.findViewById(R.id.v4);
                holder.v5 = (View) convertView.findViewById(R.id.v5);
                holder.v6 = (View) convertView.findViewById(R.id.v6);
                holder.linContent = (LinearLayout) convertView.findViewById(R.id.lin_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Recycled rows may come back with these hidden, so visibility is reset on every bind.
            holder.tvData4.setVisibility(View.VISIBLE);
            holder.tvData5.setVisibility(View.VISIBLE);
            holder.tvData6.setVisibility(View.VISIBLE);
            holder.tvData7.setVisibility(View.VISIBLE);

            holder.v4.setVisibility(View.VISIBLE);
            holder.v5.setVisibility(View.VISIBLE);
            holder.v6.setVisibility(View.VISIBLE);

            // Columns in order: licence, rent days, rent times, customer count, rent rate, income,
            // expense.
            holder.tvData1.setText("" + item.getCarlicense());
            holder.tvData2.setText("" + item.getDetailBean().getRentdays());
            holder.tvData3.setText("" + item.getDetailBean().getRenttimes());
            holder.tvData4.setText("" + item.getDetailBean().getRentcuscnt());
            holder.tvData5.setText("" + item.getDetailBean().getRentrate());
            // Amounts pass through CommonUtil.toAccurate and get a "￥" prefix.
            holder.tvData6.setText("￥" + CommonUtil.toAccurate(item.getDetailBean().getInamount()));
            holder.tvData7.setText("￥" + CommonUtil.toAccurate(item.getDetailBean().getOutamount()));


            // The post-increment takes effect after the index is read, so row 0 gets colors[0]
            // (red) and row 1 colors[1] (blue).
            int color = colors[position++ % 2];
            holder.tvData1.setTextColor(color);
            holder.tvData2.setTextColor(color);
            holder.tvData3.setTextColor(color);

            holder.tvData4.setTextColor(color);
            holder.tvData5.setTextColor(color);
            holder.tvData6.setTextColor(color);
            holder.tvData7.setTextColor(color);
            return convertView;
        }

        class ViewHolder {
            LinearLayout linContent;
            TextView tvData1;
            TextView tvData2;
            TextView tvData3;
            TextView tvData4;
            TextView tvData5;
            TextView tvData6;
            TextView tvData7;
            View v4;
            View v5;
            View v6;
        }
    }

    /**
     * Left column showing each row's Ymonth, coloured with the same parity as the right table so
     * the two sides match.
     */
    class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myDataList.size();
        }

        @Override
        public MyData getItem(int position) {
            return myDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            MyData item = getItem(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFCLSZActivity.this).inflate(
                        R.layout.item_left, null);
                holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvLeft.setText(item.getDetailBean().getYmonth());
            holder.tvLeft.setTextColor(colors[position++ % 2]);

            return convertView;
        }

        class ViewHolder {
            TextView tvLeft;
        }
    }

    /**
     * One flattened row: the car's uuid and licence paired with a single period's figures.
     */
    static class MyData {
        private String Caruuid;
        private String Carlicense;

        public ReceiveData.ListBean.DetailBean getDetailBean() {
            return detailBean;
        }

        public void setDetailBean(ReceiveData.ListBean.DetailBean detailBean) {
            this.detailBean = detailBean;
        }

        private ReceiveData.ListBean.DetailBean detailBean;

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }
    }

    // 内部类实现Comparator重写compare方法实现排序
    public class ComparatorImpl implements Comparator<ReceiveData.ListBean.DetailBean> {
        @Override
        public int compare(ReceiveData.ListBean.DetailBean s1, ReceiveData.ListBean.DetailBean s2) {
            int date1 = Integer.valueOf(s1.getYmonth().replace("-", ""));
            int date2 = Integer.valueOf(s2.getYmonth().replace("-", ""));
            return (date1 > date2 ? 1 : (date1 < date2 ? -1 : 0));
        }
    }




}
