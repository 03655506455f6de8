/*
 * Parses a trimmed decimal string to an int; text that is not numeric throws
 * NumberFormatException.
 */
package com.dorsabex.gongdi.halfstep.utils;

public class Arith {

    /**
     * The decimal integer in s, e.g. "05" gives 5.
     */
    public static int getInt(String s) {
        return Integer.parseInt(s.trim());
    }
}
