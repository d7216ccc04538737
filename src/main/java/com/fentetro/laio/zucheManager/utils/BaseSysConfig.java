package com.fentetro.laio.zucheManager.utils;

import android.content.Context;

import java.io.File;

/**
 * App-wide paths. appCachePath is set by init(Context); the update APK goes to its "update"
 * sub-folder.
 */
public class BaseSysConfig {

    public static String appCachePath;

    public static void init(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        appCachePath = dir.getAbsolutePath();
    }
}
