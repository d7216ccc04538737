/*
 * Builds and shows an AlertDialog in one call from the given text and listeners. Neither method
 * returns the dialog, so callers cannot dismiss it from code; only its buttons, or back when
 * cancelable, close it.
 */
package com.fentetro.laio.zucheManager.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Two-button confirmation dialogs. An empty or null button text leaves that button out; a null
 * listener just closes the dialog.
 */
public class DialogUtils {

    public static void showAboutUsDialog(Context context, String msg, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        // This dialog has a message but no title, and it keeps the builder's default cancelable
        // setting.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    public static void showDialog(Context context, String title, String msg, boolean cancelable,
                                  String positiveText, DialogInterface.OnClickListener positiveListener,
                                  String negativeText, DialogInterface.OnClickListener negativeListener) {
        // With cancelable false, neither back nor a touch outside closes the dialog, so only the
        // buttons can.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
