/*
 * Robolectric tests that drive the violation, message, search and brand/model screens through
 * their real views and check what each screen shows and hands back. Each test reaches its screen
 * by clicking through the home screen, by a started Intent, or by building it with an
 * ActivityController, then waits with idleUntil for replies before it reads rows. The RecyclerView
 * helpers lay a list out at a fixed size so a row's view holder exists, and they find a row by
 * plate or message title, with -1 meaning absent. The message tests keep the centre's controller
 * so they can cycle its lifecycle and read the unread counts again after a message is read.
 */
package com.fentetro.laio.zucheManager;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentetro.laio.zucheManager.Activity.CarBrandActivity;
import com.fentetro.laio.zucheManager.Activity.CarModelActivity;
import com.fentetro.laio.zucheManager.Activity.DialogActivity;
import com.fentetro.laio.zucheManager.Activity.HomeActivity;
import com.fentetro.laio.zucheManager.Activity.PeccancyManagementActivity;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.Activity.SearchListActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsToSysActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsToWorkActivity;
import com.fentetro.laio.zucheManager.Activity.nativeSms.SmsWorkDetailActivity;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment1;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment2;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment3;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment4;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarListBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerListBean;
import com.fentetro.laio.zucheManager.JavaBean.MyviolateBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCarResultBean;
import com.fentetro.laio.zucheManager.JavaBean.SearchCompanyResultBean;
import com.fentetro.laio.zucheManager.JavaBean.SmsonlinBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.DriverInfoBean;
import com.fentetro.laio.zucheManager.utils.BadgeView;
import com.fentetro.laio.zucheManager.utils.UpdateService;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fentetro.laio.zucheManager.StandInTestSupport.idleUntil;
import static com.fentetro.laio.zucheManager.StandInTestSupport.text;
import static com.fentetro.laio.zucheManager.StandInTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Violations (PM-1..4), messages (SMS-1..6), search screens (SRCH-1..8) and brand/model pickers (CAR-1, CAR-2). */
@RunWith(RobolectricTestRunner.class)
public class MessagesViolationsSearchTest {

    /**
     * Runs before every test method, so each test starts only after server() has been called; the
     * uploaded photo URLs asserted later point at the loopback host 127.0.0.1.
     */
    @Before
    public void startServer() {
        StandInTestSupport.server();
    }

    // ------------------------------------------------------------------ helpers

    /** Lays the list out with the row at pos in view and returns that row. */
    private static View row(RecyclerView rv, int pos) {
        // Scrolling alone does not bind a holder under Robolectric, so the explicit measure and
        // layout at 1080x1920 are what create the row's view. Scrolling to the last loaded row is
        // also what the paging tests use to make the adapter ask for the next page.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // If layout did not bind the row at pos, findViewHolderForAdapterPosition returns null and
        // this line throws a NullPointerException rather than returning null.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static <T> List<T> items(RecyclerView rv) {
        List<T> list = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Reads items until getItem gives null, which BaseQuickAdapter returns for an index past
        // its data. A null item stored inside the data would end the copy early. The unchecked
        // cast trusts the caller's T, so a wrong type fails only when an element is used.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            list.add((T) adapter.getItem(i));
        }
        return list;
    }

    /**
     * Scans the adapter's items in order and returns the first index whose plate equals the
     * argument. The tests assert -1 to show that a car has left a list.
     */
    private static int plateAt(RecyclerView rv, String plate) {
        List<MyviolateBean.ListBean> list = items(rv);
        for (int i = 0; i < list.size(); i++) {
            if (plate.equals(list.get(i).getCarlicense())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as plateAt, but it matches the message's show name, so a read message's row is
     * seen to disappear when this becomes -1.
     */
    private static int messageAt(RecyclerView rv, String showname) {
        List<SmsonlinBean.ListBean> list = items(rv);
        for (int i = 0; i < list.size(); i++) {
            if (showname.equals(list.get(i).getShowname())) {
                return i;
            }
        }
        return -1;
    }

    private static <T extends Fragment> T fragment(PeccancyManagementActivity pm, Class<T> type) {
        for (Fragment f : pm.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached when no attached fragment is of the requested type; the error message is the
        // class's simple name, so a failing test shows which tab was missing.
        throw new AssertionError(type.getSimpleName());
    }

    private static PeccancyManagementActivity violations() throws Exception {
        HomeActivity home = StandInTestSupport.home();
        home.findViewById(R.id.lay_mypeccancy).performClick();
        // Clicks the violations entry on the home screen and lets next() hand back the
        // PeccancyManagementActivity it started.
        return next(home, PeccancyManagementActivity.class);
    }

    // ------------------------------------------------------------------ violations

    /**
     * PM-1..PM-3: the pending tab pages to its second page, a car there expands to its own
     * violation, a gallery photo is handed in as its proof, the app moves to the review tab, where
     * the same car's proof opens in the preview.
     */
    @Test
    public void pendingViolationOnPageTwoGetsAProofThatTheReviewTabShows() throws Exception {
        PeccancyManagementActivity pm = violations();
        RecyclerView pending = fragment(pm, PMFragment1.class).getView().findViewById(R.id.rv_list);
        // The first page is taken to hold 15 rows: the test waits for at least 15 and later
        // requires the target car's index to be 15 or more, which places it on page two.
        idleUntil(() -> items(pending).size() >= 15);
        View first = row(pending, 0);
        assertEquals("浙A1V001", text(first, R.id.tv_license));
        assertEquals("累计违法:2次", text(first, R.id.tv_violate));
        assertEquals("累计罚金:300元", text(first, R.id.tv_penalty));

        // Laying out row 14, the last of the first page, is what makes the list load its second
        // page; the next line waits for the target plate to appear.
        row(pending, 14);
        idleUntil(() -> plateAt(pending, "浙B7U001") >= 0);
        int pos = plateAt(pending, "浙B7U001");
        assertTrue(pos >= 15);
        View car = row(pending, pos);
        car.findViewById(R.id.ll_root_add).performClick();
        assertEquals("杭州市滨江区江南大道", text(car, R.id.tv_site));
        assertEquals("100元", text(car, R.id.tv_fine));
        // another row opened since: the proof still goes to the row whose button is pressed
        row(pending, pos - 1).findViewById(R.id.ll_root_add).performClick();
        // The row is fetched again after the other row's click, because that click can rebind
        // views and leave the old reference pointing at a different item.
        car = row(pending, pos);

        // The upload button opens a chooser dialog; its gallery button starts the photo picker,
        // whose Intent is then read back from the shadow activity.
        car.findViewById(R.id.bt_uppic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_gallery).performClick();
        Intent gallery = shadowOf(pm).getNextStartedActivity();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", gallery.getComponent().getClassName());
        // A small temporary file with a .jpg name gives the screen a real local path to upload.
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Delivers the picker's result under the extra key SELECTED_PHOTOS, as if one photo had
        // been chosen, which starts the upload for the row whose button was pressed.
        shadowOf(pm).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        idleUntil(() -> "处理成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 of the ViewPager is the second tab; the screen is expected to switch there by
        // itself after the upload succeeds.
        assertEquals(1, ((ViewPager) pm.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView review = fragment(pm, PMFragment2.class).getView().findViewById(R.id.rv_list);
        idleUntil(() -> plateAt(review, "浙B7U001") >= 0);
        View sent = row(review, plateAt(review, "浙B7U001"));
        sent.findViewById(R.id.ll_root_add).performClick();
        sent.findViewById(R.id.bt_showpic).performClick();
        // The preview opens asynchronously, so the test waits until a started activity is queued
        // before it reads the PHOTOS extra.
        idleUntil(() -> shadowOf(pm).peekNextStartedActivity() != null);
        ArrayList<String> shown = shadowOf(pm).getNextStartedActivity().getStringArrayListExtra("PHOTOS");
        // The shown photo must be a server upload URL on any port, not the local temp path. The
        // URL itself is passed as the assertion message so that a failure prints it.
        assertTrue(shown.get(0), shown.get(0).matches("http://127\\.0\\.0\\.1:\\d+/static/upload/.+\\.jpg"));
    }

    /**
     * PM-2 and PM-3 on the other tabs: the done tab opens a finished violation's proof; on the
     * rejected tab the reason shows, the camera is allowed through the permission prompt, the new
     * photo is handed in and the app moves to the review tab.
     */
    @Test
    public void rejectedViolationGetsACameraProofAndTheDoneTabShowsItsProof() throws Exception {
        PeccancyManagementActivity pm = violations();
        // The done tab is PMFragment4; its list is read before any page change, so its fragment
        // view is expected to exist already.
        RecyclerView done = fragment(pm, PMFragment4.class).getView().findViewById(R.id.rv_list);
        idleUntil(() -> plateAt(done, "浙E2K001") >= 0);
        View finished = row(done, plateAt(done, "浙E2K001"));
        finished.findViewById(R.id.ll_root_add).performClick();
        finished.findViewById(R.id.bt_failpic).performClick();
        idleUntil(() -> shadowOf(pm).peekNextStartedActivity() != null);
        // The finished car's proof is expected to be an uploaded file named proof.png, matched
        // only by the end of the first PHOTOS entry.
        assertTrue(shadowOf(pm).getNextStartedActivity().getStringArrayListExtra("PHOTOS").get(0)
                .endsWith("/static/upload/proof.png"));

        ViewPager pager = pm.findViewById(R.id.viewPager);
        // Index 2 selects the third tab, the rejected tab that PMFragment3 backs.
        pager.setCurrentItem(2);
        RecyclerView rejected = fragment(pm, PMFragment3.class).getView().findViewById(R.id.rv_list);
        idleUntil(() -> plateAt(rejected, "浙D3R001") >= 0);
        View car = row(rejected, plateAt(rejected, "浙D3R001"));
        car.findViewById(R.id.ll_root_add).performClick();
        assertEquals("照片不清晰", text(car, R.id.tv_failcause));
        car.findViewById(R.id.bt_uppic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_photograph).performClick();
        // This time the camera button triggers a runtime permission request, which the shadow
        // records so that the test can answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(pm).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Granting the permissions in the shadow application and then calling
        // onRequestPermissionsResult by hand reproduces the system's reply. The new int[] is all
        // zeros, which equals PackageManager.PERMISSION_GRANTED for each requested permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        pm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent camera = shadowOf(pm).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returns RESULT_OK with no data Intent, so the screen has to use the photo location it
        // chose itself when it started the camera.
        shadowOf(pm).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a rejected car's new proof is accepted, the pager is expected back on index 1, the
        // review tab, just as after a pending upload.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * PM-4 and the search list's paging: a plate search from the pending tab reaches page 2, and a
     * camera photo handed in for a car found there takes that car off the results.
     */
    @Test
    public void plateSearchFromTheViolationTabLoadsItsSecondPage() throws Exception {
        PeccancyManagementActivity pm = violations();
        fragment(pm, PMFragment1.class).getView().findViewById(R.id.et_search).performClick();
        SearchListActivity search = next(pm, SearchListActivity.class);
        ((EditText) search.findViewById(R.id.search_view_input)).setText("a1v");
        RecyclerView list = search.findViewById(R.id.rv_list);
        // The search is typed lowercase, and exactly 15 rows are expected on the first page, which
        // is the page size the violation list uses.
        idleUntil(() -> items(list).size() == 15);
        row(list, 14);
        idleUntil(() -> items(list).size() > 15);
        // One more match on page two brings the total to 16, with the 16th plate at index 15; the
        // pending-tab car from the first test does not match the typed text and stays out.
        assertEquals(16, items(list).size());
        assertEquals(15, plateAt(list, "浙A1V016"));
        assertEquals(-1, plateAt(list, "浙B7U001"));

        View car = row(list, 15);
        car.findViewById(R.id.ll_root_add).performClick();
        car.findViewById(R.id.bt_uppic).performClick();
        // Granting storage and camera permissions before the tap means no prompt appears, and the
        // camera Intent is started straight away, unlike in the rejected-tab test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_photograph).performClick();
        Intent camera = shadowOf(search).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> "处理成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload removes the car from the search results: the count goes from 16 back
        // to 15, and its plate is no longer found.
        assertEquals(15, items(list).size());
        assertEquals(-1, plateAt(list, "浙A1V016"));
    }

    // ------------------------------------------------------------------ messages

    private static int count(Activity sms, int id) {
        TextView tv = sms.findViewById(id);
        // A hidden count view reads as 0. A visible view whose text is not a number makes parseInt
        // throw NumberFormatException.
        return tv.getVisibility() == View.VISIBLE ? Integer.parseInt(tv.getText().toString()) : 0;
    }

    /**
     * Depth-first search of the view tree that returns the first BadgeView it reaches, or null
     * when the subtree holds none.
     */
    private static BadgeView badge(View v) {
        if (v instanceof BadgeView) {
            return (BadgeView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BadgeView b = badge(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static ActivityController<SmsActivity> messageCentre() throws Exception {
        HomeActivity home = StandInTestSupport.home();
        // The home badge appears only once the unread count arrives, so the test waits for it; the
        // next line expects at least 3 unread messages.
        idleUntil(() -> badge(home.getWindow().getDecorView()) != null);
        assertTrue(Integer.parseInt(badge(home.getWindow().getDecorView()).getText().toString()) >= 3);
        home.findViewById(R.id.my_toolbar_right).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SmsActivity.class.getName(), intent.getComponent().getClassName());
        // The centre is rebuilt from the started Intent through a controller rather than taken
        // from next(), so that tests can drive pause, stop, restart and resume on it later.
        return Robolectric.buildActivity(SmsActivity.class, intent).setup();
    }

    /**
     * SMS-1..SMS-4: the badge and the message centre's counts, a work message opened from its list
     * (read: its row goes, its text opens), and the centre's count one less on the way back.
     */
    @Test
    public void readingAWorkMessageOpensItAndLowersTheUnreadCount() throws Exception {
        ActivityController<SmsActivity> centre = messageCentre();
        // The work count is captured before reading, so that the final wait can require exactly
        // one fewer.
        int unread = count(centre.get(), R.id.tv_work_count);
        assertTrue(unread >= 1);

        centre.get().findViewById(R.id.rl_work).performClick();
        SmsToWorkActivity work = next(centre.get(), SmsToWorkActivity.class);
        RecyclerView list = work.findViewById(R.id.rv_list);
        idleUntil(() -> messageAt(list, "车辆保养") >= 0);
        row(list, messageAt(list, "车辆保养")).findViewById(R.id.rl_info).performClick();
        idleUntil(() -> shadowOf(work).peekNextStartedActivity() != null);
        // The read row is already gone from the list before the detail screen is taken, so
        // removing the row does not wait until the user comes back.
        assertEquals(-1, messageAt(list, "车辆保养"));
        SmsWorkDetailActivity detail = next(work, SmsWorkDetailActivity.class);
        assertEquals("车辆保养", text(detail.getWindow().getDecorView(), R.id.tv_titel));
        assertEquals("浙A1V002已到保养里程。", text(detail.getWindow().getDecorView(), R.id.tv_count));

        // Cycling the centre through restart and resume makes it load its counts again; the wait
        // then expects the work count to drop by exactly one.
        centre.pause().stop().restart().resume();
        idleUntil(() -> count(centre.get(), R.id.tv_work_count) == unread - 1);
    }

    /** SMS-6: the system message about a new version checks it and offers the download. */
    @Test
    public void newVersionMessageOffersTheUpdateAndStartsTheDownload() throws Exception {
        // Granted before the flow starts, so the later download can begin without a storage
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SmsActivity> centre = messageCentre();
        centre.get().findViewById(R.id.rl_sys).performClick();
        SmsToSysActivity sys = next(centre.get(), SmsToSysActivity.class);
        RecyclerView list = sys.findViewById(R.id.rv_list);
        List<SmsonlinBean.ListBean> rows = new ArrayList<>();
        // Copies the adapter items inside the wait, so rows ends up holding the first non-empty
        // snapshot of the list.
        idleUntil(() -> {
            rows.clear();
            rows.addAll(items(list));
            return !rows.isEmpty();
        });
        // Keeps the index of the last row whose type key is appversion. If none matches, pos stays
        // -1 and row() fails on that index.
        int pos = -1;
        for (int i = 0; i < rows.size(); i++) {
            pos = "appversion".equals(rows.get(i).getTypekey()) ? i : pos;
        }
        row(list, pos).findViewById(R.id.rl_info).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即更新！", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the positive button posted, so the toast and
        // the started service can be checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("正在下载最新版本", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(sys).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // The download service is expected to receive the apk URL under the extra key
        // Key_Down_Url; only the end of the path is matched, so the host and port can vary.
        assertTrue(download.getStringExtra("Key_Down_Url").endsWith("/static/zuche-2.8.3600.apk"));
    }

    /** SMS-5: confirming a push dialog marks its message read and opens it. */
    @Test
    public void confirmedPushMarksItsMessageReadAndOpensIt() throws Exception {
        ActivityController<SmsActivity> centre = messageCentre();
        int unread = count(centre.get(), R.id.tv_audit_count);
        assertTrue(unread >= 1);
        // A push is simulated by starting DialogActivity directly with the title, content and type
        // key extras it reads. The type key is what ties the dialog to a stored audit message.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("title", "资料审核").putExtra("content", "客户李明提交了证件资料。")
                .putExtra("laioTypeKey", "notice:1402");
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, push).setup().get();
        dialog.findViewById(R.id.txt_confirm).performClick();
        idleUntil(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        SmsWorkDetailActivity detail = next(dialog, SmsWorkDetailActivity.class);
        assertEquals("资料审核", text(detail.getWindow().getDecorView(), R.id.tv_titel));

        // As in the work-message test, restarting the centre loads the counts again, and the audit
        // count must fall by exactly one.
        centre.pause().stop().restart().resume();
        idleUntil(() -> count(centre.get(), R.id.tv_audit_count) == unread - 1);
    }

    // ------------------------------------------------------------------ search screens

    private static ActivityController<SearchActivity> search(int type, Bundle more) {
        // Every search screen gets a type and a hint. Extras from more are copied last, so on a
        // clash they override these two.
        Bundle extras = new Bundle();
        extras.putInt("search_type", type);
        extras.putString("hint_string", "搜索");
        if (more != null) {
            extras.putAll(more);
        }
        // setup() runs create, start, resume and visible, so the returned screen can be typed into
        // at once.
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtras(extras)).setup();
    }

    /** Types the text, taps the first result and returns the screen, finished with its result. */
    private static SearchActivity pickFirst(int type, String text) throws Exception {
        SearchActivity s = search(type, null).get();
        ((EditText) s.findViewById(R.id.search_view_input)).setText(text);
        ListView list = s.findViewById(R.id.listView);
        // Waits until the typed text has produced an adapter with at least one result, since
        // results arrive asynchronously.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Clicks position 0 with a view built by the adapter itself, so that a listener which
        // reads the clicked view gets a real row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking a result is expected to finish the screen at once, which is why the result code
        // and result Intent can be read right after.
        assertTrue(s.isFinishing());
        return s;
    }

    /** SRCH-1..SRCH-7: each search finds what is typed and hands the pick back as its callers read it. */
    @Test
    public void eachSearchReturnsThePickToItsCaller() throws Exception {
        StandInTestSupport.login("1001", "admin", "123456");
        SearchActivity s = pickFirst(SearchActivity.BAIDU_SEARCH, "东站");
        // This search is expected to give exactly one suggestion for the typed text.
        assertEquals(1, ((ListView) s.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("成都东站", ((SuggestionResult.SuggestionInfo) shadowOf(s).getResultIntent()
                .getParcelableExtra("item_key")).key);

        s = pickFirst(SearchActivity.PERSON_CUSTOMER_SEARCH, "陈");
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("陈静", ((CustomerListBean.ListBean) shadowOf(s).getResultIntent().getParcelableExtra("item_key")).getName());

        SearchActivity typed = search(SearchActivity.COMPANY_CUSTOMER_SEARCH, null).get();
        ((EditText) typed.findViewById(R.id.search_view_input)).setText(" 新公司 ");
        // For the company type, tapping the echo of the typed text returns that text trimmed of
        // its spaces, as a String rather than as a bean.
        typed.findViewById(R.id.tv_input_show).performClick();
        assertEquals("新公司", shadowOf(typed).getResultIntent().getStringExtra("item_key"));

        s = pickFirst(SearchActivity.CAR_CUSTOMER_SEARCH, "A2F");
        assertEquals("浙A2F730", ((CarListBean.ListBean) shadowOf(s).getResultIntent().getParcelableExtra("item_key")).getLicense());

        s = pickFirst(SearchActivity.DRIVER_SEARCH, "李强");
        assertEquals(1, ((DriverInfoBean.ListBean) shadowOf(s).getResultIntent().getParcelableExtra("item_key")).getId());

        s = pickFirst(SearchActivity.CALL_CALLOUT_COMPANY_SEARCH, "鸿运");
        // These two call-out searches reply with result code 1, not RESULT_OK (which is -1). Their
        // picks travel as Serializable extras under their own keys instead of item_key.
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals("鸿运汽车租赁", ((SearchCompanyResultBean.SearchCompanyBean) shadowOf(s).getResultIntent()
                .getSerializableExtra("searchCompanyBean")).getName());

        s = pickFirst(SearchActivity.CALL_CALLOUT_CAR_SEARCH, "A5C");
        assertEquals(1, shadowOf(s).getResultCode());
        assertEquals("浙A5C880", ((SearchCarResultBean.SearchCarBean) shadowOf(s).getResultIntent()
                .getSerializableExtra("searchCarBean")).getLicense());
    }

    /** SRCH-2..SRCH-4, SRCH-6, SRCH-7: a word that matches nothing says so. */
    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        StandInTestSupport.login("1001", "admin", "123456");
        int[] types = {SearchActivity.PERSON_CUSTOMER_SEARCH, SearchActivity.COMPANY_CUSTOMER_SEARCH,
                SearchActivity.CAR_CUSTOMER_SEARCH, SearchActivity.CALL_CALLOUT_COMPANY_SEARCH, SearchActivity.CALL_CALLOUT_CAR_SEARCH};
        // A new search screen is built for each of the five listed types, so no text or result
        // from one type reaches the next.
        for (int type : types) {
            SearchActivity s = search(type, null).get();
            ((EditText) s.findViewById(R.id.search_view_input)).setText("火星");
            // The empty-result view is set visible only after the reply arrives, so the test waits
            // for it before checking its text.
            idleUntil(() -> s.findViewById(R.id.tv_empty_search).getVisibility() == View.VISIBLE);
            assertEquals("暂无搜索结果", ((TextView) s.findViewById(R.id.tv_empty_search)).getText().toString());
        }
    }

    // ------------------------------------------------------------------ brand and model pickers

    /** A picker row: the first of a letter group is tapped on its name part, the others anywhere. */
    private static void tap(View row) {
        // Rows that begin a letter group hold the name part under lay_brand_model, and the click
        // is handled there; other rows lack it and are clicked whole.
        View name = row.findViewById(R.id.lay_brand_model);
        (name != null ? name : row).performClick();
    }

    private static List<String> letters(Activity a) {
        RecyclerView bar = a.findViewById(R.id.quickLocationBar);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bar.getAdapter().getItemCount(); i++) {
            // Each letter is read through row(), which lays the bar out, so letters off screen are
            // bound before their text is taken.
            list.add(text(row(bar, i), R.id.txt_letter));
        }
        return list;
    }

    /**
     * CAR-1, CAR-2: brands grouped under their letters (once each, even when the list comes twice
     * because the user typed before it arrived), a pinyin filter, the brand and then one of its
     * models handed back.
     */
    @Test
    public void pickingABrandThenOneOfItsModels() throws Exception {
        StandInTestSupport.login("1001", "admin", "123456");
        // Only create() runs at first, so the filter can be typed into before start and resume,
        // the order the test needs for the list to arrive twice.
        ActivityController<CarBrandActivity> c = Robolectric.buildActivity(CarBrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarBrandActivity.class)).create();
        CarBrandActivity brands = c.get();
        EditText filter = brands.findViewById(R.id.edt_search);
        // Typing and then clearing the filter before the list arrives is the user action that
        // leads to the second delivery the duplicate check guards against.
        filter.setText("b");
        filter.setText("");
        // These calls complete the lifecycle that setup() would have run in one step.
        c.start().postCreate(null).resume().visible();
        RecyclerView list = brands.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);
        // The real-time pause and the looper idle give a later delivery of the list time to arrive
        // and its posted work time to run before the letter bar is read.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> bar = letters(brands);
        // Copying through a LinkedHashSet drops repeats but keeps the order, so the copy equals
        // the bar only when no letter appears twice. For example, [A, B, B] becomes [A, B] and
        // fails.
        assertEquals(new ArrayList<>(new java.util.LinkedHashSet<>(bar)), bar);
        assertTrue(bar.toString(), bar.containsAll(Arrays.asList("A", "B", "D", "F", "R")));

        filter.setText("bent");
        // The filter is checked without idling, so it is expected to narrow the list to one brand
        // synchronously as the text changes.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(row(list, 0));
        // The brand picker finishes with result code 3, and the model picker below with 4; each
        // passes its bean as a Serializable extra.
        assertEquals(3, shadowOf(brands).getResultCode());
        CarBrandBean.ListBean brand = (CarBrandBean.ListBean) shadowOf(brands).getResultIntent().getSerializableExtra("carBrand");
        assertEquals("本田", brand.getName());

        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarModelActivity.class).putExtra("brandid", brand.getId())).setup().get();
        RecyclerView modelList = models.findViewById(R.id.recyclerView);
        idleUntil(() -> modelList.getAdapter() != null && modelList.getAdapter().getItemCount() > 0);
        // The brand's id is passed as brandid, and the model list is expected to hold exactly one
        // model for it.
        assertEquals(1, modelList.getAdapter().getItemCount());
        tap(row(modelList, 0));
        assertEquals(4, shadowOf(models).getResultCode());
        CarModelBean.ListBean model = (CarModelBean.ListBean) shadowOf(models).getResultIntent().getSerializableExtra("carModel");
        assertEquals("雅阁", model.getName());
        // The returned model's brand id must equal the id that was passed in, which shows that the
        // list was filtered by the picked brand.
        assertEquals(brand.getId(), model.getBrandid());
    }
}
