/*
 * Holds fixed debug settings: a switch, turned off here, and a log tag string.
 */
package com.pelvenor.Common.src.main.java.cn.qqtheme.framework;

public class AppConfig {

    /**
     * 调试模式开关
     */
    public static final boolean DEBUG_ENABLE = false;

    /**
     * LOG标志
     */
    public static final String DEBUG_TAG = "wheelpicker";
}
