/*
 * Reports whether a package is installed by asking the PackageManager for its package info.
 */
package com.fentetro.laio.zucheManager.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed-app check (map apps offered for navigation).
 */
public class Func {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException means the package manager has no such package, so it is
            // reported as not installed.
            return false;
        }
    }
}
