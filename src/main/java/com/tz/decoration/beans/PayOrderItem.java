/*
 * Bean that carries one unpaid order from the order list to the payment-method page: ids, order
 * number, state, order time, amount to pay, address id and fare, with a getter and setter for
 * each.
 */
package com.tz.decoration.beans;

import java.math.BigDecimal;

/**
 * 待支付订单(订单列表传给支付方式页面)
 */
public class PayOrderItem {
    private String id = "";
    private String name = "";
    private String orderNo = "";
    /**
     * orderState keeps the int code exactly as set; 0 is only the default before setOrderState
     * runs.
     */
    private int orderState = 0;
    /**
     * orderAt is stored as a raw long and is never converted here.
     */
    private long orderAt = 0;
    /**
     * Both money fields are BigDecimal and start at BigDecimal.ZERO, so sums of payAmount and fare
     * stay exact decimals and begin non-null.
     */
    private BigDecimal payAmount = BigDecimal.ZERO;
    private String addressId = "";
    private BigDecimal fare = BigDecimal.ZERO;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public long getOrderAt() {
        return orderAt;
    }

    public void setOrderAt(long orderAt) {
        this.orderAt = orderAt;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public BigDecimal getFare() {
        return fare;
    }

    public void setFare(BigDecimal fare) {
        this.fare = fare;
    }
}
