/*
 * Drives the reservation screens end to end under Robolectric: each test opens the home screen or
 * the reservation list, clicks through registration, edit, detail, cancel, search and credit-check
 * screens, and asserts on shown text, toasts and started intents. Screens do not hand results to
 * each other by themselves here. The imported next helper fetches the screen a click started, and
 * back delivers a finished screen's result to its starter, so each child screen must finish before
 * back is called. row polls a RecyclerView until a row shows the wanted text, which is how tests
 * wait for list data and confirm that a saved reservation appears. Tabs 0, 1 and 2 hold the
 * self-drive, other-drive and call-out lists, found by fragment class name.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveDetailActivity;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveCarActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveUserActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;

import android.widget.CheckBox;
import android.widget.ListView;

import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutCarActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutUserActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveCarActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveTripActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveUserActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationCreditInvestigationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveCancelActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationDetailActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OdUnfinishedDtlActivity;
import com.fentetro.laio.zucheManager.Activity.otherdrive.OtherDriveActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Widget.Widget_Input;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.pickTime;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives the activities, dialogs, toasts and main looper a JVM runtime; the tests share
 * no fields, and each builds its own screens through home() or reservations().
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    /** The row of a list whose text view id shows the given text, once the list has it. */
    private static View row(RecyclerView list, int id, String shown) throws Exception {
        // A one-element array because the lambda may only capture effectively final locals; it
        // carries the match out of the polling loop.
        View[] found = new View[1];
        idleUntil(() -> {
            // Measuring and laying out by hand on every poll is needed because the list is never
            // drawn in the test, so without it the RecyclerView has no child rows; the exact
            // 20000-pixel height lets many rows be laid out in one pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            // Every laid-out child is scanned and a later match overwrites an earlier one, so with
            // duplicate texts the lowest matching row is returned.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && shown.equals(t.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Returning true ends the wait; while data is still loading the loop keeps measuring
            // and scanning.
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeCardListSearchDetailAndPhone() throws Exception {
        // The home card must be visible before its texts are read, since it is only filled once
        // reservation data has arrived.
        HomeActivity home = home();
        idleUntil(() -> home.findViewById(R.id.reservation_layout).getVisibility() == View.VISIBLE);
        // The card shows the customer, the business kind and a car summary ending in the car count
        // of that reservation.
        assertEquals("刘洋", text(home, R.id.txt_user_reservation));
        assertEquals("自驾", text(home, R.id.txt_bussiness_reservation));
        assertEquals("大众朗逸等1台", text(home, R.id.txt_car_reservation));

        // Tapping the card's title opens the full reservation list, tab 0 by default.
        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        // Finding the row also waits for tab 0's data, so no separate idle is needed before the
        // click.
        View r = row(rows(list, 0), R.id.txt_user_selfDriveRL, "刘洋");
        r.performClick();
        // The row's click starts the detail screen only after some asynchronous step, so the test
        // waits for a started activity before taking it.
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationSelfDriveDetailActivity detail = next(list, ReservationSelfDriveDetailActivity.class);
        assertEquals("330102199001010011", text(detail, R.id.txt_number_selfDriveRD));
        assertEquals("2026-12-20 10:00:00", text(detail, R.id.txt_dispatchTime_selfDriveRD));
        assertEquals("500", text(detail, R.id.txt_money_selfDriveRD));
        // Tapping the phone field first asks for confirmation; only the positive button leads to a
        // dial intent.
        detail.findViewById(R.id.txt_phone_selfDriveRD).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer with the customer's number filled in rather
        // than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());

        // The search field of the list opens a search screen; a phone number is enough to find the
        // same customer.
        list.findViewById(R.id.edt_fragment_reservation).performClick();
        SearchListActivity search = next(list, SearchListActivity.class);
        ((com.fentetro.laio.zucheManager.Widget.SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("13700001111");
        // Used here as the assertion: it fails only if the row never shows up within the wait.
        row(search.findViewById(R.id.rv_list), R.id.txt_user_selfDriveRL, "刘洋");
    }

    /**
     * The header's right button does different things per screen: on the list it opens the kind
     * chooser, on forms it saves, and on the self-drive edit screen it opens cancellation.
     */
    private static void right(Activity a) {
        a.findViewById(R.id.base_head_right).performClick();
    }

    /**
     * setText fires the field's text watchers, which is what makes dependent values such as the
     * return time recompute at once.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands a screen's result back to the screen that started it, as the system does. */
    private static void back(Activity from, Activity to) {
        // Guards against delivering a result before the screen finished itself, when its result
        // code would still be the default.
        assertTrue(from.isFinishing());
        // The child's own intent is passed so the shadow can match it to the request code the
        // starter used.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /**
     * Picks a brand and a model on a car screen: the brand and model screens it starts hand back
     * their choice (their lists are another part's).
     */
    private static void brandAndModel(Activity car, int brand, int model, int brandId, String brandName, int modelId, String modelName) {
        // The brand is set first and handed back before the model screen opens, and the model bean
        // carries the same brand id.
        CarBrandBean.ListBean b = new CarBrandBean.ListBean();
        b.setId(brandId);
        b.setName(brandName);
        car.findViewById(brand).performClick();
        // getNextStartedActivity consumes the brand screen's intent, so a later next() call does
        // not find it; the choice is handed back at once with RESULT_OK.
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("carBrand", b));
        CarModelBean.ListBean m = new CarModelBean.ListBean();
        m.setId(modelId);
        m.setBrandid(brandId);
        m.setName(modelName);
        car.findViewById(model).performClick();
        // The model result is delivered the same way, and only after it can count and price be
        // entered.
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("carModel", m));
    }

    @Test
    public void registerSelfDriveReservation() throws Exception {
        // Registration is reached through the list's add chooser, whose self-drive entry opens the
        // self-drive form.
        HomeActivity home = home();
        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        right(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_selfDrive).performClick();
        ReservationSelfDriveRegistrationActivity reg = next(list, ReservationSelfDriveRegistrationActivity.class);
        right(reg);
        // Saving before a customer is added is refused with a toast asking for customer details
        // first.
        assertEquals("请先添加客户信息", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addUser_selfDriveRR).performClick();
        ReservationSelfDriveUserActivity user = next(reg, ReservationSelfDriveUserActivity.class);
        type(user, R.id.edt_user_selfDriveRU, "韩梅");
        type(user, R.id.edt_number_selfDriveRU, "330102199001010012");
        type(user, R.id.edt_phone_selfDriveRU, "13700005555");
        user.findViewById(R.id.btn_save_selfDriveRU).performClick();
        // Saving the customer finishes that screen asynchronously, so the test waits before
        // handing its result back.
        idleUntil(user::isFinishing);
        back(user, reg);
        assertEquals("韩梅", text(reg, R.id.txt_user_selfDriveRR));

        reg.findViewById(R.id.lay_addTime_selfDriveRR).performClick();
        ReservationSelfDriveRentalTimeActivity time = next(reg, ReservationSelfDriveRentalTimeActivity.class);
        // The dispatch time comes from a picker filled by pickTime; the day count is typed
        // afterwards.
        time.findViewById(R.id.txt_dispatchTime_selfDriveRT).performClick();
        pickTime(2027, 3, 1, 9);
        type(time, R.id.edt_date_selfDriveRT, "3");
        // The return time is the dispatch time plus the typed days: 2027-03-01 09:00 plus 3 days
        // gives 2027-03-04 09:00.
        assertEquals("2027-03-04 09:00", text(time, R.id.txt_receiveTime_selfDriveRT));
        right(time);
        back(time, reg);

        reg.findViewById(R.id.lay_addCar_selfDriveRR).performClick();
        ReservationSelfDriveCarActivity car = next(reg, ReservationSelfDriveCarActivity.class);
        brandAndModel(car, R.id.txt_brand_selfDriveRC, R.id.txt_model_selfDriveRC, 1, "大众", 11, "朗逸");
        type(car, R.id.edt_count_selfDriveRC, "2");
        type(car, R.id.edt_price_selfDriveRC, "150");
        right(car);
        back(car, reg);
        // The rental shown is days times cars times daily price: 3 × 2 × 150 = 900.
        assertEquals("900", text(reg, R.id.txt_rental_selfDriveRR));

        // Any nonzero deposit, fractional or whole, needs a payment method, so both 0.5 and 300
        // are refused with the same toast.
        type(reg, R.id.edt_money_selfDriveRR, "0.5");
        right(reg);
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edt_money_selfDriveRR, "300");
        right(reg);
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        // A zero deposit needs no payment method, so the form saves and finishes.
        type(reg, R.id.edt_money_selfDriveRR, "0");
        right(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        // The new customer must then appear in tab 0 of the list the form returns to.
        row(rows(list, 0), R.id.txt_user_selfDriveRL, "韩梅");
    }

    /** Opens the reservation list from the home screen, on the tab of the given kind. */
    private static ReservationActivity reservations(int tab) throws Exception {
        // Each call builds a fresh home screen and list, so tests that call it twice work on
        // separate screens.
        HomeActivity home = home();
        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    /** The list of one tab (each tab's fragment has its own). */
    private static RecyclerView rows(ReservationActivity list, int tab) {
        // Fragments are matched by simple class name, ReservationFragment1 to 3 for tabs 0 to 2;
        // any other tab throws.
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("ReservationFragment" + (tab + 1))) {
                return f.getView().findViewById(R.id.recyclerView_reservation);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Picks the first row of the payment dialog (现金). */
    private static void payCash(Activity a, int payView) throws Exception {
        // The payment dialog is built after the click, so the wait checks it exists, has its list
        // and is showing before an item is clicked.
        a.findViewById(payView).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView pays = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Position 0 of the list is taken; the later label checks confirm it is the cash entry.
        pays.performItemClick(null, 0, 0);
    }

    /** Types a keyword into the search screen and picks the first row it lists. */
    private static void search(Activity from, String keyword) throws Exception {
        // The caller's click has already started the search screen; the screen is taken here, not
        // started.
        SearchActivity search = next(from, SearchActivity.class);
        ((com.fentetro.laio.zucheManager.Widget.SearchView) search.findViewById(R.id.searchView)).getSearchView().setText(keyword);
        ListView rows = search.findViewById(R.id.listView);
        // Results load after the keyword is set, so the wait needs a non-empty adapter before the
        // first row is picked.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        // Picking a row finishes the search screen, and its choice is delivered back to the
        // caller's field.
        back(search, from);
    }

    @Test
    public void registerChauffeuredReservationWithTrip() throws Exception {
        // Tab 1 is the other-drive list, and its add chooser entry opens the matching form.
        ReservationActivity list = reservations(1);
        right(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_otherDrive).performClick();
        ReservationOtherDriveRegistrationActivity reg = next(list, ReservationOtherDriveRegistrationActivity.class);
        reg.findViewById(R.id.lay_addUser_otherDriveRR).performClick();
        ReservationOtherDriveUserActivity user = next(reg, ReservationOtherDriveUserActivity.class);
        type(user, R.id.edt_user_otherDriveRU, "吕布");
        type(user, R.id.edt_phone_otherDriveRU, "13700008888");
        user.findViewById(R.id.btn_save_otherDriveRU).performClick();
        idleUntil(user::isFinishing);
        back(user, reg);
        reg.findViewById(R.id.lay_addTime_otherDriveRR).performClick();
        ReservationOtherDriveRentalTimeActivity time = next(reg, ReservationOtherDriveRentalTimeActivity.class);
        time.findViewById(R.id.txt_dispatchTime_otherDriveRT).performClick();
        pickTime(2027, 4, 2, 8);
        // One day of use is enough to pass the duration check here.
        type(time, R.id.edt_date_otherDriveRT, "1");
        right(time);
        back(time, reg);
        // saved with a period but neither trip nor car: refused, no crash
        type(reg, R.id.edt_money_otherDriveRR, "0");
        right(reg);
        // With customer and period but no trip or car, saving asks for a car first instead of
        // failing.
        assertEquals("请先添加车辆信息", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addTrip_otherDriveRR).performClick();
        ReservationOtherDriveTripActivity trip = next(reg, ReservationOtherDriveTripActivity.class);
        trip.findViewById(R.id.edt_origin_otherDriveRT).performClick();
        // Origin and destination each come from the first search result for the keyword, not from
        // typed text.
        search(trip, "春熙");
        trip.findViewById(R.id.edt_destination_otherDriveRT).performClick();
        search(trip, "东站");
        assertEquals("春熙路", text(trip, R.id.edt_origin_otherDriveRT));
        assertEquals("成都东站", text(trip, R.id.edt_destination_otherDriveRT));
        type(trip, R.id.edt_trip_otherDriveRT, "接站");
        right(trip);
        back(trip, reg);
        // The trip's origin is copied onto the registration form after the trip screen returns.
        assertEquals("春熙路", text(reg, R.id.txt_origin_otherDriveRR));

        reg.findViewById(R.id.lay_addCar_otherDriveRR).performClick();
        ReservationOtherDriveCarActivity car = next(reg, ReservationOtherDriveCarActivity.class);
        brandAndModel(car, R.id.txt_brand_otherDriveRC, R.id.txt_model_otherDriveRC, 2, "别克", 21, "GL8");
        type(car, R.id.edt_count_otherDriveRC, "1");
        type(car, R.id.edt_price_otherDriveRC, "600");
        right(car);
        back(car, reg);
        // A nonzero deposit of 200 makes a payment method necessary, so cash is picked before
        // saving.
        type(reg, R.id.edt_money_otherDriveRR, "200");
        payCash(reg, R.id.txt_pay_otherDriveRR);
        assertEquals("现金", text(reg, R.id.txt_pay_otherDriveRR));
        right(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        // The saved reservation must appear in tab 1 under the customer entered.
        row(rows(list, 1), R.id.txt_user_otherDriveRL, "吕布");
    }

    @Test
    public void registerCallOutReservationForANewCompany() throws Exception {
        // Tab 2 is the call-out list, whose customer is a company rather than a person.
        ReservationActivity list = reservations(2);
        right(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_callOut).performClick();
        ReservationCallOutRegistrationActivity reg = next(list, ReservationCallOutRegistrationActivity.class);
        reg.findViewById(R.id.lay_addUser_callOutRR).performClick();
        ReservationCallOutUserActivity company = next(reg, ReservationCallOutUserActivity.class);
        type(company, R.id.edt_user_callOutRU, "顺达物流");
        type(company, R.id.edt_phone_callOutRU, "0571-1234");
        company.findViewById(R.id.btn_save_callOutRU).performClick();
        idleUntil(company::isFinishing);
        back(company, reg);
        assertEquals("顺达物流", text(reg, R.id.txt_user_callOutRR));
        reg.findViewById(R.id.lay_addTime_callOutRR).performClick();
        ReservationCallOutRentalTimeActivity time = next(reg, ReservationCallOutRentalTimeActivity.class);
        time.findViewById(R.id.txt_dispatchTime_callOutRT).performClick();
        pickTime(2027, 4, 10, 10);
        // Zero days is refused with the duration error toast and the screen stays open; 5 is then
        // accepted.
        type(time, R.id.edt_date_callOutRT, "0");
        right(time);
        assertEquals("用车时长有误！", ShadowToast.getTextOfLatestToast());
        type(time, R.id.edt_date_callOutRT, "5");
        right(time);
        back(time, reg);
        reg.findViewById(R.id.lay_addCar_callOutRR).performClick();
        ReservationCallOutCarActivity car = next(reg, ReservationCallOutCarActivity.class);
        brandAndModel(car, R.id.txt_brand_callOutRC, R.id.txt_model_callOutRC, 3, "丰田", 31, "凯美瑞");
        // A bare decimal point typed as the price before the count must not break the total; it is
        // then replaced by a real price.
        type(car, R.id.edt_price_callOutRC, ".");
        type(car, R.id.edt_count_callOutRC, "2");
        type(car, R.id.edt_price_callOutRC, "300");
        right(car);
        back(car, reg);
        // The total is days times cars times daily price: 5 × 2 × 300 = 3000.
        assertEquals("3000", text(reg, R.id.txt_rental_callOutRR));
        type(reg, R.id.edt_money_callOutRR, "0");
        right(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        // The new company must then be listed in tab 2.
        row(rows(list, 2), R.id.txt_user_callOutRL, "顺达物流");
    }

    /** A car row of an edit screen's full list, by the model it shows. */
    private static View carRow(Activity edit, int list, String model) throws Exception {
        // The edit screen's full car list is matched on the model text of each car row.
        return row(edit.findViewById(list), R.id.txt_model_reservationCI, model);
    }

    @Test
    public void editAfterDeletingACarThenCancelWithRefund() throws Exception {
        ReservationActivity list = reservations(0);
        // The edit icon of the row, not the row itself, opens the edit screen.
        row(rows(list, 0), R.id.txt_user_selfDriveRL, "钱多多").findViewById(R.id.img_edit_selfDriveRL).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationSelfDriveEditActivity edit = next(list, ReservationSelfDriveEditActivity.class);
        // One car line is deleted and another edited to two cars; the rental total shown
        // afterwards reflects both changes.
        carRow(edit, R.id.recyclerViewMore_selfDriveRE, "朗逸").findViewById(R.id.img_del_reservationCI).performClick();
        carRow(edit, R.id.recyclerViewMore_selfDriveRE, "雅阁").findViewById(R.id.img_edit_reservationCI).performClick();
        ReservationSelfDriveCarActivity car = next(edit, ReservationSelfDriveCarActivity.class);
        type(car, R.id.edt_count_selfDriveRC, "2");
        right(car);
        back(car, edit);
        assertEquals("1120", text(edit, R.id.txt_rental_selfDriveRE));
        edit.findViewById(R.id.btn_save_selfDriveRE).performClick();
        idleUntil(edit::isFinishing);
        back(edit, list);
        // the deleted line is gone and the edited one holds both cars
        row(rows(list, 0), R.id.txt_car_selfDriveRL, "本田雅阁等2台");

        row(rows(list, 0), R.id.txt_car_selfDriveRL, "本田雅阁等2台").findViewById(R.id.img_edit_selfDriveRL).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationSelfDriveEditActivity again = next(list, ReservationSelfDriveEditActivity.class);
        // On this edit screen the right button opens cancellation.
        right(again);
        ReservationSelfDriveCancelActivity cancel = next(again, ReservationSelfDriveCancelActivity.class);
        // Refund checks run in order: a bare decimal point counts as no amount, then the amount
        // must be below the prepaid deposit, then a refund method is needed.
        type(cancel, R.id.edt_refund_selfDriveCR, ".");
        right(cancel);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        type(cancel, R.id.edt_refund_selfDriveCR, "600");
        right(cancel);
        assertEquals("退款金额必须小于预付订金", ShadowToast.getTextOfLatestToast());
        type(cancel, R.id.edt_refund_selfDriveCR, "100");
        right(cancel);
        assertEquals("请选择退款方式", ShadowToast.getTextOfLatestToast());
        payCash(cancel, R.id.txt_payment_selfDriveCR);
        right(cancel);
        idleUntil(cancel::isFinishing);
        // A successful cancel finishes the cancel screen with a success toast, and its result
        // makes the edit screen finish too.
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        back(cancel, again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerFromDetailTurnsTheReservationIntoAnOrder() throws Exception {
        ReservationActivity list = reservations(0);
        row(rows(list, 0), R.id.txt_user_selfDriveRL, "孔明").performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationSelfDriveDetailActivity detail = next(list, ReservationSelfDriveDetailActivity.class);
        // The registration button on the detail screen must be visible for this reservation before
        // it can be tapped.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_registration_selfDriveRD).getVisibility());
        detail.findViewById(R.id.btn_registration_selfDriveRD).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Registering from the detail opens the self-drive on-site order screen with the customer
        // name filled in from the reservation.
        SdOnSiteRegActivity onSite = next(detail, SdOnSiteRegActivity.class);
        assertEquals("客户名称：孔明", text(onSite, R.id.tv_custom_name));
        // A zero actual payment lets the on-site screen save without choosing a payment method.
        type(onSite, R.id.et_true_pay, "0");
        right(onSite);
        idleUntil(onSite::isFinishing);
        back(onSite, detail);
        // Once the order returns, the detail's car list reports one car matched.
        row(detail.findViewById(R.id.recyclerView_selfDriveRD), R.id.txt_matchCount, "匹配1台");
    }

    @Test
    public void dispatchButtonsOpenTheOnSiteRegistrationOfEachKind() throws Exception {
        ReservationActivity list = reservations(2);
        // The call-out row's dispatch button opens the call-out registration screen with the
        // company name carried over.
        row(rows(list, 2), R.id.txt_user_callOutRL, "鸿运汽车租赁").findViewById(R.id.btn_dispatch_callOutRL).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        CallOutRegistrationActivity callOut = next(list, CallOutRegistrationActivity.class);
        assertEquals("鸿运汽车租赁", text(callOut, R.id.txt_company_callOut));

        // A second list is built on tab 1, because the first list has already started the call-out
        // screen.
        ReservationActivity chauffeured = reservations(1);
        row(rows(chauffeured, 1), R.id.txt_user_otherDriveRL, "何佳").findViewById(R.id.btn_dispatch_otherDriveRL).performClick();
        idleUntil(() -> shadowOf(chauffeured).peekNextStartedActivity() != null);
        OdOnSiteRegActivity onSite = next(chauffeured, OdOnSiteRegActivity.class);
        assertEquals("客户名称：何佳", text(onSite, R.id.tv_custom_name));
        type(onSite, R.id.et_true_pay, "0");
        // The other-drive on-site screen saves through its finish button rather than the header
        // button.
        onSite.findViewById(R.id.btn_finish).performClick();
        idleUntil(onSite::isFinishing);
        // The trip made carries the reservation's deposit, its customer as the passenger.
        HomeActivity home = home();
        home.findViewById(R.id.otherDrive_title_layout).performClick();
        OtherDriveActivity trips = next(home, OtherDriveActivity.class);
        ChauffeurTest.row(ChauffeurTest.tab(trips, 0), "何佳").performClick();
        // The trip's total deposit shown must equal the reservation's deposit.
        assertEquals("500", text(next(trips, OdUnfinishedDtlActivity.class), R.id.tv_total_dingjin));
    }

    @Test
    public void creditCheckOfACustomer() throws Exception {
        ReservationActivity list = reservations(0);
        right(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_selfDrive).performClick();
        ReservationSelfDriveRegistrationActivity reg = next(list, ReservationSelfDriveRegistrationActivity.class);
        reg.findViewById(R.id.lay_addUser_selfDriveRR).performClick();
        ReservationSelfDriveUserActivity user = next(reg, ReservationSelfDriveUserActivity.class);
        type(user, R.id.edt_user_selfDriveRU, "陈静");
        type(user, R.id.edt_number_selfDriveRU, "330104199107070044");
        type(user, R.id.edt_phone_selfDriveRU, "13900007777");
        // On the customer screen the right button opens the credit check instead of saving.
        right(user);
        ReservationCreditInvestigationActivity credit = next(user, ReservationCreditInvestigationActivity.class);
        ((Widget_Input) credit.findViewById(R.id.ci_login_banknumber)).setText("6222020202020202");
        ((Widget_Input) credit.findViewById(R.id.ci_login_address)).setText("杭州市");
        ((CheckBox) credit.findViewById(R.id.checkProtocol_Vas)).setChecked(false);
        credit.findViewById(R.id.login_btnLogin).performClick();
        // Submitting with the agreement box unchecked is refused with a toast asking to confirm
        // the customer agreement.
        assertEquals("请确认示例租车管理客户验证确认书！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) credit.findViewById(R.id.checkProtocol_Vas)).setChecked(true);
        credit.findViewById(R.id.login_btnLogin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> shadowOf(credit).peekNextStartedActivity() != null);
        // Passing the test only needs next to find that detail screen.
        next(credit, CreditInvestigationDetailActivity.class);
    }

    @Test
    public void editOfAReservationWithoutCarsWaitsForACar() throws Exception {
        ReservationActivity list = reservations(1);
        row(rows(list, 1), R.id.txt_user_otherDriveRL, "周瑜").findViewById(R.id.img_edit_otherDriveRL).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationOtherDriveEditActivity edit = next(list, ReservationOtherDriveEditActivity.class);
        // The edit screen loads the stored trip, shown by its origin.
        assertEquals("春熙路", text(edit, R.id.txt_origin_otherDriveRE));
        edit.findViewById(R.id.btn_save_otherDriveRE).performClick();
        // With no car on the reservation, saving the edit is refused with a toast asking to add
        // car details.
        assertEquals("请添加车辆信息", ShadowToast.getTextOfLatestToast());
    }
}
