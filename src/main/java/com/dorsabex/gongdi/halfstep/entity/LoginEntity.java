/*
 * Mutable record of the signed-in session, with a getter and setter for every field except code,
 * which can only be written. The access and refresh tokens sit as plain strings next to the user
 * identity, so restoring this one record brings back the whole session.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * The login, kept in preferences under "LOGIN": user, tokens and current organization.
 */
public class LoginEntity {
    /**
     * id is a String here, while LoginResult carries the id as an int, so copying between the two
     * needs a conversion.
     */
    private String id;
    private String name;
    private String username;
    private String code;
    private String access;
    private String refresh;
    /**
     * Because this is an Integer, unboxing it into an int throws NullPointerException when it is
     * null, so check for null before any arithmetic or comparison with ints.
     */
    private Integer organization; //current organization; null or 0 when none
    /**
     * Stays null if never set, and concatenating a null prefix with a path yields the text "null"
     * followed by the path.
     */
    private String file_path; //prefix of stored file paths

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public Integer getOrganization() {
        return organization;
    }

    public void setOrganization(Integer organization) {
        this.organization = organization;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
