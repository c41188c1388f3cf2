/*
 * Carries a result string and an order id on a BaseEntity subclass; both start as "", so the
 * getters return "" rather than null until a setter stores null.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class ScanResultEntity extends BaseEntity<ScanResultEntity> {
    private String result = "";
    private String orderId = "";

    public String getOrderId() {
        return orderId;
    }

    public String getResult() {
        return result;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
