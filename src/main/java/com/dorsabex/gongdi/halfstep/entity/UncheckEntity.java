/*
 * Response for the uninspected projects. counts carries the totals and uncheck_projects the rows,
 * and either is null if the response lacks it.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Projects of the organization not inspected this month (api/v1/ThirdPartyInspection/uncheck/).
 */
public class UncheckEntity {
    private counts counts;
    private List<uncheck_projects> uncheck_projects;

    public counts getCounts() {
        return counts;
    }

    public List<uncheck_projects> getUncheck_projects() {
        return uncheck_projects;
    }

    /**
     * Both totals are plain ints, so a missing value reads as 0 rather than null.
     */
    public static class counts {
        private int all;
        private int uncheck;

        public int getAll() {
            return all;
        }

        public int getUncheck() {
            return uncheck;
        }
    }

    /**
     * One uninspected project row. type is an int code passed through as received, and ints read 0
     * when absent.
     */
    public static class uncheck_projects {
        private int id;
        private String name;
        private int state; //1 未开工 2 在建 3 停工 4 中止 5 完工 6 竣工
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }
    }
}
