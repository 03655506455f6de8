/*
 * Mutable record of one location fix, filled through setters. Only the address and the two
 * coordinates can be read back. It keeps two parallel sets of place fields, a plain one (province,
 * city name and code, district, area) and a location-prefixed one, and each has its own setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * The last location fix, kept in preferences (LOCATION_KEY and "latlng").
 */
public class LocationCityEntity {
    private String province;
    private String cityName;
    private String cityCode;
    private String district;
    private String area;
    private String address;
    /**
     * latitude1 and longitude1 are primitive doubles, so a record that never got a fix reads 0.0
     * for both rather than null. These fields alone cannot tell an unset position from a real
     * point at 0,0.
     */
    private double latitude1;
    private double longitude1;
    private String locationCityName;
    private String locationCityCode;
    private String locationDistrict;
    private String locationArea;
    /**
     * Being a String, this stays null until setLocationStatus is called, and null is neither of
     * the two listed values.
     */
    private String locationStatus; //"0" fix, "1" error

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude1() {
        return latitude1;
    }

    public void setLatitude1(double latitude1) {
        this.latitude1 = latitude1;
    }

    public double getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(double longitude1) {
        this.longitude1 = longitude1;
    }

    public void setLocationCityName(String locationCityName) {
        this.locationCityName = locationCityName;
    }

    public void setLocationCityCode(String locationCityCode) {
        this.locationCityCode = locationCityCode;
    }

    public void setLocationDistrict(String locationDistrict) {
        this.locationDistrict = locationDistrict;
    }

    public void setLocationArea(String locationArea) {
        this.locationArea = locationArea;
    }

    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
    }
}
