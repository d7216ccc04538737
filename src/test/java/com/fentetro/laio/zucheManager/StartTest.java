/*
 * Robolectric tests of the start flow, each preceded by a call to StandInTestSupport.server(). The
 * splash screen must route to the guide on the first launch and to the login screen after that.
 * Login with the account typed by typeLogin must open the home screen showing the expected client
 * name. A wrong password must show the expected toast and leave the login screen open.
 */
package com.fentetro.laio.zucheManager;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.FlashActivity;
import com.fentetro.laio.zucheManager.Activity.GuideActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test so the login tests get their replies.
     */
    @Before
    public void startServer() {
        StandInTestSupport.server();
    }

    private static Class<?> afterSplash() {
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Advances the main looper by five seconds so the splash screen's delayed work runs and it
        // starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity consumes the recorded intent, so each call of this helper sees
        // only its own splash run.
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(true, flash.isFinishing());
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A class name that cannot be loaded becomes an AssertionError, so the test fails
            // without declaring a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** START-1 (and START-2's way in): the guide on the first start, the login screen after that. */
    @Test
    public void splashLeadsToTheGuideOnceThenToTheLoginScreen() {
        assertEquals(GuideActivity.class, afterSplash());
        // The second run relies on state the first left in the same test's application: the guide
        // appears only once.
        assertEquals(LoginActivity.class, afterSplash());
    }

    private static LoginActivity typeLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_company)).setText("1001");
        ((EditText) login.findViewById(R.id.et_username)).setText("admin");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Returns without waiting for the reply, so callers must idle until the outcome shows.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** START-3: a seeded account reaches the home screen, which shows who is logged in. */
    @Test
    public void loginOpensTheHomeScreen() throws Exception {
        LoginActivity login = typeLogin("123456");
        // peek leaves the intent in place, so the getNextStartedActivity call below can still take
        // it.
        StandInTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class, classOf(next));

        // Builds the home screen from the login screen's own intent, so whatever it carries
        // reaches HomeActivity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // The client name is read only once cardView is visible.
        StandInTestSupport.idleUntil(() -> home.get().findViewById(R.id.cardView).getVisibility() == android.view.View.VISIBLE);
        assertEquals("张伟", ((TextView) home.get().findViewById(R.id.tv_client_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = typeLogin("wrong");
        StandInTestSupport.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity and no finishing confirms the login screen stayed after the failure.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
