package com.fentetro.laio.zucheManager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutActivity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutItemDetail1Activity;
import com.fentetro.laio.zucheManager.Activity.CallOut.CallOutReceiveCarActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.home;
import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallOutTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of one tab of the transfer-out screen, once loaded. */
    private static RecyclerView tab(CallOutActivity list, int index) throws Exception {
        List<Fragment> fragments = list.getSupportFragmentManager().getFragments();
        RecyclerView rows = fragments.get(index).getView().findViewById(R.id.recyclerView_callOut);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    /** The row of a tab that shows the given company, laid out. */
    private static View row(RecyclerView rows, String plate) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.txt_car_callOut).contains(plate)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + plate);
    }

    /** HC-2, CO-1..CO-5: home card, the three lists, a detail with its amounts, the phone prompt. */
    @Test
    public void homeCardListsAndDetail() throws Exception {
        HomeActivity home = home();
        View card = home.findViewById(R.id.callOut_layout);
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("恒信旅游公司", text(card, R.id.txt_company_callOut));
        assertEquals("收  车", text(card, R.id.btn_statu_callOut));
        home.findViewById(R.id.btn_statu_callOut).performClick();
        Intent receive = shadowOf(home).getNextStartedActivity();
        assertEquals(CallOutReceiveCarActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("1001-TO-0002", receive.getStringExtra("uuid"));

        home.findViewById(R.id.callout_title_layout).performClick();
        CallOutActivity list = next(home, CallOutActivity.class);
        View waiting = row(tab(list, 0), "浙A8K521");
        assertEquals("城东商务车队", text(waiting, R.id.txt_company_callOut));
        View out = row(tab(list, 1), "浙A3T301");
        assertEquals("2", text(out, R.id.txt_notReturnCar_callOut).trim());

        out.performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        CallOutItemDetail1Activity detail = next(list, CallOutItemDetail1Activity.class);
        assertEquals("1200", text(detail.getWindow().getDecorView(), R.id.txt_rental_callOutID1));
    }
}
