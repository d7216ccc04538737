/*
 * Checks runtime permissions and asks the system only for those not yet granted. Both methods
 * return true when a request was sent; the answer then arrives in the activity's permission-result
 * callback with the same request code. A result of false means every permission was already
 * granted and nothing was asked.
 */
package com.example.bs_develop1.zuchelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {



    public static boolean getPermission(Context context, Activity ac, String permission, int requestCode){
        boolean flag = false;

        if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){ //系统弹框由用户确定，是否允许该权限
            flag = true;
            ActivityCompat.requestPermissions(ac, new String[]{permission}, requestCode);
        }
        return flag;
    }

    public static boolean getPermissions(Context context, Activity ac, int requestCode, String... permissiones){
        boolean flag = false;
        List<String> deniedPmsList = new ArrayList<>();
        // With no permissions passed, the list stays empty, nothing is requested and the method
        // returns false.
        for(String permission : permissiones){
            if(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                deniedPmsList.add(permission);
            }
        }
        // Only the denied permissions are requested; for example, asking for camera and storage
        // while camera is already granted sends only storage.
        String[] deniedPermissiones = deniedPmsList.toArray(new String[deniedPmsList.size()]);
        if(deniedPermissiones.length > 0){
            flag = true;
            ActivityCompat.requestPermissions(ac, deniedPermissiones, requestCode);
        }
        return flag;
    }
}
