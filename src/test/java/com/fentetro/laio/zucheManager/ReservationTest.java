package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveDetailActivity;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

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
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveTripActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveUserActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.ReservationCreditInvestigationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveCancelActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveEditActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.CreditInvestigationDetailActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.Widget.Widget_Input;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a list whose text view id shows the given text, once the list has it. */
    private static View row(RecyclerView list, int id, String shown) throws Exception {
        View[] found = new View[1];
        idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && shown.equals(t.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeCardListDetailAndPhone() throws Exception {
        HomeActivity home = home();
        idleUntil(() -> home.findViewById(R.id.reservation_layout).getVisibility() == View.VISIBLE);
        assertEquals("刘洋", text(home, R.id.txt_user_reservation));
        assertEquals("自驾", text(home, R.id.txt_bussiness_reservation));
        assertEquals("大众朗逸等1台", text(home, R.id.txt_car_reservation));

        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        View r = row(rows(list, 0), R.id.txt_user_selfDriveRL, "刘洋");
        r.performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ReservationSelfDriveDetailActivity detail = next(list, ReservationSelfDriveDetailActivity.class);
        assertEquals("330102199001010011", text(detail, R.id.txt_number_selfDriveRD));
        assertEquals("2026-12-20 10:00:00", text(detail, R.id.txt_dispatchTime_selfDriveRD));
        assertEquals("500", text(detail, R.id.txt_money_selfDriveRD));
        detail.findViewById(R.id.txt_phone_selfDriveRD).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());
    }

    private static void right(Activity a) {
        a.findViewById(R.id.base_head_right).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Hands a screen's result back to the screen that started it, as the system does. */
    private static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** Picks a day and time in the app's date and time picker and confirms. */
    private static void pick(int year, int month, int day, int hour) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.time_picker_date)).updateDate(year, month - 1, day);
        ((TimePicker) d.findViewById(R.id.time_picker_time)).setCurrentHour(hour);
        ((TimePicker) d.findViewById(R.id.time_picker_time)).setCurrentMinute(0);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Picks a brand and a model on a car screen: the brand and model screens it starts hand back
     * their choice (their lists are another part's).
     */
    private static void brandAndModel(Activity car, int brand, int model, int brandId, String brandName, int modelId, String modelName) {
        CarBrandBean.ListBean b = new CarBrandBean.ListBean();
        b.setId(brandId);
        b.setName(brandName);
        car.findViewById(brand).performClick();
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("carBrand", b));
        CarModelBean.ListBean m = new CarModelBean.ListBean();
        m.setId(modelId);
        m.setBrandid(brandId);
        m.setName(modelName);
        car.findViewById(model).performClick();
        shadowOf(car).receiveResult(shadowOf(car).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("carModel", m));
    }

    @Test
    public void registerSelfDriveReservation() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        right(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_selfDrive).performClick();
        ReservationSelfDriveRegistrationActivity reg = next(list, ReservationSelfDriveRegistrationActivity.class);
        right(reg);
        assertEquals("请先添加客户信息", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addUser_selfDriveRR).performClick();
        ReservationSelfDriveUserActivity user = next(reg, ReservationSelfDriveUserActivity.class);
        type(user, R.id.edt_user_selfDriveRU, "韩梅");
        type(user, R.id.edt_number_selfDriveRU, "330102199001010012");
        type(user, R.id.edt_phone_selfDriveRU, "13700005555");
        user.findViewById(R.id.btn_save_selfDriveRU).performClick();
        idleUntil(user::isFinishing);
        back(user, reg);
        assertEquals("韩梅", text(reg, R.id.txt_user_selfDriveRR));

        reg.findViewById(R.id.lay_addTime_selfDriveRR).performClick();
        ReservationSelfDriveRentalTimeActivity time = next(reg, ReservationSelfDriveRentalTimeActivity.class);
        time.findViewById(R.id.txt_dispatchTime_selfDriveRT).performClick();
        pick(2027, 3, 1, 9);
        type(time, R.id.edt_date_selfDriveRT, "3");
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
        assertEquals("900", text(reg, R.id.txt_rental_selfDriveRR));

        type(reg, R.id.edt_money_selfDriveRR, "300");
        right(reg);
        assertEquals("请选择收款方式", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.edt_money_selfDriveRR, "0");
        right(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        row(rows(list, 0), R.id.txt_user_selfDriveRL, "韩梅");
    }

    /** Opens the reservation list from the home screen, on the tab of the given kind. */
    private static ReservationActivity reservations(int tab) throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.reservation_title_layout).performClick();
        ReservationActivity list = next(home, ReservationActivity.class);
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list;
    }

    /** The list of one tab (each tab's fragment has its own). */
    private static RecyclerView rows(ReservationActivity list, int tab) {
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("ReservationFragment" + (tab + 1))) {
                return f.getView().findViewById(R.id.recyclerView_reservation);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Picks the first row of the payment dialog (现金). */
    private static void payCash(Activity a, int payView) throws Exception {
        a.findViewById(payView).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView pays = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        pays.performItemClick(null, 0, 0);
    }

    /** Types a keyword into the search screen and picks the first row it lists. */
    private static void search(Activity from, String keyword) throws Exception {
        SearchActivity search = next(from, SearchActivity.class);
        ((com.fentetro.laio.zucheManager.Widget.SearchView) search.findViewById(R.id.searchView)).getSearchView().setText(keyword);
        ListView rows = search.findViewById(R.id.listView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        back(search, from);
    }

    @Test
    public void registerChauffeuredReservationWithTrip() throws Exception {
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
        pick(2027, 4, 2, 8);
        type(time, R.id.edt_date_otherDriveRT, "1");
        right(time);
        back(time, reg);
        // saved with a period but neither trip nor car: refused, no crash
        type(reg, R.id.edt_money_otherDriveRR, "0");
        right(reg);
        assertEquals("请先添加车辆信息", ShadowToast.getTextOfLatestToast());

        reg.findViewById(R.id.lay_addTrip_otherDriveRR).performClick();
        ReservationOtherDriveTripActivity trip = next(reg, ReservationOtherDriveTripActivity.class);
        trip.findViewById(R.id.edt_origin_otherDriveRT).performClick();
        search(trip, "春熙");
        trip.findViewById(R.id.edt_destination_otherDriveRT).performClick();
        search(trip, "东站");
        assertEquals("春熙路", text(trip, R.id.edt_origin_otherDriveRT));
        assertEquals("成都东站", text(trip, R.id.edt_destination_otherDriveRT));
        type(trip, R.id.edt_trip_otherDriveRT, "接站");
        right(trip);
        back(trip, reg);
        assertEquals("春熙路", text(reg, R.id.txt_origin_otherDriveRR));

        reg.findViewById(R.id.lay_addCar_otherDriveRR).performClick();
        ReservationOtherDriveCarActivity car = next(reg, ReservationOtherDriveCarActivity.class);
        brandAndModel(car, R.id.txt_brand_otherDriveRC, R.id.txt_model_otherDriveRC, 2, "别克", 21, "GL8");
        type(car, R.id.edt_count_otherDriveRC, "1");
        type(car, R.id.edt_price_otherDriveRC, "600");
        right(car);
        back(car, reg);
        type(reg, R.id.edt_money_otherDriveRR, "200");
        payCash(reg, R.id.txt_pay_otherDriveRR);
        assertEquals("现金", text(reg, R.id.txt_pay_otherDriveRR));
        right(reg);
        idleUntil(reg::isFinishing);
        back(reg, list);
        row(rows(list, 1), R.id.txt_user_otherDriveRL, "吕布");
    }
}
