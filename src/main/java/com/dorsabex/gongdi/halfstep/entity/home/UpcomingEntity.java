/*
 * Read-only page of inspections waiting for the user. page is the current page, pages the total
 * and maxpagesize comes from the server; when page is below pages, another page exists.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

import java.util.List;

/**
 * One page of inspections waiting for the user (api/v1/todoList/checkInfo/).
 */
public class UpcomingEntity {
    private List<lists> lists;
    private int pages;
    private int page;
    private int maxpagesize;

    public List<lists> getLists() {
        return lists;
    }

    public int getPages() {
        return pages;
    }

    public int getPage() {
        return page;
    }

    public int getMaxpagesize() {
        return maxpagesize;
    }

    /**
     * One waiting inspection row. type is an int code and state a boolean, and they read 0 and
     * false when the response omits them.
     */
    public static class lists {
        private int id;
        private int project_id;
        private String project_name;
        private int inspection_point;
        private int check_type; //1 监理 2 业主 3 第三方
        /**
         * Boxed, unlike check_type, so a missing value stays null. Unboxing it into an int throws
         * NullPointerException.
         */
        private Integer time_type; //1 日检 2 周检; null when not set
        private int type;
        /**
         * A boolean here, unlike the int state codes of other rows, so read it with isState.
         */
        private boolean state;
        private String create_time;
        private int hd_num;
        private int big_count;
        private int score;

        public int getId() {
            return id;
        }

        public int getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public int getInspection_point() {
            return inspection_point;
        }

        public int getCheck_type() {
            return check_type;
        }

        public Integer getTime_type() {
            return time_type;
        }

        public int getType() {
            return type;
        }

        public boolean isState() {
            return state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getHd_num() {
            return hd_num;
        }

        public int getBig_count() {
            return big_count;
        }

        public int getScore() {
            return score;
        }
    }
}
