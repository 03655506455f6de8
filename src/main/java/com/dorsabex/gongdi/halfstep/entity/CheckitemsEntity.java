/*
 * Read-only analysis result holding two series of per-period check-item counts, first and second,
 * built from the same item type. Each item labels its period by year, month and time, and its
 * entry by name.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Check-item counts per period, first and second series (api/v1/dataAnalysis/.../checkitems/).
 */
public class CheckitemsEntity {
    private List<item> first;
    private List<item> second;

    public List<item> getFirst() {
        return first;
    }

    public List<item> getSecond() {
        return second;
    }

    public static class item {
        private String year;
        /**
         * month is an int while year is a String, so code that builds a period label has to handle
         * the two types differently.
         */
        private int month;
        private String time;
        private String name;
        private int count;

        public String getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
