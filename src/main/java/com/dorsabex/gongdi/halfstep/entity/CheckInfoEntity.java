/*
 * Write-only request body for a new inspection, filled through setters. It carries the
 * hidden-danger list as strings, the reviewer's id, the signatures, an optional check period, and
 * the place's name and coordinates. There are no getters, so only whatever serializes the object
 * reads these fields.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Body of POST api/v1/checkInfo/: the hidden dangers of a new inspection and its signatures.
 */
public class CheckInfoEntity {
    private List<String> hd_list;
    private int review_user_id;
    private List<sign> sign;
    private Integer time_type; //1 日检 2 周检; null when not set
    private double lng;
    private double lat;
    private String address_name;

    public void setHd_list(List<String> hd_list) {
        this.hd_list = hd_list;
    }

    public void setReview_user_id(int review_user_id) {
        this.review_user_id = review_user_id;
    }

    public void setSign(List<sign> sign) {
        this.sign = sign;
    }

    /**
     * time_type is boxed so it can stay null when no period is chosen, unlike the primitive
     * fields, which default to 0.
     */
    public void setTime_type(Integer time_type) {
        this.time_type = time_type;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    /**
     * One signer of the inspection, set only through setters; the lower-case class name is kept as
     * it stands.
     */
    public static class sign {
        private int type; //1 签发人 2 接收人 3 复查人
        private String name;
        private String mobile;
        private String path;

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
