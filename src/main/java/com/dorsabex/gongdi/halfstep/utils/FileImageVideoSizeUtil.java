/*
 * Reads a file's byte size and converts a byte count to B, KB, MB or GB in 1024-based units,
 * rounded to two decimals.
 */
package com.dorsabex.gongdi.halfstep.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

public class FileImageVideoSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * The size of the file in bytes. A missing file throws FileNotFoundException.
     */
    public static long getFileSize(File file) throws Exception {
        try (FileInputStream fis = new FileInputStream(file)) {
            return fis.getChannel().size();
        }
    }

    /**
     * Converts a byte count to the unit sizeType names (1 B, 2 KB, 3 MB, 4 GB), rounded to two
     * decimals.
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        double size;
        switch (sizeType) {
            // For example, 1536 bytes with SIZETYPE_KB gives 1.5. A sizeType outside 2 to 4 falls
            // to the default and returns the plain byte count.
            case SIZETYPE_KB:
                size = fileS / 1024d;
                break;
            case SIZETYPE_MB:
                size = fileS / 1048576d;
                break;
            case SIZETYPE_GB:
                size = fileS / 1073741824d;
                break;
            default:
                size = fileS;
                break;
        }
        // ROUND_HALF_UP rounds halves away from zero, so an exact 1.125 becomes 1.13.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
