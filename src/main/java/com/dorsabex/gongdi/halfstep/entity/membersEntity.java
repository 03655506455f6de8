/*
 * Read-only member row of name, mobile and position strings, each null when the response omits it.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class membersEntity {
    private String name;
    private String mobile;
    private String position;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }
}
