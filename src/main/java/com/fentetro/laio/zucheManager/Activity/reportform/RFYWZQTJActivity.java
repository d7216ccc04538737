/*
 * Shows a business-cycle report as a line chart of four counts per row (self-drive, chauffeur,
 * transfer-out and transfer-in), with a two-part table beneath it. A radio group picks one of five
 * time scopes, and each scope remembers its own period. The right title button opens a picker
 * suited to the active scope. Every tab change or confirmed pick clears the table, rewrites the
 * title text and posts a "report" request through loadData. onSuccess swaps the reply rows into
 * mDataList, which setData and both list adapters all read, and then redraws them.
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
 * Acts as the chart's selection listener, so a tap on a point recenters the view. It is also
 * passed as the HTTP callback in loadData, so replies come back through onSuccess.
 */
public class RFYWZQTJActivity extends BaseActivity implements OnChartValueSelectedListener {


    MyLog myLog = new MyLog(getClass());
    // TYPE 选择器类型   yearCurr 当前年份
    private int TYPE = 0;
    private LineChart chart;
    /**
     * Read once when the activity object is built. Every year list in the pickers ends at this
     * value, and initConfig uses it as the default year.
     */
    private int yearCurr = Calendar.getInstance().get(Calendar.YEAR);


    private RadioGroup rg_date_type;
    private RadioButton rb_start;
    private RadioButton rb_mid_1;
    private RadioButton rb_mid_2;
    private RadioButton rb_mid_3;
    private RadioButton rb_end;
    private TextView tv_scope_type;

    private XAxis xAxis;
    /**
     * Calendar.MONTH counts from zero, so the +1 gives 1 to 12, which is the form used by the
     * request body and the title text.
     */
    private int monthCurr = Calendar.getInstance().get(Calendar.MONTH) + 1;


    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private SyncHorizontalScrollView mDataHorizontal;
    private SyncHorizontalScrollView mHeaderHorizontal;


    private DataAdapter mDataAdapter;
    private LeftAdapter mLeftAdapter;
    private List<String> mListData;
    /**
     * Shared row list that setData and both adapters read. It is created here so that
     * clearListData works before initMyView runs, and initMyView later replaces it with a new
     * empty list.
     */
    private List<ReceiveData.ListBean> mDataList = new ArrayList<>();

    /**
     * These codes, 0 to 4, are sent unchanged as Scopetype in the request. They also choose the
     * branch in every switch on mCurrScopeType.
     */
    private static final int DAY_SCOPETYPE = 0;
    private static final int WEEK_SCOPETYPE = DAY_SCOPETYPE + 1;
    private static final int MONTH_SCOPETYPE = DAY_SCOPETYPE + 2;
    private static final int QUARTER_SCOPETYPE = DAY_SCOPETYPE + 3;
    private static final int YEAR_SCOPETYPE = DAY_SCOPETYPE + 4;
    private int mCurrScopeType = DAY_SCOPETYPE;

    /**
     * Each scope keeps its own last chosen period, so switching tabs reloads that scope's own
     * period rather than a shared one. initConfig fills these fields before the first load.
     */
    private int mCurrDayStartYear;
    private int mCurrDayStartMonth;
    private int mCurrWeekStartYear;
    private int mCurrWeekStartMonth;
    private int mCurrMothStartYear;
    /**
     * An index field holds the wheel position of the last accepted pick, and -1 means nothing has
     * been picked yet. In that case the picker opens on its default selection instead.
     */
    private int mCurrMothStartYearIndex = -1;
    private int mCurrQuarterStartYear;
    private int mCurrQuarterStartYearIndex = -1;
    private int mCurrYearStartYear;
    private int mCurrYearEndYear;
    private int mCurrYearStartYearIndex = -1;
    private int mCurrYearEndYearIndex = -1;


    @Override
    public int bindLayout() {
        return R.layout.activity_zhexiantu_yewushuju;
    }

    /**
     * Opens the picker that matches TYPE. Each picker's listener stores the choice in the fields
     * of the active scope, posts a new request and rewrites the title. Cancelling a picker leaves
     * both the state and the data unchanged.
     */
    @Override
    protected void handleRightTitle() {
        switch (TYPE) {
            case 0: //日、周
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // Multiplying by 1.0 keeps the full screen width, so the picker spans the whole
                // screen.
                picker.setWidth((int) (picker.getScreenWidthPixels() * 1.0));
                // The selectable range runs from January 2016 up to today. Today is read again
                // each time the picker opens.
                picker.setRangeStart(2016, 1, 1);
                int year = Calendar.getInstance().get(Calendar.YEAR);
                int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                picker.setRangeEnd(year, month, day);

                // Preselects the remembered year and month of whichever scope is active. TYPE is 0
                // only for day and week, so only these two are handled here.
                if (mCurrScopeType == DAY_SCOPETYPE) {
                    picker.setSelectedItem(mCurrDayStartYear, mCurrDayStartMonth);
                } else if (mCurrScopeType == WEEK_SCOPETYPE) {
                    picker.setSelectedItem(mCurrWeekStartYear, mCurrWeekStartMonth);
                }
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
                        // Start and end get the same year and month, so a day or week report
                        // always covers a single month.
                        loadData(mCurrScopeType, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(year), Integer.valueOf(month));
                        refreshRightTitle();
                    }
                });
                picker.show();
                break;

            case 1: //年
                final ArrayList<String> firstData = new ArrayList<>();
                // Both wheels list the same years, counting up from 2016, so a year's index is its
                // offset from 2016; for example, "2016年" is at index 0.
                for (int i = 2016; i <= yearCurr; i++) {
                    firstData.add(i + "年");

                }
                final ArrayList<String> secondData = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    secondData.add(i + "年");
                }

                DoublePicker picker1 = new DoublePicker(this, firstData, secondData);
                picker1.setWidth((int) (picker1.getScreenWidthPixels() * 1.0));
                picker1.setDividerVisible(true);
                picker1.setCycleDisable(false);

                // Restores the last accepted pair. Otherwise it selects the whole span, from the
                // first year (2016) to the current year in the last slot.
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

                        // Each label ends in 年, so splitting on it leaves only the digits; for
                        // example, "2016年" becomes "2016", which Integer.valueOf then parses.
                        String startYear = firstData.get(selectedFirstIndex).split("年")[0];
                        String endYear = secondData.get(selectedSecondIndex).split("年")[0];

                        // An equal or reversed pair is rejected with a toast and nothing is
                        // stored, so an accepted range always has a start year earlier than its
                        // end year.
                        if (Integer.valueOf(startYear) >= Integer.valueOf(endYear)) {
                            showShortToast("<" + startYear + "年-" + endYear + "年>为无效的选择！");
                            return;
                        }
                        mCurrYearStartYearIndex = selectedFirstIndex;
                        mCurrYearEndYearIndex= selectedSecondIndex;

                        mCurrYearStartYear = Integer.valueOf(startYear);
                        mCurrYearEndYear = Integer.valueOf(endYear);
                        // Months 1 and 12 are passed, but for this scope loadData sends 1 and 12
                        // whatever arguments it receives.
                        loadData(mCurrScopeType, mCurrYearStartYear, 1, mCurrYearEndYear, 12);
                        refreshRightTitle();


                    }
                });

                picker1.show();


                break;
            case 2: //月 季
                final ArrayList<String> dataList = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    dataList.add(i + "年");

                }
                OptionPicker picker2 = new OptionPicker(this, dataList.toArray(new String[dataList.size()]));
                picker2.setWidth((int) (picker2.getScreenWidthPixels() * 1.0));
                picker2.setCanceledOnTouchOutside(true);

                // A stored index is used only when it belongs to the active scope. Otherwise the
                // picker opens on the last entry, which is the current year.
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
                        // Strips the 年 suffix, so "2016年" gives "2016". The same number is used as
                        // both start and end year below.
                        String s = item.split("年")[0];

                        if (mCurrScopeType == MONTH_SCOPETYPE) {
                            mCurrMothStartYearIndex = index;
                            mCurrMothStartYear = Integer.valueOf(s);
                        } else if (mCurrScopeType == QUARTER_SCOPETYPE) {
                            mCurrQuarterStartYearIndex = index;

                            mCurrQuarterStartYear = Integer.valueOf(s);
                        }
                        // Month and quarter reports always ask for a whole single year.
                        loadData(mCurrScopeType, Integer.valueOf(s), 1, Integer.valueOf(s), 12);
                        refreshRightTitle();

                    }
                });
                picker2.show();
                break;
            default:
                break;
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Sets up the title bar, radio buttons, chart styling and the table. The day tab is checked
     * here, before any data or title text has been loaded.
     */
    @Override
    public void initView() {
        setMyTitle("业务数据周期统计报表");
        setRightBtnVisible(true);
        setRightText("选择");
        chart = (LineChart) $(R.id.chart);
        rg_date_type = ((RadioGroup) $(R.id.rg_date_type));
        rb_start = ((RadioButton) $(R.id.rb_start));
        rb_mid_1 = ((RadioButton) $(R.id.rb_mid_1));
        rb_mid_2 = ((RadioButton) $(R.id.rb_mid_2));
        rb_mid_3 = ((RadioButton) $(R.id.rb_mid_3));
        tv_scope_type = ((TextView) $(R.id.tv_scope_type));

        rb_end = ((RadioButton) $(R.id.rb_end));
        rb_start.setChecked(true);
        //设置数据点选监听
        chart.setOnChartValueSelectedListener(this);

        //不显示描述
        chart.getDescription().setEnabled(false);
        // 是否可以触摸
        chart.setTouchEnabled(true);
        //边界颜色
        chart.setBorderColor(Color.rgb(0, 0, 255));
        //设置摩擦力
        chart.setDragDecelerationFrictionCoef(0.9f);

        // 是否可以拖拽
        chart.setDragEnabled(true);
        // 是否可以缩放 x和y轴, 默认是true
        chart.setScaleEnabled(true);
        //是否绘制格子背景
        chart.setDrawGridBackground(false);
        //拖拽时高亮
        chart.setHighlightPerDragEnabled(true);
        //双指缩放
        chart.setPinchZoom(true);
        //设置图表背景颜色
        chart.setBackgroundColor(Color.WHITE);
        chart.setNoDataText("暂无数据");
        // mDataList is still empty at this point, so setData only clears the chart. The call
        // applies the legend styling and the animation.
        refresheData();

        // All three axes are hidden, so the chart shows only the lines and the legend, and exact
        // figures are read from the table.
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);

        // Creates both adapters. This must happen before any reply arrives, because onSuccess
        // notifies the adapters without null checks.
        initMyView();

    }


    /**
     * Rebuilds the chart from mDataList and restyles the legend. It runs once during setup and
     * again after every reply, and each call replays the 1500 ms left-to-right sweep.
     */
    private void refresheData() {

        setData();


        chart.animateX(1500);
        // 图例
        Legend l = chart.getLegend();

        // 图例样式
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
    }


    /**
     * Turns each row into four entries that share x = row index, one series per count. For
     * example, a row at index 2 with 5 self-drive trips gives Entry(2, 5) in the first series.
     */
    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        ArrayList<Entry> yVals4 = new ArrayList<>();

        // An empty result removes the chart data entirely, so the "暂无数据" text shows. The next
        // non-empty result then goes through the create branch below.
        if (mDataList == null || mDataList.size() <= 0) {
            chart.clear();
            return;
        }

        for (int i = 0; i < mDataList.size(); i++) {

            ReceiveData.ListBean listBean = mDataList.get(i);

            int selfdrivecnt = listBean.getSelfdrivecnt();//自驾
            int chauffeurcnt = listBean.getChauffeurcnt();//代驾
            int tranoutcnt = listBean.getTranoutcnt();//调出
            int tranincnt = listBean.getTranincnt();//调入


            yVals1.add(new Entry(i, selfdrivecnt));
            yVals2.add(new Entry(i, chauffeurcnt));
            yVals3.add(new Entry(i, tranoutcnt));
            yVals4.add(new Entry(i, tranincnt));


        }


        // The reuse path expects exactly the four sets the else branch creates, in that order. It
        // replaces only their values, then notifies both the data object and the chart so that
        // ranges are recomputed before redrawing.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
            LineDataSet set4 = (LineDataSet) chart.getData().getDataSetByIndex(3);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            set4.setValues(yVals4);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

            chart.postInvalidateOnAnimation();
        } else {

            // The series order here (self-drive, chauffeur, transfer-out, transfer-in) is what the
            // reuse branch above reads by index, and it matches the column order in DataAdapter.
            LineDataSet set1 = new LineDataSet(yVals1, "自驾业务");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.from_color_1));
            set1.setCircleColor(getResources().getColor(R.color.from_color_1));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.from_color_1));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);

            LineDataSet set2 = new LineDataSet(yVals2, "代驾业务");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(getResources().getColor(R.color.from_color_2));
            set2.setCircleColor(getResources().getColor(R.color.from_color_2));
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);

            set2.setFillAlpha(5);
            set2.setFillColor(getResources().getColor(R.color.from_color_2));


            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet set3 = new LineDataSet(yVals3, "调出业务");
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setColor(getResources().getColor(R.color.from_color_3));
            set3.setCircleColor(getResources().getColor(R.color.from_color_3));
            set3.setLineWidth(2f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(5);
            set3.setFillColor(getResources().getColor(R.color.from_color_3));
            set3.setDrawCircleHole(false);
            set3.setHighLightColor(Color.rgb(244, 117, 117));


            LineDataSet set4 = new LineDataSet(yVals4, "调入业务");
            set4.setAxisDependency(YAxis.AxisDependency.LEFT);
            set4.setColor(getResources().getColor(R.color.from_color_4));
            set4.setCircleColor(getResources().getColor(R.color.from_color_4));
            set4.setLineWidth(2f);
            set4.setCircleRadius(3f);
            set4.setFillAlpha(5);
            set4.setFillColor(getResources().getColor(R.color.from_color_4));
            set4.setDrawCircleHole(false);
            set4.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the datasets
            LineData data = new LineData(set1, set2, set3, set4);
            // A transparent value color hides the number label over each point while keeping the
            // data and the highlight.
            data.setValueTextColor(Color.TRANSPARENT);
            data.setValueTextSize(9f);

            // set data
            chart.setData(data);
        }

    }

    @Override
    public void setListener() {
        // Each tab sets the picker kind and the scope, then reloads that scope's remembered
        // period. Day and week ask for one month, month and quarter for their stored year, and
        // year for its stored range.
        rg_date_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_start:
                        TYPE = 0;
                        mCurrScopeType = DAY_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrDayStartYear, mCurrDayStartMonth, mCurrDayStartYear, mCurrDayStartMonth);

                        break;
                    case R.id.rb_mid_1:
                        TYPE = 0;
                        mCurrScopeType = WEEK_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrWeekStartYear, mCurrWeekStartMonth, mCurrWeekStartYear, mCurrWeekStartMonth);

                        break;
                    case R.id.rb_mid_2:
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
                        TYPE = 1;
                        mCurrScopeType = YEAR_SCOPETYPE;
                        loadData(mCurrScopeType, mCurrYearStartYear, 1, mCurrYearEndYear, 12);
                        break;
                    default:
                        break;
                }
                // Runs after the request has been posted. It clears the table, so the visible rows
                // stay empty until the reply fills them.
                refreshRightTitle();

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        initConfig();
        refreshRightTitle();
        loadData(mCurrScopeType, mCurrMothStartYear, mCurrDayStartMonth, mCurrMothStartYear, mCurrDayStartMonth);

    }

    private void initConfig() {

        mCurrMothStartYear = yearCurr;
        mCurrQuarterStartYear = yearCurr;
        // The year scope starts out covering 2016 through the current year, which matches the
        // picker's default selection when no index is stored.
        mCurrYearStartYear = 2016;
        mCurrYearEndYear = yearCurr;
        mCurrDayStartYear = yearCurr;
        mCurrDayStartMonth = monthCurr;
        mCurrWeekStartYear = yearCurr;
        mCurrWeekStartMonth = monthCurr;
    }

    /**
     * Empties the rows first, then writes the active period onto the title button and the unit
     * into tv_scope_type. For example, the day scope with year 2016 and month 3 gives "2016年3月"
     * and "天".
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
                setRightText(mCurrYearStartYear + "年-" + mCurrYearEndYear + "年");
                type = "年";

                break;
            default:
                break;
        }

        tv_scope_type.setText(type);
    }

    /**
     * The adapters stay null until initMyView runs, and the null checks let early callers such as
     * doBusiness clear the rows safely.
     */
    private void clearListData() {
        mDataList.clear();
        if (mLeftAdapter != null) {
            mLeftAdapter.notifyDataSetChanged();
        }
        if (mDataAdapter != null) {
            mDataAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean needHeadLayout() {
        return true;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myLog.i("onValueSelected: " + e);
        myLog.i("onValueSelected: " + h);
        //将触摸的动画时间设置为0.5s
        chart.centerViewToAnimated(e.getX(), e.getY(),chart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        myLog.i("Nothing selected.");
        myLog.i("onNothingSelected: ");
    }


    /**
     * Binds the fixed first column and the scrollable value grid. Each horizontal scroll view is
     * handed the other, which links header and body scrolling in both directions.
     */
    private void initMyView() {

        mLeft = (NoscrollListView) findViewById(R.id.lv_left);
        mData = (NoscrollListView) findViewById(R.id.lv_data);
        mDataHorizontal = (SyncHorizontalScrollView) findViewById(R.id.data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) findViewById(R.id.header_horizontal);

        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);

        mListData = new ArrayList<>();
        // The list created in the field declaration is replaced with a new empty one. From here
        // on, the adapters and setData read this new list.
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
     * Builds the request body and posts it under the method name "report", and onSuccess handles
     * the reply. Only the day and week scopes send the months they are given; the other scopes
     * always send 1 and 12. Reportstyle is sent as the fixed value 42.
     */
    private void loadData(int Scopetype, int Startyear, int Startmonth, int Endyear, int Endmonth) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 42);// 报表类型
            jsonObject.put("Scopetype", Scopetype); // 时间范围：天、周、月、季、年

            jsonObject.put("Startyear", Startyear); //开始年
            jsonObject.put("Endyear", Endyear); //结束年
            if (Scopetype == DAY_SCOPETYPE || Scopetype == WEEK_SCOPETYPE) {
                jsonObject.put("Startmonth", Startmonth);//开始月
                jsonObject.put("Endmonth", Endmonth);//结束月
            } else {
                jsonObject.put("Startmonth", 1);//开始月
                jsonObject.put("Endmonth", 12);//结束月
            }

            // this is passed as the callback, and the "report" name is the case onSuccess matches
            // in its switch.
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses the reply with fastjson into ReceiveData and treats a missing list as empty. An empty
     * result shows a toast but still replaces the rows, so old data disappears. Any other method
     * name goes to the base class.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "report":
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> list = receiveData.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0) {
                    showShortToast("暂无数据");
                }
                // The result is swapped in, not appended. The list is emptied before the new rows
                // are added, so rows from an earlier response never mix with this one.
                mDataList.clear();
                mDataList.addAll(list);
                refresheData();
                // After the swap, both adapters must be told about the change so the table matches
                // the chart that refresheData just rebuilt.
                mLeftAdapter.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();
                break;

            default:
                super.onSuccess(methodName, result);
                break;
        }
    }


    /**
     * fastjson fills this class from the reply through its setters. Its List field holds the row
     * objects.
     */
    static class ReceiveData {

        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> list) {
            List = list;
        }

        /**
         * One row of the report. Ymonth is the label in the fixed left column, and the four counts
         * are both plotted and shown in the grid.
         */
        public static class ListBean {

            private String Ymonth;
            private int Selfdrivecnt;
            private int Tranoutcnt;
            private int Tranincnt;
            private int Chauffeurcnt;

            public int getSelfdrivecnt() {
                return Selfdrivecnt;
            }

            public void setSelfdrivecnt(int Selfdrivecnt) {
                this.Selfdrivecnt = Selfdrivecnt;
            }

            public String getYmonth() {
                return Ymonth;
            }

            public void setYmonth(String Ymonth) {
                this.Ymonth = Ymonth;
            }

            public int getTranoutcnt() {
                return Tranoutcnt;
            }

            public void setTranoutcnt(int Tranoutcnt) {
                this.Tranoutcnt = Tranoutcnt;
            }

            public int getTranincnt() {
                return Tranincnt;
            }

            public void setTranincnt(int Tranincnt) {
                this.Tranincnt = Tranincnt;
            }

            public int getChauffeurcnt() {
                return Chauffeurcnt;
            }

            public void setChauffeurcnt(int Chauffeurcnt) {
                this.Chauffeurcnt = Chauffeurcnt;
            }

        }
    }


    /**
     * Backs the scrollable value grid with one row per mDataList entry. It uses the same list and
     * count as LeftAdapter, so rows in the two columns line up by position.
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
            // A view is inflated only when no recycled one is given. Its child views are looked up
            // once and cached in the tag for later binds.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFYWZQTJActivity.this).inflate(R.layout.item_data, null);
                holder.tvData1 = (TextView) convertView.findViewById(R.id.tv_data_1);
                holder.tvData2 = (TextView) convertView.findViewById(R.id.tv_data_2);
                holder.tvData3 = (TextView) convertView.findViewById(R.id.tv_data_3);
                holder.tvData4 = (TextView) convertView.findViewById(R.id.tv_data_4);
                holder.tvData5 = (TextView) convertView.findViewById(R.id.tv_data_5);
                holder.v4 = convertView.findViewById(R.id.v4);
                holder.v5 = convertView.findViewById(R.id.v5);
                holder.v6 = convertView.findViewById(R.id.v6);
                holder.v7 = convertView.findViewById(R.id.v7);
                holder.linContent = (LinearLayout) convertView.findViewById(R.id.lin_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Visibility is reset on every bind because rows are recycled. Only four value columns
            // are used: tvData4 and v4 are forced visible, v5 to v7 are hidden, and tvData5 is
            // never filled.
            holder.tvData4.setVisibility(View.VISIBLE);
            holder.v4.setVisibility(View.VISIBLE);
            holder.v5.setVisibility(View.GONE);
            holder.v6.setVisibility(View.GONE);
            holder.v7.setVisibility(View.GONE);

            // The column order matches the chart's series order: self-drive, chauffeur,
            // transfer-out, transfer-in.
            holder.tvData1.setText("" + item.getSelfdrivecnt());
            holder.tvData2.setText("" + item.getChauffeurcnt());
            holder.tvData3.setText("" + item.getTranoutcnt());
            holder.tvData4.setText("" + item.getTranincnt());
            return convertView;
        }


        class ViewHolder {
            LinearLayout linContent;
            TextView tvData1;
            TextView tvData2;
            TextView tvData3;
            TextView tvData4;
            TextView tvData5;
            View v4;
            View v5;
            View v6;
            View v7;

        }

    }

    /**
     * Backs the fixed left column, showing each row's Ymonth label. Its count comes from the same
     * mDataList as DataAdapter, so both lists always have the same number of rows.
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
            // Same recycling pattern as DataAdapter: inflate and cache the TextView once, then
            // reuse it through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(RFYWZQTJActivity.this).inflate(R.layout.item_left, null);
                holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvLeft.setText(item.getYmonth());
            return convertView;

        }

        class ViewHolder {
            TextView tvLeft;

        }
    }



}
