package com.tz.decoration.beans;

import com.tz.decoration.resources.xlistview.BaseDataItem;

public class OrderListItem  extends BaseDataItem {
	private String id = "";// 订单 Id String 是 订单Id
	private String name = "";// 名称String 是 订单名称
	/**
	 * Stored as given. Values outside the listed states are not rejected.
	 */
	private int orderState = 0;// Int */100 是 订单状态 1.待付款 2.待发货 3.待收货 4.已经取消 5.已经完成
	private String orderNo = "";// 订单编号String 是
	/**
	 * Creation time is text here, while PaymentDetailsItem keeps createdAt as a long.
	 */
	private String orderAt = "";// 创建时日期时间
	/**
	 * A double, while fare beside it is a string, so convert one before combining them.
	 */
	private double payAmount = 0;// double */100 是用户实际支付的总金额 单位（元）
	private String addressId = "";// 收货地址 Id String 是 收货地址Id
	/**
	 * Kept as text, unlike payAmount, so comparing it with 0 needs parsing first.
	 */
	private String fare = "";// 运费（包邮：运费字段返回 0）

	public String getAddressId() {
		return addressId;
	}

	public String getFare() {
		return fare;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOrderAt() {
		return orderAt;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOrderState() {
		return orderState;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderAt(String orderAt) {
		this.orderAt = orderAt;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
	
	
}
