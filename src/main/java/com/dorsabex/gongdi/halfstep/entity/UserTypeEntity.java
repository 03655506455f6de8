/*
 * Pairs a display name with an int value, both fixed by the constructor since there are no
 * setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class UserTypeEntity {
    private String name;
    private int value;

    public UserTypeEntity(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
