/*
 * Checks the Bluetooth adapter for a print screen and writes a status message into that screen's
 * label. It switches the radio on when it is fully off. A separate call asks the default adapter
 * to switch on without touching any screen.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.dorsabex.gongdi.halfstep.activity.home.activity.PrintOutActivity;

public class BluetoothController {

    @SuppressLint("MissingPermission")
    public static void init(PrintOutActivity activity) {
        // The adapter is cached in the activity so later calls reuse it; a null result here means
        // the device has no Bluetooth hardware.
        if (activity.mAdapter == null)
            activity.mAdapter = BluetoothAdapter.getDefaultAdapter();

        if (activity.mAdapter == null) {
            activity.tv_bluename.setText("该设备没有蓝牙模块");
            activity.mBtEnable = false;
            return;
        }

        if (!activity.mAdapter.isEnabled()) {
            // Only STATE_OFF leads to enable(); any transitional state shows the not-enabled
            // message and returns before the bound device is read.
            int state = activity.mAdapter.getState();
            if (state != BluetoothAdapter.STATE_OFF) {
                activity.tv_bluename.setText("蓝牙未打开");
                return;
            } else {
                activity.mAdapter.enable();
            }
        }
        // An empty or null saved address means no printer has been bound, so the name lookup is
        // skipped.
        String address = PrintUtil.getDefaultBluethoothDeviceAddress(activity.getApplicationContext());
        if (TextUtils.isEmpty(address)) {
            activity.tv_bluename.setText("尚未绑定蓝牙设备");
            return;
        }
        String name = PrintUtil.getDefaultBluetoothDeviceName(activity.getApplicationContext());
        activity.tv_bluename.setText("已绑定蓝牙：" + name + "(" + address + ")");
    }


    /**
     * 开启蓝牙
     */
    @SuppressLint("MissingPermission")
    public static boolean turnOnBluetooth() {
        // Returns false when there is no adapter; otherwise returns enable()'s result, which only
        // reports that switching on has started.
        BluetoothAdapter bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter != null) {
            return bluetoothAdapter.enable();
        }else {
            return false;
        }
    }

}
