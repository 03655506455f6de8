/*
 * One row reused by several list screens. id, name and state can be set on the client, while
 * mobile, hd_id and notice_type come only from a response. The int fields read 0 when a response
 * omits them, so 0 cannot tell a missing hd_id from a real one.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A row of the generic lists (applications, search results, choices).
 */
public class UniversalListEntity {
    private int id;
    private String name;
    private String mobile;
    private int state;
    private int hd_id;
    private int notice_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHd_id() {
        return hd_id;
    }

    public int getNotice_type() {
        return notice_type;
    }
}
