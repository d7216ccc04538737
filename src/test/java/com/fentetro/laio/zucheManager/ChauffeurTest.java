/*
 * Drives the chauffeured-rental screens under Robolectric, clicking real views against the seeded
 * backend and checking what each screen shows, which numbers it dials and what it hands back. The
 * helpers chain screens together. open records, in the static field sent, the intent that launched
 * a sub-screen. back replays that intent to the caller with the sub-screen's result code and data.
 * A test that opens nested screens must therefore save sent and restore it before handing a result
 * back. tab and tabView find a tab's list by its adapter type, and row waits for a passenger's
 * item and then lays the list out so the item's view exists. Tests run in name order because they
 * share the seeded trips.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdCarAndDriverInfoActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdHistoryRecordActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdHistoryRecordDtlActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdTripActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddCstmrInfActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddUseCarDurationActivity;
import com.fentetro.laio.zucheManager.Widget.SearchView;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdStartTripActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OtherDriveActivity;
import com.fentetro.laio.zucheManager.Adapter.ChauffeurListAdapter;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.confirm;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chauffeured rental (代驾), OD-1..OD-9, through the real screens against the backend stand-in.
 * Test names run in alphabetical order here; the home card test relies on the seeded trips
 * (孙丽 running, then 周明 not started) being the earliest unfinished ones.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChauffeurTest {

    /**
     * Pops the next started intent, so each phone click needs its own call here. It then checks
     * that the intent is a dial action with a tel: URI for the number; a stale earlier intent
     * would fail the check.
     */
    private static void assertDialed(Activity from, String number) {
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /** The end-trip dialog: return mileage and collected amount, then 确定. */
    private static void endTrip(OdStartTripActivity trip, String mile, String collected) {
        // The trip button opens the end-trip dialog only while a trip is running. The latest shown
        // dialog is taken to be that dialog.
        trip.findViewById(R.id.tv_trip).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_back_car_mile)).setText(mile);
        ((EditText) d.findViewById(R.id.ed_collecting)).setText(collected);
        // The activity's own checks decide what happens next. In the tests, an empty mileage is
        // refused with a toast and a mileage below the start mileage is refused. A valid mileage
        // finishes the screen with RESULT_OK.
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** The trip list of one tab of OtherDriveActivity: 0 未完成, 1 已完成. */
    static RecyclerView tab(OtherDriveActivity od, int index) {
        // The lookup by index goes through tabView; this only narrows the result to the tab's
        // list.
        return tabView(od, index).findViewById(R.id.rv_list);
    }

    /**
     * Tells the tabs apart only by adapter type. The fragment whose rv_list uses
     * ChauffeurListAdapter is tab 0. For any other index, the first fragment with a different
     * adapter is returned, so 1, 2 and so on all resolve to the finished tab.
     */
    private static View tabView(OtherDriveActivity od, int index) {
        for (Fragment f : od.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.rv_list);
            if ((rv.getAdapter() instanceof ChauffeurListAdapter) == (index == 0)) {
                return f.getView();
            }
        }
        // Reached when no attached fragment matches, for example before the tabs are added.
        throw new AssertionError("no tab " + index);
    }

    /** Searches a tab's trips through its search box; the result list. */
    private static RecyclerView searchTab(OtherDriveActivity od, int index, String keyword) throws Exception {
        // The search box here does not take typing in place; clicking it starts
        // SearchListActivity, which is then taken from the started-activity queue.
        tabView(od, index).findViewById(R.id.et_search).performClick();
        SearchListActivity search = next(od, SearchListActivity.class);
        EditText box = ((SearchView) search.findViewById(R.id.searchView)).getSearchView();
        box.setText(keyword);
        // Sends the keyboard's search action, which is what starts the query; setting the text
        // alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.rv_list);
        // Returns as soon as the list holds any item at all. Callers then check which passengers
        // the list does or does not contain.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The laid-out row of the passenger's trip, once the list holds it. */
    static View row(RecyclerView rv, String passenger) throws Exception {
        // The single-element array lets the lambda record the found position, because a lambda can
        // only capture effectively final locals.
        int[] at = {-1};
        // Polls until an item for the passenger is loaded. Items that are not ListBean are
        // skipped, so rows of other types in the adapter do not stop the scan.
        idleUntil(() -> {
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (int i = 0; i < a.getItemCount(); i++) {
                Object item = a.getItem(i);
                if (item instanceof ChauffeurlistBean.ListBean && passenger.equals(((ChauffeurlistBean.ListBean) item).getPassenger())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Lays the list out by hand at a fixed 480×8000 px. This binds view holders for every row
        // that fits in 8000 px, and without it findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        // Fails with a NullPointerException if the row lies beyond the laid-out height.
        return rv.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /**
     * Checks once without waiting, so it can prove that a row is absent. row, by contrast, would
     * wait for the row to appear.
     */
    private static boolean hasRow(RecyclerView rv, String passenger) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof ChauffeurlistBean.ListBean && passenger.equals(((ChauffeurlistBean.ListBean) item).getPassenger())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the intent of the most recent open. Every later open overwrites it, which is why the
     * tests keep copies such as toReg and toTrip.
     */
    private static Intent sent;

    /** The screen an activity last started, started from that intent (kept in sent). */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Peeks rather than pops, so the same intent is still there for next to build the screen
        // from.
        sent = shadowOf(from).peekNextStartedActivity();
        return next(from, cls);
    }

    /** Hands the sub-screen's result back to the caller that started it with sent. */
    private static void back(Activity caller, Activity sub) {
        // The sub-screen must have finished itself before its result code and data are final.
        assertTrue(sub.isFinishing());
        // Shadow receiveResult matches the intent against the started-for-result record to find
        // its request code, then calls the caller's onActivityResult.
        shadowOf(caller).receiveResult(sent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * base_head_right is the header's right-hand button. It saves on the entry screens, and it
     * also opens screens: from OtherDriveActivity it opens on-site registration, and from
     * registration it opens the history.
     */
    private static void save(Activity a) {
        a.findViewById(R.id.base_head_right).performClick();
    }

    /**
     * Reads the text of the hint dialog that the registration screen shows when a check fails.
     */
    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_msg)).getText().toString();
    }

    /** Searches in SearchActivity and picks the row whose text shows up first, or the typed text itself. */
    private static void search(Activity caller, int opener, String keyword, boolean typed) throws Exception {
        // Opens SearchActivity with open, so sent now holds its intent and back can return the
        // chosen value to the caller.
        caller.findViewById(opener).performClick();
        SearchActivity search = open(caller, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText(keyword);
        ListView list = search.findViewById(R.id.listView);
        // With typed set, waits for the row that offers the typed text as it is and picks it.
        // Otherwise it waits for results and takes the first one.
        if (typed) {
            idleUntil(() -> search.findViewById(R.id.ll_input).getVisibility() == View.VISIBLE);
            search.findViewById(R.id.tv_input_show).performClick();
        } else {
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            shadowOf(list).performItemClick(0);
        }
        // Hands the choice back to the screen that opened the search.
        back(caller, search);
    }

    /**
     * Clicking the chauffeur card title on the home screen opens the trip list screen.
     */
    private static OtherDriveActivity otherDrive(HomeActivity home) {
        home.findViewById(R.id.otherDrive_title_layout).performClick();
        return next(home, OtherDriveActivity.class);
    }

    /** OD-5: a trip's detail from the unfinished tab, its calls and its trip button; the finished tab's driver fee. */
    @Test
    public void detailShowsTheOrderCallsEachPartyAndOpensTheTrip() throws Exception {
        // The list screen is opened from a freshly logged-in home screen, so it shows the seeded
        // trips.
        OtherDriveActivity od = otherDrive(home());
        // A row click in the unfinished tab opens the detail screen.
        row(tab(od, 0), "周明").performClick();
        OdUnfinishedDtlActivity detail = next(od, OdUnfinishedDtlActivity.class);
        assertEquals("行程：途经钱江新城", text(detail, R.id.tv_route));
        assertEquals("不吸烟", text(detail, R.id.tv_passenger_favorite));
        assertEquals("500", text(detail, R.id.tv_total_zujin));
        assertEquals("300", text(detail, R.id.tv_total_sd_cost));
        assertEquals("100", text(detail, R.id.tv_total_dingjin));
        assertEquals("300", text(detail, R.id.tv_total_feefirst));
        // One fee row is expected for this seeded order.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView_charge)).getAdapter().getItemCount());

        // Phone numbers on the detail ask for confirmation before dialing, while the contact
        // button at the bottom dials at once with no confirm.
        detail.findViewById(R.id.tv_customer_phone).performClick();
        confirm();
        assertDialed(detail, "13300009999");
        detail.findViewById(R.id.tv_driver_phone).performClick();
        confirm();
        assertDialed(detail, "13300001212");
        detail.findViewById(R.id.btn_contact).performClick();
        assertDialed(detail, "13300009999");
        // The start button opens the trip screen for the same order, checked here by passenger
        // name.
        detail.findViewById(R.id.btn_start_route).performClick();
        OdStartTripActivity trip = next(detail, OdStartTripActivity.class);
        assertEquals("周明", text(trip, R.id.tv_passenger));

        // The finished tab opens the same detail class for a finished order.
        row(tab(od, 1), "林涛").performClick();
        OdUnfinishedDtlActivity finished = next(od, OdUnfinishedDtlActivity.class);
        assertEquals("500", text(finished, R.id.tv_total_zujin));
        // Clicking the first-fee total opens a dialog with the driver fee, shown with a decimal
        // part.
        finished.findViewById(R.id.tv_total_feefirst).performClick();
        assertEquals("120.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_driverfee)).getText().toString());
    }

    /** OD-1, OD-2, OD-3: the home card's trip, its call, and continuing / ending / starting trips from it. */
    @Test
    public void homeCardShowsTheNextTripAndEndsAndStartsTrips() throws Exception {
        // Logs in and waits for the home screen, which shows one chauffeur trip card.
        HomeActivity home = home();
        // The card shows the earliest unfinished trip, which here is already running, so its
        // button reads as continue.
        idleUntil(() -> "孙丽".equals(text(home, R.id.tv_name_otherDrive)));
        assertEquals("13300005656", text(home, R.id.tv_phone_otherDrive));
        assertEquals("杭州东站", text(home, R.id.tv_start_location_otherDrive));
        assertEquals("西湖国宾馆", text(home, R.id.tv_destination_otherDrive));
        assertEquals("大众(浙A5C880)", text(home, R.id.tv_car_info_otherDrive));
        assertEquals("继续行程", text(home, R.id.tv_start_route));

        // The card's contact button asks first, then dials the passenger.
        home.findViewById(R.id.tv_contact).performClick();
        confirm();
        assertDialed(home, "13300005656");

        home.findViewById(R.id.tv_start_route).performClick();
        // The intent is kept so that the trip screen's result can be replayed to the home screen
        // later.
        Intent toTrip = shadowOf(home).peekNextStartedActivity();
        OdStartTripActivity trip = next(home, OdStartTripActivity.class);
        assertEquals("结束行程", text(trip, R.id.tv_trip));
        // An empty return mileage is refused at once with a toast.
        endTrip(trip, "", "80");
        assertEquals("请录入收车里程数", ShadowToast.getTextOfLatestToast());
        endTrip(trip, "14000", "80");
        // 14000 is below the trip's start mileage of 15000, so it is refused. The wait shows that
        // this message arrives asynchronously.
        idleUntil(() -> "收车里程数不能小于起始里程数15000".equals(ShadowToast.getTextOfLatestToast()));
        // 15230 is at least 15000, so the trip ends and the screen finishes with RESULT_OK.
        endTrip(trip, "15230", "80");
        idleUntil(trip::isFinishing);
        assertEquals("行程已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(trip).getResultCode());

        // The OK result makes the home screen open the trip list and reload its card. The card
        // then moves on to the next trip, which has not started yet.
        shadowOf(home).receiveResult(toTrip, Activity.RESULT_OK, shadowOf(trip).getResultIntent());
        assertEquals(OtherDriveActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> "周明".equals(text(home, R.id.tv_name_otherDrive)));
        assertEquals("开始行程", text(home, R.id.tv_start_route));
        home.findViewById(R.id.tv_start_route).performClick();
        OdStartTripActivity start = next(home, OdStartTripActivity.class);
        assertEquals("开始行程", text(start, R.id.tv_trip));
        // Starting a trip keeps the screen open: the button switches to end and a toast confirms
        // the start.
        start.findViewById(R.id.tv_trip).performClick();
        idleUntil(() -> "结束行程".equals(text(start, R.id.tv_trip)));
        assertEquals("行程已开始", ShadowToast.getTextOfLatestToast());
        // The result intent flags need_refresh, which tells the caller to reload.
        assertTrue(shadowOf(start).getResultIntent().getBooleanExtra("need_refresh", false));
    }

    /** OD-4: the unfinished tab starts a trip, then ends it; the trip moves to the finished tab. */
    @Test
    public void listStartsAndEndsATripWhichMovesToTheFinishedTab() throws Exception {
        // Clicking the chauffeur title starts OtherDriveActivity; the intent is built into a
        // screen by hand below so that it can be recreated.
        HomeActivity home = home();
        home.findViewById(R.id.otherDrive_title_layout).performClick();
        // Turned once: the rebuilt tabs keep their lists and the link to the finished tab.
        OtherDriveActivity od = Robolectric.buildActivity(OtherDriveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().recreate().get();
        // The tab's list is looked up after the recreate, so it belongs to the rebuilt fragment.
        RecyclerView unfinished = tab(od, 0);
        View row = row(unfinished, "钱进");
        assertEquals("杭州南站", text(row, R.id.tv_start_location));
        assertEquals("开始行程", text(row, R.id.tv_start_route));
        // The row's contact button dials directly, with no confirmation dialog.
        row.findViewById(R.id.tv_contact).performClick();
        assertDialed(od, "13300007878");

        row.findViewById(R.id.tv_start_route).performClick();
        Intent toTrip = shadowOf(od).peekNextStartedActivity();
        OdStartTripActivity trip = next(od, OdStartTripActivity.class);
        trip.findViewById(R.id.tv_trip).performClick();
        idleUntil(() -> "结束行程".equals(text(trip, R.id.tv_trip)));
        // Replaying the trip screen's result makes the list reload. The same row then shows
        // continue instead of start.
        shadowOf(od).receiveResult(toTrip, Activity.RESULT_OK, shadowOf(trip).getResultIntent());
        // The row is fetched again on each poll because the reload rebinds the list's views.
        idleUntil(() -> "继续行程".equals(text(row(unfinished, "钱进"), R.id.tv_start_route)));

        row(unfinished, "钱进").findViewById(R.id.tv_start_route).performClick();
        toTrip = shadowOf(od).peekNextStartedActivity();
        OdStartTripActivity end = next(od, OdStartTripActivity.class);
        // Ends the trip with no collected amount, which the screen accepts.
        endTrip(end, "16100", "");
        idleUntil(end::isFinishing);
        shadowOf(od).receiveResult(toTrip, Activity.RESULT_OK, shadowOf(end).getResultIntent());
        // Checked without waiting, the ended trip has already left the unfinished list once the
        // result has been handled.
        assertTrue(!hasRow(unfinished, "钱进"));
        // The ended trip is then looked for, with waiting, in the finished tab.
        View done = row(tab(od, 1), "钱进");
        assertEquals("乌镇", text(done, R.id.tv_destination));
    }

    /** OD-6, OD-7: on-site registration with its checks, then the order in the unfinished tab and in the history. */
    @Test
    public void onSiteRegistrationChecksAndCreatesAnOrderShownInTheListAndHistory() throws Exception {
        OtherDriveActivity od = otherDrive(home());
        // On the trip list, the header's right button opens on-site registration.
        save(od);
        OdOnSiteRegActivity reg = open(od, OdOnSiteRegActivity.class);
        // Copied because each nested open below overwrites sent.
        Intent toReg = sent;
        // Finishing with nothing filled in is refused first for the missing customer.
        reg.findViewById(R.id.btn_finish).performClick();
        assertEquals("请先添加客户信息", hint());

        reg.findViewById(R.id.tv_add_customer_info).performClick();
        AddCstmrInfActivity customer = open(reg, AddCstmrInfActivity.class);
        type(customer, R.id.et_person_customer_name, "郑浩");
        type(customer, R.id.et_person_customer_phone, "13700001111");
        type(customer, R.id.et_person_customer_driver_name, "郑小雨");
        type(customer, R.id.et_person_customer_driver_phone, "13700002222");
        customer.findViewById(R.id.tv_save).performClick();
        confirm();
        idleUntil(customer::isFinishing);
        // Hands the customer form's result to the registration screen.
        back(reg, customer);

        reg.findViewById(R.id.tv_add_car_info).performClick();
        // Car and driver cannot be added until a usage period is set.
        assertEquals("请先录入用车时段后再操作此项", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.tv_add_use_car_period).performClick();
        AddUseCarDurationActivity period = open(reg, AddUseCarDurationActivity.class);
        type(period, R.id.edt_day_count, "2");
        save(period);
        back(reg, period);
        // A count of 2 in the period form shows as two days on the registration screen.
        assertEquals("2天", text(reg, R.id.tv_user_duration));

        reg.findViewById(R.id.tv_add_trip_info).performClick();
        OdTripActivity trip = open(reg, OdTripActivity.class);
        // Copied because each search call inside the trip form overwrites sent with its own search
        // screen.
        Intent toTrip = sent;
        search(trip, R.id.et_start_place, "双流国际机场", false);
        search(trip, R.id.et_destination, "宽窄巷子", false);
        type(trip, R.id.et_trip_mark, "会议接送");
        save(trip);
        // Restores the trip form's intent so that back reports to registration under the right
        // request.
        sent = toTrip;
        back(reg, trip);
        // The start place shows the full name from the picked result, not the typed keyword.
        assertEquals("成都双流国际机场", text(reg, R.id.tv_start_place));

        reg.findViewById(R.id.tv_add_car_info).performClick();
        OdCarAndDriverInfoActivity car = open(reg, OdCarAndDriverInfoActivity.class);
        // Kept for the same reason as toTrip: the car and driver searches overwrite sent.
        Intent toCar = sent;
        // Typed in two steps, the list holds only the cars of the whole text.
        car.findViewById(R.id.et_car_search).performClick();
        SearchActivity cars = open(car, SearchActivity.class);
        EditText box = ((SearchView) cars.findViewById(R.id.searchView)).getSearchView();
        box.setText("浙A");
        box.setText("浙A9E077");
        ListView found = cars.findViewById(R.id.listView);
        idleUntil(() -> found.getAdapter().getCount() > 0);
        // A real half-second pause followed by an idle lets any late answer for the shorter text
        // arrive first. A stale list would then show more than one car.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        back(car, cars);
        // The driver is taken as typed rather than picked from results.
        search(car, R.id.et_driver_search, "赵刚", true);
        // The amount field is filled in once the car and driver are chosen.
        assertEquals("320", text(car, R.id.et_sum_money));
        type(car, R.id.et_driver_phone, "13700003333");
        type(car, R.id.et_start_mile, "8000");
        type(car, R.id.et_driver_per_money, "200");
        type(car, R.id.et_driver_work_limite_time, "8");
        type(car, R.id.et_driver_over_time_per_money, "30");
        save(car);
        // The screen finishes itself after a successful save, and only then is its result handed
        // back.
        idleUntil(car::isFinishing);
        sent = toCar;
        back(reg, car);
        // The registration screen's total receivable reflects the car and driver data just saved.
        assertEquals("720", text(reg, R.id.tv_total_yingshou));

        // 1000 is more than the receivable 720, so finishing is refused.
        type(reg, R.id.et_true_pay, "1000");
        reg.findViewById(R.id.btn_finish).performClick();
        assertEquals("本次收款金额不能大于应收金额", hint());
        // 300 passes the amount check, and the next check requires a payment method.
        type(reg, R.id.et_true_pay, "300");
        reg.findViewById(R.id.btn_finish).performClick();
        assertEquals("请选择收款方式", hint());
        reg.findViewById(R.id.tv_pay_select).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        // Picks the first payment method from the dialog's list.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(0);
        reg.findViewById(R.id.btn_finish).performClick();
        idleUntil(reg::isFinishing);
        // Restores the registration screen's own intent, saved before the nested screens overwrote
        // sent.
        sent = toReg;
        back(od, reg);
        // The new order's row is matched by the driver name typed in the customer form, which is
        // the value the list item returns as passenger.
        View row = row(tab(od, 0), "郑小雨");
        assertEquals("日产(浙A9E077)", text(row, R.id.tv_car_info));
        assertEquals("宽窄巷子", text(row, R.id.tv_destination));

        // The header button opens registration again, and there it opens the history of orders.
        save(od);
        OdOnSiteRegActivity again = open(od, OdOnSiteRegActivity.class);
        save(again);
        OdHistoryRecordActivity history = open(again, OdHistoryRecordActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv_list);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        View first = row(rv, "郑小雨");
        assertEquals("赵刚", text(first, R.id.tv_driver_info));
        // The new order shows as unfinished in the history.
        assertEquals("未完成", text(first, R.id.tv_status));
        first.performClick();
        // A history row opens its own detail screen, not the unfinished-trip detail.
        OdHistoryRecordDtlActivity detail = next(history, OdHistoryRecordDtlActivity.class);
        assertEquals("郑小雨", text(detail, R.id.tv_passenger_name));
    }

    /** OD-9: searching trips by name in the unfinished and the finished tab. */
    @Test
    public void searchFindsTripsByNameInEachTab() throws Exception {
        OtherDriveActivity od = otherDrive(home());
        // Searches the unfinished tab for a trip that is unfinished; it is found and the finished
        // trip is not listed.
        RecyclerView found = searchTab(od, 0, "周明");
        row(found, "周明");
        assertTrue(!hasRow(found, "林涛"));
        // Searching the unfinished tab for a finished trip's passenger does not list that
        // passenger.
        RecyclerView none = searchTab(od, 0, "林涛");
        assertTrue(!hasRow(none, "林涛"));
        // The same name searched in the finished tab finds the row, and clicking it opens the
        // detail screen.
        row(searchTab(od, 1, "林涛"), "林涛").performClick();
        assertEquals("林涛", text(next((Activity) found.getContext(), OdUnfinishedDtlActivity.class), R.id.tv_passenger_name));
    }
}
