/*
 * Read-only login response with no setters and no constructor arguments, so each field holds only
 * what is written into it from outside. An int field left unwritten reads 0 and a String reads
 * null.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Login answer: user id and name, the access/refresh tokens and the current organization (0 = none yet).
 */
public class LoginResult {
    private int id;
    private String name;
    private String access;
    private String refresh;
    /**
     * A primitive int, so a missing organization reads 0, the same value the class comment gives
     * for "none yet"; LoginEntity keeps the same value as a nullable Integer.
     */
    private int organization;
    private String tel;
    private String company_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccess() {
        return access;
    }

    public String getRefresh() {
        return refresh;
    }

    public int getOrganization() {
        return organization;
    }

    public String getTel() {
        return tel;
    }

    public String getCompany_name() {
        return company_name;
    }
}
