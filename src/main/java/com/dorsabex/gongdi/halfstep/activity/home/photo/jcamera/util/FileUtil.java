/*
 * Two small helpers: one creates a directory tree when it is absent, the other tests a string for
 * non-blank text.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo.jcamera.util;

import java.io.File;

public class FileUtil {

    public static void createSavePath(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
