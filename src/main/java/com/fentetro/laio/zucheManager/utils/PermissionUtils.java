package com.fentetro.laio.zucheManager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions asked several at a time (camera + storage for photos).
 */
public class PermissionUtils {

    /** Called when every permission asked for is held. */
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    /** Outcome of a permission request, given to onRequestMorePermissionsResult. */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** Some were refused; asking again will show the system prompt. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Some were refused with "don't ask again"; only the app settings screen can grant them. */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Runs callBack at once when all permissions are held; otherwise asks for the missing ones and
     * the answer arrives in the activity's onRequestPermissionsResult under requestCode.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        List<String> missing = deniedPermissions(activity, permissions);
        if (missing.isEmpty()) {
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Checks permissions again after a request. context must be the Activity that asked.
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions,
                                                      PermissionCheckCallBack callBack) {
        List<String> denied = deniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        for (String permission : deniedArray) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
                return;
            }
        }
        callBack.onUserHasAlreadyTurnedDown(deniedArray);
    }

    /** Opens this app's page in the system settings. */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    private static List<String> deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
