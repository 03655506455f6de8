/*
 * Wraps a list of integers under del_set, which stays null until setDel_set is called.
 */
package com.dorsabex.gongdi.halfstep.entity.post;

import java.util.List;

public class BatchDeleteEntity {

    private List<Integer> del_set;

    public List<Integer> getDel_set() {
        return del_set;
    }

    public void setDel_set(List<Integer> del_set) {
        this.del_set = del_set;
    }
}
