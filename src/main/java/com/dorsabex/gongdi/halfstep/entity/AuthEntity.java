/*
 * Read-only holder for a permission call's answer: an int code and an untyped data payload, each
 * exposed through a getter.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Answer of the permission calls: 500 means no role in this scope.
 */
public class AuthEntity {
    private int code;
    private Object data; //0, null, or the list of granted permission codes

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
