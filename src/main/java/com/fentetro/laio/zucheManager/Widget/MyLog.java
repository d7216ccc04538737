package com.fentetro.laio.zucheManager.Widget;

import android.util.Log;

/**
 * Log lines tagged with the owning class's simple name.
 */
public class MyLog {
    private final String tag;

    public MyLog(Class<?> clazz) {
        tag = clazz.getSimpleName();
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
