/*
 * A Gson-filled model; imgUrl is null when the reply has no such field.
 */
package com.dorsabex.gongdi.halfstep.utils;

import java.util.List;

/**
 * The result part of an upload reply: the server URLs of the uploaded images, in upload order.
 */
public class UpImgRes {

    private List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
