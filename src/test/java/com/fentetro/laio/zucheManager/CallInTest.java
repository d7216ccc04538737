package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.Call.CallActivity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.Call.CallItemDetail2Activity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer-in (调入): home card, lists, details, registration and return, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallInTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row views of a fragment's list, laid out as on a screen. */
    private static List<View> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(List<View> rows, int id, String text) {
        for (View row : rows) {
            View v = row.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Fragment tab(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type);
    }

    /** HC-1, HC-3, CALL-1..CALL-4: the home card, its phone and detail; both lists and their details. */
    @Test
    public void homeCardListsAndDetails() throws Exception {
        HomeActivity home = home();
        idleUntil(() -> home.findViewById(R.id.lay_call).getVisibility() == View.VISIBLE
                && text(home, R.id.txt_company_call).length() > 0);
        assertEquals("鸿运汽车租赁", text(home, R.id.txt_company_call));
        assertEquals("丰田(浙A3M621)", text(home, R.id.txt_car_call));
        assertEquals("2", text(home, R.id.txt_notReturnCar_call));

        home.findViewById(R.id.txt_phone_call).performClick();
        AlertDialog dial = (AlertDialog) ShadowDialog.getLatestDialog();
        dial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("tel:0571-85002468", dialer.getDataString());

        home.findViewById(R.id.call_layout).performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        CallItemDetail1Activity detail = next(home, CallItemDetail1Activity.class);
        assertEquals("杭州市拱墅区莫干山路100号", text(detail, R.id.txt_address_callID1));
        assertEquals("2600", text(detail, R.id.txt_rental_callID1));
        detail.findViewById(R.id.txt_rental_callID1).performClick();
        Dialog cars = ShadowDialog.getLatestDialog();
        List<View> carRows = rows(cars.findViewById(android.R.id.content), R.id.recyclerView_dialog);
        assertEquals("丰田 凯美瑞(浙A7P305)", text(carRows.get(1), R.id.txt_car_dialog));

        home.findViewById(R.id.call_title_layout).performClick();
        CallActivity calls = next(home, CallActivity.class);
        Fragment active = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1.class);
        Fragment done = tab(calls, com.fentetro.laio.zucheManager.Fragment.Call.CallFragment2.class);
        idleUntil(() -> !rows(active.getView(), R.id.recyclerView_call).isEmpty()
                && !rows(done.getView(), R.id.recyclerView_call).isEmpty());
        View open = row(rows(active.getView(), R.id.recyclerView_call), R.id.txt_company_call, "鸿运汽车租赁");
        assertEquals("丰田(浙A3M621)", text(open, R.id.txt_car_call));
        View finished = row(rows(done.getView(), R.id.recyclerView_call), R.id.txt_company_call, "顺达租车");
        finished.performClick();
        idleUntil(() -> shadowOf(calls).peekNextStartedActivity() != null);
        CallItemDetail2Activity closed = next(calls, CallItemDetail2Activity.class);
        assertEquals("周敏", text(closed, R.id.txt_operator_callID2));
    }
}
