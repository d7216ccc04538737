/*
 * Fetches a business-count report from the server and shows it as a percentage pie chart of up to
 * four business types, or an empty view when there is nothing to show. doBusiness starts loadData,
 * which posts a "report" request with this activity as the callback. onSuccess parses the reply,
 * fills dataHash and typeList together, and calls refreshData. refreshData styles the chart and
 * calls setData, which turns those two collections into slices: typeList fixes slice order and
 * colour, and dataHash supplies each slice's value.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.Loading;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RFYWTJActivity extends BaseActivity implements OnChartValueSelectedListener {
    private PieChart pie_chart;
    private View empty_view;
    /**
     * Logger tagged with this class, used only by the two chart selection callbacks.
     */
    MyLog myLog = new MyLog(getClass());

    /**
     * Maps a slice label to its count. Each label is put here in the same step that adds it to
     * typeList, so the unboxing lookup in setData finds a value for every label.
     */
    private HashMap<String, Integer> dataHash = new HashMap<>();
    /**
     * Slice labels in insertion order; this order decides which of the four colours each slice
     * receives.
     */
    private List<String> typeList = new ArrayList<>();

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
        return R.layout.activity_rf_shouru;
    }

    @Override
    public void initView() {
        setMyTitle("业务统计报表");
        pie_chart = $(R.id.pie_chart);
        empty_view = $(R.id.empty_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        loadData();
    }

    private void refreshData() {
        // Applies chart styling with setData run in the middle, so the highlight call below comes
        // after setData has already cleared all highlights.
        pie_chart.getDescription().setEnabled(false);
        pie_chart.setExtraOffsets(50, 10, 50, 50);

        // With percent values on, each slice shows its share of the total: counts 3, 0 and 1
        // display as 75%, 0% and 25%, formatted by the PercentFormatter set in setData.
        pie_chart.setUsePercentValues(true);
        pie_chart.setDragDecelerationFrictionCoef(0.95f);

        pie_chart.setDrawHoleEnabled(false);
        setData();
        pie_chart.setRotationAngle(270);
        pie_chart.setRotationEnabled(false);
        pie_chart.highlightValue(200f, 200f, 1);

        pie_chart.setOnChartValueSelectedListener(this);
        pie_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // Legend sits below the chart with one entry per row, shifted by the fixed x and y offsets
        // set here.
        Legend legend = pie_chart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(160f);
        legend.setXOffset(60f);

        // entry label styling
        pie_chart.setEntryLabelColor(Color.WHITE);
        pie_chart.setEntryLabelTypeface(mTfRegular);
        pie_chart.setEntryLabelTextSize(12f);
    }

    private void setData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Builds one slice per label in typeList order. Because percent values are on, a zero
        // count still produces a slice, shown as 0%.
        for (String type : typeList) {
            int value = dataHash.get(type);
            PieEntry pieEntry = new PieEntry(value, type, null);
            entries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // Four colours for at most four slices, applied in slice order, so each business type
        // present gets a distinct colour.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.from_color_1));
        colors.add(getResources().getColor(R.color.from_color_2));
        colors.add(getResources().getColor(R.color.from_color_3));
        colors.add(getResources().getColor(R.color.from_color_4));
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0.4f);
        // Type labels are drawn inside their slices while percentages are drawn outside, joined by
        // value lines sized by the three line settings above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfRegular);
        pie_chart.setData(data);

        // undo all highlights
        pie_chart.highlightValues(null);

        pie_chart.invalidate();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myLog.i("onValueSelected: " + e);
        myLog.i("onValueSelected: " + h);
    }

    @Override
    public void onNothingSelected() {
        myLog.i("onNothingSelected: ");
    }

    private void loadData() {
        // Shows the loading indicator, then posts the request with Reportstyle 41. The reply comes
        // back through onSuccess under the method name "report".
        Loading.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 41);
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The indicator is hidden first, whatever the method name.
        Loading.hide();
        switch (methodName) {
            case "report":
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                ReceiveData.ListBean list = receiveData.getList();
                // A reply without a List object shows only the empty view; the chart is never
                // configured in that case.
                if (list == null) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }

                // No chart is drawn when no count is above zero.
                if (list.Selfdrivecnt <= 0 && list.Tranoutcnt <= 0 && list.Tranincnt <= 0 && list.Chauffeurcnt <= 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }
                if (list.Selfdrivecnt < 0 && list.Tranoutcnt < 0 && list.Tranincnt < 0 && list.Chauffeurcnt < 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }
                // Each count of zero or more becomes a slice and negative counts are left out. For
                // example, Selfdrivecnt 3, Chauffeurcnt 0, Tranincnt -1 and Tranoutcnt 1 give
                // self-drive, chauffeur and transfer-out slices, in that order.
                if (list.Selfdrivecnt >= 0) {
                    dataHash.put("自驾业务次数", list.Selfdrivecnt);
                    typeList.add("自驾业务次数");
                }

                if (list.Chauffeurcnt >= 0) {
                    dataHash.put("代驾业务次数", list.Chauffeurcnt);
                    typeList.add("代驾业务次数");
                }
                if (list.Tranincnt >= 0) {
                    dataHash.put("调入业务次数", list.Tranincnt);
                    typeList.add("调入业务次数");
                }
                if (list.Tranoutcnt >= 0) {
                    dataHash.put("调出业务次数", list.Tranoutcnt);
                    typeList.add("调出业务次数");
                }
                // Only called after at least one label was added, so setData always has entries
                // here.
                refreshData();
                break;
            default:
                // Replies for other method names go to the base class handler.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Target type for fastjson. The reply's List object is mapped through setList into ListBean,
     * and a field missing from the reply keeps its Java default, so a missing count reads as 0.
     */
    static class ReceiveData {

        /**
         * List : {"Ymonth":"年月","Selfdrivecnt":"自驾业务次数","Tranoutcnt":"调出业务次数","Tranincnt":"调入业务次数","Chauffeurcnt":"代驾业务次数"}
         */

        private ListBean List;

        public ListBean getList() {
            return List;
        }

        public void setList(ListBean List) {
            this.List = List;
        }

        public static class ListBean {
            /**
             * Ymonth : 年月
             * Selfdrivecnt : 自驾业务次数
             * Tranoutcnt : 调出业务次数
             * Tranincnt : 调入业务次数
             * Chauffeurcnt : 代驾业务次数
             */

            private String Ymonth;
            /**
             * onSuccess reads these counts directly as fields, not through the getters.
             */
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
}
