/*
 * Read-only entry of a hidden danger's history: who acted, on which date, with what description
 * and state, and under which action code.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * One entry of a hidden danger's history (api/v1/hiddenDangers/dynamic/).
 */
public class DynamicEntity {
    /**
     * c_time is public and has no getter, unlike the other fields.
     */
    public String c_time;
    private String date;
    private String name;
    private String desc;
    private String state;
    private int action; //1创建 2整改 3驳回 4复查 5验收

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getState() {
        return state;
    }

    public int getAction() {
        return action;
    }
}
