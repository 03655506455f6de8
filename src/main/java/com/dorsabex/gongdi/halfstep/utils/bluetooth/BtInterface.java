/*
 * Callbacks that receive the raw broadcast Intent for pairing, adapter state, discovery start and
 * end, found devices and bonding.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.content.Intent;

public interface BtInterface {

    void btPairingRequest(Intent intent);

    void btStatusChanged(Intent intent);

    void btStartDiscovery(Intent intent);

    void btFoundDevice(Intent intent);

    void btBondStatusChange(Intent intent);

    void btFinishDiscovery(Intent intent);
}
