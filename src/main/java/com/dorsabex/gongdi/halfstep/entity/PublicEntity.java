/*
 * Write-only body with a name, a company name and an organization id, each set through its setter.
 * organization_id is a primitive int, so it stays 0 when unset.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class PublicEntity {
    private String name;
    private String company_name;
    private int organization_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setOrganization_id(int organization_id) {
        this.organization_id = organization_id;
    }
}
