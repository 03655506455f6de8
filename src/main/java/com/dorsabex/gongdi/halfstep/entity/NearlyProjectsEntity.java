/*
 * Read-only nearby-project row holding id, name, type code and distance. distance is an int, so it
 * holds only whole metres.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A project near the user (api/v1/projects/nearlyProjects/).
 */
public class NearlyProjectsEntity {
    private int id;
    private String name;
    private int type; //1 房屋建筑 2 市政工程
    private int distance; //metres

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDistance() {
        return distance;
    }
}
