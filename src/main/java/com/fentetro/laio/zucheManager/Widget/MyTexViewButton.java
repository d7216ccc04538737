package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as a button (text, background and enabled state set by its screens).
 */
public class MyTexViewButton extends TextView {

    public MyTexViewButton(Context context) {
        super(context);
    }

    public MyTexViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
