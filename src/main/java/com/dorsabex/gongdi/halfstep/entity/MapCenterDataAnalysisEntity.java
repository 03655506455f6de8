/*
 * Holds four int counts, project_count, check_total_count, hd_total_count and hd_big_count, with
 * plain getters and setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class MapCenterDataAnalysisEntity {
    /**
     * total : 9216
     * success : 369
     * project_count : 30
     * hd_total_count : 1
     * check_total_count : 6
     * hd_big_count : 0
     */
    private  int check_total_count;
    /**
     * The sample keys total and success have no field here, so only the four declared counts are
     * kept; any unset count reads 0.
     */
    private  int hd_big_count;
    private  int hd_total_count;
    private  int project_count;

    public int getProject_count() {
        return project_count;
    }

    public void setProject_count(int project_count) {
        this.project_count = project_count;
    }
    /**
     * hd_total_count is not tied to hd_big_count; each is set on its own.
     */
    public int getHd_total_count() {
        return hd_total_count;
    }

    public void setHd_total_count(int hd_total_count) {
        this.hd_total_count = hd_total_count;
    }

    public int getCheck_total_count() {
        return check_total_count;
    }

    public void setCheck_total_count(int check_total_count) {
        this.check_total_count = check_total_count;
    }

    public int getHd_big_count() {
        return hd_big_count;
    }

    public void setHd_big_count(int hd_big_count) {
        this.hd_big_count = hd_big_count;
    }
}
