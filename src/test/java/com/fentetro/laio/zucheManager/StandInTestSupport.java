package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.LoginActivity;
import com.fentetro.laio.zucheManager.utils.ConfigAll;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * One backend stand-in per test JVM on a free port; the app is pointed at it before HttpMethods
 * is first built.
 */
public final class StandInTestSupport {
    private static BackendStandIn server;

    private StandInTestSupport() {
    }

    /**
     * Also drops the HttpMethods instance of an earlier test: each test has a new application, as
     * a new app process would, and HttpMethods keeps the context it was first built with.
     */
    public static synchronized BackendStandIn server() {
        if (server == null) {
            server = BackendStandIn.start(0);
            System.setProperty("zuche.base_url", server.baseUrl());
        }
        // Nor does a new process keep the form data that the registration screens clear when
        // they are destroyed (test screens are not destroyed).
        ConfigAll.resetConfig();
        ConfigAll.resetSdData();
        ConfigAll.resetOdData();
        try {
            Field instance = HttpMethods.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * Logs in through the real login screen (company, user, password) and returns the intent it
     * sent for the home screen; token, user info and permission flags are then set as in the app.
     */
    public static Intent login(String company, String user, String password) throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_company)).setText(company);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in as the seeded admin of company 1001 (every right) and starts the home screen. */
    public static HomeActivity home() throws Exception {
        Intent next = login("1001", "admin", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleUntil(() -> home.findViewById(R.id.cardView).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Starts the screen that an activity last started, from that intent, as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the last dialog shown and runs what it posted. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a date and an hour in the app's time picker dialog and confirms. */
    public static void pickTime(int year, int month, int day, int hour) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.time_picker_date)).updateDate(year, month - 1, day);
        ((TimePicker) dialog.findViewById(R.id.time_picker_time)).setCurrentHour(hour);
        ((TimePicker) dialog.findViewById(R.id.time_picker_time)).setCurrentMinute(0);
        confirm();
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there); 30 s at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
