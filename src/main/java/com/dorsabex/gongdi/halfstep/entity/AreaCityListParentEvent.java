/*
 * Wraps a list of AreaCityListEntity objects in one Serializable holder.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.io.Serializable;
import java.util.List;

public class AreaCityListParentEvent implements Serializable{
    /**
     * Stores the caller's list itself, so later changes to it show through getMlist.
     */
    private List<AreaCityListEntity> mlist;

    public AreaCityListParentEvent(List<AreaCityListEntity> mlist) {
        this.mlist = mlist;
    }

    public List<AreaCityListEntity> getMlist() {
        return mlist;
    }

    public void setMlist(List<AreaCityListEntity> mlist) {
        this.mlist = mlist;
    }
}
