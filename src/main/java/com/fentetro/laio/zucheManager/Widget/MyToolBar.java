/*
 * Builds a custom title bar by inflating its layout into itself and wiring its two icons to one
 * listener. The constructor looks up the four child views right after inflation, so the layout
 * must contain those ids. After that, the setters only change images and title text. llBadgeview
 * is public, so outside code can reach it directly.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

/**
 * Title bar with a left icon, a title and a right icon. The right icon sits in llBadgeview, the
 * target a badge is attached to. Clicks go to the listener set with setMyToolBarClickListener.
 */
public class MyToolBar extends LinearLayout {

    private ImageView imgLeft, imgRight;
    private TextView tvTitle;
    public LinearLayout llBadgeview;
    /**
     * Holds a single listener: setting a new one replaces the old one, and null turns clicks off.
     */
    private MyToolBarClickListener listener;

    public interface MyToolBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * This two-argument constructor is the only one, so the bar can be built from XML but not in
     * code from a Context alone.
     */
    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_my_toolbar, this, true);
        imgLeft = (ImageView) findViewById(R.id.my_toolbar_left);
        imgRight = (ImageView) findViewById(R.id.my_toolbar_right);
        tvTitle = (TextView) findViewById(R.id.my_toolbar_title);
        llBadgeview = (LinearLayout) findViewById(R.id.my_toolbar_badge);
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is set is ignored rather than throwing.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setMyToolBarClickListener(MyToolBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * resId must be a drawable resource id; it is handed straight to setImageResource.
     */
    public void setLeftImg(int resId) {
        imgLeft.setImageResource(resId);
    }

    public void setRightImg(int resId) {
        imgRight.setImageResource(resId);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
