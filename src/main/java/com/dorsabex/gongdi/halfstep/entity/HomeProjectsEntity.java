/*
 * Read-only project detail as received, with identity, status, location, creator, archive flag,
 * images and QR targets exposed through plain getters.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A project (GET api/v1/projects/{id}/). url and wx_url are its QR-code targets.
 */
public class HomeProjectsEntity {
    private String name;
    private String code;
    private int type;
    private int state;
    private String projectPermitNO;
    private String address_name;
    /**
     * Latitude comes before longitude here, while CheckInfoEntity and HdPoolEntity declare lng
     * first; the getters are named, so only the field order differs.
     */
    private double address_lat;
    private double address_lng;
    /**
     * create_user is the creator as a number, and create_user_name is its display text.
     */
    private int create_user;
    private String create_user_name;
    private boolean is_archive;
    private List<String> images;
    private String url;
    private String wx_url;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getProjectPermitNO() {
        return projectPermitNO;
    }

    public String getAddress_name() {
        return address_name;
    }

    public double getAddress_lat() {
        return address_lat;
    }

    public double getAddress_lng() {
        return address_lng;
    }

    public int getCreate_user() {
        return create_user;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    /**
     * The getter name isIs_archive is the is_archive field with the boolean "is" prefix added.
     */
    public boolean isIs_archive() {
        return is_archive;
    }

    public List<String> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getWx_url() {
        return wx_url;
    }
}
