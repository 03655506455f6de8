/*
 * Write-only request body shared by project creation and the department calls, so each call sets
 * only the fields it needs. The id links and coordinates are boxed (Integer, Double) and stay null
 * when unset, while type and state are primitive ints that stay 0.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of POST api/v1/projects/ and of the department calls (orgDepartments/, projectDepartments/).
 */
public class ProjectsEntity {
    private String name;
    /**
     * organization_id, parent_id and project_id can each stay null, so one body can describe
     * either kind of department or a project.
     */
    private Integer organization_id;
    private Integer parent_id;
    private Integer project_id;
    private int type;
    private int state;
    private String address_name;
    /**
     * A Double, so leaving it null keeps the position unset instead of placing the project at 0,0.
     */
    private Double address_lat;
    private Double address_lng;

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization_id(Integer organization_id) {
        this.organization_id = organization_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setProject_id(Integer project_id) {
        this.project_id = project_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setAddress_lat(Double address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lng(Double address_lng) {
        this.address_lng = address_lng;
    }
}
