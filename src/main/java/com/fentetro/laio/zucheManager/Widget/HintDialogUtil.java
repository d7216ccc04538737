/*
 * Keeps at most one hint dialog in a static slot. Each show first releases the previous dialog,
 * then creates and displays a new one with the message and an optional title. hide only hides the
 * current dialog and keeps the reference, so a later show or release still dismisses it.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Dialog;
import android.content.Context;

public class HintDialogUtil {


    private static Dialog hintDialog;

    private static Dialog createLoadingDialog(Context context, String msg, String title) {
        Dialog4Hint d = new Dialog4Hint(context);
        d.setDialogTitle(title);
        d.setDialogMsg(msg);
        return d;
    }

    private static Dialog createLoadingDialog(Context context, String msg) {
        Dialog4Hint d = new Dialog4Hint(context);
        d.setDialogMsg(msg);
        return d;
    }

    public static void show(Context context, String msg) {
        release();
        hintDialog = createLoadingDialog(context, msg);
        hintDialog.show();
    }

    public static void show(Context context, String msg, String title) {
        release();
        hintDialog = createLoadingDialog(context, msg, title);
        hintDialog.show();
    }

    public static void hide() {
        if (hintDialog != null) {
            hintDialog.hide();
        }
    }

    /**
     * Dismisses the dialog and clears the slot; with an empty slot it does nothing.
     */
    public static void release() {
        if (hintDialog != null) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }


}
