/*
 * Write-only request body of three ints: the project id, the organization id and follow_action,
 * which the caller sets to choose follow or unfollow. Any field left unset stays 0.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

/**
 * Body of POST api/v1/projects/follow/: follows or unfollows project id.
 */
public class TarPointEntity {
    private int id;
    private int organization_id;
    private int follow_action;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrganization_id(int organization_id) {
        this.organization_id = organization_id;
    }

    public void setFollow_action(int follow_action) {
        this.follow_action = follow_action;
    }
}
