/*
 * Wraps one OrderDetailInfo, created up front, so getOrder returns non-null unless a setter passed
 * null.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单详情API返回值
 * 
 */
public class OrderDetailEntity extends BaseEntity<OrderDetailEntity> {

    private OrderDetailInfo order = new OrderDetailInfo();

    public OrderDetailInfo getOrder() {
        return order;
    }

    public void setOrder(OrderDetailInfo order) {
        this.order = order;
    }

}
