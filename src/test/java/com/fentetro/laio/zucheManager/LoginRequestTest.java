/*
 * Robolectric tests drive the login request through HttpMethods and check the result of a correct
 * password and of a wrong one. StandInTestSupport.server() runs before each test. The login helper
 * then posts the request and waits with StandInTestSupport.idleUntil until the listener has filled
 * one of two result slots, which the tests then inspect.
 */
package com.fentetro.laio.zucheManager;

import android.content.Context;

import com.example.bs_develop1.zuchelibrary.common.Const;
import com.example.bs_develop1.zuchelibrary.net.ApiException;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    /**
     * One-element arrays let the anonymous listener store results from inside its callbacks; JUnit
     * creates a new test instance for each test, so both slots start as null every time.
     */
    private final String[] success = new String[1];
    private final Exception[] failure = new Exception[1];

    @Before
    public void startServer() {
        StandInTestSupport.server();
    }

    private void login(String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject params = new JSONObject();
        params.put("Danwei", "1001");
        params.put("UserName", "admin");
        params.put("Password", password);
        HttpMethods.getInstance(context).postNormalRequest("login", params, new HttpMethods.IResponseListener() {
            @Override
            public void onSuccess(String methodName, String result) {
                success[0] = result;
            }

            @Override
            public void onFailed(String methodName, Exception e) {
                failure[0] = e;
            }
        });
        // Returns once either callback has filled its slot, so the assertions that follow see the
        // finished request.
        StandInTestSupport.idleUntil(() -> success[0] != null || failure[0] != null);
    }

    @Test
    public void loginSavesTheTokenFromTheResponseHeader() throws Exception {
        login("123456");
        assertNull(failure[0]);
        assertTrue(success[0].contains("UserBianHao"));
        // The token is read with "" as the default, so a token that was never saved shows up as
        // empty and fails the next check.
        String token = (String) SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "token", "");
        assertFalse(token.isEmpty());
        assertTrue(Const.is_login_state);
    }

    @Test
    public void wrongPasswordReachesOnFailedWithTheServersText() throws Exception {
        login("wrong");
        assertNull(success[0]);
        // The failure must be an ApiException that carries the server's message and the error code
        // 201.
        assertEquals("用户名或密码错误", failure[0].getMessage());
        assertEquals(201, ((ApiException) failure[0]).getErrorCode());
    }
}
