/*
 * Fetches an expense report and shows four cost categories as a percentage pie chart. An empty
 * view appears instead when the reply has no data or all four amounts are zero. loadData posts the
 * "report" request, and onSuccess parses the reply, fills dataHash and typeList in a fixed order,
 * and calls refreshData. refreshData styles the chart and calls setData to build one slice per
 * label. The chart setup matches the business-count screen except for float amounts, a zero top
 * offset and a smaller legend x offset.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.R;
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

public class RFZhiChuActivity extends BaseActivity implements OnChartValueSelectedListener {
    private PieChart pie_chart;
    private View empty_view;

    /**
     * Maps each category label to its amount. It is filled in step with typeList, so every label
     * setData looks up has a value.
     */
    private HashMap<String, Float> dataHash = new HashMap<>();
    /**
     * Fixes slice order and therefore colour: main business, non-operating, other business, then
     * other expenditure costs.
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
        setMyTitle("支出统计报表");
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
        pie_chart.getDescription().setEnabled(false);
        pie_chart.setExtraOffsets(50, 0, 50, 50);

        // Each slice shows its share of the total; amounts 300, 0, 100 and 100 display as 60%, 0%,
        // 20% and 20%.
        pie_chart.setUsePercentValues(true);
        pie_chart.setDragDecelerationFrictionCoef(0.95f);

        pie_chart.setDrawHoleEnabled(false);  //中间空白圆
        setData();
        pie_chart.setRotationAngle(270);  //饼状图旋转
        pie_chart.setRotationEnabled(false);  //饼状图能否滑动
        // Runs after setData, which ended by clearing all highlights.
        pie_chart.highlightValue(200f, 200f, 1);

        pie_chart.setOnChartValueSelectedListener(this);
        pie_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);  //动画

        Legend legend = pie_chart.getLegend();
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);  //显示多个标签在xy轴的位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setForm(Legend.LegendForm.DEFAULT);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(160f);
        legend.setXOffset(55f);

        // entry label styling
        pie_chart.setEntryLabelColor(Color.WHITE); //标签颜色
        pie_chart.setEntryLabelTypeface(mTfRegular);
        pie_chart.setEntryLabelTextSize(12f);
    }

    private void setData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // One slice per label in typeList order; the float unboxing relies on each label having
        // been put into dataHash with it.
        for (String type : typeList) {
            float value = dataHash.get(type);
            PieEntry pieEntry = new PieEntry(value, type, null);
            entries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f); //位移动画

        // Four colours for the four slices onSuccess adds, so each category keeps its own colour
        // in order.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.from_color_1));
        colors.add(getResources().getColor(R.color.from_color_2));
        colors.add(getResources().getColor(R.color.from_color_3));
        colors.add(getResources().getColor(R.color.from_color_4));
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);    //文字里面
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

    }

    @Override
    public void onNothingSelected() {

    }

    private void loadData() {
        // Shows the loading indicator, then posts the request with Reportstyle 12; the reply
        // arrives in onSuccess under "report".
        Loading.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 12);
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The indicator is hidden before any branch, so every reply handled here clears it.
        Loading.hide();
        switch (methodName) {
            case "report":
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                ReceiveData.ListBean list = receiveData.getList();
                // A reply without a List object shows only the empty view and leaves the chart
                // unconfigured.
                if (list == null) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }

                // The chart is skipped only when every amount is exactly zero. A negative amount
                // passes this check and reaches the chart as a slice.
                if (list.Amounta == 0 && list.Amountb == 0 && list.Amountc == 0 && list.Amountd == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                }

                // Past the checks, all four categories are added unconditionally, zeros included,
                // so each reply that gets this far adds four slices; a zero amount shows as a 0%
                // slice.
                dataHash.put("主营业务成本", list.Amounta);
                typeList.add("主营业务成本");

                dataHash.put("营业外成本", list.Amountb);
                typeList.add("营业外成本");

                dataHash.put("其他业务成本", list.Amountc);
                typeList.add("其他业务成本");

                dataHash.put("其他支出成本", list.Amountd);
                typeList.add("其他支出成本");
                refreshData();
                break;
            default:
                // Replies for other method names go to the base class handler.
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Target type for fastjson. The reply's List object is mapped through setList into ListBean.
     */
    static class ReceiveData {

        /**
         * List : {"Amounta":"主营业务成本(元)","Amountb":"营业外成本(元)","Amountc":"其他业务成本(元)","Amountd":"其他支出成本(元)"}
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
             * Amounta : 主营业务成本(元)
             * Amountb : 营业外成本(元)
             * Amountc : 其他业务成本(元)
             * Amountd : 其他支出成本(元)
             */

            private float Amounta;
            /**
             * Amounts are floats that onSuccess reads directly. A field absent from the reply
             * stays 0 and counts toward the all-zero check.
             */
            private float Amountb;
            private float Amountc;
            private float Amountd;

            public float getAmounta() {
                return Amounta;
            }

            public void setAmounta(float Amounta) {
                this.Amounta = Amounta;
            }

            public float getAmountb() {
                return Amountb;
            }

            public void setAmountb(float Amountb) {
                this.Amountb = Amountb;
            }

            public float getAmountc() {
                return Amountc;
            }

            public void setAmountc(float Amountc) {
                this.Amountc = Amountc;
            }

            public float getAmountd() {
                return Amountd;
            }

            public void setAmountd(float Amountd) {
                this.Amountd = Amountd;
            }
        }
    }
}
