/*
 * Holds one floor as an id and a display name, both starting as empty strings so they stay
 * non-null unless a setter is given null.
 */
package com.tz.merchant.beans;

/**
 * A floor of a mall.
 */
public class FloorItem {
    private String floorId = "";
    private String floorName = "";

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
