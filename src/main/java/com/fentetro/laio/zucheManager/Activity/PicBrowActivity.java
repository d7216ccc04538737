/*
 * Shows a full-screen image browser. The launch bundle supplies a list of image beans and a start
 * index, and each bean's URL is loaded by Glide into a PhotoView inside an ImgBrowserViewPager.
 * Both the pager adapter and the page-change listener read mDataList. initParms must fill that
 * list before doBusiness, or the pager is left without an adapter. A toast appears when the user
 * reaches the last image.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.ImagePicListBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.ImgBrowserViewPager;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 功  能:当前是图片浏览界面
 */
public class PicBrowActivity extends BaseActivity {
	MyLog myLog = new MyLog(getClass());
	private ArrayList<ImagePicListBean.ListBean> mDataList;
	/**
	 * Bundle.getInt returns 0 when the key is absent, so browsing then starts at the first image.
	 */
	private int mCurrentIndex;

	private ImgBrowserViewPager img_browser_viewpager;

	public static final String DATA_LIST = "data_list";
	public static final String CURRENT_INDEX = "current_index";
	/**
	 * Time of the last toast shown from onPageScrolled. It throttles that toast to once every 3000
	 * ms.
	 */
	private long time;
	private boolean isTstShowing;
	/**
	 * Set to true by the first onPageSelected and never cleared. After that, only onPageSelected
	 * shows the last-image toast.
	 */
	private boolean isSmooth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is applied before super.onCreate, so the window is already full-screen when the
		// base class runs its setup.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean needHeadLayout() {
		return false;
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initParms(Bundle parms) {
		if (parms != null){
			// getParcelableArrayList returns null when the key is missing. doBusiness checks for
			// this before touching the pager.
			mDataList = parms.getParcelableArrayList(DATA_LIST);
			mCurrentIndex = parms.getInt(CURRENT_INDEX);
		}

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_image_browser;
	}

	@Override
	public void initView() {
		img_browser_viewpager = (ImgBrowserViewPager) $(R.id.img_browser_viewpager);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void doBusiness(Context mContext) {
		if (mDataList != null){
			// Keeps two pages built on each side of the current one.
			img_browser_viewpager.setOffscreenPageLimit(2);
			img_browser_viewpager.setAdapter(pagerAdapter);
			// ViewPager clamps an out-of-range index into 0..count-1. The listener is added after
			// this call, so the initial jump does not fire onPageSelected.
			img_browser_viewpager.setCurrentItem(mCurrentIndex);
			img_browser_viewpager.addOnPageChangeListener(onPageChangeListener);
		}
	}


	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			myLog.i("onPageScrolled: "+position+":::"+positionOffset+":::"+positionOffsetPixels);
			// position is the leftmost visible page, so this matches while the user rests on or
			// drags past the last image. Example with 5 images: the drag reports position 4, and a
			// toast shows at time t. Another cannot show before t+3000, and none shows once a page
			// has been selected.
			if(position == mDataList.size() - 1){
				if(!isSmooth && System.currentTimeMillis() - time > 3000){
					time = System.currentTimeMillis();
					showShortToast("这已经是最后一张图片了");
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			myLog.e("onPageSelected current position: " + position);
			isSmooth = true;
			// This toast is not throttled; it fires each time the last page becomes selected.
			if (position == mDataList.size() - 1) {
				showShortToast("这已经是最后一张图片了");
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			myLog.i("onPageScrollStateChanged: "+state);
		}
	};

	PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			// mDataList is dereferenced without a check; the adapter is only attached when the
			// list is non-null.
			return mDataList.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Inflated with no parent; the full size is given explicitly when the view is added to
			// the container below.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_brow_photoview, null);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.img_show);
			TextView tv = (TextView) view.findViewById(R.id.tv_intro);
			String path = (mDataList.get(position)).getUrl();
			String intro = "";
			if (!TextUtils.isEmpty(intro)) {
				tv.setText(intro);
			} else {
				tv.setText("未添加图片描述");
			}
			// DiskCacheStrategy.ALL caches both the source and the resized image. The placeholder
			// shows while loading, and the fail icon shows if loading fails.
			Glide.with((Context) mContext)
					.load(path)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.mipmap.icon_loading)
					.error(R.mipmap.icon_loadfail)
					.crossFade()
					.into(photoView);
			container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page's key object is the view itself, returned by instantiateItem.
			return view == object;
		}
	};
}
