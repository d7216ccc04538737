package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFCLSZActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFKHSJTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFKHSJZQTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFKeHuActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFLiRunActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFLiRunZhouQiActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFShouRuActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFXJTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFXJZQTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFXianJinActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFYWTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFYWZQTJActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFYeWuActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.RFZhiChuActivity;
import com.fentetro.laio.zucheManager.Activity.reportform.ReportHomeActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reports of company 1003, whose orders, payments and customers only this test reads (seeded in
 * seed-report.json): Nov 2026 a self-drive order (rent 800, overtime 100, custom charge 50; paid
 * 800 cash, 150 WeChat), Dec 2026 a chauffeured order (400 + driver 200; 600 WeChat), a
 * transfer-out (1000 cash) and a transfer-in (cost 900).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /** Logs in as a report user and opens the reports from the drawer. */
    private static ReportHomeActivity reports(String company) throws Exception {
        Intent next = StandInTestSupport.login(company, "report", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.lay_reports).performClick();
        return StandInTestSupport.next(home, ReportHomeActivity.class);
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        return StandInTestSupport.next(from, screen);
    }

    /** The pie's slices as "label=value" once the reply has been drawn. */
    private static String pie(Activity screen) throws Exception {
        PieChart chart = screen.findViewById(R.id.pie_chart);
        StandInTestSupport.idleUntil(() -> chart.getData() != null);
        List<String> slices = new ArrayList<>();
        for (PieEntry e : chart.getData().getDataSetByIndex(0).getValues()) {
            slices.add(e.getLabel() + "=" + Math.round(e.getY()));
        }
        return String.join(",", slices);
    }

    /** Values of the named line at the twelve months of the picked year. */
    private static String line(Activity screen, int index) {
        LineDataSet set = ((LineChart) screen.findViewById(R.id.chart)).getData().getDataSetByIndex(index);
        StringBuilder values = new StringBuilder(set.getLabel());
        set.getValues().forEach(e -> values.append(' ').append(Math.round(e.getY())));
        return values.toString();
    }

    /** Opens the period picker from the title's right button and picks the given wheel texts. */
    private static void pick(Activity screen, String... texts) {
        screen.findViewById(R.id.base_head_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < texts.length; i++) {
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(texts[i]));
        }
        dialog.findViewById(android.R.id.button1).performClick();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Waits for the screen's first load, switches to the month tab when one is given (each load
     * appends to the table, so each waits for the one before), picks the year and waits for its rows:
     * as many as asked, the first one labelled with the picked year (the current year's table may
     * have as many).
     */
    private static void pickYear(Activity screen, int monthTab, int rows, String year) throws Exception {
        ListView left = screen.findViewById(R.id.lv_left);
        StandInTestSupport.idleUntil(() -> left.getAdapter().getCount() > 0);
        if (monthTab != 0) {
            screen.findViewById(monthTab).performClick();
            StandInTestSupport.idleUntil(() -> left.getAdapter().getCount() == rows);
        }
        pick(screen, year);
        StandInTestSupport.idleUntil(() -> left.getAdapter().getCount() == rows
                && table(screen).get(0).startsWith(year.substring(0, 4)));
    }

    /** The table's rows: left label, then the texts of each data column. */
    private static List<String> table(Activity screen, int... columns) {
        ListView left = screen.findViewById(R.id.lv_left);
        ListView data = screen.findViewById(R.id.lv_data);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < data.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder(((TextView) left.getAdapter().getView(i, null, left)
                    .findViewById(R.id.tv_left)).getText());
            View cells = data.getAdapter().getView(i, null, data);
            for (int column : columns) {
                row.append(' ').append(((TextView) cells.findViewById(column)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** REP-1, REP-2, REP-4, REP-7, REP-9: the share pies, each computed from the stored records. */
    @Test
    public void sharePiesShowWhatTheStoredOrdersAndCustomersAddUpTo() throws Exception {
        ReportHomeActivity home = reports("1003");
        RFLiRunActivity profit = open(home, R.id.ll_1, RFLiRunActivity.class);
        assertEquals("主营业务收入=2400,营业外收入=100,其他业务收入=50", pie(open(profit, R.id.ll_1, RFShouRuActivity.class)));
        assertEquals("主营业务成本=900,营业外成本=0,其他业务成本=0,其他支出成本=0",
                pie(open(profit, R.id.ll_2, RFZhiChuActivity.class)));
        RFXianJinActivity cash = open(home, R.id.ll_2, RFXianJinActivity.class);
        assertEquals("现金账户=1800,其他账户=750", pie(open(cash, R.id.ll_1, RFXJTJActivity.class)));
        RFYeWuActivity business = open(home, R.id.ll_4, RFYeWuActivity.class);
        assertEquals("自驾业务次数=1,代驾业务次数=1,调入业务次数=1,调出业务次数=1",
                pie(open(business, R.id.ll_1, RFYWTJActivity.class)));
        RFKeHuActivity customers = open(home, R.id.ll_5, RFKeHuActivity.class);
        assertEquals("线下个人客户=2,线下企业客户=1,调车公司=1", pie(open(customers, R.id.ll_1, RFKHSJTJActivity.class)));
    }

    /** REP-9's empty case: a company with no customers gets the empty view, not a blank screen. */
    @Test
    public void customerPieOfACompanyWithNoCustomersShowsTheEmptyView() throws Exception {
        RFKeHuActivity customers = open(reports("1004"), R.id.ll_5, RFKeHuActivity.class);
        RFKHSJTJActivity pie = open(customers, R.id.ll_1, RFKHSJTJActivity.class);
        StandInTestSupport.idleUntil(() -> pie.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(null, ((PieChart) pie.findViewById(R.id.pie_chart)).getData());
    }

    /** REP-3, REP-5, REP-8, REP-10: a year picked on the month tab gives twelve rows and lines. */
    @Test
    public void periodScreensShowEachMonthOfThePickedYear() throws Exception {
        ReportHomeActivity home = reports("1003");
        RFLiRunZhouQiActivity profit = open(open(home, R.id.ll_1, RFLiRunActivity.class), R.id.ll_3, RFLiRunZhouQiActivity.class);
        pickYear(profit, 0, 12, "2026年");
        List<String> rows = table(profit, R.id.tv_data_1, R.id.tv_data_2, R.id.tv_data_3);
        assertEquals("2026年11月 950 0 950", rows.get(10));
        assertEquals("2026年12月 1600 900 700", rows.get(11));
        assertEquals("收入 0 0 0 0 0 0 0 0 0 0 950 1600", line(profit, 0));

        RFXJZQTJActivity cash = open(open(home, R.id.ll_2, RFXianJinActivity.class), R.id.ll_2, RFXJZQTJActivity.class);
        pickYear(cash, 0, 12, "2026年");
        assertEquals("现金账户 0 0 0 0 0 0 0 0 0 0 800 1000", line(cash, 0));
        assertEquals("其他账户 0 0 0 0 0 0 0 0 0 0 150 600", line(cash, 1));

        RFYWZQTJActivity business = open(open(home, R.id.ll_4, RFYeWuActivity.class), R.id.ll_2, RFYWZQTJActivity.class);
        pickYear(business, R.id.rb_mid_2, 12, "2026年");
        assertEquals("自驾业务 0 0 0 0 0 0 0 0 0 0 1 0", line(business, 0));
        assertEquals("调入业务 0 0 0 0 0 0 0 0 0 0 0 1", line(business, 3));

        RFKHSJZQTJActivity customers = open(open(home, R.id.ll_5, RFKeHuActivity.class), R.id.ll_2, RFKHSJZQTJActivity.class);
        pickYear(customers, R.id.rb_mid_2, 12, "2026年");
        assertEquals("线下个人客户 0 0 0 0 0 0 0 0 0 0 1 1", line(customers, 0));
        assertEquals("调车公司 0 0 0 0 0 0 0 0 0 0 0 1", line(customers, 3));
    }

    /** REP-6: per-car rows by month; the car range dialog and the single-car search narrow them. */
    @Test
    public void carTableFollowsTheCarRangeAndTheSearchedCar() throws Exception {
        RFCLSZActivity cars = open(reports("1003"), R.id.ll_3, RFCLSZActivity.class);
        pickYear(cars, R.id.rb_mid_2, 36, "2026年");
        int[] columns = {R.id.tv_data_1, R.id.tv_data_2, R.id.tv_data_3, R.id.tv_data_4, R.id.tv_data_6, R.id.tv_data_7};
        assertEquals(true, table(cars, columns).contains("2026-12 浙B7T101 0 0 0 ￥0 ￥900"));

        cars.findViewById(R.id.tv_range_choose).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 4, 4);
        Intent search = shadowOf(cars).getNextStartedActivity();
        assertEquals(1004, search.getIntExtra("search_type", 0));
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.search_view_input)).setText("浙B1R001");
        ListView found = searchScreen.findViewById(R.id.listView);
        StandInTestSupport.idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        found.performItemClick(null, 0, 0);
        shadowOf(cars).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        ListView left = cars.findViewById(R.id.lv_left);
        StandInTestSupport.idleUntil(() -> left.getAdapter().getCount() == 12);
        List<String> rows = table(cars, columns);
        assertEquals("2026-11 浙B1R001 4 1 1 ￥800 ￥0", rows.get(10));
        assertEquals("2026-12 浙B1R001 2 1 1 ￥1000 ￥0", rows.get(11));
    }
}
