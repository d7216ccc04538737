/*
 * Shows a cash-cycle report as a line chart plus a two-part table, for months, quarters or a span
 * of years. The radio group sets mCurrScopeType and TYPE, and handleRightTitle opens a single-year
 * or year-range picker chosen by TYPE; both paths call loadData, which posts a "report" request,
 * and refreshRightTitle, which empties mDataList and relabels the title. The reply arrives in
 * onSuccess, which refills mDataList and redraws the chart through refresheData and setData, while
 * LeftAdapter and DataAdapter read the same list for row labels and amounts. initMyView must have
 * created the adapters before clearListData or onSuccess runs.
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
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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

//现金周期统计报表
public class RFXJZQTJActivity extends BaseActivity implements OnChartValueSelectedListener {

    MyLog myLog = new MyLog(getClass());
    private RadioButton rb_start;
    private RadioButton rb_mid_3;
    private RadioButton rb_end;

    /**
     * Selects the picker handleRightTitle shows: 2 is a single-year list for month and quarter
     * scope, 1 a start/end year pair for year scope; the radio listener switches it.
     */
    private int TYPE = 2;
    private SyncHorizontalScrollView mHeaderHorizontal;
    private SyncHorizontalScrollView mDataHorizontal;
    /**
     * Current year and month, read once when the activity object is built; the pickers list years
     * from 2016 up to yearCurr.
     */
    private int yearCurr = Calendar.getInstance().get(Calendar.YEAR);
    private int monthCurr = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private List<ReceiveData.ListBean> mDataList = new ArrayList<>();
    private DataAdapter mDataAdapter;
    private NoscrollListView mLeft;
    private NoscrollListView mData;
    private LeftAdapter mLeftAdapter;
    private List<String> mListData;
    private RadioGroup rg_date_type;
    private static final int MONTH_SCOPETYPE = 2;// 2 表示月
    private static final int QUARTER_SCOPETYPE = 3;//3 表示季度
    private static final int YEAR_SCOPETYPE = 4;//4 表示年
    private TextView tv_scope_type;
    /**
     * Scope sent as Scopetype by loadData and read by refreshRightTitle and the picker callbacks;
     * it starts at month scope, matching rb_start being checked in initView.
     */
    private int mCurrScopeType = MONTH_SCOPETYPE;
    /**
     * Year picked per scope, kept apart so switching scopes restores each scope's last choice;
     * initConfig fills them before the first load, since the int default 0 would otherwise be
     * sent.
     */
    private int mCurrMothStartYear;
    private int mCurrQuarterStartYear;
    private int mCurrYearStartYear;
    private int mCurrYearEndYear;
    /**
     * Picker indexes of those choices; -1 means nothing picked yet, so the picker falls back to
     * its default selection.
     */
    private int mCurrMothStartYearIndex = -1;
    private int mCurrQuarterStartYearIndex = -1;
    private int mCurrYearStartYearIndex = -1;
    private int mCurrYearEndYearIndex = -1;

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
    protected void handleRightTitle() {
        switch (TYPE) {
            case 0: {
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                picker.setWidth((int) (1.0 * picker.getScreenWidthPixels()));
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
            }
            case 1: {
                //年份区间
                final ArrayList<String> firstData = new ArrayList<>();
                // Both wheels list the same years, 2016 to yearCurr; with yearCurr 2018 each holds
                // 2016年, 2017年, 2018年.
                for (int i = 2016; i <= yearCurr; i++) {
                    firstData.add(i + "年");
                }
                final ArrayList<String> secondData = new ArrayList<>();
                for (int i = 2016; i <= yearCurr; i++) {
                    secondData.add(i + "年");
                }
                // Each wheel gets its own list, and the callback reads the picked strings back
                // from those lists by index.
                DoublePicker picker = new DoublePicker(this, firstData, secondData);
                picker.setWidth((int) (1.0 * picker.getScreenWidthPixels()));
                picker.setDividerVisible(true);
                picker.setCycleDisable(false);
                // Reopens at the last accepted span; before any pick it selects index 0 and the
                // last index, that is 2016 through yearCurr, the same span initConfig sets.
                if (mCurrYearStartYearIndex != -1 && mCurrYearEndYearIndex != -1) {
                    picker.setSelectedIndex(mCurrYearStartYearIndex, mCurrYearEndYearIndex);
                } else {
                    picker.setSelectedIndex(0, secondData.size() - 1);
                }
                picker.setFirstLabel("于", null);
                picker.setSecondLabel("至", null);
                picker.setTextSize(18);
                picker.setCycleDisable(true);
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // Strips the 年 suffix to get the number, e.g. "2017年" gives "2017".
                        String startYear = firstData.get(selectedFirstIndex).split("年")[0];
                        String endYear = secondData.get(selectedSecondIndex).split("年")[0];
                        // A span needs the start strictly before the end, so 2017 to 2017 is
                        // refused as well as 2018 to 2016; a refused pick leaves the stored span
                        // and indexes unchanged and sends no request.
                        if (Integer.valueOf(startYear) >= Integer.valueOf(endYear)) {
                            showShortToast("<" + startYear + "年-" + endYear + "年>为无效的选择！");
                        } else {
                            mCurrYearStartYearIndex = selectedFirstIndex;
                            mCurrYearEndYearIndex = selectedSecondIndex;
                            mCurrYearStartYear = Integer.valueOf(startYear);
                            mCurrYearEndYear = Integer.valueOf(endYear);
                            // refreshRightTitle runs right after this and empties mDataList.
                            // onSuccess replaces that list's contents.
                            loadData(mCurrScopeType, mCurrYearStartYear, mCurrYearEndYear);
                            refreshRightTitle();
                        }
                    }
                });
                picker.show();
                break;
            }
            case 2: {
                //年份
                ArrayList<String> dataList = new ArrayList<>();
                // Years 2016 to yearCurr; the picked index is stored per scope so the wheel
                // reopens there.
                for (int i = 2016; i <= yearCurr; i++) {
                    dataList.add((i) + "年");
                }
                OptionPicker picker = new OptionPicker(this, dataList.toArray(new String[dataList.size()]));
                picker.setWidth((int) (1.0 * picker.getScreenWidthPixels()));
                picker.setCanceledOnTouchOutside(true);
                // Only month and quarter indexes are restored here, because year scope sets TYPE
                // to 1 and uses the range picker; with nothing stored the last entry, the current
                // year, is selected.
                if (mCurrScopeType == MONTH_SCOPETYPE && mCurrMothStartYearIndex != -1) {
                    picker.setSelectedIndex(mCurrMothStartYearIndex);
                } else if (mCurrScopeType == QUARTER_SCOPETYPE && mCurrQuarterStartYearIndex != -1) {
                    picker.setSelectedIndex(mCurrQuarterStartYearIndex);
                } else {
                    picker.setSelectedIndex(dataList.size() - 1);
                }
                picker.setCycleDisable(true);
                picker.setTextSize(18);
                picker.setTopLineVisible(true);
                picker.setDividerVisible(false);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        String s = item.split("年")[0];
                        if (mCurrScopeType == MONTH_SCOPETYPE) {
                            mCurrMothStartYearIndex = index;
                            mCurrMothStartYear = Integer.valueOf(s);
                        } else if (mCurrScopeType == QUARTER_SCOPETYPE) {
                            mCurrQuarterStartYearIndex = index;
                            mCurrQuarterStartYear = Integer.valueOf(s);
                        }
                        // Start and end are both the picked year, so the request covers a single
                        // year.
                        loadData(mCurrScopeType, Integer.valueOf(s), Integer.valueOf(s));
                        refreshRightTitle();
                    }
                });
                picker.show();
                break;
            }
        }


    }

    @Override
    public void initView() {
        setMyTitle("现金周期统计报表");
        setRightBtnVisible(true);
        setRightText("选择");

        chart = ((LineChart) $(R.id.chart));
        rg_date_type = (RadioGroup) $(R.id.rg_date_type);
        rb_start = (RadioButton) $(R.id.rb_start);
        tv_scope_type = (TextView) $(R.id.tv_scope_type);
        rb_mid_3 = (RadioButton) $(R.id.rb_mid_3);
        rb_end = (RadioButton) $(R.id.rb_end);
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

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.WHITE);

        chart.setNoDataText("暂无数据");


        // mDataList is still empty at this point, so setData clears the chart and it shows the
        // no-data text until a reply arrives.
        refresheData();
        // All three axes are hidden, so no axis lines or labels are drawn, only the series and the
        // legend.
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        initMyView();
    }

    /**
     * Rebuilds the chart from mDataList, then plays a 1500 ms x-axis animation and places the
     * legend below the chart, centered in one horizontal row.
     */
    private void refresheData() {
        setData(31, 30);
        chart.animateX(1500);

        // get the legend
        Legend l = chart.getLegend();

        // modify the legend ...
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
		/*
		 * 另一种给视图赋值的方法
		 */
        setData(count, range, 0);
    }

    /**
     * Builds three series from mDataList with x set to the row index: Amounta, Amountb and their
     * sum, so a row 0 with Amounta 1200.5 and Amountb 300 plots 1200.5, 300 and 1500.5 at x = 0.
     */
    private void setData(int count, int range, int defaultValue) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();

        //--------------新数据----------------//
        if (mDataList != null && mDataList.size() > 0) {

            for (int i = 0; i < mDataList.size(); i++) {
                ReceiveData.ListBean listBean = mDataList.get(i);
                double inamount = listBean.getAmounta();
                double outamount = listBean.getAmountb();
                double dxInAndOut = inamount + outamount;
                yVals1.add(new Entry(i, (float) inamount));
                yVals2.add(new Entry(i, (float) outamount));
                yVals3.add(new Entry(i, (float) dxInAndOut));
            }
            // reuse the existing datasets if the chart already has data
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
                LineDataSet set3 = (LineDataSet) chart.getData().getDataSetByIndex(2);
                set1.setValues(yVals1);
                set2.setValues(yVals2);
                set3.setValues(yVals3);
                // The data object recomputes its bounds before the chart recalculates from it, and
                // the redraw is posted to run on the next animation frame.
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.postInvalidateOnAnimation();

            } else {
                // Reached on the first fill or the first one after chart.clear(), which drops the
                // chart's data; each series gets its own color resource for line, circles and
                // fill.
                LineDataSet set1;

                // create a dataset and give it a type
                set1 = new LineDataSet(yVals1, "现金账户");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(getResources().getColor(R.color.from_color_1));
                set1.setCircleColor(getResources().getColor(R.color.from_color_1));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.from_color_1));
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setDrawCircleHole(false);

                LineDataSet set2 = new LineDataSet(yVals2, "其他账户");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColor(getResources().getColor(R.color.from_color_2));
                set2.setCircleColor(getResources().getColor(R.color.from_color_2));
                set2.setLineWidth(2f);
                set2.setCircleRadius(3f);
                set2.setFillAlpha(5);
                set2.setFillColor(getResources().getColor(R.color.from_color_2));
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.rgb(244, 117, 117));

                LineDataSet set3 = new LineDataSet(yVals3, "总计");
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

                // Value labels are drawn transparent, so points show no numbers on the chart.
                data.setValueTextColor(Color.TRANSPARENT);
                data.setValueTextSize(9f);

                chart.setData(data);
            }
        } else {
            // No rows: clearing removes the data, so the no-data text set in initView shows and
            // the next non-empty fill takes the creating branch.
            chart.clear();
        }
    }

    /**
     * Set in initView; setData and onValueSelected dereference it, so neither may run before
     * initView.
     */
    private LineChart chart;

    @Override
    public void setListener() {

        // Each option sets the scope and picker type, redraws from the current rows, requests that
        // scope's stored year or span, and then refreshRightTitle empties the rows until the reply
        // arrives.
        rg_date_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_start:
                        TYPE = 2;
                        mCurrScopeType = MONTH_SCOPETYPE;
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
                        // Year scope switches handleRightTitle to the start/end range picker.
                        TYPE = 1;
                        mCurrScopeType = YEAR_SCOPETYPE;
                        setData(2, 30, 2015);
                        loadData(mCurrScopeType, mCurrYearStartYear, mCurrYearEndYear);
                        break;
                }
                refreshRightTitle();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // initConfig runs first so the first request and the title carry the current year rather
        // than 0.
        initConfig();
        refreshRightTitle();
        loadData(mCurrScopeType, mCurrMothStartYear, mCurrMothStartYear);
    }

    /**
     * Default years for each scope: month and quarter get the current year, the span runs 2016
     * through the current year, e.g. 2016 to 2018 when the year is 2018.
     */
    private void initConfig() {
        mCurrMothStartYear = yearCurr;
        mCurrQuarterStartYear = yearCurr;
        mCurrYearStartYear = 2016;
        mCurrYearEndYear = yearCurr;
    }

    /**
     * Empties the table, then writes the chosen year or span into the right title, e.g. "2018年"
     * for month scope or "2016年-2018年" for year scope, and the unit 月, 季度 or 年 into tv_scope_type.
     */
    private void refreshRightTitle() {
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
                setRightText(mCurrYearStartYear + "年" + "-" + mCurrYearEndYear + "年");
                type = "年";
                break;
        }
        tv_scope_type.setText(type);
    }

    /**
     * Empties the shared list and tells both adapters, so the table shows no rows; both adapters
     * must already exist, which initMyView ensures.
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
        // Centers the viewport on the tapped point over 500 ms, taking the axis side from the
        // dataset that owns the highlight.
        chart.centerViewToAnimated(e.getX(), e.getY(), chart
                .getData().getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
        myLog.i("Nothing selected.");
    }


    /**
     * Binds the two lists, links each horizontal scroll view to the other so the header and data
     * columns scroll together, and sets up the adapters.
     */
    private void initMyView() {
        mLeft = (NoscrollListView) findViewById(R.id.lv_left);
        mData = (NoscrollListView) findViewById(R.id.lv_data);

        mDataHorizontal = (SyncHorizontalScrollView) findViewById(R.id.data_horizontal);
        mHeaderHorizontal = (SyncHorizontalScrollView) findViewById(R.id.header_horizontal);

        mDataHorizontal.setScrollView(mHeaderHorizontal);
        mHeaderHorizontal.setScrollView(mDataHorizontal);
        mListData = new ArrayList<>();
        // Replaces the list made at field setup; both adapters read the field on every call, so
        // they follow whatever list it holds.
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
     * Row labels for the left column, one per entry in mDataList and in the same order DataAdapter
     * uses, so label and amount rows line up.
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
        public View getView(int position, View contentView, ViewGroup parent) {
            final ReceiveData.ListBean item = getItem(position);
            ViewHolder viewHolder = null;
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(RFXJZQTJActivity.this).inflate(
                        R.layout.item_left, null);
                viewHolder.tvLeft = (TextView) contentView
                        .findViewById(R.id.tv_left);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            // "year-month" for months, "year-quarter" for quarters, bare year otherwise
            String ymonth = item.getYmonth();
            // Ymonth must not be null, since split is called on it directly.
            String[] split = ymonth.split("-");
            // The part after the dash picks the unit by length: two or more characters means a
            // month, so "2018-03" gives 2018年03月, one character means a quarter, so "2018-2" gives
            // 2018年第2季度; with no dash only the year is shown.
            if (split.length >= 2) {
                if (split[1].length() >= 2) {
                    viewHolder.tvLeft.setText(split[0] + "年" + split[1] + "月");
                } else {
                    viewHolder.tvLeft.setText(split[0] + "年第" + split[1] + "季度");
                }
            } else {
                viewHolder.tvLeft.setText(split[0] + "年");
            }
            return contentView;
        }

        class ViewHolder {
            TextView tvLeft;
        }

    }

    /**
     * Amount columns per row: Amounta, Amountb and their sum, each passed through
     * CommonUtil.toAccurate before display.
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
        public View getView(int position, View contentView, ViewGroup parent) {
            final ReceiveData.ListBean item = getItem(position);
            ViewHolder viewHolder = null;
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(RFXJZQTJActivity.this).inflate(
                        R.layout.item_data, null);
                viewHolder.tvData1 = (TextView) contentView
                        .findViewById(R.id.tv_data_1);
                viewHolder.tvData2 = (TextView) contentView
                        .findViewById(R.id.tv_data_2);
                viewHolder.tvData3 = (TextView) contentView
                        .findViewById(R.id.tv_data_3);
                viewHolder.tvData4 = (TextView) contentView
                        .findViewById(R.id.tv_data_4);
                viewHolder.tvData5 = (TextView) contentView
                        .findViewById(R.id.tv_data_5);
                viewHolder.linContent = (LinearLayout) contentView
                        .findViewById(R.id.lin_content);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.tvData1.setText("" + CommonUtil.toAccurate(item.getAmounta()));
            viewHolder.tvData2.setText("" + CommonUtil.toAccurate(item.getAmountb()));
            // The total is summed here rather than received, the same sum the third chart series
            // plots.
            viewHolder.tvData3.setText("" + CommonUtil.toAccurate(item.getAmounta() + item.getAmountb()));
            return contentView;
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
     * Posts a report request with the fixed Reportstyle 22 plus the scope and year bounds; this
     * activity is passed as the listener, and its onSuccess handles the "report" method name. A
     * JSONException is only printed, and then no request is sent.
     */
    private void loadData(int Scopetype, int Startyear, int Endyear) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 22);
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
                // fastjson fills ReceiveData through its setters; a reply without a list leaves it
                // null, which the next step turns into an empty list.
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> list = receiveData.getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // An empty reply still runs the steps below, so the table empties and setData
                // clears the chart.
                if (list.size() == 0) {
                    showShortToast("暂无数据");
                }
                // Replaces the rows, so replies to earlier requests are not kept alongside.
                mDataList.clear();
                mDataList.addAll(list);
                // The chart is rebuilt before the adapters are notified; all three read the same
                // refreshed list.
                refresheData();
                mLeftAdapter.notifyDataSetChanged();
                mDataAdapter.notifyDataSetChanged();
                break;
            default:
                // Replies to other method names go to the base class handling.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Reply shape for the report request; being a static nested class, it can be built without an
     * activity instance.
     */
    static class ReceiveData {

        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One report row: Ymonth is the period key that LeftAdapter formats, and Amounta and
         * Amountb are the two series that are summed for the total.
         */
        public static class ListBean {

            private double Amounta;
            private String Ymonth;
            /**
             * Amountb is an int, unlike Amounta; it widens to double when added to Amounta and to
             * float when plotted.
             */
            private int Amountb;

            public double getAmounta() {
                return Amounta;
            }

            public void setAmounta(double Amounta) {
                this.Amounta = Amounta;
            }

            public String getYmonth() {
                return Ymonth;
            }

            public void setYmonth(String Ymonth) {
                this.Ymonth = Ymonth;
            }

            public int getAmountb() {
                return Amountb;
            }

            public void setAmountb(int Amountb) {
                this.Amountb = Amountb;
            }
        }
    }
}
