package com.example.bs_develop1.zuchelibrary.net;

import android.content.Context;

import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

/**
 * Shows a failure to the user: the server's text for an ApiException, a network message otherwise.
 */
public class ApiErrorHelper {

    public static void handCommonError(Context context, Throwable e) {
        if (e instanceof ApiException) {
            CommonUtil.ToastUtil(e.getMessage(), context);
        } else {
            CommonUtil.ToastUtil("网络连接失败，请稍后再试", context);
        }
    }
}
