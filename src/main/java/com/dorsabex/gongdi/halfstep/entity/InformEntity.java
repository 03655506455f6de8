/*
 * Read-only signature on a notice: the signer's name, mobile, role type and a path. It has the
 * same fields as CheckInfoEntity.sign, but getters instead of setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * One signature on an inspection notice.
 */
public class InformEntity {
    private String name;
    private String mobile;
    private int type; //1 签发人 2 接收人 3 复查人
    private String path;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
