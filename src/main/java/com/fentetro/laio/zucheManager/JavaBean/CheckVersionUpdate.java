/*
 * Builds an update-check result from a JSON reply through InitData and then exposes it read-only,
 * since the class has no setters.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import org.json.JSONObject;

/**
 * Reply of checkappversion: IsNeetUpgrade (1 optional, 2 forced), MD5 of the new APK, Content
 * (update notes) and UpgradeURL (download address).
 */
public class CheckVersionUpdate {

    private int IsNeetUpgrade;
    private String MD5;
    private String Content;
    private String UpgradeURL;

    /**
     * Returns null for a null object. Otherwise a missing key falls back to the org.json opt
     * defaults: IsNeetUpgrade becomes 0 and the three strings become empty rather than null, so
     * callers can read them without null checks.
     */
    public static CheckVersionUpdate InitData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CheckVersionUpdate bean = new CheckVersionUpdate();
        bean.IsNeetUpgrade = jsonObject.optInt("IsNeetUpgrade");
        bean.MD5 = jsonObject.optString("MD5");
        bean.Content = jsonObject.optString("Content");
        bean.UpgradeURL = jsonObject.optString("UpgradeURL");
        return bean;
    }

    public int getIsNeetUpgrade() {
        return IsNeetUpgrade;
    }

    public String getMD5() {
        return MD5;
    }

    public String getContent() {
        return Content;
    }

    public String getUpgradeURL() {
        return UpgradeURL;
    }
}
