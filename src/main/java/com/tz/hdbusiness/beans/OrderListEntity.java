package com.tz.hdbusiness.beans;

import com.tz.decoration.common.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <订单列表实体类>
 */
public class OrderListEntity extends BaseEntity<OrderListEntity> {
	/**
	 * Defaults to 0 until set. Its unit comes from whatever sets it.
	 */
	private long currentTime = 0;
	/**
	 * Starts empty. setOrderList stores the caller's list.
	 */
	private List<OrderListItem> orderList = new ArrayList<OrderListItem>();

	public long getCurrentTime() {
		return currentTime;
	}

	public List<OrderListItem> getOrderList() {
		return orderList;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setOrderList(List<OrderListItem> orderList) {
		this.orderList = orderList;
	}

}
