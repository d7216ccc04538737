package com.fentetro.laio.zucheManager.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as "d天hh时mm分ss秒"; after start() it counts down once a second and
 * stops at zero.
 */
public class CountDownTimerView extends TextView {

    private long remainSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remainSeconds > 0) {
                remainSeconds--;
                show();
            }
            if (remainSeconds > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the remaining time and shows it; any running count stops until start(). */
    public void setTime(int day, int hour, int minute, int second) {
        removeCallbacks(tick);
        remainSeconds = ((day * 24L + hour) * 60 + minute) * 60 + second;
        show();
    }

    public void start() {
        removeCallbacks(tick);
        if (remainSeconds > 0) {
            postDelayed(tick, 1000);
        }
    }

    private void show() {
        long s = remainSeconds;
        setText(String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒",
                s / 86400, s % 86400 / 3600, s % 3600 / 60, s % 60));
    }
}
