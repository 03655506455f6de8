/*
 * Read-only answer that splits projects into two lists of the same projects type: those not yet
 * added and those already added, each with an id, a name and a state.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Projects a member is and is not allocated to (GET api/v1/allocationProjects/).
 */
public class GetAllocationProjectsEntity {
    private List<projects> unadd_projects;
    private List<projects> add_projects;

    public List<projects> getUnadd_projects() {
        return unadd_projects;
    }

    public List<projects> getAdd_projects() {
        return add_projects;
    }

    /**
     * These fields have no setters; GetProjectConfigEntity.project holds the same three fields
     * plus a check flag, all with setters.
     */
    public static class projects {
        private int id;
        private String name;
        private int state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }
    }
}
