/*
 * Mirrors each scroll of this horizontal scroll view onto the one view given to setScrollView, so
 * both keep the same offset.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that scrolls a second view (e.g. a table header) along with itself.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mView;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // Both offsets are passed as absolute positions, so scrollTo puts the other view at
            // exactly this view's offset, with no running difference.
            mView.scrollTo(l, t);
        }
    }
}
