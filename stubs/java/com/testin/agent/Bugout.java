// Stand-in for the Testin crash-reporting SDK's Bugout, written for this app; not the library itself.
package com.testin.agent;

import java.util.HashMap;
import java.util.Map;

/** Crash reporting. The service is outside this app: the settings and extra info are kept, nothing is sent. */
public class Bugout {

    private static BugoutConfig config;
    private static final Map<String, String> extraInfo = new HashMap<>();

    public static void init(BugoutConfig bugoutConfig) {
        config = bugoutConfig;
    }

    public static void addExtraInfo(String key, String value) {
        extraInfo.put(key, value);
    }
}
