/*
 * Tests the transfer-in screens end to end by playing the system's part between activities. next()
 * takes the intent a screen last started, passes it through a Parcel and builds the expected
 * activity from the copy; back() waits until a screen finishes and delivers its result to the
 * screen that started it. rows() lays out a RecyclerView itself so every row can be read and
 * clicked. Each test starts from home() and asserts on the data the StandInTestSupport backend
 * serves, so the expected strings and sums come from that data. next() must follow the action that
 * started the screen, since it consumes the started intent.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.Call.CallActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallCarActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallCompanyActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallRegistrationValidateNewActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallRentalTimeActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarInfoActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallReturnCarValidateNewActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallSearchCarActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;

import me.iwf.photopicker.PhotoPicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.pickTime;
import static com.fentetro.laio.zucheManager.StandInTestSupport.confirm;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer-in (调入): home card, lists, details, registration and return, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallInTest {

    /** The row views of a fragment's list, laid out as on a screen. */
    private static List<View> rows(View root, int listId) {
        // The list is measured and laid out here on a 1080 x 20000 px area, so child views exist
        // for every row that fits in that height, not only those of a phone-sized screen.
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are counted; rows beyond the 20000 px height would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first row whose view with this id is a TextView showing exactly this text; rows
     * without that view yield null, fail the instanceof and are skipped.
     */
    private static View row(List<View> rows, int id, String text) {
        for (View row : rows) {
            View v = row.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An intent as the system hands it on: through a parcel, so that the screens share no extra objects. */
    private static Intent parcelled(Intent intent) {
        // After writing, the position must be rewound to 0, or createFromParcel would read from
        // the end; recycle returns the parcel to the pool once the copy exists.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Starts the screen that an activity last started, from a parcelled copy of that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The assert fails the test if a different screen was started than the one the caller
        // expects.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, parcelled(intent)).setup().get();
    }

    /** Waits until the screen has finished, then hands its result to the screen that started it. */
    private static void back(Activity from, Activity to) throws Exception {
        // to.getIntent() is the intent the screen was started with, which lets the shadow match it
        // to the pending startActivityForResult request of the starting screen; a null result
        // intent is passed on as null.
        idleUntil(to::isFinishing);
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(),
                shadowOf(to).getResultIntent() == null ? null : parcelled(shadowOf(to).getResultIntent()));
    }

    private static void toast(String text) throws Exception {
        // Checks only the latest toast, so an earlier toast with the same text satisfies the wait
        // at once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks one photo in a check screen's grid: the picker stand-in hands back a file from the gallery. */
    private static void pickPhoto(Activity check, int gridId) throws Exception {
        GridView grid = check.findViewById(gridId);
        // Clicks the cell at the last grid position and then takes the intent that click started.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(check).getNextStartedActivity();
        File photo = File.createTempFile("check", ".jpg");
        // A four-byte temporary file is the picked photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Answers the picker request with RESULT_OK and a one-path list under the key PhotoPicker
        // reads.
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
    }

    /** Opens the return screen of the active order of the given first car from the list. */
    private static CallReturnCarActivity openReturn(CallActivity calls, String car) throws Exception {
        // CallFragment1 is the tab holding the orders still out; the row is looked up again after
        // the wait because the list can rebind its views.
        Fragment active = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1.class);
        idleUntil(() -> rows(active.getView(), R.id.recyclerView_call).stream().anyMatch(v -> text(v, R.id.txt_car_call).equals(car)));
        rows(active.getView(), R.id.recyclerView_call).stream().filter(v -> text(v, R.id.txt_car_call).equals(car))
                .findFirst().get().findViewById(R.id.btn_return_call).performClick();
        CallReturnCarActivity ret = next(calls, CallReturnCarActivity.class);
        // The return screen is ready once its list shows two rows, one per car of this order in
        // the served data.
        idleUntil(() -> rows(ret.getWindow().getDecorView(), R.id.recyclerView_callReturnCar).size() == 2);
        return ret;
    }

    private static Fragment tab(FragmentActivity a, Class<?> type) {
        // Returns the first attached fragment of that class and fails the test if none exists.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** HC-1, HC-3, CALL-1..CALL-5: the home card, its phone and detail; both lists, the search and the details. */
    @Test
    public void homeCardListsAndDetails() throws Exception {
        HomeActivity home = home();
        // Waits for both the card being shown and its company text being filled, since the data
        // arrives after the screen starts.
        idleUntil(() -> home.findViewById(R.id.lay_call).getVisibility() == View.VISIBLE
                && text(home, R.id.txt_company_call).length() > 0);
        assertEquals("鸿运汽车租赁", text(home, R.id.txt_company_call));
        assertEquals("丰田(浙A3M621)", text(home, R.id.txt_car_call));
        assertEquals("2", text(home, R.id.txt_notReturnCar_call));

        home.findViewById(R.id.txt_phone_call).performClick();
        // The phone click shows a confirmation first; the dial intent is only started after
        // confirm() accepts it.
        confirm();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:0571-85002468", dialer.getDataString());

        home.findViewById(R.id.call_layout).performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        CallItemDetail1Activity detail = next(home, CallItemDetail1Activity.class);
        assertEquals("杭州市拱墅区莫干山路100号", text(detail, R.id.txt_address_callID1));
        assertEquals("2600", text(detail, R.id.txt_rental_callID1));
        detail.findViewById(R.id.txt_rental_callID1).performClick();
        // Clicking the rental amount opens a dialog listing the cars; its rows are laid out from
        // the dialog content view, and index 1 is the second car.
        Dialog cars = ShadowDialog.getLatestDialog();
        List<View> carRows = rows(cars.findViewById(android.R.id.content), R.id.recyclerView_dialog);
        assertEquals("丰田 凯美瑞(浙A7P305)", text(carRows.get(1), R.id.txt_car_dialog));

        home.findViewById(R.id.call_title_layout).performClick();
        // The list screen hosts both tabs, found by class right below.
        CallActivity calls = next(home, CallActivity.class);
        Fragment active = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1.class);
        Fragment done = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment2.class);
        // Both tabs load separately, so the test waits until each shows rows.
        idleUntil(() -> !rows(active.getView(), R.id.recyclerView_call).isEmpty()
                && !rows(done.getView(), R.id.recyclerView_call).isEmpty());
        View open = row(rows(active.getView(), R.id.recyclerView_call), R.id.txt_company_call, "鸿运汽车租赁");
        assertEquals("丰田(浙A3M621)", text(open, R.id.txt_car_call));
        active.getView().findViewById(R.id.edt_fragment_call).performClick();
        SearchListActivity search = next(calls, SearchListActivity.class);
        EditText input = search.findViewById(R.id.search_view_input);
        input.setText("浙A7P305");
        // Simulates the keyboard's search key, which starts the search request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(search.getWindow().getDecorView(), R.id.rv_list).stream()
                .anyMatch(v -> v.findViewById(R.id.txt_company_call) != null));
        List<View> found = rows(search.getWindow().getDecorView(), R.id.rv_list);
        // The result list can hold rows of other layouts; only order rows, those with a company
        // text, are counted.
        found.removeIf(v -> v.findViewById(R.id.txt_company_call) == null);
        assertEquals(1, found.size());
        assertEquals("鸿运汽车租赁", text(found.get(0), R.id.txt_company_call));
        View finished = row(rows(done.getView(), R.id.recyclerView_call), R.id.txt_company_call, "恒信旅游公司");
        // A finished order opens the second detail screen, unlike the first detail screen for open
        // orders.
        finished.performClick();
        idleUntil(() -> shadowOf(calls).peekNextStartedActivity() != null);
        CallItemDetail2Activity closed = next(calls, CallItemDetail2Activity.class);
        assertEquals("钱芳", text(closed, R.id.txt_operator_callID2));
    }

    /** CALL-6..CALL-9: on-site registration with a new supplier, a searched car, a checked photo, a charge and a first payment. */
    @Test
    public void registrationCreatesAnActiveOrder() throws Exception {
        HomeActivity home = home();
        click(home, R.id.call_title_layout);
        CallActivity calls = next(home, CallActivity.class);
        click(calls, R.id.base_head_right);
        CallRegistrationActivity reg = next(calls, CallRegistrationActivity.class);
        // Cars can only be added after the company, and below only after the rental period, so
        // each step's toast is checked before it is filled.
        click(reg, R.id.lay_addCar_call);
        toast("请先添加公司信息");

        click(reg, R.id.lay_addCom_call);
        CallCompanyActivity company = next(reg, CallCompanyActivity.class);
        click(company, R.id.base_head_right);
        toast("请输入公司名称");
        type(company, R.id.edt_company_callC, "鸿运汽车租赁");
        type(company, R.id.edt_operator_callC, "马力");
        // A 7-digit phone is refused; the 11-digit one below is accepted and ends the company
        // screen.
        type(company, R.id.edt_operatorPhone_callC, "1350000");
        click(company, R.id.base_head_right);
        toast("请输入正确的经办人联系电话");
        type(company, R.id.edt_operatorPhone_callC, "13500004444");
        click(company, R.id.base_head_right);
        // The company screen's result fills the registration screen's fields.
        back(reg, company);
        assertEquals("13500004444", text(reg, R.id.txt_operatorPhone_call));

        click(reg, R.id.lay_addCar_call);
        toast("请先添加用车时段");
        click(reg, R.id.lay_addTime_call);
        CallRentalTimeActivity period = next(reg, CallRentalTimeActivity.class);
        // Clears the count, switches the unit to month and back to day, then enters 3, giving a
        // period of 3 days.
        type(period, R.id.edt_date_callRT, "");
        click(period, R.id.rb_month);
        click(period, R.id.rb_day);
        type(period, R.id.edt_date_callRT, "3");
        click(period, R.id.base_head_right);
        back(reg, period);
        assertEquals("3天", text(reg, R.id.txt_duration_call));

        click(reg, R.id.lay_addCar_call);
        CallCarActivity car = next(reg, CallCarActivity.class);
        click(car, R.id.lay_car_search);
        CallSearchCarActivity search = next(car, CallSearchCarActivity.class);
        type(search, R.id.search_et_input, "雅阁");
        // The result list fills after the search response, hence the wait on its adapter count.
        click(search, R.id.search_btn);
        ListView found = search.findViewById(R.id.listView);
        idleUntil(() -> found.getAdapter().getCount() > 0);
        // Picking the first result finishes the search screen with the car, whose plate the car
        // screen then shows.
        found.performItemClick(null, 0, 0);
        back(car, search);
        assertEquals("浙A5H990", text(car, R.id.edt_plate_callCar));
        type(car, R.id.edt_price_callCar, "240");
        // The rental is computed as the price is typed: 240 per day x 3 days = 720.
        assertEquals("720", text(car, R.id.edt_rental_callCar));
        type(car, R.id.edt_mileage_callCar, "300");
        type(car, R.id.edt_overMileagePrice_callCar, "1.5");
        click(car, R.id.btn_validate_callCar);
        idleUntil(() -> shadowOf(car).peekNextStartedActivity() != null);
        CallRegistrationValidateNewActivity check = next(car, CallRegistrationValidateNewActivity.class);
        pickPhoto(check, R.id.grid_photo1);
        // Starting the route asks for confirmation, then uploads the picked photo; the toast marks
        // the end of the upload.
        click(check, R.id.btn_start_route);
        confirm();
        toast("上传结束！");
        type(check, R.id.et_reback_car_mile, "12000");
        click(check, R.id.base_head_right);
        // Results bubble back one level at a time: check screen to car screen, then car screen to
        // registration.
        back(car, check);
        back(reg, car);
        idleUntil(() -> text(reg, R.id.txt_rental_call).equals("720"));

        RecyclerView charges = reg.findViewById(R.id.recyclerView_charge);
        // rows() finds the list by id inside its root, and a view's findViewById matches the view
        // itself, so the list can be its own root.
        View fee = rows(charges, R.id.recyclerView_charge).get(0);
        assertEquals("送车费：", text(fee, R.id.txt_name_userCharge));
        ((EditText) fee.findViewById(R.id.edt_amount_userCharge)).setText("30");
        // Amount due = 720 rental + 30 delivery charge = 750.
        assertEquals("750", text(reg, R.id.txt_yingfu_call));
        type(reg, R.id.edt_money_call, "800");
        click(reg, R.id.base_head_right);
        // 800 exceeds the 750 due and is refused; 500 passes that check and is then stopped for
        // lacking a payment method.
        toast("实付金额不能大于应付合计");
        type(reg, R.id.edt_money_call, "500");
        click(reg, R.id.base_head_right);
        toast("请选择付款方式");
        click(reg, R.id.txt_pay_call);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Chooses the account at position 1 of the dialog's list.
        accounts.performItemClick(null, 1, 0);
        click(reg, R.id.base_head_right);
        // The registration's result returns to the list screen, whose open-orders tab must then
        // show the new car.
        back(calls, reg);

        Fragment active = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1.class);
        idleUntil(() -> rows(active.getView(), R.id.recyclerView_call).stream()
                .anyMatch(v -> text(v, R.id.txt_car_call).equals("本田(浙A5H990)")));
        rows(active.getView(), R.id.recyclerView_call).stream()
                .filter(v -> text(v, R.id.txt_car_call).equals("本田(浙A5H990)")).findFirst().get().performClick();
        idleUntil(() -> shadowOf(calls).peekNextStartedActivity() != null);
        CallItemDetail1Activity detail = next(calls, CallItemDetail1Activity.class);
        // The new order's detail shows the registered rental, amount due and first payment.
        assertEquals("720", text(detail, R.id.txt_rental_callID1));
        assertEquals("750", text(detail, R.id.txt_yingfu_callID1));
        assertEquals("500", text(detail, R.id.txt_money_callID1));
    }

    /** CALL-10, CALL-11: return one car (fees of that car, photo upload), then the other with the final payment. */
    @Test
    public void returnCarsInTwoStepsFinishesTheOrder() throws Exception {
        HomeActivity home = home();
        click(home, R.id.call_title_layout);
        CallActivity calls = next(home, CallActivity.class);
        CallReturnCarActivity ret = openReturn(calls, "别克(浙A2B345)");
        assertEquals("2026-12-17 09:00:00", text(ret, R.id.txt_receiveTime_callReturnCar));
        assertEquals("2026-12-19 09:00:00", text(ret, R.id.txt_returnTime_callReturnCar));
        click(ret, R.id.base_head_right);
        // Saving before any car's return data is edited is refused.
        toast("请先编辑还车信息");

        // Edits the car in the second row; the first row's car is returned in the second round
        // below.
        rows(ret.getWindow().getDecorView(), R.id.recyclerView_callReturnCar).get(1).findViewById(R.id.btn_edit_recyclerView).performClick();
        CallReturnCarValidateNewActivity check = next(ret, CallReturnCarValidateNewActivity.class);
        pickPhoto(check, R.id.grid_photo1);
        click(check, R.id.btn_start_route);
        confirm();
        toast("上传结束！");
        GridView grid = check.findViewById(R.id.grid_photo1);
        // Builds the first grid cell from the adapter to read its upload status after the upload
        // finished.
        assertEquals("上传成功!", text(grid.getAdapter().getView(0, null, grid), R.id.tv_show_uploading));
        click(check, R.id.tv_see_start_pic);
        Intent photos = shadowOf(check).getNextStartedActivity();
        // The photo viewer is told which car's photos to show through the car_detail_uuid extra.
        assertEquals("1001-TI-0003-C2", photos.getStringExtra("car_detail_uuid"));
        type(check, R.id.et_reback_car_mile, "9000");
        click(check, R.id.base_head_right);
        CallReturnCarInfoActivity fees = next(check, CallReturnCarInfoActivity.class);
        // The fee screen first shows a rental of 0; the wait ends once the served fees have been
        // filled in.
        idleUntil(() -> !text(fees, R.id.edt_rental_callReturnCarInfo).equals("0"));
        click(fees, R.id.txt_time_callReturnCarInfo);
        // Picking the return time makes the screen recompute the charge and overtime fee.
        pickTime(2026, 12, 20, 10);
        idleUntil(() -> text(fees, R.id.txt_expense_callReturnCarInfo).equals("1400")
                && text(fees, R.id.edt_overTime_callReturnCarInfo).equals("600"));
        assertEquals("200", text(fees, R.id.edt_overMileage_callReturnCarInfo));
        click(fees, R.id.base_head_right);
        back(check, fees);
        back(ret, check);
        // The return screen's total after the first car's fees came back.
        assertEquals("1850", text(ret, R.id.txt_expense_callReturnCar));
        click(ret, R.id.base_head_right);
        back(calls, ret);

        // The order stays open while one car is out, so it is opened again from the open-orders
        // tab.
        CallReturnCarActivity last = openReturn(calls, "别克(浙A2B345)");
        rows(last.getWindow().getDecorView(), R.id.recyclerView_callReturnCar).get(0).findViewById(R.id.btn_edit_recyclerView).performClick();
        CallReturnCarValidateNewActivity check2 = next(last, CallReturnCarValidateNewActivity.class);
        // The second car is returned without a photo; only the mileage is entered.
        type(check2, R.id.et_reback_car_mile, "5300");
        click(check2, R.id.base_head_right);
        CallReturnCarInfoActivity fees2 = next(check2, CallReturnCarInfoActivity.class);
        idleUntil(() -> !text(fees2, R.id.edt_rental_callReturnCarInfo).equals("0"));
        click(fees2, R.id.txt_time_callReturnCarInfo);
        pickTime(2026, 12, 19, 8);
        idleUntil(() -> text(fees2, R.id.txt_expense_callReturnCarInfo).equals("600"));
        click(fees2, R.id.base_head_right);
        back(check2, fees2);
        back(last, check2);
        // 2050 is due and 200 already paid, so at most 1850 more can be paid.
        assertEquals("2050", text(last, R.id.txt_expense_callReturnCar));
        assertEquals("200", text(last, R.id.txt_havePaid_callReturnCar));
        type(last, R.id.edt_money_callReturnCar, "1900");
        click(last, R.id.base_head_right);
        // 1900 + 200 = 2100 exceeds 2050 and is refused; 1850 + 200 = 2050 passes and is then
        // stopped for lacking a payment method.
        toast("本次付款与已付合计之和不能超过应付合计");
        type(last, R.id.edt_money_callReturnCar, "1850");
        click(last, R.id.base_head_right);
        toast("请选择付款方式");
        click(last, R.id.txt_pay_callReturnCar);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        click(last, R.id.base_head_right);
        back(calls, last);
        // The result tells the list screen to show tab 1, the finished orders; 0 is read if the
        // extra is missing.
        assertEquals(1, shadowOf(last).getResultIntent().getIntExtra("pageTabAt", 0));

        Fragment done = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment2.class);
        idleUntil(() -> rows(done.getView(), R.id.recyclerView_call).stream().anyMatch(v -> text(v, R.id.txt_car_call).equals("别克(浙A2B345)")));
        View finished = row(rows(done.getView(), R.id.recyclerView_call), R.id.txt_car_call, "别克(浙A2B345)");
        assertEquals(View.VISIBLE, finished.findViewById(R.id.txt_time_call).getVisibility());
        // The period shown runs from the receive time to the first car's chosen return time, which
        // is later than the second car's.
        assertEquals("2026-12-17 09:00:00 至 2026-12-20 10:00:00", text(finished, R.id.txt_time_call));
        finished.performClick();
        idleUntil(() -> shadowOf(calls).peekNextStartedActivity() != null);
        // Due as paid: 1400 + 600 for the cars and the 50 custom charge, counted once.
        assertEquals("2050", text(next(calls, CallItemDetail2Activity.class), R.id.txt_expense_callID2));
    }

    /** HC-1's return button opens the first active order's return; a finished order is refused there. */
    @Test
    public void returnScreenChecksTheOrderStatus() throws Exception {
        HomeActivity home = home();
        idleUntil(() -> text(home, R.id.txt_company_call).equals("鸿运汽车租赁"));
        // The home card's return button opens the return screen of the order shown on the card.
        click(home, R.id.btn_return_call);
        CallReturnCarActivity ret = next(home, CallReturnCarActivity.class);
        idleUntil(() -> text(ret, R.id.txt_company_callReturnCar).equals("鸿运汽车租赁"));

        // An intent built by hand for an order the served data holds as finished, started without
        // a preceding click.
        Intent stale = new Intent(home, CallReturnCarActivity.class).putExtra("uuid", "1001-TI-0002");
        CallReturnCarActivity refused = Robolectric.buildActivity(CallReturnCarActivity.class, stale).setup().get();
        toast("订单状态有误！");
        // On the refused status the screen shows the toast, sets RESULT_OK and finishes itself.
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
    }
}
