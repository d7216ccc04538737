/*
 * Tests the home dashboard and the screens reached from it under Robolectric, logging in as seeded
 * companies and checking counts, cards, dialogs and the intents each click starts. home logs in,
 * builds HomeActivity from the intent that login returns, and waits until a chosen widget shows a
 * count. target and classFor turn a started intent into its class for comparison. latestAlert
 * skips dialogs that are not alerts, and press clicks an alert button and then drains the main
 * looper so the click's handler runs. Some tests reset ConfigAll statics, or read a private static
 * by reflection, to observe app-wide state.
 */
package com.fentetro.laio.zucheManager;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.bs_develop1.zuchelibrary.common.Const;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;
import com.fentetro.laio.zucheManager.Activity.AboutUsActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestItemActivity;
import com.fentetro.laio.zucheManager.Activity.DialogActivity;
import com.fentetro.laio.zucheManager.Activity.GuideActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.LoginActivity;
import com.fentetro.laio.zucheManager.Activity.PicBrowActivity;
import com.fentetro.laio.zucheManager.Activity.PushReceiver;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsHttpDetail;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsToSysActivity;
import com.fentetro.laio.zucheManager.JavaBean.CallRequest.CallRequestBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;
import com.fentetro.laio.zucheManager.Widget.HomePageWidget;
import com.fentetro.laio.zucheManager.utils.BadgeView;
import com.fentetro.laio.zucheManager.utils.ConfigAll;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and what hangs off it. Company 1008 (user "home", every home right) and 1009
 * (user "qto", transfer requests only) are seeded in stubs/server/seed-home.json for these tests.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before each test, because every test talks to the backend that
     * StandInTestSupport.server() provides; the photo test also uses it for image URLs.
     */
    @Before
    public void startServer() {
        StandInTestSupport.server();
    }

    /** Logs in and opens the home screen; waits until the widget `loaded` shows a count. */
    private static HomeActivity home(String company, String user, int loaded) throws Exception {
        // The returned intent is the one login would start next, and it carries what HomeActivity
        // needs.
        Intent next = StandInTestSupport.login(company, user, "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Waits until the given widget shows a count above zero. Callers therefore pass a widget
        // that has seeded items for that company, such as the transfer-request widget for the
        // transfer-only user.
        idleUntil(() -> count(home, loaded) > 0);
        return home;
    }

    private static int count(Activity a, int widget) {
        return ((HomePageWidget) a.findViewById(widget)).getCount();
    }

    /**
     * Returns null for a null intent or an implicit one with no component, such as a dial intent.
     */
    private static Class<?> target(Intent intent) {
        return intent == null ? null : intent.getComponent() == null ? null
                : classFor(intent.getComponent().getClassName());
    }

    /**
     * Turns an unknown class name into a test failure instead of a checked exception.
     */
    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last alert shown (the loading dialog aside). */
    private static AlertDialog latestAlert() {
        // Scans from the newest shown dialog backwards, returning the first AlertDialog. Loading
        // dialogs of other types are skipped, and null is returned when no alert has been shown.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    private static void press(int button) {
        latestAlert().getButton(button).performClick();
        // The button handler posts the dialog's callback, so the main looper must run before any
        // effects can be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the alert's message from the framework's standard message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** HOME-1, 4, 5, 6, 7, 13 and HOME-2: what the dashboard shows after login, the toolbar and the drawer. */
    @Test
    public void dashboardShowsCountsCardsAdsAndBadge() throws Exception {
        // Cleared first so that the wait further down proves this login loaded the pickers' lists,
        // rather than a previous test.
        ConfigAll.payTypeBean = null;
        ConfigAll.cardTypeBean = null;
        // Logs in as the user with every home right and waits for the self-drive count.
        HomeActivity home = home("1008", "home", R.id.selfDrive_title_layout);

        // The reservation count is zero, and its card is hidden.
        assertEquals(0, count(home, R.id.reservation_title_layout));
        assertEquals(1, count(home, R.id.call_title_layout));
        assertEquals(1, count(home, R.id.callout_title_layout));
        assertEquals(1, count(home, R.id.otherDrive_title_layout));
        assertEquals(2, count(home, R.id.callRequest_title_layout));
        assertEquals(View.GONE, home.findViewById(R.id.reservation_layout).getVisibility());
        // call-in card: first pending item, 1 of 3 cars back
        assertEquals("远航汽车租赁", text(home, R.id.txt_company_call));
        assertEquals("奥迪(浙A1H801)", text(home, R.id.txt_car_call));
        // The call-in card counts cars returned and cars not returned: 1 back and 2 out.
        assertEquals("1", text(home, R.id.txt_haveReturnCar_call));
        assertEquals("2", text(home, R.id.txt_notReturnCar_call));
        assertEquals("发  车", text(home, R.id.btn_statu_callOut));
        assertEquals("收  车", text(home, R.id.btn_statu_selfDrive));
        assertEquals("13900001111", text(home, R.id.tv_phone_selfDrive));
        assertEquals("继续行程", text(home, R.id.tv_start_route));
        assertEquals("远航汽车租赁", text(home, R.id.txt_company_callRequest));
        assertEquals("李娜", text(home, R.id.tv_client_name));
        assertEquals("畅行汽车租赁有限公司", text(home, R.id.tv_client_company));

        // HOME-13: the pickers' lists are preloaded
        idleUntil(() -> ConfigAll.payTypeBean != null && ConfigAll.cardTypeBean != null);
        boolean found = false;
        for (PayTypeBean.ListBean account : ConfigAll.payTypeBean.getList()) {
            // Accumulates over the whole list so the order of accounts does not matter.
            found |= "对公转账".equals(account.getName());
        }
        assertTrue(found);

        // HOME-6: two unread messages, one system and one business; the right icon opens the centre
        idleUntil(() -> badge(home) != null && badge(home).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(home).getText().toString());
        home.findViewById(R.id.my_toolbar_right).performClick();
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals(SmsActivity.class, target(sms));
        // The three extras tell the message centre which types have unread items: 1, 1 and 0.
        assertEquals(1, sms.getIntExtra("type1", -1));
        assertEquals(1, sms.getIntExtra("type2", -1));
        assertEquals(0, sms.getIntExtra("type3", -1));
        ActivityController<SmsActivity> centre = Robolectric.buildActivity(SmsActivity.class, sms).setup();
        assertEquals("1", text(centre.get(), R.id.tv_sys_count));
        // The centre is paused once its count is checked, so it is no longer in front.
        centre.pause();

        // HOME-4: two banner ads (dots), a tap opens the ad's page
        ViewPager pager = home.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // One indicator dot per banner ad, so two dots mean two ads.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.lay_viewpager)).getChildCount());
        pager.getChildAt(0).performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutUsActivity.class, target(ad));
        // The URL ends with either the first or the second banner page, depending on which ad is
        // shown first.
        assertTrue(ad.getStringExtra("URL").matches(".*static/banner[12]\\.html"));
        assertTrue(ad.getBooleanExtra("is_protocol", false));

        // HOME-5: one popup ad; a tap on its picture opens its page
        Dialog popup = null;
        // Keeps the last showing dialog that has the ad image, so the pop-up ad is told apart from
        // other dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.img_ads) != null) {
                popup = d;
            }
        }
        assertNotNull(popup);
        popup.findViewById(R.id.img_ads).performClick();
        // Tapping the picture both closes the pop-up and opens its page.
        assertFalse(popup.isShowing());
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("static/popup1.html"));

        // HOME-7: the left icon opens the drawer
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.my_toolbar_left).performClick();
        // Each poll steps the drawer's slide by calling computeScroll and advancing the looper 50
        // ms, until the drawer reports open.
        idleUntil(() -> {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return drawer.isDrawerOpen(home.findViewById(R.id.openDrawerLayout));
        });

        // HOME-2: pulling down reloads and stops the spinner
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // The spinner is set by hand and onRefresh is called directly, as a pull-down gesture
        // would do.
        swipe.setRefreshing(true);
        home.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        // After the reload the count is unchanged, so the refresh reloaded the same data.
        assertEquals(1, count(home, R.id.selfDrive_title_layout));
    }

    /**
     * The badge is a sibling of my_toolbar_badge in the same parent. This returns the first
     * BadgeView found there, or null before one has been added.
     */
    private static BadgeView badge(HomeActivity home) {
        ViewGroup holder = (ViewGroup) home.findViewById(R.id.my_toolbar_badge).getParent();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) holder.getChildAt(i);
            }
        }
        return null;
    }

    /** HOME-1 permissions and HOME-8..11: what each right shows, and the drawer's entries. */
    @Test
    public void rightsDecideSectionsAndDrawerEntries() throws Exception {
        // Company 1002's user has only self-drive and reservation rights, so every other section
        // and the restricted drawer entries are hidden.
        HomeActivity limited = home("1002", "wangfang", R.id.selfDrive_title_layout);
        for (int id : new int[]{R.id.lay_call, R.id.lay_callOut, R.id.lay_otherDrive, R.id.lay_callRequest,
                R.id.lay_reports, R.id.lay_mypeccancy, R.id.lay_cust_valida}) {
            assertEquals(View.GONE, limited.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, limited.findViewById(R.id.lay_selfDrive).getVisibility());
        assertEquals(View.VISIBLE, limited.findViewById(R.id.lay_reservation).getVisibility());

        HomeActivity home = home("1008", "home", R.id.selfDrive_title_layout);
        // The three arrays line up by index: each drawer entry paired with the screen, relative to
        // the Activity package, that it must start.
        int[] entries = {R.id.lay_reports, R.id.lay_mypeccancy, R.id.lay_cust_valida};
        String[] screens = {"reportform.ReportHomeActivity", "PeccancyManagementActivity", "selfdrive.CreditInvestigationActivity"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(View.VISIBLE, home.findViewById(entries[i]).getVisibility());
            home.findViewById(entries[i]).performClick();
            assertEquals(classFor("com.fentetro.laio.zucheManager.Activity." + screens[i]),
                    target(shadowOf(home).getNextStartedActivity()));
        }
        // The about entry opens the same web page screen used for ads, with a fixed title and
        // address.
        home.findViewById(R.id.lay_aboutus).performClick();
        AboutUsActivity about = StandInTestSupport.next(home, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.base_head_title));
        assertEquals("http://www.rental-vendor.example/co/aboutusmobile_zc.html",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** HOME-14 and HOME-17: phoning from a card, and where each card's clicks lead. */
    @Test
    public void cardClicksDialAndOpenTheirScreens() throws Exception {
        HomeActivity home = home("1008", "home", R.id.selfDrive_title_layout);
        ShadowActivity shadow = shadowOf(home);

        // the self-drive card dials the phone it shows
        home.findViewById(R.id.tv_phone_selfDrive).performClick();
        // The card's phone asks for confirmation before dialing.
        assertEquals("是否拨打电话：13900001111", message(latestAlert()));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());

        int[] titles = {R.id.reservation_title_layout, R.id.call_title_layout, R.id.callout_title_layout,
                R.id.selfDrive_title_layout, R.id.otherDrive_title_layout, R.id.callRequest_title_layout};
        String[] lists = {"Reservation.ReservationActivity", "Call.CallActivity", "CallOut.CallOutActivity",
                "selfdrive.SelfDriveActivity", "otherdrive.OtherDriveActivity", "CallRequest.CallRequestActivity"};
        int[] codes = {HomeActivity.RESERVATION_HM, HomeActivity.CALL_HM, HomeActivity.CALLOUT_HM,
                HomeActivity.SELFDRIVE_HM, HomeActivity.OTHERDRIVE_HM, HomeActivity.CALLREQUEST_HM};
        // The three arrays line up by index: each card title opens its list screen for a result,
        // under that section's request code.
        for (int i = 0; i < titles.length; i++) {
            home.findViewById(titles[i]).performClick();
            ShadowActivity.IntentForResult list = shadow.getNextStartedActivityForResult();
            assertEquals(classFor("com.fentetro.laio.zucheManager.Activity." + lists[i]), target(list.intent));
            assertEquals(codes[i], list.requestCode);
        }

        // Clicking the card body opens the order detail for the card's order, marked as coming
        // from the home screen.
        home.findViewById(R.id.selfDrive_layout).performClick();
        Intent detail = shadow.getNextStartedActivity();
        // The package is stripped from the class name so that only the simple name is compared.
        assertEquals("SDOderDetailActivity", detail.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("1008-SD-0001", ((SDOrderListBean.ListBean) detail.getParcelableExtra("item_key")).getTotaluuid());
        assertEquals(2, detail.getIntExtra("from_type", 0));

        // Each card's action button opens its action screen for a result, with the order passed in
        // the named extra.
        assertForResult(home, R.id.btn_statu_selfDrive, "SDReturnCarActivity", HomeActivity.SELFDRIVE, "ReturnCar");
        assertForResult(home, R.id.tv_start_route, "OdStartTripActivity", HomeActivity.OTHERDRIVE, "item_key");
        assertForResult(home, R.id.btn_return_call, "CallReturnCarActivity", HomeActivity.CALL, "uuid");
        assertForResult(home, R.id.btn_statu_callOut, "CallOutDispatchCarActivity", HomeActivity.CALLOUT, "uuid");

        // The chauffeur card body opens the trip screen with a status extra and the card's order.
        home.findViewById(R.id.otherDrive_layout).performClick();
        Intent trip = shadow.getNextStartedActivity();
        assertEquals(4096, trip.getIntExtra("current_status", 0));
        assertEquals("1008-CF-0001", ((com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean.ListBean)
                trip.getParcelableExtra("item_key")).getTotaluuid());

        // a done action screen reloads and opens its list: the self-drive order was out, so tab 1
        shadow.receiveResult(new Intent(home, classFor("com.fentetro.laio.zucheManager.Activity.selfdrive.SDReturnCarActivity")),
                Activity.RESULT_OK, null);
        // An OK result from the return-car screen makes the home screen open the self-drive list
        // on the tab given by homeTabAt.
        Intent after = shadow.getNextStartedActivity();
        assertEquals("SelfDriveActivity", after.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, after.getIntExtra("homeTabAt", -1));
    }

    /**
     * Clicks one action button and checks the started screen's simple name, request code and
     * extra. For uuid extras it also checks the seeded prefix.
     */
    private static void assertForResult(HomeActivity home, int button, String screen, int code, String extra) {
        home.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen, started.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(code, started.requestCode);
        assertTrue(started.intent.hasExtra(extra));
        if ("uuid".equals(extra)) {
            assertTrue(started.intent.getStringExtra("uuid").startsWith("1008-T"));
        }
    }

    /** HOME-16: the first pending transfer request is approved from its card, then the next one rejected. */
    @Test
    public void transferRequestCardApprovesAndRejects() throws Exception {
        // Company 1009's user has only transfer-request rights, so the wait is on that widget.
        HomeActivity home = home("1009", "qto", R.id.callRequest_title_layout);
        assertEquals(2, count(home, R.id.callRequest_title_layout));
        assertEquals("远航汽车租赁", text(home, R.id.txt_company_callRequest));

        // Approving asks for confirmation again. Here the negative button carries out the action,
        // as the checks that follow show.
        home.findViewById(R.id.btn_pass_callRequest).performClick();
        assertEquals("请再次确认操作", message(latestAlert()));
        press(DialogInterface.BUTTON_NEGATIVE);
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Approval opens the request's item screen with the request passed along.
        Intent item = shadowOf(home).getNextStartedActivity();
        assertEquals(CallRequestItemActivity.class, target(item));
        assertEquals("1009-QT-0001", ((CallRequestBean.ListBean) item.getParcelableExtra("callRequestItem")).getTotaluuid());
        // The count drops to one and the card moves on to the next pending request.
        idleUntil(() -> count(home, R.id.callRequest_title_layout) == 1);
        assertEquals("西溪旅行社", text(home, R.id.txt_company_callRequest));

        // Rejecting uses the same confirmation. The card empties and hides itself, and no screen
        // is started.
        home.findViewById(R.id.btn_nopass_callRequest).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        idleUntil(() -> count(home, R.id.callRequest_title_layout) == 0);
        assertEquals("处理成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.callRequest_layout).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** HOME-3: without notification rights the home screen asks for them before it loads anything. */
    @Test
    public void notificationGateSendsToSettingsUntilAllowed() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the home screen is built, so the gate is hit in
        // onCreate.
        shadowOf(nm).setNotificationsEnabled(false);
        Intent next = StandInTestSupport.login("1008", "home", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Lets delayed work run for a second. The count staying at zero shows that nothing was
        // loaded behind the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("系统检测到您当前未开启通知权限，点击“去设置”开启权限", message(latestAlert()));
        assertEquals(0, count(home, R.id.selfDrive_title_layout));

        // The positive button sends the user to this app's settings page for a result.
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + home.getPackageName(), settings.intent.getDataString());

        // still off: asked again, and nothing is loaded
        latestAlert().dismiss();
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(latestAlert().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, count(home, R.id.selfDrive_title_layout));

        shadowOf(nm).setNotificationsEnabled(true);
        // With notifications now on, the same result from settings lets loading go ahead.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> count(home, R.id.selfDrive_title_layout) == 1);
    }

    /** HOME-15: the first Back only warns, a second one within 2 s leaves the app. */
    @Test
    public void backTwiceQuicklyExits() throws Exception {
        HomeActivity home = home("1008", "home", R.id.selfDrive_title_layout);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed (returns true) and only shows the warning toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次将退出来噢租车管理", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second Back straight away, within the window, finishes the home screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    /** HOME-12 and PUSH-1 logged out: log out clears the session; a push click then opens login. */
    @Test
    public void logoutClearsTheSessionAndPushLeadsToLogin() throws Exception {
        HomeActivity home = home("1008", "home", R.id.selfDrive_title_layout);
        // The drawer's log-out entry opens login and finishes the home screen.
        home.findViewById(R.id.lay_logout).performClick();
        assertEquals(LoginActivity.class, target(shadowOf(home).getNextStartedActivity()));
        assertTrue(home.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // The token, the user info and the static login flag are all cleared.
        assertEquals("", SharePreferenceUtil.get(app, "token", ""));
        assertNull(SharePreferenceUtil.get(app, "user_info", null));
        assertFalse(Const.is_login_state);

        // login already in front: no second one
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        push("1008home");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        login.pause();
        push("1008home");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class, target(next));
        // The push handler starts login from the application context, which is why NEW_TASK is
        // set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** As the push host calls the receiver when its notification is tapped. */
    private static void push(String laioUName) {
        new PushReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(), "订单提醒", "有新的自驾订单",
                "{\"LaioUName\":\"" + laioUName + "\",\"LaioTypeKey\":\"notice:9\",\"LaioType\":2}");
    }

    /** PUSH-1 and PUSH-2: a push for the logged-in user opens the dialog; confirm hands it to SmsHttpDetail. */
    @Test
    public void pushForTheUserOpensTheDialogAndConfirmGoesToMessages() throws Exception {
        // Logged in as 1009 qto, so the push for the 1008 user starts nothing.
        StandInTestSupport.login("1009", "qto", "123456");
        push("1008home");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // not while the message centre is in front
        ActivityController<SmsActivity> centre = Robolectric.buildActivity(SmsActivity.class).setup();
        push("1009qto");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        centre.pause();
        push("1009qto");
        // After the centre is paused, the push opens the dialog screen with the title and content.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogActivity.class, target(intent));

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertEquals("订单提醒", text(dialog, R.id.txt_title));
        assertEquals("有新的自驾订单", text(dialog, R.id.txt_content));
        dialog.findViewById(R.id.txt_confirm).performClick();
        assertTrue(dialog.isFinishing());
        // Reads the private static by reflection to check that confirming handed on the push's
        // type key.
        Field typekey = SmsHttpDetail.class.getDeclaredField("sTypekey");
        typekey.setAccessible(true);
        assertEquals("notice:9", typekey.get(null));

        // A second dialog is built from the same intent to check that quit also closes it.
        DialogActivity quit = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        quit.findViewById(R.id.txt_quit).performClick();
        assertTrue(quit.isFinishing());
    }

    /** PIC-1: the photo browser opens on the chosen photo and tells when the last one is reached. */
    @Test
    public void photoBrowserShowsTheChosenPhotoAndWarnsAtTheLast() {
        ArrayList<ImagePicListBean.ListBean> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ImagePicListBean.ListBean photo = new ImagePicListBean.ListBean();
            // Three photos are added; their URLs point at the backend server's static files.
            photo.setUrl(StandInTestSupport.server().baseUrl() + "static/banner" + i + ".png");
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicBrowActivity.class);
        intent.putParcelableArrayListExtra("data_list", photos);
        // Index 1 opens the browser on the second photo.
        intent.putExtra("current_index", 1);
        PicBrowActivity browser = Robolectric.buildActivity(PicBrowActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.img_browser_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("未添加图片描述", text(browser, R.id.tv_intro));
        // No toast on opening, because index 1 is not the last photo.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Moving to index 2, the last of three, shows the last-photo toast.
        pager.setCurrentItem(2);
        assertEquals("这已经是最后一张图片了", ShadowToast.getTextOfLatestToast());
    }

    /** VER-1: the system message screen's version check prompts for the newer version and downloads it. */
    @Test
    public void versionCheckPromptsAndDownloads() throws Exception {
        StandInTestSupport.login("1008", "home", "123456");
        SmsToSysActivity sys = Robolectric.buildActivity(SmsToSysActivity.class).setup().get();
        JSONObject check = new JSONObject();
        // Checks with the app's own version name; the backend answers with a newer version, so a
        // prompt is shown.
        check.put("Ver", BuildConfig.VERSION_NAME);
        check.put("SystemType", "android");
        HttpMethods.getInstance(sys).postNormalRequest("checkappversion", check, sys);
        idleUntil(() -> latestAlert() != null && latestAlert().isShowing());
        assertEquals("版本更新", message(latestAlert()));
        press(DialogInterface.BUTTON_POSITIVE);
        // the download waits for the storage permission, then starts once
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is fed back through the permission callback, as the system would deliver it.
        sys.onRequestPermissionsResult(9, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Exactly one download service is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertTrue(download.getStringExtra("Key_Down_Url").endsWith("static/zuche-2.8.3600.apk"));
        assertEquals("来噢租车管理", download.getStringExtra("Key_App_Name"));

        // too old to keep: the forced update shows the notes and downloads at once
        check.put("Ver", "1.9");
        HttpMethods.getInstance(sys).postNormalRequest("checkappversion", check, sys);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals("新增首页消息提醒，修复已知问题。", message(latestAlert()));
    }

    /** START-2: a swipe left on the last guide page leads to login; elsewhere it only pages. */
    @Test
    public void guideSwipeOnTheLastPageLeadsToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The guide has five pages; only a left swipe on the last page, index 4, leads on.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        // A swipe of 300 px left on page 3 only pages and starts nothing.
        swipe(pager, 400, 100);
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(4, false);
        // A 50 px move on the last page is too short to lead on.
        swipe(pager, 400, 350);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // A 300 px left swipe on the last page opens login and finishes the guide.
        swipe(pager, 400, 100);
        assertEquals(LoginActivity.class, target(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());
    }

    /**
     * Sends only the down and up events, 10 ms apart, with no move events in between.
     */
    private static void swipe(View view, float from, float to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 100, 0));
    }
}
