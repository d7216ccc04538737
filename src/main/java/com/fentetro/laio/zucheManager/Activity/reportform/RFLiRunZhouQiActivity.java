/*
 * Shows income, expense and their difference for each period of a chosen scope, both as a
 * three-line chart and as two side-by-side lists whose horizontal scrolling is linked. The radio
 * group picks a scope: month, quarter or year. The right title button opens a year picker that
 * fits that scope. Each choice posts a "report" request through loadData() and then empties the
 * shared mDataList through refreshRightTitle(). onSuccess() later refills mDataList, redraws the
 * chart and notifies both adapters, so the chart and both lists always read the same rows.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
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
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.NoscrollListView;
import com.fentetro.laio.zucheManager.Widget.SyncHorizontalScrollView;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.DatePicker;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.DoublePicker;
import com.pelvenor.WheelPicker.src.main.java.cn.qqtheme.framework.picker.OptionPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives chart taps through OnChartValueSelectedListener and network results through the
 * onSuccess override. All report rows live in mDataList, which is read by setData() and by both
 * adapters.
 */
public class RFLiRunZhouQiActivity extends BaseActivity implements OnChartValueSelectedListener {

    private LineChart chart;
    private XAxis xAxis;
    private RadioGroup rg_date_type;
    private RadioButton rb_start;
    private RadioButton rb_mid_1;
    private RadioButton rb_mid_2;
    private RadioButton rb_mid_3;
    private TextView tv_scope_type;
    private RadioButton rb_end;
    /**
     * Selects the picker that handleRightTitle() opens. 2 is a single-year picker for month or
     * quarter scope, and 1 is a start/end year pair for year scope. Nothing in this class sets 0,
     * the year-month picker whose pick only shows a toast.
     */
    private int TYPE = 2;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    /**
     * Read once when the activity object is built; every picker list runs from 2016 up to and
     * including this year.
     */
    private int yearCurr = Calendar.getInstance().get(Calendar.YEAR);
    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private List<String> mListData;
    /**
     * Initialised here so refresheData(), which initView() calls before initMyView(), finds an
     * empty list and clears the chart. initMyView() then replaces it with a new empty list.
     */
    private List<ReceiveData.ListBean> mDataList = new ArrayList<>();
    private SyncHorizontalScrollView mDataHorizontal;
    private SyncHorizontalScrollView mHeaderHorizontal;
    /**
     * Sent to the server as "Scopetype" and used to choose which stored year the pickers and title
     * show. It starts at 2, which equals MONTH_SCOPETYPE, to match the initially checked month
     * radio button.
     */
    private int mCurrScopeType = 2;
    private static final int MONTH_SCOPETYPE = 0x02;// 月份统计
    private static final int QUARTER_SCOPETYPE = 0x03;// 季度统计
    private static final int YEAR_SCOPETYPE = 0x04;// 年份统计

    private int mCurrMothStartYear; // 月统计所选的年度
    private int mCurrQuarterStartYear; // 季度统计所选的年度
    private int mCurrYearStartYear; // 年统计 开始年度
    private int mCurrYearEndYear; // 年统计结束年度
    /**
     * Each index field holds -1 until the user picks a year for that scope. While it is -1, the
     * picker opens at its default position instead of at the previous pick.
     */
    private int mCurrMothStartYearIndex = -1; // 月统计所选的年度 index
    private int mCurrQuarterStartYearIndex = -1; // 季度统计所选的年度 index
    private int mCurrYearStartYearIndex = -1; // 年统计 开始年度 index
    private int mCurrYearEndYearIndex = -1; // 年统计结束年度 index

    @Override
    public int bindLayout() {
        return R.layout.activity_zhexiantu_lirun;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void handleRightTitle() {
        // Each branch builds its list of year labels again on every tap, so a picker always covers
        // 2016 through yearCurr.
        switch (TYPE) {
            case 0:
                // 年月选择模式
                DatePicker picker = new DatePicker(this, 1);
                picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                int width = (int) (picker.getScreenWidthPixels() * 1);
                picker.setWidth(width);
                picker.setRangeStart(2016, 1, 1);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                picker.setRangeEnd(year, month, day);
                picker.setSelectedItem(year, month);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        showShortToast(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case 1:
                // 第一个要添加的数据
                final ArrayList<String> firstData = new ArrayList<>();
                // Both wheels hold the same labels. If yearCurr is 2018, each holds "2016年",
                // "2017年" and "2018年".
                for (int i = 2016; i <= yearCurr; i++) {
                    firstData.add(i + "年");
                }
                // 第二个要添加的数据
                final ArrayList<String> secondData = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    secondData.add(i + "年");
                }
                DoublePicker picker1 = new DoublePicker(this, firstData, secondData);
                int width1 = (int) (picker1.getScreenWidthPixels() * 1);
                picker1.setWidth(width1);
                picker1.setDividerVisible(true);
                picker1.setCycleDisable(false);

                // The first time the picker opens, it shows the widest range: index 0 (2016) to
                // the last index (the current year). After a valid pick, it reopens at the stored
                // pair.
                if (mCurrYearStartYearIndex != -1 && mCurrYearEndYearIndex != -1) {
                    picker1.setSelectedIndex(mCurrYearStartYearIndex, mCurrYearEndYearIndex);
                } else {
                    picker1.setSelectedIndex(0, secondData.size() - 1);
                }

                picker1.setFirstLabel("于", null);
                picker1.setSecondLabel("至", null);
                picker1.setTextSize(18);
                picker1.setCycleDisable(true);

                picker1.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // Removes the "年" suffix to get the bare year: "2017年" split on "年" gives
                        // "2017".
                        String startYear = firstData.get(selectedFirstIndex).split("年")[0];
                        String endYear = secondData.get(selectedSecondIndex).split("年")[0];
                        // Rejects a start year that is equal to or later than the end year, so
                        // 2017 to 2017 is refused. The stored indices and years keep their old
                        // values and no request is sent.
                        if (Integer.valueOf(startYear) >= Integer.valueOf(endYear)) {
                            showShortToast("<" + startYear + "年" + "-" + endYear + "年" + ">" + "为无效的选择！");
                            return;
                        }
                        mCurrYearStartYearIndex = selectedFirstIndex;
                        mCurrYearEndYearIndex = selectedSecondIndex;
                        mCurrYearStartYear = Integer.valueOf(startYear);
                        mCurrYearEndYear = Integer.valueOf(endYear);
                        // The request goes out first, and refreshRightTitle() then empties the old
                        // rows and shows the new range, such as "2016年-2018年".
                        loadData(mCurrScopeType, mCurrYearStartYear, mCurrYearEndYear);
                        refreshRightTitle();
                    }
                });
                picker1.show();
                break;
            case 2:
                // The single-year picker serves both the month and the quarter scope. Each scope
                // keeps its own remembered index.
                final ArrayList<String> dataList = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    dataList.add(i + "年");
                }
                OptionPicker picker2 = new OptionPicker(this, dataList.toArray(new String[dataList.size()]));
                int width2 = (int) (picker2.getScreenWidthPixels() * 1);
                picker2.setWidth(width2);
                picker2.setCanceledOnTouchOutside(true);
                // Restores the year last picked for the current scope. Otherwise the picker opens
                // on the last entry, the current year.
                if (mCurrScopeType == MONTH_SCOPETYPE && mCurrMothStartYearIndex != -1) {
                    picker2.setSelectedIndex(mCurrMothStartYearIndex);
                } else if (mCurrScopeType == QUARTER_SCOPETYPE && mCurrQuarterStartYearIndex != -1) {
                    picker2.setSelectedIndex(mCurrQuarterStartYearIndex);
                } else {
                    picker2.setSelectedIndex(dataList.size() - 1);
                }
                picker2.setCycleDisable(true);
                picker2.setTextSize(18);
                picker2.setTopLineVisible(true);
                picker2.setDividerVisible(false);
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The item text such as "2017年" becomes "2017". The index is stored as
                        // well, so the next opening selects the same row.
                        String s = item.split("年")[0];

                        if (mCurrScopeType == MONTH_SCOPETYPE) {
                            mCurrMothStartYearIndex = index;
                            mCurrMothStartYear = Integer.valueOf(s);
                        } else if (mCurrScopeType == QUARTER_SCOPETYPE) {
                            mCurrQuarterStartYearIndex = index;
                            mCurrQuarterStartYear = Integer.valueOf(s);
                        }
                        // For month and quarter scope the start and end years are the same.
                        // Picking 2017 sends Startyear 2017 and Endyear 2017.
                        loadData(mCurrScopeType, Integer.valueOf(s), Integer.valueOf(s));
                        refreshRightTitle();
                    }
                });
                picker2.show();
                break;
        }
    }

    @Override
    public void initView() {
        setMyTitle("利润周期统计报表");
        setRightBtnVisible(true);
        setRightText("选择");
        chart = (LineChart) $(R.id.chart);
        rg_date_type = (RadioGroup) $(R.id.rg_date_type);
        rb_start = (RadioButton) $(R.id.rb_start);
        tv_scope_type = (TextView) $(R.id.tv_scope_type);
        tv1 = (TextView) $(R.id.tv_data);
        tv2 = (TextView) $(R.id.textView12);
        tv3 = (TextView) $(R.id.tv_title3);

        rb_mid_3 = (RadioButton) $(R.id.rb_mid_3);
        rb_end = (RadioButton) $(R.id.rb_end);
        // Checking the month button here matches the initial mCurrScopeType of MONTH_SCOPETYPE.
        rb_start.setChecked(true);
        chart.setOnChartValueSelectedListener(this);
        // no description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setBorderColor(Color.rgb(0, 0, 255));
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);// 设置背景颜色
        chart.setNoDataText("暂无数据");

        // At this point mDataList is still empty, so this call clears the chart and sets up the
        // legend. Real points appear only after onSuccess() calls it again.
        refresheData();

        // Both value axes and the x axis are hidden. The lines show shape only, and the exact
        // numbers are read from the list columns.
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        initMyView();

    }

    /*设置数据*/
    private void refresheData() {
        // The count and range arguments are passed on, but setData reads its points only from
        // mDataList. This method then runs a 1.5-second x-axis animation and sets up a square-form
        // legend placed horizontally at the bottom, outside the chart.
        setData(31, 30);//默认设置值为月
        chart.animateX(1500);

        // 获取图例
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
    }

    private void setData(int count, int range) {
        setData(count, range, 0);
    }

    /**
     * Builds the three series point by point from mDataList, using the list index as x. Profit is
     * income minus expense: income 1200.5 and expense 800 give 400.5. With an empty list the chart
     * is cleared and shows its no-data text.
     */
    private void setData(int count, int range, int defaultValue) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        // Each row becomes one x position, so x runs from 0 to size-1 in server order. The same
        // index also labels the row in both lists.
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                ReceiveData.ListBean listBean = mDataList.get(i);
                double inamount = listBean.getInamount();
                double outamount = listBean.getOutamount();
                double dx_inAndOut = inamount - outamount;
                yVals1.add(new Entry(i, (float) inamount));
                yVals2.add(new Entry(i, (float) outamount));
                yVals3.add(new Entry(i, (float) dx_inAndOut));
            }

            LineDataSet set1, set2, set3;
            // Once the chart holds data, the three existing sets are reused by index 0 to 2, in
            // the order they were created below. Only the values change and their colours and
            // styles stay. After chart.clear() getData() is null again, so the else branch
            // rebuilds them.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                set1.setValues(yVals1);
                set2.setValues(yVals2);
                set3.setValues(yVals3);
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.postInvalidateOnAnimation();
            } else {
                // create a dataset and give it a type

                set1 = new LineDataSet(yVals1, "收入");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(getResources().getColor(R.color.from_color_1));
                set1.setCircleColor(getResources().getColor(R.color.from_color_1));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.from_color_1));
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);

                // create a dataset and give it a type
                set2 = new LineDataSet(yVals2, "支出");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(getResources().getColor(R.color.from_color_2));
                set2.setCircleColor(getResources().getColor(R.color.from_color_2));
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(5);
                set2.setFillColor(getResources().getColor(R.color.from_color_2));
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));
                // create a dataset and give it a type
                set3 = new LineDataSet(yVals3, "利润");
                set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                set3.setColor(getResources().getColor(R.color.from_color_3));
                set3.setCircleColor(getResources().getColor(R.color.from_color_3));
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(65);
                set3.setFillColor(getResources().getColor(R.color.from_color_3));
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.rgb(244, 117, 117));
                // create a data object with the datasets
                LineData data = new LineData(set1, set2, set3);
                // Transparent value text hides the number that would otherwise be drawn at every
                // point.
                data.setValueTextColor(Color.TRANSPARENT);
                data.setValueTextSize(9f);
                // set data
                chart.setData(data);

            }

        } else {
            chart.clear();
        }
    }

    @Override
    public void setListener() {
        rg_date_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each button sets the picker mode and the scope, redraws the chart from the rows
                // currently held, and requests the stored year or range for the new scope. The
                // redraw happens before refreshRightTitle() empties the rows.
                switch (checkedId) {
                    case R.id.rb_start:
                        TYPE = 2;
                        mCurrScopeType = MONTH_SCOPETYPE;
                        // Switching back to month scope reuses mCurrMothStartYear, which is the
                        // current year until the user picks another.
                        setData(31, 30);
                        loadData(mCurrScopeType, mCurrMothStartYear, mCurrMothStartYear);
                        break;
                    case R.id.rb_mid_3:
                        TYPE = 2;
                        mCurrScopeType = QUARTER_SCOPETYPE;
                        setData(4, 30);
                        loadData(mCurrScopeType, mCurrQuarterStartYear, mCurrQuarterStartYear);
                        break;
                    case R.id.rb_end:
                        TYPE = 1;
                        mCurrScopeType = YEAR_SCOPETYPE;
                        // Year scope is the only case that switches to the two-wheel range picker
                        // (TYPE 1). It requests mCurrYearStartYear to mCurrYearEndYear, which
                        // default to 2016 and the current year.
                        setData(2, 30, 2015);
                        loadData(mCurrScopeType, mCurrYearStartYear, mCurrYearEndYear);
                        break;
                }
                refreshRightTitle();
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        tv1.setText("收入");
        tv2.setText("支出");
        tv3.setText("利润");
        // initConfig() must run before the first request, because the year fields are still 0
        // until it sets them.
        initConfig();
        refreshRightTitle();
        // Like the other callers, this sends the request and then relies on refreshRightTitle()
        // above having emptied the lists. The right text set next repeats what refreshRightTitle()
        // already set for month scope.
        loadData(mCurrScopeType, mCurrMothStartYear, mCurrMothStartYear);
        setRightText(mCurrMothStartYear + "年");
    }

    /**
     * 初始化数据
     */
    private void initConfig() {
        // Month and quarter scope both start at the current year. Year scope starts at 2016 to the
        // current year, the full picker range.
        mCurrMothStartYear = yearCurr;
        mCurrQuarterStartYear = yearCurr;
        mCurrYearStartYear = 2016;
        mCurrYearEndYear = yearCurr;
    }

    /**
     * Besides updating the title and the scope label, this empties mDataList, so callers run it
     * right after loadData(); the response then replaces the rows.
     */
    private void refreshRightTitle() {
        // clearListData() needs both adapters, so initView() (which calls initMyView()) must have
        // run before this method.
        clearListData();
        String type = "";
        switch (mCurrScopeType) {
            case MONTH_SCOPETYPE:
                setRightText(mCurrMothStartYear + "年");
                type = "月";
                break;
            case QUARTER_SCOPETYPE:
                setRightText(mCurrQuarterStartYear + "年");
                type = "季度";
                break;
            case YEAR_SCOPETYPE:
                setRightText(mCurrYearStartYear + "年-" + mCurrYearEndYear + "年");
                type = "年";
                break;
        }
        tv_scope_type.setText(type);
    }

    /**
     * 清除mDataList 内容
     */
    private void clearListData() {
        mDataList.clear();
        // Both adapters count mDataList.size(), so each must be notified after the list changes or
        // the lists would show stale row counts.
        mLeftAdapter.notifyDataSetChanged();
        mDataAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Centres the visible area on the tapped point over 500 ms. It uses the axis of the data
        // set the tap hit, which is LEFT for all three sets.
        chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {

    }

    private void initMyView() {
        mLeft = (NoscrollListView) findViewById(R.id.lv_left);
        mData = (NoscrollListView) findViewById(R.id.lv_data);
        mDataHorizontal = (SyncHorizontalScrollView) findViewById(R.id.data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) findViewById(R.id.header_horizontal);
        // Each scroll view is given the other as its partner, so dragging the data columns
        // sideways also moves the header and the reverse.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);
        mListData = new ArrayList<>();
        // Replaces the list object created at the field. Both adapters are created after this line
        // and read the field on each call, so they see this new list.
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
     * Only posts the request. The result arrives in onSuccess() under the method name "report",
     * which must match the name passed here.
     */
    private void loadData(int Scopetype, int Startyear, int Endyear) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request always carries report style 13 along with the scope and year bounds. A
            // JSONException is only printed, so no request is sent and the lists stay as they
            // were.
            jsonObject.put("Reportstyle", 13);
            jsonObject.put("Scopetype", Scopetype);
            jsonObject.put("Startyear", Startyear);
            jsonObject.put("Endyear", Endyear);
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "report":
                // A missing "List" in the response is treated as an empty list. A toast then
                // reports no data, and the chart is cleared through setData().
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> list = receiveData.getList();
                if (null == list) {
                    list = new ArrayList<>();
                }
                // The toast only informs the user; the empty list still goes through the
                // replace-and-redraw steps below, so the old rows disappear.
                if (list.size() == 0) {
                    showShortToast("暂无数据");
                }

                // Results replace the current rows, so a response never mixes with rows from an
                // earlier period.
                mDataList.clear();
                mDataList.addAll(list);
                refresheData();
                mLeftAdapter.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }


    }

    /**
     * Fills the fixed left column with one period label per row of mDataList, in the same order as
     * the chart points and the data columns.
     */
    class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public ReceiveData.ListBean getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceiveData.ListBean item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFLiRunZhouQiActivity.this).inflate(R.layout.item_left, null);
                holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Ymonth is split on "-". Two parts with a second part of at least two characters are
            // read as a month, so "2018-03" gives "2018年03月". A one-character second part is read
            // as a quarter, so "2018-2" gives "2018年第2季度". A value with no "-", such as "2018",
            // gives "2018年".
            String[] split = item.getYmonth().split("-");
            if (split.length >= 2) {
                if (split[1].length() >= 2) {
                    holder.tvLeft.setText(split[0] + "年" + split[1] + "月");
                } else {
                    holder.tvLeft.setText(split[0] + "年" + "第" + split[1] + "季度");
                }
            } else {
                //只有年份
                holder.tvLeft.setText(split[0] + "年");

            }
            return convertView;
        }

        class ViewHolder {
            TextView tvLeft;
        }
    }

    /**
     * Fills the scrollable data columns with one row per period: income, expense and their
     * difference, each formatted with CommonUtil.toAccurate.
     */
    class DataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public ReceiveData.ListBean getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ReceiveData.ListBean item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFLiRunZhouQiActivity.this).inflate(R.layout.item_data, null);
                holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data_1);
                holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data_2);
                holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data_3);
                holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data_4);
                holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_data_5);
                holder.linContent = (LinearLayout) convertView.findViewById(R.id.lin_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvData1.setText("" + CommonUtil.toAccurate(item.getInamount()));
            holder.tvData2.setText("" + CommonUtil.toAccurate(item.getOutamount()));
            // The difference is computed here from the raw doubles, the same way setData()
            // computes the profit line, so the column and the chart agree. Income 500 and expense
            // 650 give -150.
            holder.tvData3.setText("" + CommonUtil.toAccurate(item.getInamount() - item.getOutamount()));
            return convertView;
        }

        class ViewHolder {
            TextView tvData1;
            TextView tvData2;
            TextView tvData3;
            TextView tvData4;
            TextView tvData5;
            LinearLayout linContent;
        }
    }

    /**
     * JSON.parseObject fills this holder in onSuccess(); getList() returns null when the response
     * has no list, which onSuccess() handles.
     */
    static class ReceiveData {

        private List<ListBean> List;

        public static class ListBean {

            /**
             * The period key shown by LeftAdapter. Its format decides whether the row reads as a
             * month, a quarter or a year.
             */
            private String Ymonth;//月份|年份|季度
            private double Inamount;//收入
            private double Outamount;//支出

            public double getOutamount() {
                return Outamount;
            }

            public void setOutamount(double outamount) {
                Outamount = outamount;
            }

            public String getYmonth() {
                return Ymonth;
            }

            public void setYmonth(String ymonth) {
                Ymonth = ymonth;
            }

            public double getInamount() {
                return Inamount;
            }

            public void setInamount(double inamount) {
                Inamount = inamount;
            }

        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }
    }

}
