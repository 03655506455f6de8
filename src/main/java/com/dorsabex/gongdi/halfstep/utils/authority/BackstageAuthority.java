/*
 * Three separate prompts, each called from an Activity: battery optimisation, notifications and
 * location. The first two only show an AlertDialog whose positive button starts a system settings
 * screen, and nothing reports back whether the user changed anything. The battery prompt stores a
 * flag through PreferencesUtil, so it appears at most once while that preference is kept. The
 * notification prompt relies on the caller passing the current state each time. The location
 * method chains the runtime permission request to HomeLocationRequest.startLocation.
 */
package com.dorsabex.gongdi.halfstep.utils.authority;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.utils.PermissionUtils;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.StaticData;
import com.dorsabex.gongdi.halfstep.utils.location.HomeLocationRequest;
import com.runtimepermission.acp.AcpListener;

import java.util.List;

/**
 * Asks the user for what the app needs in the background: running unrestricted by battery
 * optimisation, notifications, and location.
 */
public class BackstageAuthority {

    /**
     * From API 23, when the system may still stop the app in the background, asks once (the
     * answer is remembered under StaticData.SELF_STARTING) to open the battery optimisation
     * settings.
     */
    public static void goToSetting(final Activity activity) {
        // isIgnoringBatteryOptimizations exists only from API 23, so this check has to come before
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        // Any non-empty stored value counts as already asked, whatever it is.
        String asked = PreferencesUtil.getObject(StaticData.SELF_STARTING, String.class);
        if (!TextUtils.isEmpty(asked)) {
            return;
        }
        // The flag is saved before the dialog shows, so cancelling or dismissing the dialog also
        // counts as asked, and the prompt never returns.
        PreferencesUtil.saveObject(StaticData.SELF_STARTING, "1");
        new AlertDialog.Builder(activity)
                .setTitle("后台运行")
                .setMessage("为保证定位和消息及时送达，请在设置中允许本应用在后台运行（不受电池优化限制）。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This opens the system list of apps under battery optimisation rather
                        // than asking for this app directly, so the user still has to find the app
                        // in that list.
                        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    }
                })
                .show();
    }

    /**
     * When notifications are off (isOpened false), offers to open this app's notification
     * settings.
     */
    public static void goToSettingInformation(final Activity activity, boolean isOpened) {
        if (isOpened) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("通知权限")
                .setMessage("通知权限未开启，将收不到消息提醒，是否去开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;
                        // From API 26 the notification settings of one app can be opened directly
                        // by package; older versions get the app details screen, addressed by a
                        // package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                        } else {
                            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                        }
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Requests the location permission and, once granted, starts a location request.
     */
    public static void positioningPermission(Activity activity, final HomeLocationRequest locationRequest) {
        PermissionUtils.requestLocationPermission(activity, new AcpListener() {
            @Override
            public void onGranted() {
                locationRequest.startLocation();
            }

            // A denial is ignored: no location starts and the caller is not told.
            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }
}
