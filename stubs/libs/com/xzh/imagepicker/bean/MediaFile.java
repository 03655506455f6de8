// Stand-in for the xzh image picker's MediaFile: one picked image or video, as a readable file path.
package com.xzh.imagepicker.bean;

import java.io.Serializable;

public class MediaFile implements Serializable {

    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
