/*
 * Static helpers build AlertDialogs on a given context with a title, a message and one to three
 * buttons. The modal variants turn off cancelling, so the back key cannot close them and pressing
 * a button is the only way out. Every modal variant shows its dialog at once. The short two-button
 * forms fill in labels or listeners and hand off to the seven-argument form, which shows the
 * dialog and also returns it so the caller can dismiss it later.
 */
package com.example.bs_develop1.zuchelibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil {

    /**
     * Shows the dialog before returning it; the positive button has a null listener, so pressing
     * it only closes the dialog.
     */
    public static AlertDialog createHintDialog(final Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Builds a fixed hint but does not show it; the caller must call show() on the result.
     */
    public static AlertDialog createHintDialog(final Context context){
        return new AlertDialog.Builder(context)
                .setTitle("提示：")
                .setMessage("数据不存在！")
                .setPositiveButton("确定", null)
                .create();
    }

    public static void createModalOneBtnDialog(Context context, String title, String message, String posMsg, DialogInterface.OnClickListener listener){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posMsg, listener)
                .create();
        // Not cancelable, so the dialog closes only when the user presses its single button and
        // the listener decides what follows.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public static void createModalOneBtnDialog(Context context, String title, String message, String posMsg){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posMsg, null)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The positive and negative buttons run the given listeners, while the neutral button has a
     * null listener and so only closes the dialog.
     */
    public static void createModalThreeBtnDialog(Context context, String title, String message, DialogInterface.OnClickListener posBtnListener, DialogInterface.OnClickListener negBtnListener){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("同意", posBtnListener)
                .setNeutralButton("取消", null)
                .setNegativeButton("驳回", negBtnListener)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Passes a null negative listener, so the negative button just dismisses the dialog.
     */
    public static AlertDialog createModalTwoBtnDialog(Context context, String title, String message, String posMsg, String negMsg, DialogInterface.OnClickListener posListener){
        return createModalTwoBtnDialog(context, title, message, posMsg, negMsg, posListener, null);
    }

    /**
     * Uses the default labels 确定 and 取消, with no action on the negative button.
     */
    public static AlertDialog createModalTwoBtnDialog(Context context, String title, String message, DialogInterface.OnClickListener posListener){
        return createModalTwoBtnDialog(context, title, message, "确定", "取消", posListener, null);
    }

    public static AlertDialog createModalTwoBtnDialog(Context context, String title, String message, String posMsg, String negMsg, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negativeListener){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(posMsg, posListener)
                .setNegativeButton(negMsg, negativeListener)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

}
