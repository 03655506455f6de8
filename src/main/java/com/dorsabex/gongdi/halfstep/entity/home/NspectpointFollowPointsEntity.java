/*
 * Read-only id and name of one followed project, both coming only from the response.
 */
package com.dorsabex.gongdi.halfstep.entity.home;

/**
 * A project the user follows (api/v1/projects/follow_projects/).
 */
public class NspectpointFollowPointsEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
