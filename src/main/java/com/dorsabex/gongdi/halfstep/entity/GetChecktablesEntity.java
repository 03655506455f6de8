/*
 * Read-only id and name of one check-table entry.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A check-table entry of one level (GET api/v1/checktables/).
 */
public class GetChecktablesEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
