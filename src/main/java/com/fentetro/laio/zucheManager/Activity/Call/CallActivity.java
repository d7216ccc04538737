/*
 * Hosts a two-tab screen: two list fragments sit in a ViewPager that is linked to a TabLayout
 * through MyFragmentPagerAdapter. initView looks up both views and sets up the header, and
 * doBusiness then builds the adapter from those views. The header's right button opens
 * CallRegistrationActivity for a result. When a result comes back with RESULT_OK and data, the tab
 * named by the "pageTabAt" extra is selected and both fragments reload their lists from 0.
 */
package com.fentetro.laio.zucheManager.Activity.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.Call.CallFragment1;
import com.fentetro.laio.zucheManager.Fragment.Call.CallFragment2;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

/**
 * 调入
 */
public class CallActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragments and titles are parallel arrays: titles[i] labels fragments[i]. They must stay the
     * same length, since titles.length also sets the pager's offscreen limit.
     */
    private Fragment[] fragments = {new CallFragment1(), new CallFragment2()};
    private String[] titles = {"已收车", "已完成"};
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {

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
        // setAdapter needs both views, so they must be found here before doBusiness runs.
        tabLayout = (TabLayout) $(R.id.tabLayout);
        viewPager = (ViewPager) $(R.id.viewPager);
        initToolBar();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        business();
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void business() {
        setAdapter();
    }

    private void initToolBar() {
        setMyTitle("调入");
        // The right button is made visible so that handleRightTitle can be triggered from the
        // header.
        setRightBtnVisible(true);
        setRightText("现场登记");
        setSepLineVisible(false);
    }

    private void setAdapter() {
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        // A limit equal to the tab count (2) keeps both pages alive, so neither fragment's view is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Tabs are built from the adapter's page titles, so tab index i matches fragment index i.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void handleRightTitle() {
        // Launches with request code 1. onActivityResult does not check requestCode, so any
        // RESULT_OK reply with data triggers the refresh.
        startActivityForResult(CallRegistrationActivity.class,null, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // A missing extra gives -1, and getTabAt(-1) returns null. In that case no tab is
                // selected, but both lists are still refreshed.
                int pageTabAt = data.getIntExtra("pageTabAt", -1);
                TabLayout.Tab tabAt = tabLayout.getTabAt(pageTabAt);
                if (tabAt != null) {
                    tabAt.select();
                }
                //刷新第一个Fragment
                myFragmentPagerAdapter.startUpdate(viewPager);
                Fragment item = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 0);
                // The instanceof check skips the refresh if the adapter hands back a fragment of
                // another type.
                if (item instanceof CallFragment1) {
                    ((CallFragment1) item).onRefreshList(0);

                }
                //刷新第二个Fragment
                item = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 1);
                if (item instanceof CallFragment2) {
                    ((CallFragment2) item).onRefreshList(0);

                }
                myFragmentPagerAdapter.finishUpdate(viewPager);

            }
        }
    }
    public static final int CALL_CALLOUT_REQUESTCODE = 19;
}
