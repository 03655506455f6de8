/*
 * Plain holder for one day shown by WeekCalendarView, with the month stored 1-based instead of
 * Calendar's 0-based value.
 */
package com.dorsabex.gongdi.halfstep.utils.times;

/**
 * One day of a week calendar: its date (month 1-12) and whether it can be picked.
 */
public class DateBean {

    private int year;
    private int month;
    private int day;
    /**
     * False for days outside the set range; those days are shown in grey and ignore taps.
     */
    private boolean selectable;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
