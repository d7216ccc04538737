/*
 * Drives the app screen by screen in one test: each loop turn lets the main looper run, prints the
 * current screen's visible text, performs that screen's action, waits until it starts the next
 * activity and builds that activity from the captured intent. Only GuideActivity and LoginActivity
 * get input; other screens are expected to move on by themselves. The loop ends when a screen
 * starts nothing, which is how HomeActivity ends the run.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in comes up, the launcher activity starts
 * and each next screen is started from the intent the previous one sent: splash, guide (swiped
 * through), login with a seeded account, home. Each screen's visible text is printed.
 * Run: mvn -B test -Dtest=AppRun (-Dlogin.company=.. -Dlogin.user=.. -Dlogin.password=..)
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in: " + StandInTestSupport.server().baseUrl());
        // setup() takes the activity through create, start and resume and makes it visible.
        Activity screen = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // At most five screens; four are expected, and the cap stops the run if screens keep
        // starting one another.
        for (int step = 0; step < 5 && screen != null; step++) {
            // Advances the main looper's clock by 5 seconds, so delayed posts such as a splash
            // timer run before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView(), "  ");
            act(screen);
            final Activity current = screen;
            // Waits until the screen has started another one, or returns at once for HomeActivity,
            // where no further screen is awaited; the local copy is needed because the lambda
            // captures only effectively final variables.
            StandInTestSupport.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null
                    || current.getClass().getSimpleName().equals("HomeActivity"));
            // getNextStartedActivity removes the intent from the queue; null ends the loop.
            Intent next = shadowOf(current).getNextStartedActivity();
            // The intent is passed to the new activity so it sees the same extras the previous
            // screen put in.
            screen = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void act(Activity screen) {
        switch (screen.getClass().getSimpleName()) {
            case "GuideActivity":
                ViewPager pager = screen.findViewById(R.id.vp_guide);
                // Jumps to the last guide page, then sends a 300 px leftward drag (x 400 to 100
                // within 100 ms) on that page.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                long now = SystemClock.uptimeMillis();
                pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 300, 0));
                pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
                break;
            case "LoginActivity":
                ((EditText) screen.findViewById(R.id.et_company)).setText(System.getProperty("login.company", "1001"));
                ((EditText) screen.findViewById(R.id.et_username)).setText(System.getProperty("login.user", "admin"));
                ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("login.password", "123456"));
                // The click sends the login request; the wait in run then catches the screen
                // started afterwards.
                screen.findViewById(R.id.btn_login).performClick();
                break;
            default:
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a TextView, so typed field contents are printed too; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent, so the output is a flat list of texts in layout
                // order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
