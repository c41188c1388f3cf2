/*
 * One page of orders with the server timestamp returned alongside it; the list starts empty and
 * the timestamp at 0.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class OrderListEntity extends BaseEntity<OrderListEntity> {
	/**
	 * Kept as a long so the server value is held unchanged; 0 is also what an unset timestamp
	 * reads as.
	 */
	private long timestamp = 0;// 返回时间戳
	private List<OrderListItem> orderList = new ArrayList<OrderListItem>();//订单列表	
	public List<OrderListItem> getOrderList() {
		return orderList;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setOrderList(List<OrderListItem> orderList) {
		this.orderList = orderList;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	
	
}
