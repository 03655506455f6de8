/*
 * Write-only body with a name and a password, both plain strings set through setters and not read
 * back in this class.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of PUT api/v1/set_namePassword/.
 */
public class PasswordEntity {
    private String name;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
