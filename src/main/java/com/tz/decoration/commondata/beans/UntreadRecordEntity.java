/*
 * Holds an order total and a red-packet total on a BaseEntity subclass, both as strings that
 * default to "", so callers that parse them as numbers must handle the empty case.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class UntreadRecordEntity extends BaseEntity<UntreadRecordEntity> {
    private String totalOrders = "";
    private String totalRedPacket = "";

    public String getTotalOrders() {
        return totalOrders;
    }

    public String getTotalRedPacket() {
        return totalRedPacket;
    }

    public void setTotalOrders(String totalOrders) {
        this.totalOrders = totalOrders;
    }

    public void setTotalRedPacket(String totalRedPacket) {
        this.totalRedPacket = totalRedPacket;
    }
}
