/*
 * Shows the call requests screen as three swipeable tabs, each backed by one fragment and labelled
 * from the titles array. initView looks up the tab strip and pager and sets the header. doBusiness
 * then builds the pager adapter and links the tabs to it. initView must therefore run first, or
 * setAdapter dereferences null views. The second fragment receives this activity as its
 * PMInterfaceBack, which lets it switch the visible tab through setCurrPm.
 */
package com.fentetro.laio.zucheManager.Activity.CallRequest;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment1;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment2;
import com.fentetro.laio.zucheManager.Fragment.CallRequest.CallRequestFragment3;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMInterfaceBack;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class CallRequestActivity extends BaseActivity implements PMInterfaceBack {


    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    //3个fragment
    CallRequestFragment1 cf1 = new CallRequestFragment1();
    CallRequestFragment2 cf2 = new CallRequestFragment2();
    CallRequestFragment3 cf3 = new CallRequestFragment3();
    /**
     * Index i here pairs with titles[i], and the positions passed to setCurrPm follow this order:
     * 0 pending confirmation, 1 confirmed, 2 not approved.
     */
    private Fragment[] fragments = {cf1, cf2, cf3};
    private String[] titles = {"待确认", "已确认", "未通过"};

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
        tabLayout = $(R.id.tabLayout);
        viewPager = $(R.id.viewPager);
        initToolBar();
    }


    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

        setAdapter();

    }

    private void initToolBar() {
        setMyTitle("调用申请");
        setSepLineVisible(false);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    private void setAdapter() {
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // The limit equals the tab count (3), so every page stays retained while the user swipes
        // instead of being destroyed and recreated.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Called after setAdapter so the tabs can be populated from the adapter already attached
        // to the pager.
        tabLayout.setupWithViewPager(viewPager);
        // Only the second fragment gets this activity as its callback, so it is the one page that
        // can move the pager through setCurrPm.
        cf2.setPM(this);

    }

    @Override
    public void setCurrPm(int position) {
        // The position is a pager index in fragments order, and ViewPager clamps it into the range
        // 0 to 2.
        viewPager.setCurrentItem(position);
    }
}
