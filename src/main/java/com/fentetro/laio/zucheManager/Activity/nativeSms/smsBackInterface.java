/*
 * Callbacks through which SmsToWorkActivity hands back non-list request results and failures,
 * passing itself as the Context.
 */
package com.fentetro.laio.zucheManager.Activity.nativeSms;

import android.content.Context;

public interface smsBackInterface {
    void smsPostback(String methodName, String result,Context context);
    void smsPostFailback(String methodName, Exception e,Context context);
}
