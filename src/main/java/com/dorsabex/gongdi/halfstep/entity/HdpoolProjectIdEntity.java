/*
 * List row for a pool hidden danger: the server's id, checker name, position, path and url, plus a
 * selection flag. Every field except id has a setter, so a screen can patch rows in place.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A hidden danger of a project's pool (GET api/v1/hd_pool/). check is set on the client.
 */
public class HdpoolProjectIdEntity {
    private int id;
    private String check_user_name;
    private String check_position;
    private String path;
    private String url;
    /**
     * check starts false on each new object, so a fresh list starts with nothing selected.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getCheck_user_name() {
        return check_user_name;
    }

    public void setCheck_user_name(String check_user_name) {
        this.check_user_name = check_user_name;
    }

    public String getCheck_position() {
        return check_position;
    }

    public void setCheck_position(String check_position) {
        this.check_position = check_position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
