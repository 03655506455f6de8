/*
 * Reads and writes the bound printer's address and name in a private SharedPreferences file kept
 * apart from the app's other settings. Each call fetches the preferences again by file name.
 * Address and name are separate keys with separate setters, so a caller binding a printer should
 * set both.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The default (bound) Bluetooth printer, kept in its own preferences file.
 */
public class PrintUtil {

    private static final String FILE_NAME = "bluetooth_printer";
    private static final String DEFAULT_BLUETOOTH_DEVICE_ADDRESS = "default_bluetooth_device_address";
    private static final String DEFAULT_BLUETOOTH_DEVICE_NAME = "default_bluetooth_device_name";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when no printer is bound.
     */
    public static String getDefaultBluethoothDeviceAddress(Context context) {
        return getSharedPreferences(context).getString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, "");
    }

    public static String getDefaultBluetoothDeviceName(Context context) {
        return getSharedPreferences(context).getString(DEFAULT_BLUETOOTH_DEVICE_NAME, "");
    }

    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new address.
        getSharedPreferences(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, address).apply();
    }

    public static void setDefaultBluetoothDeviceName(Context context, String name) {
        getSharedPreferences(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_NAME, name).apply();
    }
}
