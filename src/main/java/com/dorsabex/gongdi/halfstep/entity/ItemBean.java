/*
 * Serializable holder of one saved signature image, filled only through its constructor;
 * afterwards only the local path can be read back, through getUrl.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.io.Serializable;

/**
 * A saved signature image: file name, id (-1 for a new one) and local path.
 */
public class ItemBean implements Serializable {
    private String name;
    private int id;
    private String url;

    public ItemBean(String name, int id, String url) {
        this.name = name;
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
