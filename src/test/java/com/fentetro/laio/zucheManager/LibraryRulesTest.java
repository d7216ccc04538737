/*
 * Robolectric tests fix how helpers from the shared library behave: how CommonUtil formats money
 * and server timestamps, how IDCard.IDCardValidate reports a result, how SharePreferenceUtil
 * stores objects and treats null, and how HttpMethods answers a request when no network is active.
 * Only the preference and network tests use the Robolectric application context, and only the
 * network test calls StandInTestSupport.server() first.
 */
package com.fentetro.laio.zucheManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.example.bs_develop1.zuchelibrary.net.ApiErrorCode;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.IDCard;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;
import com.fentetro.laio.zucheManager.JavaBean.UserBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void moneyIsRoundedToTwoDecimalsWithoutTrailingZeros() {
        // Each sum is computed before the call: 300 + 20 + 5.5f is the float 325.5, which comes
        // back as "325.5"; the int 450 gives "450" with no ".00"; 0.125 giving "0.13" means a
        // halfway third digit rounds up.
        assertEquals("325.5", CommonUtil.toAccurate(300 + 20 + 5.5f));
        assertEquals("450", CommonUtil.toAccurate(150 * 3));
        assertEquals("0.13", CommonUtil.toAccurate(0.125));
    }

    @Test
    public void serverTimesBecomePlainTimesAndOtherTextStays() throws Exception {
        // The +08:00 form and the .123Z form give the same text, so the date and time are kept as
        // written and not converted between zones.
        assertEquals("2026-12-20 10:00:00", CommonUtil.RFC3339ToSimpleDate("2026-12-20T10:00:00+08:00"));
        assertEquals("2026-12-20 10:00:00", CommonUtil.RFC3339ToSimpleDate("2026-12-20T10:00:00.123Z"));
        // Text already in the plain form, or not a time at all, comes back unchanged.
        assertEquals("2026-12-20 10:00:00", CommonUtil.RFC3339ToSimpleDate("2026-12-20 10:00:00"));
        assertEquals("不是时间", CommonUtil.RFC3339ToSimpleDate("不是时间"));
    }

    @Test
    public void idCardNumbersAreChecked() throws Exception {
        // An empty string means the number passed; the 18-character form ending in X and the
        // 15-character form both pass, while a failure is checked only as a non-empty message, so
        // the tests do not depend on its wording.
        assertEquals("", IDCard.IDCardValidate("11010519491231002X"));
        assertEquals("", IDCard.IDCardValidate("110105491231002"));
        assertTrue(IDCard.IDCardValidate("110105194912310021").length() > 0);
        assertTrue(IDCard.IDCardValidate("110105194913310025").length() > 0);
        assertTrue(IDCard.IDCardValidate("990105194912310027").length() > 0);
        assertTrue(IDCard.IDCardValidate("1101051949").length() > 0);
    }

    @Test
    public void preferencesKeepObjectsAndNullRemovesTheKey() {
        Context context = RuntimeEnvironment.getApplication();
        UserBean.ReceivedBean user = new UserBean.ReceivedBean();
        user.setEmplName("张伟");
        // The bean is read back with a cast, so get must return the stored object type rather than
        // a string.
        SharePreferenceUtil.put(context, "user_info", user);
        assertEquals("张伟", ((UserBean.ReceivedBean) SharePreferenceUtil.get(context, "user_info", null)).getEmplName());
        // After a null put, get is expected to return the supplied default "" instead of an old
        // value.
        SharePreferenceUtil.put(context, "token", null);
        assertEquals("", SharePreferenceUtil.get(context, "token", ""));
    }

    @Test
    public void withoutANetworkOnlyOnFailedIsCalled() throws Exception {
        StandInTestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConnectivityManager reports the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        final List<String> calls = new ArrayList<>();
        JSONObject params = new JSONObject();
        params.put("Danwei", "1001");
        params.put("UserName", "admin");
        params.put("Password", "123456");
        HttpMethods.getInstance(context).postNormalRequest("login", params, new HttpMethods.IResponseListener() {
            @Override
            public void onSuccess(String methodName, String result) {
                calls.add("success");
            }

            @Override
            public void onFailed(String methodName, Exception e) {
                calls.add("failed " + ((ApiException) e).getErrorCode());
            }
        });
        // Ten rounds of a 50 ms sleep followed by running queued main-looper tasks allow about 500
        // ms, so a callback posted to the main thread gets delivered before the check.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list must hold exactly one entry, a failure carrying ERROR_NO_INTERNET; a success
        // call or a second callback would change its text.
        assertEquals("[failed " + ApiErrorCode.ERROR_NO_INTERNET + "]", calls.toString());
    }
}
