package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Button made of a text with an optional image beside it (android:text, android:drawableLeft).
 */
public class Widget_Image_Text_Btn extends TextView {

    public Widget_Image_Text_Btn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
