/*
 * Keeps the link, address and context from construction and makes the one Open call when run, so
 * the connect happens on whatever thread runs it, not on the caller's thread.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import android.content.Context;

import com.lvrenyang.io.BTPrinting;

/**
 * Connects the printer link to a Bluetooth address on an executor thread. The result arrives
 * through the IOCallBack set on the link.
 */
public class TaskOpen implements Runnable {
    BTPrinting bt = null;
    String address = null;
    Context context = null;

    public TaskOpen(BTPrinting bt, String address, Context context) {
        this.bt = bt;
        this.address = address;
        this.context = context;
    }

    @Override
    public void run() {
        bt.Open(address, context);
    }
}
