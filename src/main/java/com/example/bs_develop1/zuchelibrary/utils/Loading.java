package com.example.bs_develop1.zuchelibrary.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app: show() replaces the one shown before, hide() closes it.
 */
public class Loading {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window was already gone with its activity
            }
            dialog = null;
        }
    }
}
