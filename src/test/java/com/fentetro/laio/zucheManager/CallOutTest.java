/*
 * Robolectric tests drive the transfer-out screens from the home screen through the order lists,
 * the details, dispatch, receiving cars back and on-site registration, and assert texts, toasts
 * and the intents each screen starts. The private helpers chain one screen to the next. open takes
 * the intent an activity started, copies it through a Parcel and builds the target activity from
 * the copy. back hands the finished screen's result code and data to its starter through
 * receiveResult. row lays out a list and looks for a plate inside a condition given to idleUntil,
 * so lists filled after a server reply can be waited for. Each test starts from home() and expects
 * fixed companies, plates and amounts from the server's data.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutCompanyActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationValidateNewActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutDispatchCarActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutDispatchCarValidateNewActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarInfoActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarValidateNewActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut.ReservationCallOutDispatchBean;
import com.alibaba.fastjson.JSON;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.fentetro.laio.zucheManager.Widget.DialogPayselect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.pickTime;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Under RobolectricTestRunner no real device is involved, so screens are built with
 * Robolectric.buildActivity, and started intents are read through shadowOf instead of being
 * launched.
 */
@RunWith(RobolectricTestRunner.class)
public class CallOutTest {

    /** The row of a tab of the transfer-out screen whose first car has this plate, once loaded. */
    private static View row(CallOutActivity list, int tab, String plate) throws Exception {
        // Fragments are taken by position, so a tab index depends on the order the fragment
        // manager holds them. The tests look in 0 for waiting orders, 1 for dispatched orders and
        // 2 for finished ones.
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        return row((RecyclerView) fragments.get(tab).getView().findViewById(R.id.recyclerView_callOut), plate);
    }

    /** The row of a list of transfer-out orders whose first car has this plate, once loaded. */
    private static View row(RecyclerView rows, String plate) throws Exception {
        // A one-element array lets the lambda hand the matching row back, because a lambda may
        // only capture effectively final locals.
        View[] found = new View[1];
        idleUntil(() -> {
            // A manual measure and layout on every pass creates child views for items loaded since
            // the last pass; without it the RecyclerView has no children to search. The 5000-pixel
            // height bounds how many rows exist at once.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 5000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView car = rows.getChildAt(i).findViewById(R.id.txt_car_callOut);
                // The check uses contains, not equals, so the car text may hold more than the
                // plate, and a partial plate such as "浙A8C08" also matches. The loop does not
                // break, so when several rows match, the last one wins.
                if (car != null && car.getText().toString().contains(plate)) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen an activity started, from a parcelled copy of its intent, as a real device hands it over. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so each
        // started intent is taken only once.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent sent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen started some other activity than the one expected.
        assertEquals(expected.getName(), sent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // reading where writing ended. Extras survive only if they can be written to a Parcel.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent before the test touches it.
        return Robolectric.buildActivity(expected, copy).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // If the receiving screen used startActivityForResult, its recorded intent is passed on,
        // so the result arrives for that request; otherwise an empty Intent is used.
        Intent started = shadowOf(to).peekNextStartedActivityForResult() == null ? null : shadowOf(to).getNextStartedActivityForResult().intent;
        // The code and data are whatever the finished screen passed to setResult, or the defaults
        // if it set nothing.
        shadowOf(to).receiveResult(started != null ? started : new Intent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void rightTitle(Activity a) {
        // The title bar's right button acts as the submit action on most of these screens.
        a.findViewById(R.id.base_head_right).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pickFirstAccount() throws Exception {
        // Waits until the payment-account picker is the latest dialog, since it may appear only
        // after its accounts load.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogPayselect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView accounts = dialog.findViewById(R.id.listView);
        // Position 0 selects the first account in the picker's list.
        accounts.performItemClick(null, 0, 0);
    }

    /** Edits the car at a row of a car list (the row's edit button). */
    private static void editCar(RecyclerView cars, int index) {
        // Unlike row, this lays the list out once without waiting, so the caller must already have
        // waited for the adapter to hold the row.
        cars.measure(0, 0);
        cars.layout(0, 0, 1080, 5000);
        // index is a child position among the laid-out views; it matches the adapter position only
        // while every row fits in the 5000-pixel layout.
        cars.getChildAt(index).findViewById(R.id.btn_edit_recyclerView).performClick();
    }

    /** HC-2, CO-1..CO-5: home card, the three lists, a detail with its amounts, the phone prompt. */
    @Test
    public void homeCardListsAndDetail() throws Exception {
        HomeActivity home = home();
        View card = home.findViewById(R.id.callOut_layout);
        // The card becomes visible only once the home data has loaded.
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("恒信旅游公司", text(card, R.id.txt_company_callOut));
        assertEquals("收  车", text(card, R.id.btn_statu_callOut));
        // The card's status button starts the receive screen for order uuid "1001-TO-0002".
        home.findViewById(R.id.btn_statu_callOut).performClick();
        Intent receive = shadowOf(home).getNextStartedActivity();
        assertEquals(CallOutReceiveCarActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("1001-TO-0002", receive.getStringExtra("uuid"));
        // The result is handed to home directly, without building the receive screen. RESULT_OK
        // makes home start a further screen carrying homeTabAt 1.
        shadowOf(home).receiveResult(receive, Activity.RESULT_OK, new Intent());
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("homeTabAt", -1));
        // A tap on the card body, as against its button, opens the first detail screen for the
        // same order.
        card.performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("恒信旅游公司", text(next(home, CallOutItemDetail1Activity.class).getWindow().getDecorView(), R.id.txt_company_callOutID1));

        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        View waiting = row(list, 0, "浙A8K521");
        assertEquals("城东商务车队", text(waiting, R.id.txt_company_callOut));
        View out = row(list, 1, "浙A5C880");
        // trim is used because the count text may carry spaces around the number.
        assertEquals("1", text(out, R.id.txt_notReturnCar_callOut).trim());

        out.performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        CallOutItemDetail1Activity detail = next(list, CallOutItemDetail1Activity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("1000", text(root, R.id.txt_rental_callOutID1));
        assertEquals("3000", text(root, R.id.txt_money_callOutID1));
        // Tapping the rental amount opens a dialog that lists the rental per car. Its list is laid
        // out by hand, like the others, before its rows can be read.
        detail.findViewById(R.id.txt_rental_callOutID1).performClick();
        RecyclerView perCar = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_dialog);
        perCar.measure(0, 0);
        perCar.layout(0, 0, 1080, 2000);
        assertEquals("大众 朗逸(浙A5C880)", text(perCar.getChildAt(0), R.id.txt_car_dialog));
        // The per-car amount is shown as a double ("1000.0"), unlike the whole-number totals on
        // the detail screen.
        assertEquals("1000.0", text(perCar.getChildAt(0), R.id.txt_money_dialog));

        // Tapping the operator's phone asks first; only the positive button goes on to the dial
        // intent checked below.
        detail.findViewById(R.id.txt_operatorPhone_callOutID1).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话：13800006666", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800006666", dial.getDataString());

        // The search field on tab 1 opens SearchListActivity instead of filtering in place, and
        // the search screen's results are found by plate in its own list.
        list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.edt_fragment_callOut).performClick();
        SearchListActivity search = open(list, SearchListActivity.class);
        ((EditText) search.findViewById(R.id.search_view_input)).setText("浙A5C880");
        assertEquals("恒信旅游公司", text(row((RecyclerView) search.findViewById(R.id.rv_list), "浙A5C880"), R.id.txt_company_callOut));
    }

    /** CO-11: a waiting order is dispatched with its start mileage and an advance; it moves to 已发车. */
    @Test
    public void dispatchWaitingOrder() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        // The status button on a waiting row opens the dispatch screen for that order.
        row(list, 0, "浙A6D606").findViewById(R.id.btn_statu_callOut).performClick();
        CallOutDispatchCarActivity dispatch = open(list, CallOutDispatchCarActivity.class);
        RecyclerView cars = dispatch.findViewById(R.id.recyclerView_callOutDispatchCar);
        idleUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 1);
        assertEquals("5天", text(dispatch.getWindow().getDecorView(), R.id.txt_duration_callOutDispatchCar));
        rightTitle(dispatch);
        // Submitting before any car has been checked is refused with a toast, and nothing is sent.
        assertEquals("请先验车", ShadowToast.getTextOfLatestToast());

        editCar(cars, 0);
        CallOutDispatchCarValidateNewActivity check = open(dispatch, CallOutDispatchCarValidateNewActivity.class);
        type(check, R.id.et_start_mile, "0");
        rightTitle(check);
        // A start mileage of 0 is refused because it must be above zero.
        assertEquals("发车里程数必须大于0", ShadowToast.getTextOfLatestToast());
        // 99999999999 is above the int limit of 2147483647, so it fails the integer check, and
        // that error is shown instead.
        type(check, R.id.et_start_mile, "99999999999");
        rightTitle(check);
        assertEquals("请输入整数的发车里程数", ShadowToast.getTextOfLatestToast());
        GridView inside = check.findViewById(R.id.grid_photo1);
        // Before any photo is added, the dashboard grid holds a single item, which is tapped to
        // start the photo picker.
        idleUntil(() -> inside.getAdapter() != null && inside.getAdapter().getCount() == 1);
        inside.performItemClick(null, 0, 0);
        Intent picker = shadowOf(check).getNextStartedActivityForResult().intent;
        // A tiny .jpg file is written so the picked path exists on disk when the upload reads it.
        File photo = File.createTempFile("dashboard", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker's result carries the chosen paths under "SELECTED_PHOTOS", the extra the
        // check screen reads.
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        // Finishing the check asks for confirmation; the positive button starts the upload, which
        // ends with the toast awaited next.
        check.findViewById(R.id.finish_check_car).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "上传结束！".equals(ShadowToast.getTextOfLatestToast()));
        // The valid mileage is typed only after the upload, then submitted, and the result goes
        // back to the dispatch screen.
        type(check, R.id.et_start_mile, "20100");
        rightTitle(check);
        back(check, dispatch);
        editCar(cars, 0);
        CallOutDispatchCarValidateNewActivity again = open(dispatch, CallOutDispatchCarValidateNewActivity.class);
        GridView stored = again.findViewById(R.id.grid_photo1);
        // Reopened, the grid holds one more item than before the upload, and the typed mileage
        // comes back. The check data is kept for the car, not only in the closed screen.
        idleUntil(() -> stored.getAdapter().getCount() == 2);
        assertEquals("20100", ((TextView) again.findViewById(R.id.et_start_mile)).getText().toString());
        again.finish();

        type(dispatch, R.id.edt_money_callOutDispatchCar, "3000");
        rightTitle(dispatch);
        // 3000 exceeds the order's receivable total, so submission is refused until a smaller
        // amount is typed.
        assertEquals("实收合计不能大于应收合计", ShadowToast.getTextOfLatestToast());
        type(dispatch, R.id.edt_money_callOutDispatchCar, "1000");
        dispatch.findViewById(R.id.txt_payment_callOutDispatchCar).performClick();
        pickFirstAccount();
        rightTitle(dispatch);
        // With a valid amount and an account, the dispatch screen finishes itself; its result then
        // refreshes the list, which should now show the order on tab 1.
        idleUntil(dispatch::isFinishing);
        back(dispatch, list);
        row(list, 1, "浙A6D606");
    }

    /**
     * CO-12: the second car of a dispatched order comes back first (its own over-mileage fee), then
     * the first one with the final payment; the order moves to 已完成.
     */
    @Test
    public void receiveCarsBackCarByCar() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        row(list, 1, "浙A3T301").findViewById(R.id.btn_statu_callOut).performClick();
        CallOutReceiveCarActivity receive = open(list, CallOutReceiveCarActivity.class);
        RecyclerView cars = receive.findViewById(R.id.recyclerView_callOutReceiveCar);
        // The dispatched order has two cars; each must be edited before the screen accepts
        // submission.
        idleUntil(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        rightTitle(receive);
        assertEquals("请先编辑收车信息", ShadowToast.getTextOfLatestToast());

        // 8000 at start, 2 days × 200 km allowed: 200 km over at 2 per km.
        receiveCar(receive, cars, 1, "8600", "400");
        // Passing 0 means the first car's mileage stays within its allowance, so it adds no
        // over-mileage fee.
        receiveCar(receive, cars, 0, "12300", "0");
        View root = receive.getWindow().getDecorView();
        // 1600 is the two rentals of 600 each, asserted in receiveCar, plus the 400 over-mileage
        // fee of the second car.
        assertEquals("1600", text(root, R.id.txt_expense_callOutReceiveCar));
        type(receive, R.id.edt_money_callOutReceiveCar, "1200");
        rightTitle(receive);
        // 1200 is refused because it would push the received total past 1600, while 1100 passes
        // this check and fails next only for lack of a payment method.
        assertEquals("本次收款与已收合计之和不能超过应收合计", ShadowToast.getTextOfLatestToast());
        type(receive, R.id.edt_money_callOutReceiveCar, "1100");
        rightTitle(receive);
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        receive.findViewById(R.id.txt_pay_callOutReceiveCar).performClick();
        pickFirstAccount();
        rightTitle(receive);
        idleUntil(receive::isFinishing);
        // The result asks the list to show tab 2, where the finished order is then found.
        assertEquals(2, shadowOf(receive).getResultIntent().getIntExtra("pageTabAt", -1));
        back(receive, list);
        View done = row(list, 2, "浙A3T301");
        assertEquals(View.VISIBLE, done.findViewById(R.id.txt_time_callOut).getVisibility());
        // The period text starts with the order's start time, followed by "至" and the return time
        // set in receiveCar.
        assertTrue(text(done, R.id.txt_time_callOut).startsWith("2026-12-16 09:00:00 至 "));
        done.performClick();
        CallOutItemDetail2Activity finished = open(list, CallOutItemDetail2Activity.class);
        View sums = finished.getWindow().getDecorView();
        assertEquals("1600", text(sums, R.id.txt_expense_callOutID2));
        // Receivable and received totals are both 1600, so the order is fully paid.
        assertEquals("1600", text(sums, R.id.txt_money_callOutID2));

        // A receive screen opened again for the finished order refuses it.
        CallOutReceiveCarActivity stale = Robolectric.buildActivity(CallOutReceiveCarActivity.class, receive.getIntent()).setup().get();
        // Rebuilt from the same intent, the screen reloads the now finished order, shows an error
        // toast and finishes itself.
        idleUntil(stale::isFinishing);
        assertEquals("订单状态有误！", ShadowToast.getTextOfLatestToast());
    }

    private static void receiveCar(CallOutReceiveCarActivity receive, RecyclerView cars, int index, String mileage, String overMileageFee) throws Exception {
        // Each car goes through three screens: the check screen, then the info screen its submit
        // opens, then back in reverse order.
        editCar(cars, index);
        CallOutReceiveCarValidateNewActivity check = open(receive, CallOutReceiveCarValidateNewActivity.class);
        type(check, R.id.et_reback_car_mile, mileage);
        rightTitle(check);
        CallOutReceiveCarInfoActivity info = open(check, CallOutReceiveCarInfoActivity.class);
        EditText fee = info.findViewById(R.id.edt_overMileage_callOutReceiveCarInfo);
        // The rental field reads "0" until the car's data has loaded, so this waits for the real
        // figures.
        idleUntil(() -> !((TextView) info.findViewById(R.id.edt_rental_callOutReceiveCarInfo)).getText().toString().equals("0"));
        // Returned when the period ends (the time defaults to now): no overtime.
        info.findViewById(R.id.txt_time_callOutReceiveCarInfo).performClick();
        // The return is set to 2026-12-18 09:00, two days after the start time asserted in
        // receiveCarsBackCarByCar, so no overtime fee arises.
        pickTime(2026, 12, 18, 9);
        idleUntil(() -> fee.getText().toString().equals(overMileageFee)
                && ((TextView) info.findViewById(R.id.edt_overTime_callOutReceiveCarInfo)).getText().toString().equals("0"));
        assertEquals("600", ((TextView) info.findViewById(R.id.edt_rental_callOutReceiveCarInfo)).getText().toString());
        rightTitle(info);
        // Results go back info to check, then check to receive, the reverse of the order the
        // screens were opened in.
        back(info, check);
        back(check, receive);
    }

    /** Types into a search screen and picks the first row found. */
    private static void searchAndPick(Activity from, String text) throws Exception {
        SearchActivity search = open(from, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_view_input)).setText(text);
        ListView found = search.findViewById(R.id.listView);
        // Results arrive after the typed text is sent to the server, so this waits for at least
        // one row before picking.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        found.performItemClick(null, 0, 0);
        // The pick is delivered as the search screen's result to the screen that opened it.
        back(search, from);
    }

    /**
     * CO-7, CO-8, CO-9: on-site registration in the order the screen asks for it (company, period,
     * a car of the own fleet with its start mileage), the live rental, the amount checks, the save;
     * the new order shows under 已发车.
     */
    @Test
    public void registerOnSite() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        rightTitle(list);
        CallOutRegistrationActivity reg = open(list, CallOutRegistrationActivity.class);
        // Saving before a company is added is refused; the registration screen asks for company,
        // period and car in that order.
        rightTitle(reg);
        assertEquals("请先添加公司信息", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addCom_callOut).performClick();
        CallOutCompanyActivity company = open(reg, CallOutCompanyActivity.class);
        // The company screen refuses to save until a name is filled, here by the search.
        rightTitle(company);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        company.findViewById(R.id.lay_com_search).performClick();
        searchAndPick(company, "鸿运");
        rightTitle(company);
        idleUntil(company::isFinishing);
        back(company, reg);
        View root = reg.getWindow().getDecorView();
        assertEquals("鸿运汽车租赁", text(root, R.id.txt_company_callOut));
        reg.findViewById(R.id.lay_addCar_callOut).performClick();
        // Adding a car is refused until a rental period exists, because the car's rental depends
        // on it.
        assertEquals("请先添加用车时段", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addTime_callOut).performClick();
        CallOutRentalTimeActivity period = open(reg, CallOutRentalTimeActivity.class);
        type(period, R.id.edt_date_callRT, "2");
        rightTitle(period);
        back(period, reg);
        // Typing 2 as the day count shows a duration of 2 days on the registration screen.
        assertEquals("2天", text(root, R.id.txt_duration_callOut));

        reg.findViewById(R.id.lay_addCar_callOut).performClick();
        CallOutCarActivity car = open(reg, CallOutCarActivity.class);
        car.findViewById(R.id.lay_car_search).performClick();
        searchAndPick(car, "浙A8C083");
        // Picking the car fills its rental for the 2-day period, here 760.
        assertEquals("760", text(car.getWindow().getDecorView(), R.id.edt_rental_callOutCar));
        car.findViewById(R.id.btn_validate_callOutCar).performClick();
        CallOutRegistrationValidateNewActivity check = open(car, CallOutRegistrationValidateNewActivity.class);
        type(check, R.id.et_start_mile, "15300");
        rightTitle(check);
        // The check result goes to the car screen first, then the car screen's result goes to the
        // registration screen, which then shows the rental.
        back(check, car);
        back(car, reg);
        idleUntil(() -> text(root, R.id.txt_rental_callOut).equals("760"));

        type(reg, R.id.edt_money_callOut, "800");
        rightTitle(reg);
        // 800 exceeds the 760 receivable, so it is refused.
        assertEquals("本次收款不能大于应收合计", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edt_money_callOut, "700");
        rightTitle(reg);
        // 700 passes the amount check; saving still needs a payment method.
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.txt_pay_callOut).performClick();
        pickFirstAccount();
        rightTitle(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        // The new order is expected on tab 1 with the company picked earlier.
        assertEquals("鸿运汽车租赁", text(row(list, 1, "浙A8C083"), R.id.txt_company_callOut));
    }

    /**
     * CO-10: a transfer-out reservation, with the cars the stand-in plans for it, is priced at once
     * (less its deposit) and becomes an order waiting for dispatch.
     */
    @Test
    public void reservationBecomesOrder() throws Exception {
        HomeActivity home = home();
        ReservationCallOutDispatchBean[] plan = new ReservationCallOutDispatchBean[1];
        org.json.JSONObject body = new org.json.JSONObject().put("Totaluuid", "1001-PV-0003");
        // The plan is fetched by a direct request, not through a screen, so the bean can be passed
        // as an extra just as a reservation screen would.
        HttpMethods.getInstance(home).postNormalRequest("Reservation_CallOut_Dispatch", body, new HttpMethods.IResponseListener() {
            @Override
            public void onSuccess(String methodName, String result) {
                // fastjson maps the reply onto ReservationCallOutDispatchBean; idleUntil below
                // waits until this has run.
                plan[0] = JSON.parseObject(result, ReservationCallOutDispatchBean.class);
            }

            @Override
            public void onFailed(String methodName, Exception e) {
                // A failed request turns into an AssertionError instead of leaving the test
                // waiting for a plan.
                throw new AssertionError(e);
            }
        });
        idleUntil(() -> plan[0] != null);
        // The bean goes in as the "dispatchBean" extra, from which the registration screen takes
        // its cars and deposit.
        Intent intent = new Intent(home, CallOutRegistrationActivity.class).putExtra("dispatchBean", plan[0]);
        CallOutRegistrationActivity reg = Robolectric.buildActivity(CallOutRegistrationActivity.class, intent).setup().get();
        View root = reg.getWindow().getDecorView();
        // Two cars at 260 a day for 5 days, less the deposit of 500.
        idleUntil(() -> text(root, R.id.txt_yingshou_callOut).equals("2100.0"));
        // The deposit of 500 is shown on its own field as well as subtracted from the receivable.
        assertEquals("500", text(root, R.id.txt_dingjin_callOut));
        // Collecting 0 now is allowed, so the order is saved with only the deposit received.
        type(reg, R.id.edt_money_callOut, "0");
        rightTitle(reg);
        idleUntil(reg::isFinishing);
        assertEquals(2, shadowOf(reg).getResultIntent().getIntExtra("pageTabAt", -1));

        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        // "浙A8C08" is a partial plate; row matches by contains, so any car text holding it is
        // found on tab 0.
        assertEquals("恒信旅游公司", text(row(list, 0, "浙A8C08"), R.id.txt_company_callOut));
    }
}
