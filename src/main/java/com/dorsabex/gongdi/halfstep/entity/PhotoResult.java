/*
 * Pairs a photo Uri with a className string, both set by the constructor and replaceable through
 * setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.net.Uri;

public class PhotoResult {

    private Uri newUri;
    /**
     * className is a plain string; nothing checks that it names an existing class.
     */
    private String className;

    public PhotoResult(Uri uri, String className) {
        this.className = className;
        this.newUri = uri;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Uri getNewUri() {
        return newUri;
    }

    public void setNewUri(Uri newUri) {
        this.newUri = newUri;
    }
}
