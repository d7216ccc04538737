/*
 * Pages a ViewPager through a fixed list of ready-made image views: instantiateItem adds the
 * page's view to the container and returns it as the key, and destroyItem removes it again.
 */
package com.fentetro.laio.zucheManager.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Guide pages: one ImageView per page, built by GuideActivity.
 */
public class GuideAdapter extends PagerAdapter {

    private List<ImageView> list;

    public GuideAdapter(List<ImageView> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = list.get(position);
        // The list's own view is reused, so destroyItem must have removed it before it is added
        // again; a view that already has a parent cannot be added twice.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
