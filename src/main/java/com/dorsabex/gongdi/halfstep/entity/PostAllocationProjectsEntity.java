/*
 * Write-only body holding a member id, an is_all flag and a list of project ids. The list is
 * stored as given, not copied, and stays null if setProject_list is never called.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of POST api/v1/allocationProjects/: the projects member id may see, or all of them.
 */
public class PostAllocationProjectsEntity {
    private int id;
    private boolean is_all;
    private List<Integer> project_list;

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public void setProject_list(List<Integer> project_list) {
        this.project_list = project_list;
    }
}
