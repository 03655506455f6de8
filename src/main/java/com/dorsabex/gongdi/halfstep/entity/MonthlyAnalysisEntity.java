/*
 * Mutable statistics row: a year label, a month label and a list of first entries, each a name
 * with its count and the period it belongs to. Every field is set through a setter, so the code
 * that builds the row fills the labels and the list before anything reads them.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * One row of the check-item statistics, built on the client from CheckitemsEntity.
 */
public class MonthlyAnalysisEntity {
    private String yearsData;
    private String monthData;
    /**
     * setFirst stores the caller's list itself, not a copy, so later changes to that list show
     * through getFirst.
     */
    private List<first> first;

    public String getYearsData() {
        return yearsData;
    }

    public void setYearsData(String yearsData) {
        this.yearsData = yearsData;
    }

    public String getMonthData() {
        return monthData;
    }

    public void setMonthData(String monthData) {
        this.monthData = monthData;
    }

    public List<first> getFirst() {
        return first;
    }

    public void setFirst(List<first> first) {
        this.first = first;
    }

    /**
     * One named count inside a row. year can only be written, while month, time, name and count
     * can be read and written.
     */
    public static class first {
        private String year;
        private int month; //-1 when not tied to a period
        private String time;
        private String name;
        /**
         * A primitive int that starts at 0, so an entry whose count is never set reads as zero.
         */
        private int count;

        public void setYear(String year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
