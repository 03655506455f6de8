/*
 * Event payload with a single mutable field, the class name that selects which screen should
 * handle the event.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * RxBus event asking the screen named by className to drop an image.
 */
public class DeleteImgEntity {
    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
