/*
 * Wraps one search keyword, which is fixed at construction because there is no setter.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class SearchKeyBean {
    private String name;

    public SearchKeyBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
