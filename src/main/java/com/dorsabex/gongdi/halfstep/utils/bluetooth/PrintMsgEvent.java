/*
 * A plain mutable holder; senders fill the public fields directly.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

/**
 * EventBus message from the printer code. type is one of the PrinterMsgType codes; msg is the text
 * to show.
 */
public class PrintMsgEvent {
    public int type;
    public String msg;
}
