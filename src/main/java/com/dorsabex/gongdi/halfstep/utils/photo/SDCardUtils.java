/*
 * Checks whether external storage is currently mounted with read and write access, using
 * Environment's state string.
 */
package com.dorsabex.gongdi.halfstep.utils.photo;

import android.os.Environment;

public class SDCardUtils {

    /**
     * True when external storage is mounted for reading and writing.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
