/*
 * Fetches two account amounts from the server and shows them as a pie chart, or an empty view when
 * there is nothing to show. doBusiness calls loadData, which shows the loading indicator and posts
 * a "report" request with Reportstyle 11, with this activity as the callback. onSuccess parses the
 * reply into ReceiveData. When there is no list or all three amounts are zero, it only reveals
 * empty_view; otherwise it stores the amounts under their labels in dataHash and typeList.
 * refreshData then sets up the chart and calls setData, which builds the slices in typeList order.
 */
package com.fentetro.laio.zucheManager.Activity.reportform;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RFShouRuActivity extends BaseActivity implements OnChartValueSelectedListener {


    /**
     * Logger for this class; only the chart selection callbacks write to it.
     */
    MyLog myLog = new MyLog(this.getClass());
    private PieChart pie_chart;
    /**
     * Slice value per label. Every label added to typeList must be put here first, because setData
     * unboxes dataHash.get(key) into a float and a missing key would throw a NullPointerException.
     */
    private HashMap<String, Float> dataHash = new HashMap<>();
    /**
     * Labels in insertion order. This order fixes the slice order, and so which color from setData
     * each slice receives.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Placeholder shown by onSuccess when the reply has nothing to chart; nothing in this class
     * hides it again.
     */
    private View empty_view;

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
        setMyTitle("收入统计报表");
        pie_chart = (PieChart) $(R.id.pie_chart);
        empty_view = $(R.id.empty_view);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        loadData();
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("MPAndroidChart\ndeveloped by Philipp Jahoda");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    private void refreshData() {
        // Percent mode draws each slice value as its share of the total. With amounts 600, 300 and
        // 100, the PercentFormatter set in setData prints 60.0 %, 30.0 % and 10.0 %.
        pie_chart.getDescription().setEnabled(false);
        // Extra padding on the left, right and bottom leaves room for the percentages drawn
        // outside the slices and for the legend below the pie.
        pie_chart.setExtraOffsets(50, 0, 50, 50);
        pie_chart.setUsePercentValues(true);
        pie_chart.setDragDecelerationFrictionCoef(0.95f);

        pie_chart.setDrawHoleEnabled(false);

        // Builds the slices from dataHash and typeList, so onSuccess must have filled both before
        // refreshData runs.
        setData();
        // An angle of 270 puts the first slice's start at the top of the circle; with rotation
        // off, the user can't spin the pie away from it.
        pie_chart.setRotationAngle(270);
        pie_chart.setRotationEnabled(false);

        pie_chart.highlightValue(200, 200, 1);
        pie_chart.setOnChartValueSelectedListener(this);

        // Slices grow in over 1400 ms with ease-in-out quadratic timing.
        pie_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // Legend below the pie and outside the chart area, one entry per row; the 160 Y offset and
        // 35 X offset move it from that bottom-center anchor.
        Legend l = pie_chart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setForm(Legend.LegendForm.DEFAULT);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(160f);
        l.setXOffset(35f);

        // entry label styling
        pie_chart.setEntryLabelColor(Color.WHITE);
        pie_chart.setEntryLabelTypeface(mTfRegular);
        pie_chart.setEntryLabelTextSize(12f);
    }

    /**
     * Turns each label in typeList into a PieEntry, styles the data set and hands it to the chart.
     */
    private void setData() {

        ArrayList<PieEntry> datavalues = new ArrayList<PieEntry>();
        for (String key : typeList) {
            float value = dataHash.get(key);
            // The label serves as both the name drawn inside the slice and the legend text; no
            // icon is attached.
            PieEntry pieEntry = new PieEntry(value, key, null);
            datavalues.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(datavalues, null);

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // The chart reuses colors by index modulo the list size, so the three slices take
        // from_color_1 to from_color_3 and from_color_4 goes unused here.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.from_color_1));
        colors.add(getResources().getColor(R.color.from_color_2));
        colors.add(getResources().getColor(R.color.from_color_3));
        colors.add(getResources().getColor(R.color.from_color_4));
        dataSet.setColors(colors);


        // Connector lines to the outside percentages start at 80% of the radius and are drawn as
        // two segments with lengths 0.6 and 0.4.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.6f);
        dataSet.setValueLinePart2Length(0.4f);
        // Category names stay inside the slices in white, while the percentages sit outside in
        // black.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        PercentFormatter formatter = new PercentFormatter();
        pieData.setValueFormatter(formatter);

        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        pieData.setValueTypeface(mTfRegular);

        // set data
        pie_chart.setData(pieData);

        // undo all highlights
        pie_chart.highlightValues(null);
        // Redraws the chart with the new data set, now that any old highlight is gone.
        pie_chart.invalidate();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /**
     * Selecting a slice only logs the entry and highlight; nothing else on screen changes.
     */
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
        Loading.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 11);
            // The reply comes back through onSuccess with methodName "report", the same name
            // passed here.
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String methodName, String result) {
        // The indicator closes before parsing, so it goes away for empty replies as well as
        // charted ones.
        Loading.hide();
        switch (methodName) {
            case "report":
                // fastjson fills the beans through their setters. An amount missing from the reply
                // keeps its default of 0.0f, so below it counts as zero.
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                ReceiveData.ListBean list = receiveData.getList();
                if (list == null) {
                    empty_view.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // With all three amounts at zero the total is zero, and the percentages would
                    // divide by it, so the empty view is shown instead.
                    if (list.Amounta == 0
                            && list.Amountb == 0
                            && list.Amountc == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // Each put comes before its add, which keeps the rule setData relies on:
                        // every label in typeList has a value in dataHash.
                        dataHash.put("主营业务收入", list.Amounta);
                        typeList.add("主营业务收入");
                        dataHash.put("营业外收入", list.Amountb);
                        typeList.add("营业外收入");
                        dataHash.put("其他业务收入", list.Amountc);
                        typeList.add("其他业务收入");

                        refreshData();
                        // This break stops a handled "report" reply from falling through to
                        // super.onSuccess; the two empty cases leave by return instead.
                        break;
                    }

                }
            // Any other method name goes to the handling in BaseActivity.
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Reply holder with one nested ListBean of amounts; as a Parcelable it can be written to and
     * read back from a Parcel.
     */
    static class ReceiveData implements Parcelable {

        private ListBean List;

        public ListBean getList() {
            return List;
        }

        public void setList(ListBean List) {
            this.List = List;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nested bean writes itself; the Parcel constructor reads it back using ListBean's
            // class loader.
            dest.writeParcelable(this.List, flags);
        }

        public ReceiveData() {
        }

        protected ReceiveData(Parcel in) {
            this.List = in.readParcelable(ListBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ReceiveData> CREATOR = new Parcelable.Creator<ReceiveData>() {
            @Override
            public ReceiveData createFromParcel(Parcel source) {
                return new ReceiveData(source);
            }

            @Override
            public ReceiveData[] newArray(int size) {
                return new ReceiveData[size];
            }
        };

        public static class ListBean implements Parcelable {

            private float Amounta;
            private float Amountb;
            private float Amountc;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The writes go in the order a, b, c and must match the reads in the Parcel
                // constructor, or the values land in the wrong fields.
                dest.writeFloat(this.Amounta);
                dest.writeFloat(this.Amountb);
                dest.writeFloat(this.Amountc);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.Amounta = in.readFloat();
                this.Amountb = in.readFloat();
                this.Amountc = in.readFloat();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
