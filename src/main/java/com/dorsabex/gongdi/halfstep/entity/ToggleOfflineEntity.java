/*
 * Write-only request body of two ints. Nothing reads them back through this class, and an act that
 * is never set stays 0.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of POST api/v1/projectUsers/toggle_offline/: act 1 takes member id offline, 0 back.
 */
public class ToggleOfflineEntity {
    private int id;
    private int act;

    public void setId(int id) {
        this.id = id;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
