package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment1;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment2;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment3;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMFragment4;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMInterfaceBack;
import com.fentetro.laio.zucheManager.Fragment.Regulations.PMInterfacepermissionsBack;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Violation management with four tabs by review state: 待处理 (PMFragment1), 待审核 (PMFragment2),
 * 未通过 (PMFragment3), 已完成 (PMFragment4). After a proof upload in tab 1 or 3 the fragment
 * switches to tab 2 through setCurrPm(1).
 * The photo fragments ask for camera permissions through this activity, so the answer for
 * request code 3 is handed to whichever registered fragment is the visible tab.
 */
public class PeccancyManagementActivity extends BaseActivity implements PMInterfaceBack {

    private static final int REQUEST_CODE_CAMERA = 3;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    PMFragment1 pm1 = new PMFragment1();
    PMFragment3 pm3 = new PMFragment3();
    PMFragment2 pm2 = new PMFragment2(pm1, pm3);
    PMFragment4 pm4 = new PMFragment4();
    private Fragment[] fragments = {pm1, pm2, pm3, pm4};
    private String[] titles = {"待处理", "待审核", "未通过", "已完成"};
    private List<PMInterfacepermissionsBack> permissionsBacks = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_peccancy_management;
    }

    @Override
    public void initView() {
        setMyTitle("违章管理");
        setSepLineVisible(false);
        tabLayout = $(R.id.tabLayout);
        viewPager = $(R.id.viewPager);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // All four pages stay alive, so PMFragment2 has handed itself to pm1/pm3 (setData) before
        // any upload can finish.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        pm1.setPM(this);
        pm3.setPM(this);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    @Override
    public void setCurrPm(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setPermissions(PMInterfacepermissionsBack back) {
        if (!permissionsBacks.contains(back)) {
            permissionsBacks.add(back);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA) {
            Fragment current = fragments[viewPager.getCurrentItem()];
            for (PMInterfacepermissionsBack back : permissionsBacks) {
                if (back == current) {
                    back.permissions(grantResults);
                }
            }
        }
    }
}
