// Stand-in for the Testin crash-reporting SDK's BugoutConfig, written for this app; not the library itself.
package com.testin.agent;

import android.content.Context;

/** Settings for crash reporting, made with {@link Builder}. They are kept; nothing is sent anywhere. */
public class BugoutConfig {

    Context context;
    String appKey, userInfo;
    boolean debugModel, errorActivity, collectNDKCrash, openCrash, openEx,
            reportOnlyWifi, reportOnBack, qaMaster, closeOption, logCat;

    public static class Builder {
        private final BugoutConfig config = new BugoutConfig();

        public Builder(Context context) {
            config.context = context;
        }

        public Builder withAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder withUserInfo(String userInfo) {
            config.userInfo = userInfo;
            return this;
        }

        public Builder withDebugModel(boolean debugModel) {
            config.debugModel = debugModel;
            return this;
        }

        public Builder withErrorActivity(boolean errorActivity) {
            config.errorActivity = errorActivity;
            return this;
        }

        public Builder withCollectNDKCrash(boolean collectNDKCrash) {
            config.collectNDKCrash = collectNDKCrash;
            return this;
        }

        public Builder withOpenCrash(boolean openCrash) {
            config.openCrash = openCrash;
            return this;
        }

        public Builder withOpenEx(boolean openEx) {
            config.openEx = openEx;
            return this;
        }

        public Builder withReportOnlyWifi(boolean reportOnlyWifi) {
            config.reportOnlyWifi = reportOnlyWifi;
            return this;
        }

        public Builder withReportOnBack(boolean reportOnBack) {
            config.reportOnBack = reportOnBack;
            return this;
        }

        public Builder withQAMaster(boolean qaMaster) {
            config.qaMaster = qaMaster;
            return this;
        }

        public Builder withCloseOption(boolean closeOption) {
            config.closeOption = closeOption;
            return this;
        }

        public Builder withLogCat(boolean logCat) {
            config.logCat = logCat;
            return this;
        }

        public BugoutConfig build() {
            return config;
        }
    }
}
