/*
 * Callback pair fired when Bluetooth is opened or closed.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnBluetoothStateChangedListener {
    void onBluetoothOpen();

    void onBluetoothClose();
}
