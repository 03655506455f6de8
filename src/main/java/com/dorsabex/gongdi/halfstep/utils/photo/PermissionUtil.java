/*
 * Checks a set of runtime permissions and, if any are missing, starts the system request for just
 * those.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Returns true when every permission is already held. Otherwise asks for the missing ones under
     * requestCode and returns false; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        // Granted permissions are left out, so the request and its result arrays hold only the
        // missing ones; an empty array returns true without asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
