/*
 * Read-only release record. versionCode is an int while versionNum and versionName are strings,
 * and every field comes only from the response.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Latest app release (api/v1/public/softupdate/). remark is HTML.
 */
public class UpdateEntity {
    private int versionCode;
    private String versionNum;
    private String versionName;
    private String url;
    private String remark;
    /**
     * Primitive boolean, so a response without the flag reads as false and the update is not
     * forced.
     */
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
