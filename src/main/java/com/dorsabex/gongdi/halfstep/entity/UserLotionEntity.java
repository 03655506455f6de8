/*
 * Member row with a location-tracking flag. Only id has a setter, so only id can be filled on the
 * client, while name, mobile and is_location come from responses.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Whether a member's location is tracked (api/v1/teammanager/userLotion/). The POST sends the id to toggle.
 */
public class UserLotionEntity {
    private int id;
    private String name;
    private String mobile;
    /**
     * The getter is isIs_location because the field name already begins with is.
     */
    private boolean is_location;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isIs_location() {
        return is_location;
    }
}
