/*
 * Read-only holder of a single name, exposed through one getter.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class DepartmentFirstEntity {
    private String name;

    public String getName() {
        return name;
    }
}
