/*
 * Write-only body that carries the full list of outside users, each a name and mobile set through
 * setters. The list is stored as given, so the caller's later changes to it still reach this body.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of PUT api/v1/projectOutsysUsers/: the whole list of outside users of a project.
 */
public class ProjectOutSysUsersEntity {
    private List<sysout_users> sysout_users;

    public void setSysout_users(List<sysout_users> sysout_users) {
        this.sysout_users = sysout_users;
    }

    /**
     * One outside user entry, with setters and no getters.
     */
    public static class sysout_users {
        private String name;
        private String mobile;

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
