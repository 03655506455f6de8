/*
 * Workbench entry built on the client. name and status can be set and read, while image is only
 * set, so nothing reads it back through this class.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

/**
 * An entry of the project workbench.
 */
public class ProjectIiconEntity {
    private String name;
    private String image;
    private int status; //which workbench entry

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
