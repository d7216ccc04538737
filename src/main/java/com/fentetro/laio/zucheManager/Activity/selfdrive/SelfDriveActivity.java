/*
 * Shows self-drive orders on five pages, one per order state, in a ViewPager with scrollable tabs.
 * initParms reads the starting page from the bundle and intent, initView builds the adapter and
 * tabs, and doBusiness then selects the page, so it must run after initView has assigned the
 * views. The header's right button opens on-site registration for a result, and onActivityResult
 * handles it. A new intent flagged with FROM also comes back here; either path selects a tab and
 * refreshes that page's fragment through the adapter.
 */
package com.fentetro.laio.zucheManager.Activity.selfdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.SelfDriveFragment1;
import com.fentetro.laio.zucheManager.Fragment.SelfDriveFragment2;
import com.fentetro.laio.zucheManager.Fragment.SelfDriveFragment3;
import com.fentetro.laio.zucheManager.Fragment.SelfDriveFragment4;
import com.fentetro.laio.zucheManager.Fragment.SelfDriveFragment5;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 自驾
 */
public class SelfDriveActivity extends BaseActivity {
    private TabLayout tablayout_SD;
    public ViewPager viewPager_SD;
    private SelfDriveFragment5 sd5 = new SelfDriveFragment5();// 已经审核
    /**
     * The fragments are declared in reverse order because field initializers run top to bottom,
     * and each constructor receives the fragment declared above it. Declaring sd5 first means it
     * already exists when sd4 is built; the same holds for sd3 and sd2.
     */
    private SelfDriveFragment4 sd4 = new SelfDriveFragment4(sd5);// 待审核
    private SelfDriveFragment3 sd3 = new SelfDriveFragment3();// 已完成
    private SelfDriveFragment2 sd2 = new SelfDriveFragment2(sd3);// 已发车
    private SelfDriveFragment1 sd1 = new SelfDriveFragment1(sd2);// 待发车
    /**
     * Page order must match titles; onNewIntent and onActivityResult rely on tab indices 3 and 1.
     */
    private Fragment fragments[] = {sd1, sd2, sd3, sd4, sd5};
    /**
     * Each entry titles the fragment at the same index. The trailing comma adds no element, so the
     * length is 5, and doBusiness uses that as the offscreen page limit.
     */
    private String titles[] = {"待发车", "已发车", "已完成", "待审核", "已审核",};
    private MyFragmentPagerAdapter mAdapter;

    private List<String> titleList = new ArrayList<>();

    private String back_from;
    /**
     * Page to open when homeTabAt is not given. Bundle.getInt returns 0 for a missing key, so the
     * default is the first page.
     */
    private int indexFlag;
    private int homeTabAt = -1;//首页跳转过来，指定初始界面
    public static final String INDEX_FLAG = "index_flag";
    /**
     * Page index that, when not -1, is applied last in doBusiness and so overrides indexFlag.
     */
    Integer smsid = -1;

    /**
     * Request code passed by handleRightTitle and matched in onActivityResult, which routes the
     * registration result to tab 1.
     */
    private static final int REQUEST_SD_REG = 1;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            indexFlag = parms.getInt(INDEX_FLAG);
            smsid = parms.getInt("smsid", -1);
        }
        Intent intent = getIntent();
        if (null != intent) {
            // getIntExtra falls back to -1 when no home tab is given, so doBusiness then uses
            // indexFlag and smsid.
            homeTabAt = intent.getIntExtra("homeTabAt", -1);
        }

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_selfdrive;
    }

    @Override
    public void initView() {
        tablayout_SD = (TabLayout) $(R.id.tablayout_SD);
        viewPager_SD = (ViewPager) $(R.id.viewPager_SD);
        setMyTitle("自驾");
        setSepLineVisible(false);

        setRightBtnVisible(true);
        setRightText("现场登记");
        // The adapter takes the two arrays in parallel, so page i shows fragments[i] under
        // titles[i].
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // Keeps up to three pages on each side alive; on the non-home path doBusiness raises this
        // to titles.length so that all five stay loaded.
        viewPager_SD.setOffscreenPageLimit(3);
        tablayout_SD.setTabMode(TabLayout.MODE_SCROLLABLE);


        viewPager_SD.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so the getTabAt
        // calls in doBusiness, onNewIntent and onActivityResult depend on it having run.
        tablayout_SD.setupWithViewPager(viewPager_SD);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // A home-screen index wins. For example, homeTabAt = 3 opens 待审核 directly, and indexFlag
        // and smsid are then ignored.
        if (homeTabAt > -1) {
            viewPager_SD.setCurrentItem(homeTabAt);
            tablayout_SD.getTabAt(homeTabAt).select();
        } else {
            // Without braces only setCurrentItem is guarded. The pager already starts on page 0,
            // so it is skipped for 0, but the tab select on the next line runs in every case.
            if (indexFlag != 0)
                viewPager_SD.setCurrentItem(indexFlag);//指定首界面展示[0-?]
            tablayout_SD.getTabAt(indexFlag).select();//指定首界面展示[0-?]
            viewPager_SD.setOffscreenPageLimit(titles.length);
            // Applied after indexFlag, so with indexFlag = 2 and smsid = 4 the pager ends on page
            // 4.
            if (smsid != -1) {
                viewPager_SD.setCurrentItem(smsid);
            }
        }
    }

    @Override
    public void onSuccess(String method, String result) {

    }

    @Override
    public void onFailed(String method, Exception e) {

    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    public static final String FROM = "from";
    public static final String SD_PERSON_CUSTOMER_REG_FROM = "sd_person_customer_reg_from";

    @Override
    protected void handleRightTitle() {
        // Opens the on-site registration screen. The request code brings its result back to
        // onActivityResult.
        startActivityForResult(SdOnSiteRegActivity.class, null, REQUEST_SD_REG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getStringExtra returns null when the extra is missing, and a switch on a null String
        // throws, so both checks come first.
        if (null != intent && null != intent.getStringExtra(FROM)) {
            switch (intent.getStringExtra(FROM)) {
                case SD_PERSON_CUSTOMER_REG_FROM://注册结束
                    // After a submission for review, switch to the fourth tab, 待审核, and reload it.
                    TabLayout.Tab tabAt = tablayout_SD.getTabAt(3);
                    if (null != tabAt) {
                        tabAt.select();
                    }
                    // instantiateItem is called between startUpdate and finishUpdate, as the
                    // PagerAdapter contract requires, to get the fragment for page 3. The
                    // instanceof check also skips the refresh if the item is null or of another
                    // type.
                    mAdapter.startUpdate(viewPager_SD);
                    Fragment item = (Fragment) mAdapter.instantiateItem(viewPager_SD, 3);
                    if (item instanceof SelfDriveFragment4) {
                        ((SelfDriveFragment4) item).onRefreshList(2);
                    }
                    mAdapter.finishUpdate(viewPager_SD);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are processed. Within them, unknown request codes go to super in
        // the default branch.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_SD_REG:
                    // After a successful on-site registration, this selects tab 1 (已发车) and
                    // refreshes its fragment, using the same update bracket as onNewIntent.
                    TabLayout.Tab tabAt = tablayout_SD.getTabAt(1);
                    if (null != tabAt) {
                        tabAt.select();
                    }
                    mAdapter.startUpdate(viewPager_SD);
                    Fragment item = (Fragment) mAdapter.instantiateItem(viewPager_SD, 1);
                    if (item instanceof SelfDriveFragment2) {
                        ((SelfDriveFragment2) item).onRefreshList(2);
                    }
                    mAdapter.finishUpdate(viewPager_SD);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);

            }
        }
    }
}
