/*
 * Mutable path and name of a stored file; name can be set but not read back through this class.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * An uploaded file: server path and name.
 */
public class FilemanagerEntity {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
