/*
 * Wraps runtime permission requests and location-service checks in static helpers. Each request
 * helper builds an AcpOptions with a fixed permission set and denied message, then hands it with
 * the caller's AcpListener to the Acp singleton for the given Context; the result arrives through
 * that listener. The location helpers first check which permissions are already granted and call
 * onGranted directly when nothing is missing. The remaining methods read LocationManager provider
 * state and query app-op modes, falling back to AppOpsManagerCompat when the reflective lookup
 * fails.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.AppOpsManagerCompat;

import com.dorsabex.gongdi.halfstep.R;
import com.runtimepermission.acp.Acp;
import com.runtimepermission.acp.AcpListener;
import com.runtimepermission.acp.AcpOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * 调用 相机权限
     *
     * @param acpListener
     */
    public static void camera(Context mContext, AcpListener acpListener) {
        // Any exception from building or sending the request is only printed, and the listener
        // then gets no callback.
        try {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setDeniedMessage("APP更新需要文件读写权限")
                            .build(),
                    acpListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param acpListener
     */
    public static void requestFilePermission(Context mContext, AcpListener acpListener) {
        try {
            // Asks for write access alone, while sharePermission also asks for read access.
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setDeniedMessage("APP更新需要文件写入权限")
                            .build(),
                    acpListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param acpListener
     */
    public static void sharePermission(Context mContext, AcpListener acpListener) {
        try {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .setDeniedMessage("分享需要文件权限")
                            .build(),
                    acpListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话权限
     *
     * @param acpListener
     */
    public static void callPhonePermission(Context mContext, AcpListener acpListener) {
        try {
            Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CALL_PHONE,
                                    Manifest.permission.READ_CALL_LOG)
                            .setDeniedMessage("app需要电话权限")
                            .setRefusePermissionListener(new AcpOptions.OnRefusePermissionListener() {
                                @Override
                                public void onCallback(List<String> permissionList) {
                                    acpListener.onDenied(null);
                                }
                            })
                            .build(),
                    acpListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 位置权限
     *
     * @param acpListener
     */
    public static void requestLocationPermission(Context mContext, AcpListener acpListener) {
        // checkCallingOrSelfPermission also counts a permission held by an IPC caller, not just by
        // this app.
        boolean isLocation = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        List<String> permissions = new ArrayList<>();
        if (!isLocation){
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With fine location already granted the list is empty, so no dialog is shown and
        // onGranted runs synchronously on the caller's thread.
        if (permissions.size() > 0) {
            try {
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(permissions.toArray(new String[]{}))
                                .setDeniedMessage("")
                                .setRefusePermissionListener(new AcpOptions.OnRefusePermissionListener() {
                                    @Override
                                    public void onCallback(List<String> permissionList) {
                                        // Unlike callPhonePermission, the refused permission list
                                        // is passed through to onDenied.
                                        acpListener.onDenied(permissionList);
                                    }
                                }).build(), acpListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            acpListener.onGranted();
        }
    }

    /**
     * 申请位置权限和文件权限
     *
     * @param mContext
     * @param acpListener
     */
    public static void requestLocationAndFilePermission(Context mContext, AcpListener acpListener) {
        boolean isLocation = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isStorage = mContext.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        List<String> permissions = new ArrayList<String>();
        // The message is assembled piece by piece. With both permissions missing it becomes
        // 需要位置、文件权限，是否去设置. With only storage missing, isLocation is true, so no separator is added
        // and it reads 需要文件权限，是否去设置.
        StringBuilder deniedMessage = new StringBuilder();
        deniedMessage.append("需要");
        if (!isLocation) {
            deniedMessage.append("位置");
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!isStorage) {
            // The separator goes in only when the location word was appended before it.
            deniedMessage.append(isLocation?"":"、").append("文件");
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            // The suffix is appended only when a request is made; otherwise the message is
            // discarded.
            deniedMessage.append("权限，是否去设置");
            try {
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                .setPermissions(permissions.toArray(new String[]{}))
                                .setDeniedMessage(mContext.getResources().getString(R.string.app_name) + deniedMessage.toString())
                                .build(), acpListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            acpListener.onGranted();
        }
    }

    /**
     * 判断GPS是否打开
     *
     * @param mContext
     * @return
     */
    public static boolean gpsIsOpen(Context mContext) {
        // Starts true, so if the LocationManager lookup throws, the method reports location as on.
        boolean isOpen = true;
        try {
            LocationManager locationManager = (LocationManager) mContext
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either the GPS provider or the network provider being enabled counts as open.
            isOpen = gps || network;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Same provider test as gpsIsOpen but with no try block, so an exception from the lookup
        // reaches the caller instead of yielding true.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * 通过AppOps检查操作权限，失败时回退到AppOpsManagerCompat
     */
    public static int checkOp(Context context, int op, String permission) {
        // -1 is returned before KitKat, and also when the reflective call fails on KitKat up to
        // but not including Marshmallow.
        int result = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = object.getClass();
            try {
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                // AppOpsManager.checkOp(int, int, String) is looked up by reflection on the
                // runtime class; it takes the numeric op, a uid and the package name.
                Method lMethod = c.getDeclaredMethod("checkOp", cArg);
                // The uid comes from Binder.getCallingUid(), which outside an incoming binder call
                // is this process's own uid.
                result = (int) lMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Marshmallow and above, a failure falls back to noteOp with the permission
                    // argument and the app's own uid. Unlike checkOp, noteOp also records the
                    // access.
                    int mode = AppOpsManagerCompat.noteOp(context, permission, context.getApplicationInfo().uid, context.getPackageName());
                    return mode;
                }
            }
            return result;
        }
        return -1;
    }

}
