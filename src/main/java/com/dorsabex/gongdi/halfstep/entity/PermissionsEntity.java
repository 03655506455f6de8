/*
 * Role record with a read-only id, while name, organization, project and authInfo can be set.
 * organization and project are nullable Integers, so a role can carry either one, both or neither.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A role with its permission codes (api/v1/role/role2org/, role2project/).
 */
public class PermissionsEntity {
    private int id;
    private String name;
    private Integer organization;
    private Integer project;
    /**
     * setAuthInfo stores the given list, and getAuthInfo returns that same object, so edits made
     * through either side are shared.
     */
    private List<String> authInfo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization(Integer organization) {
        this.organization = organization;
    }

    public void setProject(Integer project) {
        this.project = project;
    }

    public List<String> getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(List<String> authInfo) {
        this.authInfo = authInfo;
    }
}
