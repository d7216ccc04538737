/*
 * Shows three reservation list fragments in a ViewPager with matching TabLayout tabs, and chooses
 * the starting tab from the launching intent's extras. The header's right button opens a
 * registration chooser dialog. Each of the dialog's three callbacks starts a registration activity
 * for a result. When one of those returns RESULT_OK with data, the tab named by the "pageTabAt"
 * extra is selected and all three fragments reload their lists. setAdapter uses the views found in
 * initView and the extras read in initParms, so it must run after both.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Activity.Reservation.CallOut.ReservationCallOutRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive.ReservationOtherDriveRegistrationActivity;
import com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive.ReservationSelfDriveRegistrationActivity;
import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.Reservation.ReservationFragment1;
import com.fentetro.laio.zucheManager.Fragment.Reservation.ReservationFragment2;
import com.fentetro.laio.zucheManager.Fragment.Reservation.ReservationFragment3;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.ReservationRegistrationDialog;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class ReservationActivity extends BaseActivity implements ReservationRegistrationDialog.OnDialogItemClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    /**
     * Array order sets page order and must line up with titles, with the request codes 0, 1 and 2
     * below, and with the instanceof checks in onActivityResult.
     */
    private Fragment[] fragments = {new ReservationFragment1(), new ReservationFragment2(),
            new ReservationFragment3()};
    private String[] titles = {"自驾", "代驾", "调出"};

    // flag == 1 opens the second tab when no homeTabAt is given
    private int flag = 0;
    /**
     * A value of -1 means no tab was requested; any value of 0 or more takes precedence over flag.
     */
    private int homeTabAt = -1;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        homeTabAt = intent.getIntExtra("homeTabAt", -1);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_call;
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) $(R.id.tabLayout);
        viewPager = (ViewPager) $(R.id.viewPager);

        initToolBar();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        setAdapter();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void initToolBar() {
        setMyTitle("预订");
        setRightBtnVisible(true);
        setRightText("预订登记");
        setSepLineVisible(false);
    }

    private void setAdapter() {
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit equal to the page count (3) keeps every page's fragment alive, so the refresh in
        // onActivityResult reaches fragments that already exist.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Tabs are created from the adapter here, so getTabAt calls are only meaningful after this
        // line.
        tabLayout.setupWithViewPager(viewPager);
        // For example, homeTabAt 2 opens the third page; homeTabAt -1 with flag 1 opens the second
        // page; otherwise the pager stays on page 0. The tab's result is used without a null
        // check, so homeTabAt must lie within 0 to 2.
        if (homeTabAt > -1) {
            viewPager.setCurrentItem(homeTabAt);
            tabLayout.getTabAt(homeTabAt).select();
        } else if (flag == 1) {
            viewPager.setCurrentItem(1);
            tabLayout.getTabAt(1).select();
        }
    }

    @Override
    protected void handleRightTitle() {
        // The dialog's item clicks call back into the three to...Registration methods at the end
        // of this class.
        new ReservationRegistrationDialog(this).builder().setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (null != data) {
                // If the extra is missing, the default -1 makes getTabAt return null, so the
                // selection stays unchanged but the lists are still refreshed.
                int pageTabAt = data.getIntExtra("pageTabAt", -1);
                TabLayout.Tab tabAt = tabLayout.getTabAt(pageTabAt);
                if (tabAt != null) {
                    tabAt.select();
                }
                // startUpdate and finishUpdate bracket the instantiateItem calls, following the
                // PagerAdapter contract. The instanceof checks guard each cast before
                // onRefreshList(0) is called.
                myFragmentPagerAdapter.startUpdate(viewPager);
                Fragment fragment0 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 0);
                if (fragment0 instanceof ReservationFragment1) {
                    ((ReservationFragment1) fragment0).onRefreshList(0);
                }
                Fragment fragment1 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 1);
                if (fragment1 instanceof ReservationFragment2) {
                    ((ReservationFragment2) fragment1).onRefreshList(0);
                }
                Fragment fragment2 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 2);
                if (fragment2 instanceof ReservationFragment3) {
                    ((ReservationFragment3) fragment2).onRefreshList(0);
                }
                myFragmentPagerAdapter.finishUpdate(viewPager);
            }
        }
    }

    @Override
    public void toSelfDriveRegistration() {
        // The request codes are not read in onActivityResult; only the returned "pageTabAt" extra
        // decides which tab is selected.
        startActivityForResult(new Intent(this, ReservationSelfDriveRegistrationActivity.class), 0, null);
    }

    @Override
    public void toOtherDriveRegistration() {
        startActivityForResult(new Intent(this, ReservationOtherDriveRegistrationActivity.class), 1, null);
    }

    @Override
    public void toCallOutRegistration() {
        startActivityForResult(new Intent(this, ReservationCallOutRegistrationActivity.class), 2, null);
    }

}
