// Stand-in for the Baidu map SDK's SDKInitializer, written for this app; not the library itself.
package com.baidu.mapapi;

import android.content.Context;

/** The map service is not available to this app; there is nothing to set up. */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
