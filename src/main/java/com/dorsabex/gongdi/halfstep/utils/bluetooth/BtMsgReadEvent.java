/*
 * Holds one read of received bytes: the buffer, the count filled, and the text decoded from those
 * bytes with the default charset.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

public class BtMsgReadEvent {
    public String message = null;
    public byte[] buffer = null;
    public int bytes = 0;

    public BtMsgReadEvent(int bytes, byte[] buffer) {
        this.buffer = buffer;
        this.bytes = bytes;
        this.message = new String(buffer, 0, bytes);
    }
}
