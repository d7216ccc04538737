/*
 * Robolectric tests walk the transfer-request screens: the home card, the three-tab request list,
 * the arrangement screen with its car or driver rows, the row editor and the salesperson picker.
 * Before each test, StandInTestSupport.server() starts the server; each test then begins at home()
 * and expects fixed companies, phones and amounts from its data. Helpers find a row by an exact
 * text anywhere in its views, press dialog buttons, and hand results back through receiveResult.
 * The toasts field is state shared across calls within one test, so each toast check waits for a
 * toast newer than the last one matched.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestDetailActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestHandlerActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment1;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment2;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment3;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.Widget.SearchView;
import com.fentetro.laio.zucheManager.utils.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer requests (调用申请), jobs CR-1..CR-12, from the home screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CallRequestTest {

    /**
     * Runs before every test, so the server is up before home() builds the first screen.
     */
    @Before
    public void startServer() {
        StandInTestSupport.server();
    }

    // ------------------------------------------------------------ helpers

    /** The row of a list that shows text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only children that exist in the current layout are searched; null means "not shown yet",
        // which is why callers poll with idleUntil.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View v, String text) {
        // Matching needs the whole text to be equal, so "金桥租车" does not match a view showing more
        // than that name.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Descends depth-first through every nested group, so a text deep inside a row's layout
        // still counts for the row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View page(FragmentActivity act, Class<? extends Fragment> kind) {
        // Returns the first attached fragment of that class, and fails naming the class if the
        // activity has none.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(kind.getSimpleName());
    }

    private static RecyclerView tab(FragmentActivity act, Class<? extends Fragment> kind) {
        return page(act, kind).findViewById(R.id.rv_list);
    }

    /** Taps a view of the row showing text, once that row is on the list. */
    private static void tapIn(RecyclerView list, String text, int id) throws Exception {
        // row is called again after the wait because the lambda cannot hand its result out.
        idleUntil(() -> row(list, text) != null);
        row(list, text).findViewById(id).performClick();
    }

    /** Presses a button of the dialog on top (the confirm dialogs put their action second). */
    private static void press(int which) throws Exception {
        // Waits until a dialog is actually showing, since the confirm dialog may open only after a
        // reply.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // UiUtils keeps the last click time in a static field; it is zeroed before each click so
        // earlier clicks, from this test or another, are not on record.
        ReflectionHelpers.setStaticField(UiUtils.class, "lastClickTime", 0L);
        ((AlertDialog) d).getButton(which).performClick();
        // Idling the main looper runs the work the button posted, such as the request it sends or
        // the screen it starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the toasts already matched in this test; JUnit creates a new instance per test, so it
     * starts at 0.
     */
    private int toasts;

    /** Waits for a new toast with that text. */
    private void toast(String expected) throws Exception {
        // Both a higher count and the text are needed: "保存成功！" appears several times in one test,
        // and an earlier one must not satisfy a later wait.
        idleUntil(() -> ShadowToast.shownToastCount() > toasts && expected.equals(ShadowToast.getTextOfLatestToast()));
        toasts = ShadowToast.shownToastCount();
    }

    private static CallRequestActivity requests(HomeActivity home) {
        home.findViewById(R.id.callRequest_title_layout).performClick();
        return next(home, CallRequestActivity.class);
    }

    private static <T extends Activity> T started(Activity from, Class<T> kind) throws Exception {
        // Waits for the start because the screen is opened only after a reply, then takes it with
        // next.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, kind);
    }

    /** Taps the title bar's right button. */
    private static void right(Activity act) {
        ReflectionHelpers.setStaticField(UiUtils.class, "lastClickTime", 0L);
        act.findViewById(R.id.base_head_right).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // The finished screen's own intent serves as the request intent, the same one its starter
        // recorded.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    // ------------------------------------------------------------ jobs

    /** CR-12, CR-7, CR-2 from the home card: the first pending request, phoned and passed. */
    @Test
    public void homeCardShowsTheFirstPendingRequestAndPassesIt() throws Exception {
        HomeActivity home = home();
        idleUntil(() -> home.findViewById(R.id.callRequest_layout).getVisibility() == View.VISIBLE);
        assertEquals("鸿运汽车租赁", text(home, R.id.txt_company_callRequest));
        assertEquals("2026-12-23 09:00:00", text(home, R.id.tv_starttime));
        // The counts show no driver or car matched yet for the first pending request.
        assertEquals("司机0人  车辆0台", text(home, R.id.tv_matched));

        home.findViewById(R.id.txt_phone_callRequest).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-85002468", dial.getDataString());

        home.findViewById(R.id.btn_pass_callRequest).performClick();
        // Passing is confirmed with the negative button, the one these confirm dialogs give the
        // action.
        press(DialogInterface.BUTTON_NEGATIVE);
        CallRequestItemActivity arrange = started(home, CallRequestItemActivity.class);
        RecyclerView rows = arrange.findViewById(R.id.rv_list);
        // The arrangement screen opens with two rows, whose headings are checked next.
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("车辆信息:", text(rows.getChildAt(0), R.id.tv_info));
        assertEquals("司机信息:", text(rows.getChildAt(0), R.id.tv_car_info));
        // Once passed, the request leaves the card: either the card is hidden or it shows another
        // company.
        idleUntil(() -> home.findViewById(R.id.callRequest_layout).getVisibility() != View.VISIBLE
                || !"鸿运汽车租赁".equals(text(home, R.id.txt_company_callRequest)));
    }

    /**
     * CR-1, CR-2, CR-3, CR-5, CR-6: pending rows, a reject from the search, a pass on the now
     * stale row (502: toast and reload), a pass from the list; the tabs then show both.
     */
    @Test
    public void pendingRequestsArePassedAndRejectedFromTheListAndTheSearch() throws Exception {
        HomeActivity home = home();
        CallRequestActivity requests = requests(home);
        RecyclerView pending = tab(requests, CallRequestFragment1.class);
        // Both pending requests must be on the first tab before the test acts.
        idleUntil(() -> row(pending, "金桥租车") != null && row(pending, "远航车行") != null);
        View both = row(pending, "金桥租车");
        assertEquals("调人调车申请", text(both, R.id.tv_state));
        assertEquals("1人", text(both, R.id.tv_driver));
        assertEquals("调车申请", text(row(pending, "远航车行"), R.id.tv_state));

        page(requests, CallRequestFragment1.class).findViewById(R.id.et_search).performClick();
        SearchListActivity search = next(requests, SearchListActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("远航");
        RecyclerView found = search.findViewById(R.id.rv_list);
        tapIn(found, "远航车行", R.id.btn_nopass_callRequest);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Rejected in the search, the row vanishes from the search results, but the list behind it
        // keeps its old row.
        idleUntil(() -> row(found, "远航车行") == null);

        // Passing that stale row makes the server reply that the request was already handled; the
        // screen shows a toast and reloads instead of opening anything.
        tapIn(pending, "远航车行", R.id.btn_pass_callRequest);
        press(DialogInterface.BUTTON_NEGATIVE);
        toast("该申请已处理");
        idleUntil(() -> row(pending, "远航车行") == null && row(pending, "金桥租车") != null);
        assertNull(shadowOf(requests).peekNextStartedActivity());

        tapIn(pending, "金桥租车", R.id.btn_pass_callRequest);
        press(DialogInterface.BUTTON_NEGATIVE);
        CallRequestItemActivity arrange = started(requests, CallRequestItemActivity.class);
        // The request goes to the arrangement screen as the parcelable "callRequestItem" extra; id
        // 3 is the one passed.
        CallRequestBean.ListBean item = arrange.getIntent().getParcelableExtra("callRequestItem");
        assertEquals(3, item.getId());
        idleUntil(() -> row(pending, "金桥租车") == null);

        // A freshly opened list shows the passed request on the second tab and the rejected one on
        // the third.
        CallRequestActivity again = requests(home);
        tapIn(tab(again, CallRequestFragment2.class), "金桥租车", R.id.btn_edit_callRequest);
        assertEquals(CallRequestItemActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> row(tab(again, CallRequestFragment3.class), "远航车行") != null);
    }

    /** CR-4, CR-7: a locked confirmed request refuses editing; an open one opens; its phone dials. */
    @Test
    public void confirmedRequestsOpenOnlyWhileEditable() throws Exception {
        CallRequestActivity requests = requests(home());
        RecyclerView confirmed = tab(requests, CallRequestFragment2.class);
        tapIn(confirmed, "东方旅游车队", R.id.btn_edit_callRequest);
        // A locked request only shows a toast; no screen is started.
        toast("不可编辑！");
        assertNull(shadowOf(requests).peekNextStartedActivity());

        tapIn(confirmed, "安心代驾", R.id.ll_callphone);
        press(DialogInterface.BUTTON_POSITIVE);
        // The phone button asks first and, once confirmed, dials the number of that row's company.
        assertEquals("tel:0571-87003333", shadowOf(requests).getNextStartedActivity().getDataString());
        tapIn(confirmed, "安心代驾", R.id.btn_edit_callRequest);
        CallRequestItemActivity arrange = started(requests, CallRequestItemActivity.class);
        assertEquals("调用安排", text(arrange, R.id.base_head_title));
    }

    /**
     * CR-8, CR-9, CR-10: a car request's rows are edited and filled (with the screen's checks),
     * then a salesperson is assigned and the request is locked.
     */
    @Test
    public void carRowsAreEditedAndFilledThenASalespersonIsAssigned() throws Exception {
        CallRequestActivity requests = requests(home());
        tapIn(tab(requests, CallRequestFragment2.class), "顺达汽车服务", R.id.btn_edit_callRequest);
        CallRequestItemActivity arrange = started(requests, CallRequestItemActivity.class);
        RecyclerView rows = arrange.findViewById(R.id.rv_list);
        // One row already carries car 浙A8K521; the other is still empty.
        idleUntil(() -> rows.getChildCount() == 2 && row(rows, "浙A8K521") != null);
        assertEquals("别克GL8", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("指派业务员", text(arrange, R.id.base_head_right));
        right(arrange);
        // Assigning a salesperson is refused while a row has no car.
        toast("请先指派车辆");

        rows.getChildAt(0).findViewById(R.id.ll_rootstart).performClick();
        CallRequestDetailActivity edit = next(arrange, CallRequestDetailActivity.class);
        assertEquals("400", text(edit, R.id.ed_price));
        assertEquals("300", text(edit, R.id.ed_mi));
        // The editor opens with the row's saved price, mileage and overage values.
        assertEquals("2", text(edit, R.id.ed_outmi));
        ((EditText) edit.findViewById(R.id.ed_price)).setText("0");
        right(edit);
        // A price of 0 is refused as unfilled.
        toast("请填写单价！");
        ((EditText) edit.findViewById(R.id.ed_price)).setText("450");
        right(edit);
        toast("保存成功！");
        // A valid save finishes the editor; the result then goes back to the arrangement screen.
        assertTrue(edit.isFinishing());
        back(edit, arrange);

        rows.getChildAt(1).findViewById(R.id.ll_rootstart).performClick();
        CallRequestDetailActivity add = next(arrange, CallRequestDetailActivity.class);
        ((EditText) add.findViewById(R.id.ed_carlicense)).setText("浙A6Q888");
        right(add);
        // A typed plate alone is not enough; the other fields are still empty.
        toast("请填写完整再提交！");
        add.findViewById(R.id.ll_view_searchcar).performClick();
        SearchActivity search = next(add, SearchActivity.class);
        ((SearchView) search.findViewById(R.id.searchView)).getSearchView().setText("雅阁");
        ListView cars = search.findViewById(R.id.listView);
        // A child view must exist too, because the shadow's performItemClick clicks a laid-out
        // row.
        idleUntil(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0 && cars.getChildCount() > 0);
        shadowOf(cars).performItemClick(0);
        back(search, add);
        assertEquals("浙A6H915", text(add, R.id.ed_carlicense));
        assertEquals("260", text(add, R.id.ed_price));
        assertEquals("300", text(add, R.id.ed_mi));
        // Picking the car from the search fills its plate and the car's price, mileage and overage
        // values.
        assertEquals("1", text(add, R.id.ed_outmi));
        right(add);
        toast("保存成功！");
        back(add, arrange);
        idleUntil(() -> row(rows, "浙A6H915") != null);

        right(arrange);
        CallRequestHandlerActivity handler = next(arrange, CallRequestHandlerActivity.class);
        RecyclerView staff = handler.findViewById(R.id.rv_list);
        idleUntil(() -> row(staff, "张伟") != null);
        // The marker icon on 张伟's row is visible, showing a salesperson already selected, so
        // saving at once succeeds.
        assertEquals(View.VISIBLE, row(staff, "张伟").findViewById(R.id.iv_singsle).getVisibility());
        right(handler);
        toast("保存成功！");
        back(handler, arrange);
        // The salesperson's result makes the arrangement screen finish.
        assertTrue(arrange.isFinishing());

        CallRequestActivity again = requests(home());
        tapIn(tab(again, CallRequestFragment2.class), "顺达汽车服务", R.id.btn_edit_callRequest);
        toast("不可编辑！");
        // The locked request now counts two cars, the one edited and the one added.
        assertEquals("车辆2台", text(row(tab(again, CallRequestFragment2.class), "顺达汽车服务"), R.id.txt_leftCount_callRequest));
    }

    /**
     * CR-9, CR-10 for a driver-only request: the saved overtime price shows again, a typed driver
     * name (not picked from the search) fills the name, and a salesperson can be assigned.
     */
    @Test
    public void driverRowKeepsItsOvertimePriceTakesATypedNameAndGetsASalesperson() throws Exception {
        CallRequestActivity requests = requests(home());
        tapIn(tab(requests, CallRequestFragment2.class), "安心代驾", R.id.btn_edit_callRequest);
        CallRequestItemActivity arrange = started(requests, CallRequestItemActivity.class);
        RecyclerView rows = arrange.findViewById(R.id.rv_list);
        tapIn(rows, "吴强", R.id.ll_rootstart);
        CallRequestDetailActivity edit = next(arrange, CallRequestDetailActivity.class);
        // The saved overtime price of 30 is loaded back into the editor.
        assertEquals("30", text(edit, R.id.ed_overtime));

        edit.findViewById(R.id.ll_view_searchdriver).performClick();
        SearchActivity search = next(edit, SearchActivity.class);
        TextView typed = search.findViewById(R.id.tv_input_show);
        typed.setText("李明");
        // Tapping the typed-text line returns the text itself as the pick, without any search
        // result.
        typed.performClick();
        back(search, edit);
        assertEquals("李明", text(edit, R.id.ed_name));
        ((EditText) edit.findViewById(R.id.ed_driving)).setText("280");
        ((EditText) edit.findViewById(R.id.ed_workingtime)).setText("8");
        ((EditText) edit.findViewById(R.id.ed_overtime)).setText("35");
        right(edit);
        toast("保存成功！");
        back(edit, arrange);
        idleUntil(() -> row(rows, "李明") != null);

        // The right button offers salesperson assignment once the driver row is filled.
        assertEquals("指派业务员", text(arrange, R.id.base_head_right));
        right(arrange);
        started(arrange, CallRequestHandlerActivity.class);
    }
}
