/*
 * Read-only counts for one day. check_count and hd_count are ints that read 0 when the response
 * omits them.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Checks and hidden dangers per day of a month (api/v1/YunCalendarDayCount/).
 */
public class YunCalendarDayCountEntity {
    private int check_count;
    private int hd_count;

    public int getCheck_count() {
        return check_count;
    }

    public int getHd_count() {
        return hd_count;
    }
}
