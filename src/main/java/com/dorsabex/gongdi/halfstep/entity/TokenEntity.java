/*
 * Account record used in both directions. Login requests set username and password, or mobile and
 * code, while responses fill the id, names, organization, access and refresh strings, file path
 * and url. The password has a setter but no getter, so nothing reads it back through this class.
 * access and refresh have only getters, so the client reads them from a response and never sets
 * them here.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * The user's account (api/v1/userInfo/, organization/{id}/, sms_registerLogin/). Sent with
 * username and password, or mobile and code, to log in.
 */
public class TokenEntity {
    /**
     * Boxed Integer, so a response without an id leaves null rather than 0, and unboxing that null
     * into an int throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String username;
    private String password;
    private String mobile;
    private String code;
    private String company_name;
    private String access;
    private String refresh;
    /**
     * Also an Integer, so check for null before using it as an organization id.
     */
    private Integer organization;
    private String file_path;
    private String url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAccess() {
        return access;
    }

    public String getRefresh() {
        return refresh;
    }

    public Integer getOrganization() {
        return organization;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getUrl() {
        return url;
    }
}
