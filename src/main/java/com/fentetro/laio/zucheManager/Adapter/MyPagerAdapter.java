package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentetro.laio.zucheManager.JavaBean.AdsBean;
import com.fentetro.laio.zucheManager.R;

import java.util.List;

/**
 * Endless home banner. Page position p shows ad p % size, so the pager can start in the middle
 * (HomeActivity sets 1998) and scroll both ways. An empty ad list gives no pages. The click
 * listener gets the page position; HomeActivity maps it with % size itself.
 */
public class MyPagerAdapter extends PagerAdapter {

    private List<AdsBean.Aderinfo> list;
    private Context context;
    private OnViewpagerItemClickListener listener;

    public MyPagerAdapter(List<AdsBean.Aderinfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnViewpagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(list.get(position % list.size()).getTitlepic())
                .placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loadfail).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnViewpagerItemClickListener {
        void onItemClick(View view, int position);
    }
}
