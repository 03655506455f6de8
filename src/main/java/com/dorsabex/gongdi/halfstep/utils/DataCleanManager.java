/*
 * Adds up file sizes by walking the internal cache folder and, when external storage is mounted,
 * the external cache folder, then formats the total. clearAllCache walks the same two folders and
 * deletes their contents, keeping the folders themselves.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and, when mounted, external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Even while storage is mounted, getExternalCacheDir can return null, which getFolderSize
        // counts as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; dir itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error or when access is denied, and then nothing is
        // deleted here.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete cannot remove a non-empty
                // directory.
                deleteDir(child);
            }
            // A failed delete is not reported; the loop moves on to the next child.
            child.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                // Only file lengths count; directory entries themselves add nothing.
                size += f.length();
            }
        }
        return size;
    }

    /**
     * Formats a byte count as B, KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB".
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Stops at TB, so 1024 TB or more is still shown in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print as a whole number without decimals, e.g. 512 gives "512B".
        if (unit == 0) {
            return (long) size + units[0];
        }
        // Rounded HALF_UP to two places: 1100 bytes is 1.07421875 KB and prints as "1.07KB".
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
