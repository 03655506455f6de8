/*
 * Integer codes that tell printer state-change messages apart from toast messages.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

/**
 * 打印机消息代码
 */
public class PrinterMsgType {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_TOAST = 2;
}
