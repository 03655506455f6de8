/*
 * Holds a project's main details, namely id, permit number, three area figures and start and
 * completion dates, as private fields with plain getters and setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * 查看项目详情实体类
 */

public class ProjectMainInfoEntity {
    /**
     * project_id : 工程Id
     * projectPermitNO : 施工许可证编号
     * total_area : 建设面积
     * above_ground_area : 地上面积
     * underground_area : 地下面积
     * start_date : 开工日期
     * complete_date : 竣工日期
     */
    private int project_id;
    /**
     * A String keeps the permit number exactly as given, including letters or leading zeros.
     */
    private String projectPermitNO;
    /**
     * Areas are ints, so fractions can't be kept, and total_area is its own field: above 100 and
     * underground 50 give a total of 150 only if the caller sets 150.
     */
    private int total_area;
    private int above_ground_area;
    private int underground_area;
    /**
     * Dates stay unparsed strings; no format is checked here.
     */
    private String start_date;
    private String complete_date;

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProjectPermitNO() {
        return projectPermitNO;
    }

    public void setProjectPermitNO(String projectPermitNO) {
        this.projectPermitNO = projectPermitNO;
    }

    public int getTotal_area() {
        return total_area;
    }

    public void setTotal_area(int total_area) {
        this.total_area = total_area;
    }

    public int getAbove_ground_area() {
        return above_ground_area;
    }

    public void setAbove_ground_area(int above_ground_area) {
        this.above_ground_area = above_ground_area;
    }

    public int getUnderground_area() {
        return underground_area;
    }

    public void setUnderground_area(int underground_area) {
        this.underground_area = underground_area;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }
}
