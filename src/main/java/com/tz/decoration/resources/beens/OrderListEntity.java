/*
 * Carries a list of order entries together with a long current-time value; the list starts empty
 * and the time starts at zero.
 */
package com.tz.decoration.resources.beens;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <订单列表实体类>
 */
public class OrderListEntity extends BaseEntity<OrderListEntity> {
	private long currentTime = 0;
	private List<MyOrderListItemViewEntity> orderList = new ArrayList<MyOrderListItemViewEntity>();

	public long getCurrentTime() {
		return currentTime;
	}

	public List<MyOrderListItemViewEntity> getOrderList() {
		return orderList;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * Stores the given reference directly, so passing null makes getOrderList return null.
	 */
	public void setOrderList(List<MyOrderListItemViewEntity> orderList) {
		this.orderList = orderList;
	}

}
