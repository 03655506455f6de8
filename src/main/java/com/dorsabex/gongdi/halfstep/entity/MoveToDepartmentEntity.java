/*
 * Write-only body of two primitive ints; an id or department_id whose setter is never called stays
 * 0.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of PUT .../moveToDepartment/: moves the member id into department_id.
 */
public class MoveToDepartmentEntity {
    private int id;
    private int department_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }
}
