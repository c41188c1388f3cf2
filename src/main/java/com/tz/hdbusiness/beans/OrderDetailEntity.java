/*
 * Wraps one OrderDetailInfo in the field order, which starts as an empty instance, so getOrder is
 * non-null until replaced.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

/**
 * <订单详情实体类>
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
