/*
 * Read-only page of hidden-danger rows with paging data. When page is lower than pages another
 * page exists; for example, page 2 of 3 leaves page 3 to fetch.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * One page of hidden dangers (api/v1/hiddenDangers/, api/v1/todoList/hd/).
 */
public class hiddendangersEntity {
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
     * One hidden danger. ser_num is a string serial, level and state are int codes, and the times
     * are a create_time string plus a deadline in seconds.
     */
    public static class lists {
        private int id;
        private String ser_num;
        private int state; //0 = done
        private int level; //1 一般 2 重大
        private int score;
        private String check_user_name;
        private String check_position;
        private String address;
        private String create_time;
        /**
         * Multiply by 1000 before comparing with System.currentTimeMillis; for example, 1000
         * seconds is 1000000 ms. Test for 0 first so a missing deadline is not read as the epoch.
         */
        private long deadlineTimeStamp; //seconds; 0 when there is no deadline

        public int getId() {
            return id;
        }

        public String getSer_num() {
            return ser_num;
        }

        public int getState() {
            return state;
        }

        public int getLevel() {
            return level;
        }

        public int getScore() {
            return score;
        }

        public String getCheck_user_name() {
            return check_user_name;
        }

        public String getCheck_position() {
            return check_position;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public long getDeadlineTimeStamp() {
            return deadlineTimeStamp;
        }
    }
}
