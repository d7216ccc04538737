/*
 * Holds one process-wide static login flag that starts as false.
 */
package com.example.bs_develop1.zuchelibrary.common;

public class Const {
    //是否已登录
    public static boolean is_login_state = false;
}
