/*
 * Read-only calendar event: a time string, an int action code, and action_str, the text sent
 * alongside that code.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * One event of a project day in the cloud calendar (api/v1/YunCalendar/).
 */
public class YunCalendarEntity {
    private String time;
    private int action;
    private String action_str;

    public String getTime() {
        return time;
    }

    public int getAction() {
        return action;
    }

    public String getAction_str() {
        return action_str;
    }
}
