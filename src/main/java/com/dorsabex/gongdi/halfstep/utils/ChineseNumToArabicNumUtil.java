/*
 * Number formatting helpers. One writes an int in Chinese numerals digit by digit with place
 * units; the other formats a millisecond timestamp as date and time text.
 */
package com.dorsabex.gongdi.halfstep.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChineseNumToArabicNumUtil {

    private static final String[] NUMS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by place, counting from the ones digit: 十, 百 and 千 repeat inside each group of four,
     * with 万 at place 4 and 亿 at place 8.
     */
    private static final String[] UNITS = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};

    /**
     * Writes a non-negative number in Chinese numerals: 1 "一", 10 "十", 15 "十五", 21 "二十一",
     * 105 "一百零五".
     */
    public static String arabicNumToChineseNum(int num) {
        if (num == 0) {
            return NUMS[0];
        }
        String digits = String.valueOf(num);
        int len = digits.length();
        StringBuilder sb = new StringBuilder();
        // Collapses a run of zero digits into one 零. The 零 is written only when a non-zero digit
        // follows, so trailing zeros are dropped.
        boolean pendingZero = false;
        for (int i = 0; i < len; i++) {
            int d = digits.charAt(i) - '0';
            int pos = len - 1 - i;
            if (d == 0) {
                pendingZero = true;
                // 万 and 亿 are written even when their own digit is zero.
                if ((pos == 4 || pos == 8) && !sb.toString().endsWith("亿")) {
                    sb.append(UNITS[pos]);
                    // Clearing the flag means a zero run that ends at 万 puts no 零 before it:
                    // 1000000 gives 一百万.
                    pendingZero = false;
                }
                continue;
            }
            // Example 10500: 1 at place 4 gives 一万, the zero sets the flag, 5 at place 2 gives
            // 零五百, and the two trailing zeros add nothing: 一万零五百.
            if (pendingZero) {
                sb.append(NUMS[0]);
                pendingZero = false;
            }
            // A leading 1 before 十 is not written: 10-19 are "十" ... "十九", 100000 is "十万".
            if (!(d == 1 && pos % 4 == 1 && i == 0)) {
                sb.append(NUMS[d]);
            }
            sb.append(UNITS[pos]);
        }
        return sb.toString();
    }

    /**
     * Formats a millisecond timestamp string as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String s) {
        // A new SimpleDateFormat per call, because the class is not thread-safe. The output uses
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is milliseconds since the epoch; text that is not a long throws
        // NumberFormatException.
        return format.format(new Date(Long.parseLong(s.trim())));
    }
}
