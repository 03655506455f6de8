/*
 * Read-only pair of a hidden-danger state code and num, the count of hidden dangers in that state.
 * Both read 0 when absent.
 */
package com.dorsabex.gongdi.halfstep.entity.post;

/**
 * Number of hidden dangers in one state (api/v1/hiddenDangers/hd_state_count/).
 */
public class HdStateCountEntity {
    private int state;
    private int num;

    public int getState() {
        return state;
    }

    public int getNum() {
        return num;
    }
}
