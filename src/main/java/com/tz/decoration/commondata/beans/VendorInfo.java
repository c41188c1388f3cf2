/*
 * Plain holder for one vendor record. The text fields default to empty, while lat and lon are
 * boxed Doubles that stay null until set, so readers must check them before unboxing.
 */
package com.tz.decoration.commondata.beans;

/**
 * 门店信息; distance and unit are filled in on the device from the current location.
 */
public class VendorInfo {
    private String id = "";
    private String name = "";
    private String addr = "";
    private String phone = "";
    private Double lat;
    private Double lon;
    /**
     * A distance and its unit are both stored as text, not as a number.
     */
    private String distance = "";
    private String unit = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
