/*
 * Turns permission strings into the system's readable labels and shows a dialog that lists them
 * and can open this app's details page in the system settings. permissionNames is also used by
 * RuntimeRationale, so both permission dialogs list the same labels in the same order.
 */
package com.dorsabex.gongdi.halfstep.utils.words;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionTool {

    /**
     * For permissions denied for good: names them and offers to open this app's settings page to
     * grant them there.
     */
    public static void showSettingDialog(final Context context, List<String> permissions) {
        // Labels are joined with the Chinese enumeration comma after a heading line; an empty list
        // leaves only the heading.
        String message = "应用缺少以下权限，请在设置中开启：\n" + TextUtils.join("、", permissionNames(context, permissions));
        // The dialog cannot be cancelled, so the user must press a button. The negative button has
        // no listener and only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI is built from this context's own package name, so the
                        // settings screen opens on this app and not another.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The system's labels for the permissions, or the permission strings where none is known.
     */
    static List<String> permissionNames(Context context, List<String> permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            try {
                // An unknown permission string throws NameNotFoundException and is shown as the
                // raw string instead.
                name = pm.getPermissionInfo(permission, 0).loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                name = permission;
            }
            // Input order is kept and repeated labels are dropped. For example, [A, B, A] gives
            // [label of A, label of B], and two permissions with one shared label appear once.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
