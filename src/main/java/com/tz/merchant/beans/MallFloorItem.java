/*
 * Groups a mall's id and name with its list of FloorItem entries. Every field starts non-null, so
 * a mall with no floors has an empty list.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A mall with its floors.
 */
public class MallFloorItem {
    private String mallId = "";
    private String mallName = "";
    /**
     * The getter and setter share this list by reference, so adding through getFloors changes this
     * mall.
     */
    private List<FloorItem> floors = new ArrayList<FloorItem>();

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public List<FloorItem> getFloors() {
        return floors;
    }

    public void setFloors(List<FloorItem> floors) {
        this.floors = floors;
    }
}
