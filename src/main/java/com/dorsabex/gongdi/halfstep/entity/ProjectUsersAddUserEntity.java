/*
 * Write-only body that pairs a user_id with a project_id; both are ints and stay 0 if not set.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class ProjectUsersAddUserEntity {
    private int user_id;
    private int project_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }
}
