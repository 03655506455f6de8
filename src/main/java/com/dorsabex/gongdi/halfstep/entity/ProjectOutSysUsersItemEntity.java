/*
 * Outside-user row: name and mobile can be read and written, path can only be read, and check is a
 * selection flag that starts false.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A person outside the system added to a project (api/v1/projectOutsysUsers/). check is set on
 * the client.
 */
public class ProjectOutSysUsersItemEntity {
    private String name;
    private String mobile;
    /**
     * No setter exists, so this class never changes path after the object is created.
     */
    private String path;
    /**
     * Toggling check through setCheck leaves the other fields untouched.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
