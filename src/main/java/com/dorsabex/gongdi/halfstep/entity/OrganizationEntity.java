/*
 * Write-only body with a single code string, set through setCode; the class has no getter.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of the join calls (organization/join/, projects/join/): the invitation code.
 */
public class OrganizationEntity {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
