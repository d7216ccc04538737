/*
 * Shows a report of per-period customer counts as a four-line chart and as a two-part table. The
 * table has a label column and a horizontally scrolling data column. A radio group picks the
 * period scope: day, week, month, quarter or year. The right title button opens a date picker that
 * fits that scope. Each choice stores its year and month in per-scope fields and posts a "report"
 * request through loadData. onSuccess then fills mDataList, which feeds the chart in setData and
 * both list adapters. refreshRightTitle empties the rows and relabels the button and the unit text
 * after each selection change.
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
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.Widget.NoscrollListView;
import com.fentetro.laio.zucheManager.Widget.SyncHorizontalScrollView;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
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
 * Also acts as the chart's selection listener and, through BaseActivity, as the callback that
 * receives the network response in onSuccess.
 */
public class RFKHSJZQTJActivity extends BaseActivity implements OnChartValueSelectedListener {
    MyLog myLog = new MyLog(getClass());
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private SyncHorizontalScrollView mDataHorizontal, mHeaderHorizontal;
    private List<String> mListData;
    /**
     * Holds the rows of the last response, in server order. The chart x index and both adapters'
     * positions are taken from this one list, so a row's position is its x value in the chart.
     * initMyView replaces this list before the adapters are built.
     */
    private List<ReceiveData.ListBean> mDataList = new ArrayList<>();
    private LeftAdapter mLeftAdapter;
    private DataAdapter mDataAdapter;

    private LineChart chart;
    private RadioGroup rg_date_type;
    private RadioButton rb_start, rb_mid_1, rb_mid_2, rb_mid_3, rb_end;
    private TextView tv_scope_type;

    private int mCurrDayStartYear; //当前选中的日期数据
    private int mCurrDayStartMonth;
    private int mCurrWeekStartYear; //当前选中的周数据
    private int mCurrWeekStartMonth;
    private int mCurrMothStartYear; //当前选中的月度数据

    private int mCurrQuarterStartYear; //当前选中的季度数据
    private int mCurrYearStartYear; //当前选中的年开始年月数据
    private int mCurrYearEndYear; //当前选中的年度终止年月数据
    /**
     * Selects which picker handleRightTitle opens, separately from mCurrScopeType. Day and week
     * set 0 and get the year-month picker. Month and quarter set 2 and get the single-year picker.
     * Year sets 1 and gets the year-range picker.
     */
    private int TYPE = 0;
    /**
     * Read once when the activity is created. Every year list below runs from 2016 up to this
     * value inclusive.
     */
    private int yearCurr = Calendar.getInstance().get(Calendar.YEAR);
    private int monthCurr = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static final int DAY_SCOPETYPE = 0;
    private static final int WEEK_SCOPETYPE = 1;
    private static final int MONTH_SCOPETYPE = 2;
    private static final int QUARTER_SCOPETYPE = 3;
    private static final int YEAR_SCOPETYPE = 4;
    private int mCurrScopeType = DAY_SCOPETYPE; //当前数据类别

    /**
     * Remember the picker row chosen before, so the picker reopens on it; -1 means nothing has
     * been picked yet. In each year list, row i stands for year 2016 + i.
     */
    private int mCurrMothStartYearIndex = -1; //当前月份-数据选择的下标
    private int mCurrQuarterStartYearIndex = -1; //当前季度-数据选择的下标
    private int mCurrYearStartYearIndex = -1; //当前年度-开始数据选择的下标
    private int mCurrYearEndYearIndex = -1; //当前年度-结束数据选择的下标

    @Override
    public void widgetClick(View v) {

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
        return R.layout.activity_zhexiantu_kehushuju;
    }

    @Override
    protected void handleRightTitle() {
        // The case labels reuse the scope constants only for their numbers. Case 1 is the
        // year-range picker and case 2 is the single-year picker, both chosen by TYPE as set in
        // setListener.
        switch (TYPE) {
            case DAY_SCOPETYPE:
                DatePicker picker = new DatePicker(this, 1); //年月选择模式
                picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                picker.setWidth((int) (picker.getScreenWidthPixels() * 1.0));
                picker.setRangeStart(2016, 1, 1);//年月 起始时间
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // The selectable range runs from January 2016 to today's date, read fresh each
                // time the picker opens.
                picker.setRangeEnd(year, month, day); //年月 终止时间
                // Day and week scopes share this picker but keep separate year and month fields.
                // The picker starts on the month stored for whichever scope is active.
                if (mCurrScopeType == DAY_SCOPETYPE)
                    picker.setSelectedItem(mCurrDayStartYear, mCurrDayStartMonth);
                else if (mCurrScopeType == WEEK_SCOPETYPE)
                    picker.setSelectedItem(mCurrWeekStartYear, mCurrWeekStartMonth);

                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        if (mCurrScopeType == DAY_SCOPETYPE) {
                            mCurrDayStartYear = Integer.valueOf(year);
                            mCurrDayStartMonth = Integer.valueOf(month);
                        } else if (mCurrScopeType == WEEK_SCOPETYPE) {
                            mCurrWeekStartYear = Integer.valueOf(year);
                            mCurrWeekStartMonth = Integer.valueOf(month);
                        }
                        // Day and week reports cover exactly one month, so the picked year and
                        // month are passed as both the start and the end of the range.
                        loadData(mCurrScopeType, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(year), Integer.valueOf(month));
                        RFKHSJZQTJActivity.this.refreshRightTitle();
                    }
                });
                picker.show();
                break;
            case WEEK_SCOPETYPE:
                final ArrayList<String> firstData = new ArrayList<String>();
                // Both wheels list the same years. For example, with yearCurr 2025 each holds 10
                // entries from "2016年" to "2025年".
                for (int i = 2016; i <= yearCurr; i++)
                    firstData.add(i + "年");
                final ArrayList<String> secondData = new ArrayList<String>();
                for (int i = 2016; i <= yearCurr; i++)
                    secondData.add(i + "年");
                DoublePicker picker1 = new DoublePicker(this, firstData, secondData);
                picker1.setWidth((int) (picker1.getScreenWidthPixels() * 1.0));
                picker1.setDividerVisible(true);
                picker1.setCycleDisable(false);
                // With no earlier pick, the wheels open on the first and last rows, 2016 to
                // yearCurr. This matches the defaults initConfig sets for the year scope.
                if (mCurrYearStartYearIndex == -1 || mCurrYearEndYearIndex == -1)
                    picker1.setSelectedIndex(0, secondData.size() - 1);
                else
                    picker1.setSelectedIndex(mCurrYearStartYearIndex, mCurrYearEndYearIndex);
                picker1.setFirstLabel("于", null);
                picker1.setSecondLabel("至", null);
                picker1.setTextSize(18);
                picker1.setCycleDisable(true); //禁用循环
                picker1.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // Each entry is a year followed by "年". Splitting on that character keeps
                        // the digits, so "2019年" becomes "2019".
                        String startYear = firstData.get(selectedFirstIndex).split("年")[0];
                        String endYear = secondData.get(selectedSecondIndex).split("年")[0];
                        // The start must be strictly earlier than the end. A pick of 2018 to 2018,
                        // or 2020 to 2018, only shows a toast and keeps the previous range and
                        // indexes.
                        if (Integer.valueOf(startYear) >= Integer.valueOf(endYear)) {
                            showShortToast("<" + startYear + "年-" + endYear + "年>为无效的选择！");
                        } else {
                            mCurrYearStartYearIndex = selectedFirstIndex;
                            mCurrYearEndYearIndex = selectedSecondIndex;
                            mCurrYearStartYear = Integer.valueOf((startYear));
                            mCurrYearEndYear = Integer.valueOf((endYear));
                            // A year-range report always asks for January of the start year
                            // through December of the end year.
                            loadData(mCurrScopeType, mCurrYearStartYear, 1, mCurrYearEndYear, 12);
                            RFKHSJZQTJActivity.this.refreshRightTitle();
                        }
                    }
                });
                picker1.show();
                break;
            case MONTH_SCOPETYPE:
                final ArrayList<String> dataList = new ArrayList<String>();
                for (int i = 2016; i <= yearCurr; i++)
                    dataList.add(i + "年");
                OptionPicker picker2 = new OptionPicker(this, dataList.toArray(new String[dataList.size()]));
                picker2.setWidth((int) (picker2.getScreenWidthPixels() * 1.0));
                picker2.setCanceledOnTouchOutside(true);
                // Month and quarter scopes share this picker. Each reopens on its own stored
                // index, or on the last row, the current year, when its index is still -1.
                if (mCurrScopeType == MONTH_SCOPETYPE && mCurrMothStartYearIndex != -1)
                    picker2.setSelectedIndex(mCurrMothStartYearIndex);
                else if (mCurrScopeType == QUARTER_SCOPETYPE && mCurrQuarterStartYearIndex != -1)
                    picker2.setSelectedIndex(mCurrQuarterStartYearIndex);
                else
                    picker2.setSelectedIndex(dataList.size() - 1);
                picker2.setCycleDisable(true); //设置禁用循环滚动
                picker2.setTextSize(18);
                picker2.setTopLineVisible(true);
                picker2.setDividerVisible(false);
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        String s = item.split("年")[0];
                        if (mCurrScopeType == MONTH_SCOPETYPE) {
                            mCurrMothStartYearIndex = index;
                            mCurrMothStartYear = Integer.valueOf((s));
                        } else if (mCurrScopeType == QUARTER_SCOPETYPE) {
                            mCurrQuarterStartYearIndex = index;
                            mCurrQuarterStartYear = Integer.valueOf((s));
                        }
                        // The month and quarter reports cover the whole picked year. loadData
                        // sends months 1 and 12 for these scopes anyway.
                        loadData(mCurrScopeType, Integer.valueOf((s)), 1, Integer.valueOf((s)), 12);
                        RFKHSJZQTJActivity.this.refreshRightTitle();
                    }
                });
                picker2.show();
                break;
        }
    }

    @Override
    public void initView() {
        setMyTitle("客户数据周期统计报表");
        setRightBtnVisible(true);
        setRightText("选择");
        chart = (LineChart) $(R.id.chart);
        rg_date_type = (RadioGroup) $(R.id.rg_date_type);
        rb_start = (RadioButton) $(R.id.rb_start);
        rb_mid_1 = (RadioButton) $(R.id.rb_mid_1);
        rb_mid_2 = (RadioButton) $(R.id.rb_mid_2);
        rb_mid_3 = (RadioButton) $(R.id.rb_mid_3);
        tv_scope_type = (TextView) $(R.id.tv_scope_type);
        rb_end = (RadioButton) $(R.id.rb_end);
        // Checking this in initView happens before setListener registers the group listener. So
        // the default day scope is set up here without triggering a load; doBusiness loads it.
        rb_start.setChecked(true);
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setBorderColor(Color.rgb(0, 0, 255));
        chart.setDragDecelerationFrictionCoef(0.9f); //拖放加速度摩擦系数,范0-1,0为像石头一样,1为永不停止
        chart.setDragEnabled(true); //拖放
        chart.setScaleEnabled(true); //缩放
        chart.setDrawGridBackground(false); //网格背景绘制
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true); //捏缩放
        chart.setBackgroundColor(Color.WHITE);
        chart.setNoDataText("暂无数据");
        // mDataList is still empty at this point, so setData takes its clear branch and the chart
        // shows its no-data text. This call mainly sets up the legend.
        refresheData();

        // All three axes are hidden, so the chart shows only the four lines and the legend beneath
        // it.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        initMyView();
    }

    /**
     * Rebuilds the chart from mDataList, then replays the 1.5-second x animation and applies the
     * legend style. It runs once from initView and again after every successful "report" response.
     */
    private void refresheData() {
        setData();

        chart.animateX(1500);
        //修改legend的样式
        // 获取此图的图例  （legend是数据的注释标签）
        Legend l = chart.getLegend();
        // 设置图例形状，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        l.setForm(Legend.LegendForm.SQUARE);
        // 设置字体
        l.setTypeface(mTfLight);
        // 设置大小
        l.setTextSize(11f);
        // 显示颜色
        l.setTextColor(Color.BLACK);
        //垂直摆放在底部
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 水平居中摆放
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        // 设置oritenation为设置图例水平 或 垂直摆放
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //图例绘制在图表外部
        l.setDrawInside(false);
    }

    private void setData() {

        ArrayList<Entry> yValues1 = new ArrayList<Entry>();
        ArrayList<Entry> yValues2 = new ArrayList<Entry>();
        ArrayList<Entry> yValues3 = new ArrayList<Entry>();
        ArrayList<Entry> yValues4 = new ArrayList<Entry>();
        // Builds one entry list per series. Each entry has x as the row index and y as one of the
        // row's four counts.
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                ReceiveData.ListBean item = mDataList.get(i);
                int val1 = item.getOfflinepersoncnt();
                int val2 = item.getOfflinecompanycnt();
                int val3 = item.getOnlinecustomercnt();
                int val4 = item.getCarcompanycnt();
                yValues1.add(new Entry(i, val1));
                yValues2.add(new Entry(i, val2));
                yValues3.add(new Entry(i, val3));
                yValues4.add(new Entry(i, val4));
            }

            // Once the chart holds data, the four existing data sets are refilled in place, so
            // their styling is kept. This relies on data sets 0 to 3 being the series created in
            // the branch below, in the same order.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                LineDataSet set4 = (LineDataSet) chart.getData().getDataSetByIndex(3);
                set1.setValues(yValues1);
                set2.setValues(yValues2);
                set3.setValues(yValues3);
                set4.setValues(yValues4);
                //刷新
                chart.getData().notifyDataChanged();
                // Both the data object and the chart must be told of the change so that axis
                // ranges are worked out again before the redraw.
                chart.notifyDataSetChanged();
                chart.postInvalidateOnAnimation();
            } else {
                // 创建一个数据集,并给它一个类型
                LineDataSet set1 = new LineDataSet(yValues1, "线下个人客户");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT); set1.setColor(getResources().getColor(R.color.from_color_1));
                set1.setCircleColor(getResources().getColor(R.color.from_color_1));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.from_color_1));
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);

                LineDataSet set2 = new LineDataSet(yValues2, "线下企业客户");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(getResources().getColor(R.color.from_color_2));
                set2.setCircleColor(getResources().getColor(R.color.from_color_2));
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(5);
                set2.setFillColor(getResources().getColor(R.color.from_color_2));
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                LineDataSet set3 = new LineDataSet(yValues3, "平台客户");
                set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                set3.setColor(getResources().getColor(R.color.from_color_3));
                set3.setCircleColor(getResources().getColor(R.color.from_color_3));
                set3.setLineWidth(2f);
                set3.setCircleRadius(3f);
                set3.setFillAlpha(5);
                set3.setFillColor(getResources().getColor(R.color.from_color_3));
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.rgb(244, 117, 117));

                //调车公司
                LineDataSet set4 = new LineDataSet(yValues4, "调车公司");
                set4.setAxisDependency(YAxis.AxisDependency.LEFT);
                set4.setColor(getResources().getColor(R.color.from_color_4));
                set4.setCircleColor(getResources().getColor(R.color.from_color_4));
                set4.setLineWidth(2f);
                set4.setCircleRadius(3f);
                set4.setFillAlpha(5);
                set4.setFillColor(getResources().getColor(R.color.from_color_4));
                set4.setDrawCircleHole(false);
                set4.setHighLightColor(Color.rgb(244, 117, 117));

                // 用各数据集创建折线数据对象
                LineData data = new LineData(set1, set2, set3, set4);
                // Transparent value text keeps the numbers from being drawn beside each point; the
                // counts appear in the table instead.
                data.setValueTextColor(Color.TRANSPARENT);
                data.setValueTextSize(9f);
                // 设置数据
                chart.setData(data);
            }
        } else {
            // After an empty response the chart's data is removed. The next non-empty response
            // therefore takes the creation branch above and builds all four styled series again.
            chart.clear();
        }
    }

    @Override
    public void setListener() {
        rg_date_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each button sets both the picker kind (TYPE) and the report scope. It then
                // reloads with the year and month already stored for that scope, so switching back
                // to a scope shows its last choice.
                switch (i) {
                    case R.id.rb_start:
                        TYPE = DAY_SCOPETYPE;
                        mCurrScopeType = DAY_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrDayStartYear, mCurrDayStartMonth, mCurrDayStartYear, mCurrDayStartMonth);
                        break;
                    case R.id.rb_mid_1:
                        TYPE = DAY_SCOPETYPE;
                        mCurrScopeType = WEEK_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrWeekStartYear, mCurrWeekStartMonth);
                        break;
                    case R.id.rb_mid_2:
                        // Uses 2, the single-year picker, for both month and quarter scopes.
                        TYPE = 2;
                        mCurrScopeType = MONTH_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrMothStartYear, 1, mCurrMothStartYear, 12);
                        break;
                    case R.id.rb_mid_3:
                        TYPE = 2;
                        mCurrScopeType = QUARTER_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrQuarterStartYear, 1, mCurrQuarterStartYear, 12);
                        break;
                    case R.id.rb_end:
                        // Uses 1, the year-range picker; the request runs from January of the
                        // start year to December of the end year.
                        TYPE = 1;
                        mCurrScopeType = YEAR_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrYearStartYear, 1, mCurrYearEndYear, 12);
                        break;
                }
                // Runs after every scope switch, so rows left from the previous scope are cleared
                // and the button shows the new scope's stored selection.
                refreshRightTitle();
            }
        });
    }


    @Override
    public void doBusiness(Context mContext) {
        // initConfig must run first; until then every year and month field is 0.
        initConfig();
        refreshRightTitle();
        // The scope is still day here. After initConfig the month-scope year equals the day-scope
        // year, so this asks for the current month's daily report.
        loadData(mCurrScopeType, mCurrMothStartYear, mCurrDayStartMonth, mCurrMothStartYear, mCurrDayStartMonth);
    }

    private void initConfig() {
        // Every single-year scope starts on the current year and every month-based scope on the
        // current month. The year-range scope starts at 2016 through the current year.
        mCurrDayStartYear = mCurrMothStartYear = mCurrQuarterStartYear = mCurrWeekStartYear = yearCurr;
        mCurrYearStartYear = 2016;
        mCurrYearEndYear = yearCurr;

        mCurrDayStartMonth = mCurrWeekStartMonth = monthCurr;
    }

    /**
     * This runs after every loadData call. It empties mDataList and refreshes both adapters, so no
     * rows from an earlier selection are shown while the new request is pending. It also shows
     * the current selection on the right button and the period unit.
     */
    private void refreshRightTitle() {
        // Relies on both adapters already existing. They are created in initMyView at the end of
        // initView, so this must not be called before initView.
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
                setRightText(mCurrYearStartYear + "年-" + mCurrYearEndYear + "年");
                type = "年";
                break;
        }
        tv_scope_type.setText(type);
    }

    /**
     * Empties the shared row list in place. Both adapters read it on every call, so notifying them
     * makes both lists show no rows.
     */
    private void clearListData() {
        mDataList.clear();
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
        // Scrolls and animates the viewport over 500 ms so the tapped point is centred. It uses
        // the axis of the data set the highlight belongs to, which is always the left axis in
        // setData.
        chart.centerViewToAnimated(e.getX(), e.getY(), chart.getData().getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency(), 500);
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
        // Each scroll view is handed the other one, linking the header row and the data rows so
        // they move together horizontally.
        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);

        mListData = new ArrayList<>();
        // Must be set before the adapters below are built, since they read this field each time
        // they are asked for a count or an item.
        mDataList = new ArrayList<>();

        for (int i = 0; i < 40; i++) {
            mListData.add("" + (i + 1));
        }

        mLeftAdapter = new LeftAdapter();
        mLeft.setAdapter(mLeftAdapter);

        mDataAdapter = new DataAdapter();
        mData.setAdapter(mDataAdapter);
    }


    private void loadData(int Scopetype, int Startyear, int Startmonth, int Endyear, int Endmonth) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 52);
            jsonObject.put("Scopetype", Scopetype);
            jsonObject.put("Startyear", Startyear); //开始年份
            jsonObject.put("Endyear", Endyear);// 终止年份
            // Only day and week reports send the chosen months. Every other scope sends 1 and 12
            // whatever months were passed in, so the caller's month arguments are ignored for
            // those scopes.
            if (Scopetype == DAY_SCOPETYPE || Scopetype == WEEK_SCOPETYPE) {
                jsonObject.put("Startmonth", Startmonth);// 开始月份
                jsonObject.put("Endmonth", Endmonth);// 终止月份
            } else {
                jsonObject.put("Startmonth", 1);// 开始月份
                jsonObject.put("Endmonth", 12);// 终止月份
            }
            // "report" is the method name handed back to onSuccess, which is how the response is
            // told apart from other requests this activity handles.
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "report":
                // fastjson fills ReceiveData by matching the JSON keys to its setters. A missing
                // or null list becomes an empty one, so the code below only has to handle the
                // empty case.
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> list = receiveData.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0)
                    showShortToast("暂无数据");
                // The received rows replace any rows already held, so rows from different
                // requests are never mixed.
                mDataList.clear();
                mDataList.addAll(list);
                // With an empty list, setData clears the chart and the adapters drop to zero rows,
                // alongside the toast above.
                refresheData();
                mLeftAdapter.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();
                break;
            default:
                // Any other method name is passed to BaseActivity, so responses this screen
                // doesn't handle itself still reach the shared handling.
                super.onSuccess(methodName, result);
                break;
        }
    }


    /**
     * Response shape for the "report" request: a top-level "List" array of rows. The capitalised
     * field names mirror the JSON keys through their getters and setters.
     */
    static class ReceiveData { //网络接收数据实体类
        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One period of the report. Ymonth is the label shown in the left column. The four counts
         * feed both the chart series and the data columns.
         */
        public static class ListBean {
            private int Carcompanycnt;
            private int Offlinecompanycnt;
            private int Offlinepersoncnt;
            private int Onlinecustomercnt;
            private String Ymonth;

            public int getOnlinecustomercnt() {
                return Onlinecustomercnt;
            }

            public void setOnlinecustomercnt(int Onlinecustomercnt) {
                this.Onlinecustomercnt = Onlinecustomercnt;
            }

            public int getOfflinecompanycnt() {
                return Offlinecompanycnt;
            }

            public void setOfflinecompanycnt(int Offlinecompanycnt) {
                this.Offlinecompanycnt = Offlinecompanycnt;
            }

            public String getYmonth() {
                return Ymonth;
            }

            public void setYmonth(String Ymonth) {
                this.Ymonth = Ymonth;
            }

            public int getOfflinepersoncnt() {
                return Offlinepersoncnt;
            }

            public void setOfflinepersoncnt(int Offlinepersoncnt) {
                this.Offlinepersoncnt = Offlinepersoncnt;
            }

            public int getCarcompanycnt() {
                return Carcompanycnt;
            }

            public void setCarcompanycnt(int Carcompanycnt) {
                this.Carcompanycnt = Carcompanycnt;
            }
        }
    }


    /**
     * Draws the fixed left column of the table, one Ymonth label per row of mDataList.
     */
    class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the same list as DataAdapter, so the label rows and data rows always have
            // equal counts and line up by position.
            return mDataList.size();
        }

        @Override
        public ReceiveData.ListBean getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            ReceiveData.ListBean item = getItem(i);
            ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                // The holder is stored on the inflated view, so recycled views skip the lookup of
                // their text view.
                v = LayoutInflater.from(RFKHSJZQTJActivity.this).inflate(R.layout.item_left, null);
                holder.tvLeft = (TextView) v.findViewById(R.id.tv_left);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            holder.tvLeft.setText(item.getYmonth());

            return v;
        }

        class ViewHolder {
            TextView tvLeft;
        }
    }

    /**
     * Draws the scrolling part of the table. Each row shows the four counts of one mDataList
     * entry.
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
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup parent) {
            ReceiveData.ListBean item = getItem(i);
            ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(RFKHSJZQTJActivity.this).inflate(R.layout.item_data, null);
                holder.tvData1 = (TextView) v.findViewById(R.id.tv_data_1);
                holder.tvData2 = (TextView) v.findViewById(R.id.tv_data_2);
                holder.tvData3 = (TextView) v.findViewById(R.id.tv_data_3);
                holder.tvData4 = (TextView) v.findViewById(R.id.tv_data_4);
                holder.tvData5 = (TextView) v.findViewById(R.id.tv_data_5);

                holder.v4 = v.findViewById(R.id.v4);
                holder.v5 = v.findViewById(R.id.v5);
                holder.v6 = v.findViewById(R.id.v6);
                holder.v7 = v.findViewById(R.id.v7);
                holder.linContent = (LinearLayout) v.findViewById(R.id.lin_content);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // A recycled row keeps whatever visibility it had before. So the fourth column and
            // divider v4 are shown, and v5 to v7 hidden, on every bind rather than only on first
            // inflate.
            holder.tvData4.setVisibility(View.VISIBLE);

            holder.v4.setVisibility(View.VISIBLE);
            holder.v5.setVisibility(View.GONE);
            holder.v6.setVisibility(View.GONE);
            holder.v7.setVisibility(View.GONE);

            // The counts are turned into text by string concatenation, because setText with a bare
            // int would be read as a resource id.
            holder.tvData1.setText(item.getOfflinepersoncnt() + "");
            holder.tvData2.setText(item.getOfflinecompanycnt() + "");
            holder.tvData3.setText(item.getOnlinecustomercnt() + "");
            holder.tvData4.setText(item.getCarcompanycnt() + "");
            return v;
        }

        class ViewHolder {
            TextView tvData1, tvData2, tvData3, tvData4, tvData5;
            LinearLayout linContent;
            View v4, v5, v6, v7;
        }
    }
}
