/*
 * Event whose message string is fixed at construction; the class offers no setter.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * EventBus event carrying a position marker.
 */
public class MessageEventPosition {
    private String message;

    public MessageEventPosition(String message) {
        this.message = message;
    }
}
