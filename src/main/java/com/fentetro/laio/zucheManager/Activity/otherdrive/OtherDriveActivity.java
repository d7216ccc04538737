/*
 * Hosts the chauffeured-driving order lists as two OtherDriveFragment tabs, unfinished (4096) and
 * finished (4097), in a ViewPager linked to a TabLayout. The tab to open comes from the INDEX_FLAG
 * int in the launch Bundle. When LOJurisdictionManager.generateDriver_register is set, the right
 * title button opens OdOnSiteRegActivity for a result. On return, the screen switches to the first
 * tab and asks that fragment to reload.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentetro.laio.zucheManager.Adapter.MyFragmentPagerAdapter;
import com.fentetro.laio.zucheManager.Fragment.OtherDriveFragment;
import com.fentetro.laio.zucheManager.JavaBean.LOJurisdictionManager;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

public class OtherDriveActivity extends BaseActivity {
	private TabLayout tablayout_SD;
	private ViewPager viewPager_SD;
	private int indexFlag;
	// 4096: 未完成, 4097: 已完成
	private OtherDriveFragment od2 = new OtherDriveFragment(4097);
	private OtherDriveFragment od1 = new OtherDriveFragment(4096, od2);
	/**
	 * Order here matches titles: index 0 is unfinished and index 1 is finished.
	 */
	private Fragment[] fragments = new Fragment[] { od1, od2 };
	private String[] titles = new String[] { "未完成", "已完成" };
	private MyFragmentPagerAdapter mAdapter;
	public static final String INDEX_FLAG = "index_flag";
	private static final int REQUEST_OD_ON_REG = 10;
	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initParms(Bundle parms) {
		if (parms != null) {
			indexFlag = parms.getInt(INDEX_FLAG);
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
		setMyTitle("代驾");
		// The right button shows only when the register permission flag is set.
		if(LOJurisdictionManager.generateDriver_register){
			setRightBtnVisible(true);
			setRightText("现场登记");
		}else{
            setRightBtnVisible(false);
		}
		setSepLineVisible(false);
		tablayout_SD = (TabLayout) $(R.id.tablayout_SD);
		viewPager_SD = (ViewPager) $(R.id.viewPager_SD);
		mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
		viewPager_SD.setAdapter(mAdapter);
		tablayout_SD.setupWithViewPager(viewPager_SD);
		// A limit equal to the tab count keeps both fragments alive when switching tabs.
		viewPager_SD.setOffscreenPageLimit(titles.length);
	}

	@Override
	protected void handleRightTitle() {
		if(LOJurisdictionManager.generateDriver_register){
		   // The flag is checked again at tap time, not only when the button was shown.
		   startActivityForResult(OdOnSiteRegActivity.class,null,REQUEST_OD_ON_REG);
		}
	}

	@Override
	public void setListener() {

	}

	@Override
	public void doBusiness(Context mContext) {
		// indexFlag has to be 0 or 1 to match the two tabs, since getTabAt returns null for any
		// other index.
		if (indexFlag != 0) {
			viewPager_SD.setCurrentItem(indexFlag);
		}
		tablayout_SD.getTabAt(indexFlag).select();
	}

	@Override
	public boolean needHeadLayout() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_OD_ON_REG:
					//现场登记成功
					viewPager_SD.setCurrentItem(0);
					tablayout_SD.getTabAt(0).select();
					// instantiateItem is bracketed by startUpdate and finishUpdate, as the
					// PagerAdapter contract requires, to reach the page-0 fragment and call its
					// refresh.
					mAdapter.startUpdate(viewPager_SD);
					Fragment fragment = (Fragment) mAdapter.instantiateItem(viewPager_SD, 0);
					if (fragment instanceof OtherDriveFragment) {
						((OtherDriveFragment) fragment).onRefreshList(2);
					}
					mAdapter.finishUpdate(viewPager_SD);
					break;
				default:
					// Other request codes with RESULT_OK go to the base handling without a
					// refresh.
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}else{
			//刷新列表
			viewPager_SD.setCurrentItem(0);
			tablayout_SD.getTabAt(0).select();
			mAdapter.startUpdate(viewPager_SD);
			Fragment fragment = (Fragment) mAdapter.instantiateItem(viewPager_SD, 0);
			if (fragment instanceof OtherDriveFragment) {
				((OtherDriveFragment) fragment).onRefreshList(2);
			}
			mAdapter.finishUpdate(viewPager_SD);
		}

	}

}
