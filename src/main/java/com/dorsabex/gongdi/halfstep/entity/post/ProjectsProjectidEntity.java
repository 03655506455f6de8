/*
 * Write-only update body for a project. It carries the name, type, state, address and coordinates,
 * the creating user, image strings and the archive flag.
 */
package com.dorsabex.gongdi.halfstep.entity.post;

import java.util.List;

/**
 * Body of PUT api/v1/projects/{id}/.
 */
public class ProjectsProjectidEntity {
    private String name;
    private int type;
    /**
     * Primitive fields start at 0, 0.0 or false, so any the caller leaves unset still hold those
     * values when the body is built.
     */
    private int state;
    private String address_name;
    private double address_lat;
    private double address_lng;
    private int create_user;
    /**
     * The list is stored as given, not copied, so changing it before the request is sent changes
     * what is sent.
     */
    private List<String> images;
    private boolean is_archive;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setAddress_lat(double address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lng(double address_lng) {
        this.address_lng = address_lng;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_archive(boolean is_archive) {
        this.is_archive = is_archive;
    }
}
