package com.fentetro.laio.zucheManager.Widget.OnReFlashRcyview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around its list; the screen ends the spinner with refreshFinish.
 */
public class NestedRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    public NestedRefreshLayout(Context context) {
        super(context);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void refreshFinish() {
        setRefreshing(false);
    }

    /** Ends the refresh; success tells whether the load worked (the spinner stops either way). */
    public void refreshFinish(boolean success) {
        setRefreshing(false);
    }

    public void refreshDelayFinish(int millis) {
        postDelayed(finish, millis);
    }
}
