/*
 * Write-only body carrying a member's name, company name and position. Each is a string that stays
 * null if its setter is not called.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of PUT api/v1/orgDepartmentUsers/{id}/ and projectUsers/{id}/.
 */
public class PutOrgdepartmentEntity {
    private String name;
    private String company_name;
    private String position;

    public void setName(String name) {
        this.name = name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
