/*
 * The class is typed on itself, so data, when present, is another OrderSubmitResultEntity; orderId
 * sits beside the envelope fields.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单提交结果
 */
public class OrderSubmitResultEntity extends BaseEntity<OrderSubmitResultEntity> {
    private String orderId = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
