/*
 * A read-only record with no setters. parent is boxed as Integer so it can hold null, unlike the
 * primitive id and level_type.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * One entry of the flat check-table list (api/v1/systemcinfig/checktables/getAllCheckTables/).
 */
public class AllCheckTablesEntity {
    private int id;
    private String name;
    private Integer parent; //null for a top-level table
    private int level_type; //1 一级 2 二级

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getParent() {
        return parent;
    }

    public int getLevel_type() {
        return level_type;
    }
}
