/*
 * Write-only body for one step on a hidden danger, set field by field: the target multiple_id, an
 * action_flag, text, deadline, pictures and where the step happened.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of POST api/v1/hiddenDangers/ and hiddenDangers/audit/: one step on a hidden danger.
 */
public class PostHiddenDangersEntity {
    private int multiple_id;
    private int action_flag;
    private String desc;
    private String deadline;
    /**
     * setPics keeps the list object it is given, so changes the caller makes to that list
     * afterwards still show up in this body.
     */
    private List<String> pics;
    private String address_name;
    /**
     * lng and lat are primitive doubles starting at 0.0; unlike the boxed coordinates in
     * ProjectsEntity, they cannot be left null.
     */
    private double lng;
    private double lat;

    public void setMultiple_id(int multiple_id) {
        this.multiple_id = multiple_id;
    }

    public void setAction_flag(int action_flag) {
        this.action_flag = action_flag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
