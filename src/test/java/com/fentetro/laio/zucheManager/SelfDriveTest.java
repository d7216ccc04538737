/*
 * Drives the self-drive rental screens end to end under Robolectric, logging in through
 * StandInTestSupport and then clicking, typing and picking as a user would. Each next screen is
 * built from the intent its predecessor started rather than launched by the framework, so results
 * travel by hand: open records the start-for-result intent in REQUESTS and back later replays it
 * with the finished screen's result. Replies from the backend are posted to the main looper, so
 * every check that depends on them goes through idleUntil, and RecyclerViews are measured and laid
 * out so their rows exist as views. A screen must have been started with open before back can
 * return its result.
 */
package com.fentetro.laio.zucheManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddCarInfoActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddCstmrInfActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.AddUseCarDurationActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CarPicListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDOderDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarInfoActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCheckCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDStartCheckCarActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SDVerifyActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SelfDriveActivity;
import com.fentetro.laio.zucheManager.Widget.DialogCardselect;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;
import com.fentetro.laio.zucheManager.Widget.SearchView;
import com.fentetro.laio.zucheManager.Widget.Widget_Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.confirm;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on Robolectric's simulated Android framework; each test begins with its own login
 * and home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfDriveTest {

    /** The row of a tab's list that shows the text, once the tab has loaded it. */
    private static View row(Activity a, int tab, String text) throws Exception {
        ((TabLayout) a.findViewById(R.id.tablayout_SD)).getTabAt(tab).select();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so this
        // finds the selected tab's page without reaching into the adapter; the page must already
        // have been created by the pager.
        Fragment f = ((SelfDriveActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_SD + ":" + tab);
        // A one-element array lets the lambda below, which may capture only effectively final
        // locals, hand the matched row out.
        View[] found = new View[1];
        idleUntil(() -> {
            // Looked up on every pass, since the list may still be empty while the tab's reply is
            // pending.
            RecyclerView rv = f.getView().findViewById(R.id.rv_list);
            // A RecyclerView creates row views only during layout, so each pass measures it at
            // exactly 1080 px wide and at most 5000 px tall and lays it out; rows from the latest
            // reply then become children that find can search.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 5000);
            // With rv statically a RecyclerView, this resolves to the ViewGroup overload, which
            // returns the whole row rather than the matching TextView, so callers can reach the
            // row's buttons.
            found[0] = find(rv, text);
            return found[0] != null;
        });
        // The row is still attached to the list, so clicks on its buttons run the list's own
        // listeners.
        return found[0];
    }

    /** The direct child of the group that holds a TextView showing the text, or null. */
    private static View find(ViewGroup group, String text) {
        // Scans only the direct children and leaves the depth search to holds, so a match anywhere
        // inside a row yields the row itself.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (holds(child, text)) {
                return child;
            }
        }
        // Null while no row shows the text yet, which keeps row polling.
        return null;
    }

    private static boolean holds(View v, String text) {
        // Matches by substring, so a TextView showing a label plus the wanted text still counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Recurses through every descendant in child order and stops at the first match; a view
        // that is neither a TextView nor a ViewGroup never matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks the action at the right of the screen's header; in these tests it submits the form
     * screens and, on the order list, opens on-site registration.
     */
    private static void rightTitle(Activity a) {
        a.findViewById(R.id.base_head_right).performClick();
    }

    private static void toast(String text) throws Exception {
        // String.valueOf turns "no toast yet" into the text "null", so the wait keeps polling
        // instead of failing on null; an earlier toast with the same text would end the wait at
        // once.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    /** Checks one car back on the return screen: mileage on the check screen, return time on the info screen. */
    private static SDReturnCarInfoActivity checkBack(SDReturnCarActivity ret, int car, String mile, int day, int hour) throws Exception {
        ListView cars = ret.findViewById(R.id.lv_car_info);
        // Asks the adapter for a fresh view of row car instead of a laid-out child, so no layout
        // pass is needed; clicking its check icon starts the check screen for that car.
        cars.getAdapter().getView(car, null, cars).findViewById(R.id.iv_yanche).performClick();
        // open rather than next, because the check screen's result must later be replayed to the
        // return screen by back.
        SDReturnCheckCarActivity check = open(ret, SDReturnCheckCarActivity.class);
        // Only the first car's check also opens the photos taken at dispatch.
        if (car == 0) {
            check.findViewById(R.id.tv_see_start_pic).performClick();
            CarPicListActivity pics = next(check, CarPicListActivity.class);
            RecyclerView grid = pics.findViewById(R.id.rv_list);
            // The grid's count reaches two only once the photo reply is in; until then the loop
            // idles.
            idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        }
        ((EditText) check.findViewById(R.id.et_reback_car_mile)).setText(mile);
        // Submits the mileage; once back delivers that result, the return screen starts the info
        // screen for this car, which open then picks up.
        rightTitle(check);
        back(check, ret);
        SDReturnCarInfoActivity info = open(ret, SDReturnCarInfoActivity.class);
        // The screen first asks for the fees at now (its reply fills the time in); then the time is picked.
        idleUntil(() -> !text(info, R.id.et_back_car_time).isEmpty());
        // Opens the app's date-and-time dialog, taken below as the latest dialog shown.
        info.findViewById(R.id.et_back_car_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.time_picker_date)).updateDate(2026, 11, day);
        ((TimePicker) picker.findViewById(R.id.time_picker_time)).setCurrentHour(hour);
        ((TimePicker) picker.findViewById(R.id.time_picker_time)).setCurrentMinute(30);
        ((EditText) info.findViewById(R.id.et_back_car_zujin)).setText("");
        // The rent field was emptied just before confirming, so the wait below can only pass once
        // the reply for the newly picked time refills it; left filled, the first reply's value
        // would end the wait at once.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !text(info, R.id.et_back_car_zujin).isEmpty());
        // Returned with the fees filled in, for the caller to assert and submit.
        return info;
    }

    /** The intents each screen was started with for a result, by the started screen. */
    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    /** Starts the screen that the activity last started for a result, remembering the request. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Consumes the activity's start-for-result requests one by one, dropping those for other
        // screen types, until one names the wanted class.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(from).getNextStartedActivityForResult();
        } while (request != null && !type.getName().equals(request.intent.getComponent().getClassName()));
        // next builds the screen from the activity's started intent and fails if its class
        // differs; the request is stored only after that check.
        T started = next(from, type);
        // Keyed by the new screen instance so back needs only the finished screen to find its
        // request.
        REQUESTS.put(started, request.intent);
        return started;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity done, Activity to) throws Exception {
        // Waits for the screen to call finish before reading its result.
        idleUntil(done::isFinishing);
        // Replays the original request intent, from which Robolectric finds the request code,
        // together with the screen's result code and data, into the starter's onActivityResult; a
        // screen not started through open has no entry here.
        shadowOf(to).receiveResult(REQUESTS.get(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static boolean dialogShows(String text) {
        // False when no dialog has been shown; otherwise searches the whole window of the latest
        // dialog by substring.
        return ShadowDialog.getLatestDialog() != null && holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Presses the button of the dialog on screen that shows the label. */
    private static void press(String label) {
        // The decor view's static type is View, so this uses the exact-text overload of find and
        // gets the label's own view; for a dialog button that is the button itself.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        // A label that is not on screen leaves button null and the click throws.
        button.performClick();
        // Idles the main looper so work the click posted runs before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The deepest view under v showing exactly the text. */
    private static View find(View v, String text) {
        // Tests the view itself before its children, searching depth-first in child order, so the
        // first exact match in that order is returned.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // The ViewGroup test sits in the loop condition, so a plain view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Opens a picker dialog from the view and picks its first entry. */
    private static void pickFirst(Activity a, int view, Class<?> dialog) throws Exception {
        a.findViewById(view).performClick();
        // Waits for a dialog of the expected class, not merely any dialog, since an earlier dialog
        // may still be the latest.
        idleUntil(() -> dialog.isInstance(ShadowDialog.getLatestDialog()));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Fires the item click for position 0 with no view and id 0; the dialog's listener acts on
        // the position.
        list.performItemClick(null, 0, 0);
    }

    /** SD-4, SD-6: the 待发车 tab lists a confirmed order; checking its car, choosing the account and confirming dispatches it to 已发车. */
    @Test
    public void dispatchingAConfirmedOrderMovesItToTheStartedTab() throws Exception {
        HomeActivity home = home();
        // The self-drive heading on the home screen opens the order list.
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // Tab 0 is 待发车, where the confirmed order waits.
        View r = row(sd, 0, "周敏");
        r.findViewById(R.id.btn_start_car).performClick();
        SDStartCarActivity start = open(sd, SDStartCarActivity.class);
        // Submitting before the car is checked is refused with a toast, so the check below is
        // required.
        rightTitle(start);
        toast("验车状态有误");
        ListView cars = start.findViewById(R.id.listView);
        // A fresh view of the first car's row from the adapter, as in checkBack.
        View carRow = cars.getAdapter().getView(0, null, cars);
        carRow.findViewById(R.id.iv_yanche).performClick();
        SDStartCheckCarActivity check = open(start, SDStartCheckCarActivity.class);
        ((EditText) check.findViewById(R.id.et_start_mile)).setText("12345");
        rightTitle(check);
        // Hands the start mileage back to the dispatch screen.
        back(check, start);
        pickFirst(start, R.id.tv_pay_select, DialogPayselect.class);
        // The first payment entry is shown as 现金.
        assertEquals("现金", text(start, R.id.tv_pay_select));
        rightTitle(start);
        // The dispatch screen finishes on submit and its result goes to the list.
        back(start, sd);
        // The same customer must now be found on tab 1, 已发车; row times out if not.
        row(sd, 1, "周敏");
    }

    /** SD-7, SD-8: cars come back over two visits (the first car's dispatch photos shown); the fees are computed by the backend and the last visit settles. */
    @Test
    public void receivingCarsBackOverTwoVisitsSettlesTheOrder() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // The return button of a tab 1 row opens the return screen for result.
        row(sd, 1, "孙浩").findViewById(R.id.tv_return_car).performClick();
        SDReturnCarActivity ret = open(sd, SDReturnCarActivity.class);
        SDReturnCarInfoActivity info = checkBack(ret, 0, "20700", 18, 12);
        // The fee reply fills rent 760, overtime 152 and extra mileage 100 for the first car.
        assertEquals("760", text(info, R.id.et_back_car_zujin));
        assertEquals("152", text(info, R.id.et_back_car_over_time_cost));
        assertEquals("100", text(info, R.id.et_back_car_over_mile_cost));
        ((EditText) info.findViewById(R.id.et_back_car_over_time_cost)).setText(".");
        // With overtime set to ".", the total is 860 = 760 + 100, so a non-numeric fee counts as
        // zero; restoring 152 makes this car's fees 1012.
        assertEquals("860", text(info, R.id.tv_cost_total));
        ((EditText) info.findViewById(R.id.et_back_car_over_time_cost)).setText("152");
        rightTitle(info);
        back(info, ret);
        // Submits the first visit while the second car is still out.
        rightTitle(ret);
        back(ret, sd);

        // The row is matched by 已还1台 rather than by the name, to prove the partial return was
        // recorded.
        View again = row(sd, 1, "已还1台");
        again.findViewById(R.id.tv_return_car).performClick();
        ret = open(sd, SDReturnCarActivity.class);
        // Index 1 is the second car, so checkBack skips the photo step.
        info = checkBack(ret, 1, "8500", 18, 8);
        assertEquals("320", text(info, R.id.et_back_car_zujin));
        assertEquals("0", text(info, R.id.et_back_car_over_time_cost));
        rightTitle(info);
        back(info, ret);
        // The return screen asks for 252: both cars' fees, 1012 + 320 = 1332, less the 1080
        // already paid.
        assertEquals("252", text(ret, R.id.tv_total_result));
        ((EditText) ret.findViewById(R.id.et_tru_pay_result)).setText(".");
        rightTitle(ret);
        // "." as the received amount is refused with a format toast.
        toast("实收金额格式有误");
        ((EditText) ret.findViewById(R.id.et_tru_pay_result)).setText("252");
        rightTitle(ret);
        // A valid amount without a payment account is refused too, so the first account is picked
        // next.
        toast("未选择收款方式");
        pickFirst(ret, R.id.tv_pay_select, DialogPayselect.class);
        rightTitle(ret);
        back(ret, sd);
        // The settled order is found on tab 2.
        row(sd, 2, "孙浩").performClick();
        // Settled: the cars' fees 1012 + 320, paid 1080 + 252.
        SDOderDetailActivity done = next(sd, SDOderDetailActivity.class);
        assertEquals("应收合计：1332", text(done, R.id.tv_yingshou));
        assertEquals("欠费：0", text(done, R.id.tv_qianfei));
        // 郑伟 had his car from 1 Dec 09:00 to 3 Dec 08:30: a started day counts as a day.
        row(sd, 2, "郑伟").performClick();
        assertEquals("用车时长：2天", text(next(sd, SDOderDetailActivity.class), R.id.tv_pre_day));
    }

    /** SD-12, SD-16: a user without the review right submits a personal customer (the ID scan asks for the camera); the list opens on 待审核 with it. */
    @Test
    public void submittingACustomerForReviewShowsItAsPending() throws Exception {
        // Logs in as a user of company 1002, who submits customers for review instead of approving
        // them.
        Intent next = StandInTestSupport.login("1002", "wangfang", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        // Built through a controller rather than next, so newIntent can later deliver an intent to
        // this same list instance.
        ActivityController<SelfDriveActivity> list = Robolectric.buildActivity(SelfDriveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The list's header action opens on-site registration.
        rightTitle(list.get());
        SdOnSiteRegActivity reg = next(list.get(), SdOnSiteRegActivity.class);
        reg.findViewById(R.id.tv_add_customer_info).performClick();
        AddCstmrInfActivity form = next(reg, AddCstmrInfActivity.class);
        // The save button's label shows that this user's save goes to review.
        assertEquals("提交审核", text(form, R.id.tv_save));
        ((EditText) form.findViewById(R.id.et_person_customer_name)).setText("韩梅");
        pickFirst(form, R.id.txt_cardType_od, DialogCardselect.class);
        ((EditText) form.findViewById(R.id.et_person_customer_id_card)).setText("330106199406060013");
        ((EditText) form.findViewById(R.id.et_person_customer_phone)).setText("13700008888");
        form.findViewById(R.id.tv_save).performClick();
        // The save starts a screen only after the backend replies.
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The started intent is delivered to the living list instead of building a new one.
        list.newIntent(shadowOf(form).getNextStartedActivity());
        // The list switches to page 3, 待审核, on that intent.
        assertEquals(3, ((ViewPager) list.get().findViewById(R.id.viewPager_SD)).getCurrentItem());
        row(list.get(), 3, "韩梅");
        // The form is not destroyed, so it still responds: the ID scan asks for the camera
        // permission.
        form.findViewById(R.id.tv_scanSFZ).performClick();
        assertTrue(Arrays.asList(shadowOf(form).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    /** SD-13: approving a pending submission removes it from 待审核 and lists it under 已审核; a second review is refused. */
    @Test
    public void approvingASubmissionMovesItToReviewed() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // A pending submission on tab 3.
        View pending = row(sd, 3, "吴刚");
        pending.findViewById(R.id.tv_operation).performClick();
        SDVerifyActivity verify = open(sd, SDVerifyActivity.class);
        verify.findViewById(R.id.tv_agree).performClick();
        // After the verify result reaches the list, the success toast is checked.
        back(verify, sd);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        // The same person is then found on tab 4, marked 已通过.
        assertEquals("已通过", ((TextView) row(sd, 4, "吴刚").findViewById(R.id.tv_status)).getText().toString());
        // A second verify screen built from the same intent reviews the same submission again.
        SDVerifyActivity again = Robolectric.buildActivity(SDVerifyActivity.class, verify.getIntent()).setup().get();
        again.findViewById(R.id.tv_disagree).performClick();
        // That review is refused with 已审核, and the screen finishes itself.
        toast("已审核");
        assertTrue(again.isFinishing());
    }

    /**
     * SD-10, SD-11: on-site registration: a new customer (ID type picked, rentals elsewhere shown), the period,
     * a searched car checked with its start mileage, the amount received and its account; the order is
     * listed under 已发车.
     */
    @Test
    public void registeringOnSiteDispatchesANewOrder() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        rightTitle(sd);
        SdOnSiteRegActivity reg = open(sd, SdOnSiteRegActivity.class);
        // Submitting before any customer is entered raises the check-customer dialog.
        rightTitle(reg);
        assertTrue(dialogShows("请核对是否已录入客户信息"));

        reg.findViewById(R.id.tv_add_customer_info).performClick();
        AddCstmrInfActivity form = open(reg, AddCstmrInfActivity.class);
        ((EditText) form.findViewById(R.id.et_person_customer_name)).setText("钱峰");
        form.findViewById(R.id.tv_save).performClick();
        // Saving with only the name asks for the ID type first.
        toast("请选择证件类型");
        pickFirst(form, R.id.txt_cardType_od, DialogCardselect.class);
        EditText id = form.findViewById(R.id.et_person_customer_id_card);
        id.setText("330106198808080021");
        form.findViewById(R.id.tv_save).performClick();
        // The first ID number is refused as invalid; the next one is accepted.
        toast("身份证无效");
        id.setText("330106198808080020");
        // setText does not move focus, so the focus-loss listener is called by hand; it looks the
        // number up and the reply fills tv_hint with the notice of a car still out.
        id.getOnFocusChangeListener().onFocusChange(id, false);
        idleUntil(() -> text(form, R.id.tv_hint).equals("1台在租车辆未还，点击查看详情"));
        ((EditText) form.findViewById(R.id.et_person_customer_phone)).setText("13700005555");
        form.findViewById(R.id.tv_save).performClick();
        // Saving a complete form asks to confirm a new customer; confirming closes the form with
        // its result.
        assertTrue(dialogShows("此客户为新客户"));
        confirm();
        back(form, reg);

        reg.findViewById(R.id.tv_add_use_car_period).performClick();
        AddUseCarDurationActivity period = open(reg, AddUseCarDurationActivity.class);
        ((EditText) period.findViewById(R.id.edt_day_count)).setText("2");
        // A period of two days is saved.
        rightTitle(period);
        back(period, reg);

        reg.findViewById(R.id.tv_add_car_info).performClick();
        AddCarInfoActivity car = open(reg, AddCarInfoActivity.class);
        car.findViewById(R.id.et_car_search).performClick();
        SearchActivity search = open(car, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("浙A7S101");
        ListView found = search.findViewById(R.id.listView);
        // Waits for search results and for the list to have child views, so the row that the
        // shadow's item click targets exists as a view.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0 && found.getChildCount() > 0);
        shadowOf(found).performItemClick(0);
        back(search, car);
        // Picking the car fills its rent, 400.
        assertEquals("400", text(car, R.id.et_zujin));
        car.findViewById(R.id.check_car).performClick();
        SDStartCheckCarActivity check = open(car, SDStartCheckCarActivity.class);
        ((EditText) check.findViewById(R.id.et_start_mile)).setText("16000");
        rightTitle(check);
        back(check, car);
        // The check result goes to the car screen first, then the car screen's result goes to the
        // registration.
        back(car, reg);

        RecyclerView charges = reg.findViewById(R.id.recyclerView_charge);
        // The charges list fills from a reply, then is laid out so its first row exists as a view.
        idleUntil(() -> charges.getAdapter() != null && charges.getAdapter().getItemCount() > 0);
        charges.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        charges.layout(0, 0, 1080, 2000);
        ((EditText) charges.getChildAt(0).findViewById(R.id.edt_amount_userCharge)).setText("50");
        ((EditText) reg.findViewById(R.id.et_true_pay)).setText("99999");
        rightTitle(reg);
        // 99999 exceeds the amount due and is refused by a dialog.
        assertTrue(dialogShows("本次收款金额不能大于应收金额"));
        ((EditText) reg.findViewById(R.id.et_true_pay)).setText("2400");
        rightTitle(reg);
        // 2400 is within the 2450 due, so this time only the missing payment account is reported.
        assertTrue(dialogShows("请选择收款方式"));
        pickFirst(reg, R.id.tv_pay_select, DialogPayselect.class);
        rightTitle(reg);
        back(reg, sd);
        // The new order is found on tab 1.
        row(sd, 1, "钱峰").performClick();
        // Rent 400, deposit 2000 and the 50 charge, counted once.
        assertEquals("应收合计：2450", text(next(sd, SDOderDetailActivity.class), R.id.tv_yingshou));
    }

    /** SD-1, SD-2, SD-3, SD-5: the home card shows the next order; it opens the detail, dials the customer and receives the cars. */
    @Test
    public void homeCardLeadsToDetailDialerAndReceiving() throws Exception {
        HomeActivity home = home();
        // The home card's name is filled by a reply, so it is awaited before the checks.
        idleUntil(() -> !text(home, R.id.tv_name_selfDrive).isEmpty());
        assertEquals("赵磊", text(home, R.id.tv_name_selfDrive));
        assertEquals("收  车", text(home, R.id.btn_statu_selfDrive));
        // The card opens the order detail.
        home.findViewById(R.id.selfDrive_layout).performClick();
        SDOderDetailActivity detail = next(home, SDOderDetailActivity.class);
        assertEquals("客户名称：赵磊", text(detail, R.id.tv_customer_name));
        assertTrue(holds(detail.findViewById(R.id.car_info_wrapper), "浙A6H915"));
        // The phone icon asks for confirmation before starting the dialer.
        home.findViewById(R.id.tv_phone_selfDrive).performClick();
        confirm();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900008888", dial.getDataString());
        // The card's status button opens the return screen directly, so next is enough here.
        home.findViewById(R.id.btn_statu_selfDrive).performClick();
        SDReturnCarActivity ret = next(home, SDReturnCarActivity.class);
        assertTrue(text(ret, R.id.tv_client_name).contains("赵磊"));
    }

    /** SD-9, SD-17: a 已发车 row dials its customer after a confirmation; the search box opens the order search for that tab. */
    @Test
    public void startedRowDialsAndSearchOpensForItsTab() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // The call button of a tab 1 row asks for confirmation first.
        row(sd, 1, "赵磊").findViewById(R.id.tv_phone).performClick();
        assertTrue(dialogShows("是否拨打电话13900008888"));
        confirm();
        assertEquals("tel:13900008888", shadowOf(sd).getNextStartedActivity().getDataString());
        // Tab 1's page exists because row selected it.
        Fragment started = sd.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_SD + ":1");
        started.getView().findViewById(R.id.et_search).performClick();
        SearchListActivity search = next(sd, SearchListActivity.class);
        // The search screen receives the tab index, 1, as type_search.
        assertEquals(1, search.getIntent().getIntExtra("type_search", -1));
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("浙A6H915");
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // The results list is laid out on each pass until the customer's row appears.
        idleUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            rows.layout(0, 0, 1080, 5000);
            return find(rows, "赵磊") != null;
        });
    }

    /** SD-14: an approved submission becomes a registration, its customer recorded and filled in. */
    @Test
    public void approvedSubmissionOpensARegistrationForItsCustomer() throws Exception {
        Intent next = StandInTestSupport.login("1002", "wangfang", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // The operation button of an approved row on tab 4.
        row(sd, 4, "蒋华").findViewById(R.id.tv_operation).performClick();
        // The registration starts only after the backend replies.
        idleUntil(() -> shadowOf(sd).peekNextStartedActivity() != null);
        SdOnSiteRegActivity reg = open(sd, SdOnSiteRegActivity.class);
        assertEquals("客户姓名：蒋华", text(reg, R.id.tv_custom_name));
        // The customer is already filled in, so the add-customer entry is hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.tv_add_customer_info).getVisibility());
    }

    /** SD-15: the credit check from the home screen needs the agreement, then shows the result for the person. */
    @Test
    public void creditCheckShowsTheResultAfterTheAgreement() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.lay_cust_valida).performClick();
        CreditInvestigationActivity ci = next(home, CreditInvestigationActivity.class);
        ((Widget_Input) ci.findViewById(R.id.ci_login_name)).setText("陈静");
        ((Widget_Input) ci.findViewById(R.id.ci_login_id)).setText("330104199107070044");
        ((Widget_Input) ci.findViewById(R.id.ci_login_phonenumber)).setText("13900007777");
        ((CheckBox) ci.findViewById(R.id.checkProtocol_Vas)).setChecked(false);
        // The query button asks for confirmation, answered by pressing 是.
        ci.findViewById(R.id.login_btnLogin).performClick();
        press("是");
        // With the agreement unchecked, the request is refused with a toast.
        toast("请确认示例租车管理客户验证确认书");
        ((CheckBox) ci.findViewById(R.id.checkProtocol_Vas)).setChecked(true);
        ci.findViewById(R.id.login_btnLogin).performClick();
        press("是");
        // With it checked, the result screen starts after the reply.
        idleUntil(() -> shadowOf(ci).peekNextStartedActivity() != null);
        CreditInvestigationDetailActivity result = next(ci, CreditInvestigationDetailActivity.class);
        assertTrue(holds(result.getWindow().getDecorView(), "陈静"));
    }

    /** SD-18: the home card's reservation is picked up on site: the registration comes filled from its dispatch sheet and makes the order. */
    @Test
    public void reservationIsPickedUpOnSite() throws Exception {
        Intent next = StandInTestSupport.login("1002", "wangfang", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Clicks again on each pass until a screen is started, so a click that started nothing is
        // retried.
        idleUntil(() -> {
            home.findViewById(R.id.btn_dispatch_reservation).performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        SdOnSiteRegActivity reg = open(home, SdOnSiteRegActivity.class);
        // The start time comes from the reservation's dispatch sheet.
        assertEquals("2026-12-24 09:00", text(reg, R.id.tv_start_time));
        assertTrue(text(reg, R.id.tv_custom_name).contains("孙丽"));
        ListView cars = reg.findViewById(R.id.listView);
        // The reserved car is the first row of the car list.
        assertTrue(holds(cars.getAdapter().getView(0, null, cars), "苏A9L206"));
        ((EditText) reg.findViewById(R.id.et_true_pay)).setText("0");
        // Submits with nothing received now.
        rightTitle(reg);
        back(reg, home);
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        // The new order is found on tab 1.
        row(sd, 1, "孙丽").performClick();
        // The reservation's deposit of 500 stays with the order.
        SDOderDetailActivity detail = next(sd, SDOderDetailActivity.class);
        assertEquals("已收订金：500", text(detail, R.id.tv_dingjin));
        assertEquals("已收合计：500", text(detail, R.id.tv_shishou));
    }

    /** SD-11: picking a customer on record fills the form and shows the blacklist entry for that person. */
    @Test
    public void pickingABlacklistedCustomerShowsTheEntry() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.selfDrive_title_layout).performClick();
        SelfDriveActivity sd = next(home, SelfDriveActivity.class);
        rightTitle(sd);
        SdOnSiteRegActivity reg = open(sd, SdOnSiteRegActivity.class);
        reg.findViewById(R.id.tv_add_customer_info).performClick();
        AddCstmrInfActivity form = open(reg, AddCstmrInfActivity.class);
        // Clicking the name field opens the customer search.
        form.findViewById(R.id.et_person_customer_name).performClick();
        SearchActivity search = open(form, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("黄勇");
        ListView found = search.findViewById(R.id.listView);
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0 && found.getChildCount() > 0);
        // Picking the first result returns that customer to the form.
        shadowOf(found).performItemClick(0);
        back(search, form);
        // The form is filled with the customer's ID number.
        assertEquals("330106197709090066", text(form, R.id.et_person_customer_id_card));
        // The blacklist entry for that person then appears in a dialog.
        idleUntil(() -> dialogShows("租车逾期未还，失联"));
    }
}
