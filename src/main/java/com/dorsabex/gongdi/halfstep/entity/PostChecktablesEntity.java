/*
 * Write-only body for a new check-table entry. project_type, type and level are ints that default
 * to 0, and name is a string.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of POST api/v1/checktables/.
 */
public class PostChecktablesEntity {
    private int project_type;
    private int type;
    private Integer parent_id; //null for a top-level entry
    /**
     * level stays 0 if setLevel is never called, so set it to match where parent_id places the
     * entry.
     */
    private int level;
    private String name;

    public void setProject_type(int project_type) {
        this.project_type = project_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }
}
