/*
 * Holds the BTPrinting link it is given and calls Close on it when run; nothing is reported back
 * to the caller.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import com.lvrenyang.io.BTPrinting;

/**
 * Closes the printer link on an executor thread.
 */
public class TaskClose implements Runnable {
    BTPrinting bt = null;

    public TaskClose(BTPrinting bt) {
        this.bt = bt;
    }

    @Override
    public void run() {
        bt.Close();
    }
}
