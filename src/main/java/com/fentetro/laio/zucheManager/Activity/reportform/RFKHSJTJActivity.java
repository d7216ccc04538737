/*
 * Fetches customer counts from the "report" endpoint and draws them as a percentage pie chart, one
 * slice per customer category. loadData posts the request, and onSuccess parses the reply into
 * ReceiveData. It then maps each row to a category through listBean2Typ and fills dataHash and
 * typeList, which setData reads in that order. refreshData runs only when at least one category
 * was filled. If the list is missing or no row matched a category, the empty view is shown
 * instead.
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

/**
 * 客户数据统计报表
 */
public class RFKHSJTJActivity extends BaseActivity implements OnChartValueSelectedListener {
    MyLog myLog = new MyLog(getClass());
    private PieChart pie_chart; //图表
    /**
     * Maps a Chinese category label to its customer count; keys are the same labels that go into
     * typeList.
     */
    private HashMap<String, Integer> dataHash = new HashMap<>(); //图表数据
    /**
     * Slice order for the chart: setData walks this list and looks up each label in dataHash, so
     * every label added here needs a matching dataHash entry.
     */
    private List<String> typeList = new ArrayList<>(); //各数据类型索引列表

    private View empty_view; // 空数据提示界面

    //各数据类型标记
    private static final String OFFLINE_PERSON_CUSTOMER = "offline_person_customer";
    /**
     * Internal tags returned by listBean2Typ and matched in onSuccess; they never reach the chart,
     * which shows the Chinese labels.
     */
    private static final String OFFLINE_COMPANY_CUSTOMER = "offline_company_customer";
    private static final String PLATFORM_CUSTOMER = "platform_customer";
    private static final String CAR_MOVE_COMPANY = "car_move_company";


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
        setMyTitle("客户统计报表");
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

    /**
     * Chart styling wraps setData, so the data is already attached when the rotation, highlight,
     * animation and legend settings below are applied.
     */
    private void refreshData(){
        pie_chart.getDescription().setEnabled(false); //设置pieChart图表的描述
        pie_chart.setExtraOffsets(50, 0, 50, 50); //设置pieChart图表上下左右的偏移

        // With percent values on, each slice shows its share of the total instead of the raw
        // count, e.g. counts 3 and 1 show as 75% and 25%.
        pie_chart.setUsePercentValues(true); //是否使用百分比
        pie_chart.setDragDecelerationFrictionCoef(0.95f);//设置拖动减速摩擦系数[0,1]
        pie_chart.setDrawHoleEnabled(false);

        setData();//设置显示的数据，并加载数据

        pie_chart.setRotationAngle(270); //设置pieChart图表起始角度
        pie_chart.setRotationEnabled(false); //设置pieChart图表是否可以手动旋转
        pie_chart.highlightValue(200, 200, 1);//高亮指定的数据项
        pie_chart.setOnChartValueSelectedListener(this); // 设置pieChart图表点击事件
        //设置pieChart图表展示动画效果
        pie_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // Legend sits below the chart in a vertical list, one row per typeList label.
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
        legend.setXOffset(0f);


        pie_chart.setEntryLabelColor(Color.WHITE);
        pie_chart.setEntryLabelTypeface(mTfRegular);
        pie_chart.setEntryLabelTextSize(12f);

    }
    // 封装原始数据、装载数据、适配数据
    private void setData() {
        // Builds one PieEntry per typeList label, in list order, taking the count from dataHash
        // and the label as the slice name.
        ArrayList<PieEntry> yValues = new ArrayList<>(); //yValues用来表示封装每个饼块的实际数据

        // 循环添加item数据
        for (String str : typeList){
            // Unboxes the map value; each label in typeList was put into dataHash in the same
            // onSuccess branch.
            int data = dataHash.get(str);
            PieEntry pieEntry;
            pieEntry = new PieEntry(data, str,null);
            yValues.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(yValues,null);
        //饼块之间不留间隔
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // Four colors for the four categories; the data set reuses them in order if there are more
        // entries than colors.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.from_color_1));
        colors.add(getResources().getColor(R.color.from_color_2));
        colors.add(getResources().getColor(R.color.from_color_3));
        colors.add(getResources().getColor(R.color.from_color_4));
        dataSet.setColors(colors); // 颜色
        // Category names are drawn inside the slices while the percentages sit outside, joined to
        // the slice by the value line configured here.
        dataSet.setValueLinePart1OffsetPercentage(80f);//数据连接线距图形片内部边界的距离，为负表示在切块以内
        dataSet.setValueLinePart1Length(0.6f);//数据连接线在图形片内部边界处的长度
        dataSet.setValueLinePart2Length(0.4f);//数据连接线在图形片外边的长度
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet); //创建pieData 并添加数据
        // PercentFormatter appends a percent sign to the values that setUsePercentValues already
        // converted to shares.
        data.setValueFormatter(new PercentFormatter()); //百分比显示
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
    //点击pieChart中的某个Item时执行的方法
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        myLog.i("onValueSelected: "+e);
        myLog.i("onValueSelected: "+h);
    }
    //未点击pieChart时的默认执行方法
    @Override
    public void onNothingSelected() {
        myLog.i("onNothingSelected: ");
    }

    /**
     * Shows the loading dialog, which onSuccess hides, and posts a request under the method name
     * "report", so the reply comes back through onSuccess with that name.
     */
    private void loadData() {
        Loading.show(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Reportstyle", 51);
            HttpMethods.getInstance(this).postNormalRequest("report", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by method name; only "report" is handled here, and every other name is passed to
     * BaseActivity.
     */
    @Override
    public void onSuccess(String methodName, String result) {
        Loading.hide();
        switch (methodName) {
            case "report":
                // Absent fields keep Java defaults. A missing list takes the zero-filled branch
                // and shows the empty view, and a row without Orderfrom or Custype reads them as 0, which counts as an
                // offline personal customer.
                ReceiveData receiveData = JSON.parseObject(result, ReceiveData.class);
                List<ReceiveData.ListBean> datalist = receiveData.getList();
                // A missing list adds all four categories with zero counts and shows the empty
                // view.
                if (datalist==null){
                    dataHash.put("线下个人客户", 0);
                    typeList.add("线下个人客户");
                    dataHash.put("线下企业客户", 0);
                    typeList.add("线下企业客户");
                    dataHash.put("平台客户", 0);
                    typeList.add("平台客户");
                    dataHash.put("调车公司", 0);
                    typeList.add("调车公司");
                    empty_view.setVisibility(View.VISIBLE);
                    // This break leaves the outer switch, so the dataHash size check and
                    // refreshData are skipped and the chart is not drawn.
                    break;
                }else {
                    // 填充数据
                    for (ReceiveData.ListBean data : datalist) {
                        // Rows whose tag is the empty string match no case and are dropped, so
                        // they add no slice.
                        switch (listBean2Typ(data)) {
                            case OFFLINE_PERSON_CUSTOMER:
                                dataHash.put("线下个人客户", data.getCustomercnt());
                                typeList.add("线下个人客户");
                                break;
                            case OFFLINE_COMPANY_CUSTOMER:
                                dataHash.put("线下企业客户", data.getCustomercnt());
                                typeList.add("线下企业客户");
                                break;
                            case PLATFORM_CUSTOMER:
                                dataHash.put("平台客户", data.getCustomercnt());
                                typeList.add("平台客户");
                                break;
                            case CAR_MOVE_COMPANY:
                                dataHash.put("调车公司", data.getCustomercnt());
                                typeList.add("调车公司");
                                break;
                        }
                    }
                }
                // A list that is present but empty, or whose rows all map to no category, leaves
                // dataHash empty and shows the empty view instead of the chart.
                if (dataHash.size() != 0) {
                    refreshData();
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
                break;

            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * 将ListBean数据转化成类型标记
     */
    private String listBean2Typ(ReceiveData.ListBean data){
        // Orderfrom and Custype together pick the category: (0,0) offline personal, (0,1) offline
        // company, (1,0) platform, (0,2) car-move company; any other pair, e.g. (1,1), gives the
        // empty string.
        int orderfrom = data.getOrderfrom();
        int custype = data.getCustype();
        if (orderfrom == 0 && custype == 0 ){
            return OFFLINE_PERSON_CUSTOMER;
        }else if(orderfrom == 0 && custype == 1){
            return OFFLINE_COMPANY_CUSTOMER;
        }else if(orderfrom == 1 && custype == 0){
            return PLATFORM_CUSTOMER;
        }else if(orderfrom == 0 && custype == 2){
            return CAR_MOVE_COMPANY;
        }else {
            return "";
        }
    }

    /**
     * Response model that fastjson fills in onSuccess; List holds one row per origin and
     * customer-type pair with its customer count.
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
         * One row of the report: Customercnt is the slice value, and Orderfrom plus Custype choose
         * its category.
         */
        public static class ListBean {

            private int Customercnt;
            private int Orderfrom;
            private int Custype;

            public int getCustomercnt() {
                return Customercnt;
            }

            public void setCustomercnt(int Customercnt) {
                this.Customercnt = Customercnt;
            }

            public int getOrderfrom() {
                return Orderfrom;
            }

            public void setOrderfrom(int Orderfrom) {
                this.Orderfrom = Orderfrom;
            }

            public int getCustype() {
                return Custype;
            }

            public void setCustype(int Custype) {
                this.Custype = Custype;
            }
        }
    }
}
