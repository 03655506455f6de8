/*
 * Write-only request body: the four fields are set through setters, and the class has no getters.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Body of POST api/v1/public/location/: where the user is.
 */
public class LocationEntity {
    private double lat;
    private double lng;
    /**
     * organization_id is a boxed Integer, so it can be left null, unlike lat and lng, which start
     * at 0.0.
     */
    private Integer organization_id;
    private String address_name;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrganization_id(Integer organization_id) {
        this.organization_id = organization_id;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }
}
