/*
 * Shows the first-start guide as a five-page pager. doBusiness builds one ImageView per entry of
 * resId, with the image as its background, hands the list to GuideAdapter and attaches it to the
 * pager. setListener records the selected page and watches touches. A leftward swipe of at least
 * 120 px on the last page opens LoginActivity and closes the guide. setImage and change are
 * helpers that load or free page images and update the indicator dots in ll_circle_group for a
 * given position.
 */
package com.fentetro.laio.zucheManager.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentetro.laio.zucheManager.Adapter.GuideAdapter;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.MyLog;
import com.fentetro.laio.zucheManager.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    MyLog myLog = new MyLog(getClass());
    private ViewPager mVpGuide;
    private ImageView mIvOne;
    private ImageView mIvTwo;
    private ImageView mIvThree;
    private ViewGroup mCirclGroup;
    private GuideAdapter mAdapter;
    private List<ImageView> mList = new ArrayList<>();
    /**
     * Stays -1 until onPageSelected first fires. The exit check compares it with the last index,
     * so it only matches after the user has paged to the last page.
     */
    private int mCurrentPosition = -1;
    private float x = 0;
    private float x1 = 0;
    private final int MAX_PAGE = 5;
    /**
     * Five guide images. initList builds one page per entry, so page i shows resId[i], and
     * setImage relies on the same indexing.
     */
    private int[] resId = new int[]{R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
            R.mipmap.guide_4,
            R.mipmap.guide_5};


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        mVpGuide = $(R.id.vp_guide);
        mIvOne = $(R.id.iv_one);
        mIvTwo = $(R.id.iv_two);
        mIvThree = $(R.id.iv_three);
        mCirclGroup = $(R.id.ll_circle_group);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setListener() {
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpGuide.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The swipe is measured from the DOWN position to the UP position, in view pixels.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        x1 = event.getX();
                        // swipe left on the last page leaves the guide
                        if (mCurrentPosition == mList.size() - 1 && (x - x1) >= 120) {
                            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works
                // while this listener watches.
                return false;
            }
        });

    }

    /**
     * Loads images on demand and frees the rest. If the page at position has no image yet, it gets
     * resId[position], as do its neighbours at position-1 and position+1 when they are in range.
     * Every other page holding a bitmap that is not yet recycled has it cleared and recycled. This
     * works on the src image, not on the background set in initList.
     */
    private void setImage(int position) {
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = mList.get(i);
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (i == position) {
                if (bitmapDrawable == null) {
                    imageView.setImageResource(resId[position]);
                }
                if (position - 1 >= 0 && bitmapDrawable == null) {
                    mList.get(position - 1).setImageResource(resId[position - 1]);
                }
                if (position + 1 < mList.size() && bitmapDrawable == null) {
                    mList.get(position + 1).setImageResource(resId[position + 1]);
                }
            } else {
                if (bitmapDrawable == null) {
                    continue;
                }
                Bitmap bm = bitmapDrawable.getBitmap();
                if (bm == null || bm.isRecycled()) {
                    continue;
                }
                myLog.e("...desimg..被回收了" + bm.getByteCount());
                imageView.setImageResource(0);
                bm.recycle();
            }
        }
    }


    @Override
    public void doBusiness(Context mContext) {
        initList();
        mAdapter = new GuideAdapter(mList);
        mVpGuide.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one attached to the pager.
        mVpGuide.setOffscreenPageLimit(2);
    }

    @Override
    public boolean needHeadLayout() {
        return false;
    }

    /**
     * Marks the indicator dot at position as selected and all others as normal. Every child of
     * mCirclGroup must be an ImageView for the cast to succeed.
     */
    private void change(int position) {
        for (int i = 0; i < mCirclGroup.getChildCount(); i++) {
            ImageView view = (ImageView) mCirclGroup.getChildAt(i);
            if (i == position) {
                view.setImageResource(R.mipmap.icon_banner_cs_sel);
            } else {
                view.setImageResource(R.mipmap.icon_bannercs_nor);
            }
        }
    }

    /**
     * Each call appends one view per resId entry, so running it twice would double the pages
     * handed to the adapter.
     */
    private void initList() {
        for (int aResId : resId) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(aResId);
            mList.add(imageView);
        }
    }

}
