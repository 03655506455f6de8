/*
 * Read-only map pin for one project: id, name and coordinates. The coordinates are primitive
 * doubles, so a project without them reads 0.0, 0.0 rather than null.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * A project on the map (api/v1/mapCenters/projects/).
 */
public class MapCentersProjectsEntity {
    private int id;
    private String name;
    private double address_lat;
    private double address_lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAddress_lat() {
        return address_lat;
    }

    public double getAddress_lng() {
        return address_lng;
    }
}
