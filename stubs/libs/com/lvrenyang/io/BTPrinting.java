// Stand-in for the lvrenyang printer SDK's BTPrinting: a Bluetooth receipt printer link with no device behind it; it keeps every byte sent while open so a run can read what was printed.
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.io.ByteArrayOutputStream;

public class BTPrinting {

    private IOCallBack callBack;
    private boolean opened;
    private String address;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    public synchronized void SetCallBack(IOCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens the link to the printer at a well-formed Bluetooth address, which needs Bluetooth on;
     * OnOpen or OnOpenFailed follows on this thread.
     */
    public boolean Open(String address, Context context) {
        IOCallBack cb;
        boolean ok;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        synchronized (this) {
            ok = adapter != null && adapter.isEnabled()
                    && address != null && BluetoothAdapter.checkBluetoothAddress(address);
            if (ok) {
                this.address = address;
                opened = true;
            }
            cb = callBack;
        }
        if (cb != null) {
            if (ok) {
                cb.OnOpen();
            } else {
                cb.OnOpenFailed();
            }
        }
        return ok;
    }

    /** Closes an open link and calls OnClose; does nothing when not open. */
    public void Close() {
        IOCallBack cb;
        synchronized (this) {
            if (!opened) {
                return;
            }
            opened = false;
            address = null;
            cb = callBack;
        }
        if (cb != null) {
            cb.OnClose();
        }
    }

    public synchronized boolean IsOpened() {
        return opened;
    }

    public synchronized String GetAddress() {
        return address;
    }

    /** Sends count bytes from offset; returns the number sent, or -1 when the link is not open. */
    public synchronized int Write(byte[] buffer, int offset, int count) {
        if (!opened) {
            return -1;
        }
        written.write(buffer, offset, count);
        return count;
    }

    /** Everything sent to the printer so far. */
    public synchronized byte[] GetWrittenBytes() {
        return written.toByteArray();
    }
}
