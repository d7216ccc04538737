/*
 * Shows the call-out orders in three tabs: waiting to depart, departed and completed. Each tab is
 * a fragment in a ViewPager that is bound to a TabLayout. The opening tab comes from the homeTabAt
 * extra first, then from flag == 1, which selects the second tab. The toolbar's right button opens
 * CallOutRegistrationActivity with request code 1. Any result of RESULT_OK that carries data
 * selects the tab it names and refreshes all three fragments.
 */
package com.fentetro.laio.zucheManager.Activity.CallOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment1;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment2;
import com.fentetro.laio.zucheManager.Fragment.CallOut.CallOutFragment3;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class CallOutActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;//待发车/已发车/已完成
    /**
     * The array order must match titles, because the adapter pairs them by index.
     */
    private Fragment[] fragments = new Fragment[]{
            new CallOutFragment1(), new CallOutFragment2(), new CallOutFragment3()};
    private String[] titles = new String[]{"待发车", "已发车", "已完成"};

    private int flag = 0;//字段 1、选择已发车

    private int homeTabAt = -1;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = this.getIntent();
        flag = intent.getIntExtra("flag", 0);
        // homeTabAt defaults to -1 when the extra is absent. The flag == 1 branch then
        // runs unless the caller passes a non-negative homeTabAt.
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
        setMyTitle("调出");
        setRightBtnVisible(true);
        setRightText("现场登记");
        setSepLineVisible(false);
    }

    private void setAdapter() {
        //实例化TabPagerAdapter
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(this.getSupportFragmentManager(), fragments, titles);
        // A limit of 3 keeps every page alive whichever tab is showing, so the fragments refreshed
        // in onActivityResult already exist.
        viewPager.setOffscreenPageLimit(titles.length);
        //绑定ViewPager与TabLayout、FragmentPagerAdapter
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // homeTabAt takes precedence, so flag is only consulted when no non-negative tab index was
        // passed.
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
        startActivityForResult(CallOutRegistrationActivity.class, null, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int pageTabAt = data.getIntExtra("pageTabAt", -1);
            // A missing pageTabAt gives -1, for which getTabAt returns null, so no tab changes but
            // the refresh still runs.
            TabLayout.Tab tabAt = tabLayout.getTabAt(pageTabAt);
            if (tabAt != null) {
                tabAt.select();
            }
            // instantiateItem is called between startUpdate and finishUpdate, as the pager
            // adapter's call order requires. It is used here to reach each page's fragment, and
            // the instanceof checks guard the casts before onRefreshList(0) is called on each.
            myFragmentPagerAdapter.startUpdate(viewPager);
            Fragment item0 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 0);
            if (item0 instanceof CallOutFragment1) {
                ((CallOutFragment1) item0).onRefreshList(0);
            }
            Fragment item1 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 1);
            if (item1 instanceof CallOutFragment2) {
                ((CallOutFragment2) item1).onRefreshList(0);
            }
            Fragment item2 = (Fragment) myFragmentPagerAdapter.instantiateItem(viewPager, 2);
            if (item2 instanceof CallOutFragment3) {
                ((CallOutFragment3) item2).onRefreshList(0);
            }
            myFragmentPagerAdapter.finishUpdate(viewPager);
        }
    }
}
