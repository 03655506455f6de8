/*
 * Read-only point of a time-trend series: a time label with the number of checks and the number of
 * hidden dangers counted for it.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Checks and hidden dangers of one day or month (api/v1/dataAnalysis/timeTrend/...).
 */
public class DayEntity {
    private String time;
    private int check_count;
    private int hd_count;

    public String getTime() {
        return time;
    }

    public int getCheck_count() {
        return check_count;
    }

    public int getHd_count() {
        return hd_count;
    }
}
