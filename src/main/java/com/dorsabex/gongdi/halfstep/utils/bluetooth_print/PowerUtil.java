/*
 * Writes the given string to a fixed sysfs node of the device. Any failure to open, write or close
 * is only printed, so the caller gets no sign that the switch did not happen. The stream is always
 * closed once it has been opened.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth_print;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Switches the built-in printer's power through its control node: "1" on, "0" off.
 */
public class PowerUtil {

    private static final String POWER_PATH = "/sys/class/printer/power";

    public static void power(String value) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(POWER_PATH);
            out.write(value.getBytes());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
