/*
 * Holds two strings and an int type value, each with plain get and set accessors and no checks.
 * The class is Serializable, so an instance can be carried in a Bundle or Intent extra.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;

/**
 * description：百度推送点击通知栏透传消息bean
 */


public class BaiduPushClickBean implements Serializable {
    private String LaioUName;
    private String LaioTypeKey;
    private int LaioType;

    public String getLaioUName() {
        return LaioUName;
    }

    public void setLaioUName(String laioUName) {
        LaioUName = laioUName;
    }

    public String getLaioTypeKey() {
        return LaioTypeKey;
    }

    public void setLaioTypeKey(String laioTypeKey) {
        LaioTypeKey = laioTypeKey;
    }

    public int getLaioType() {
        return LaioType;
    }

    public void setLaioType(int laioType) {
        LaioType = laioType;
    }

}
