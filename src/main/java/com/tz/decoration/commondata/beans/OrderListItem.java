/*
 * Holds one order record as plain mutable state: ids and text fields, an order state and trade
 * type as ints, a long order time, money amounts as BigDecimal, and a list of OrderDetailListItem
 * lines. Each getter returns its field as stored, and each setter overwrites it with no checks or
 * derived values. String fields start as empty strings but the money fields start as null, so
 * readers of an unset object get "" for text yet must null-check amounts.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单Item项
 *
 */
public class OrderListItem {
	/**
	 * Text fields default to the empty string rather than null, though any setter can still store
	 * null.
	 */
	private String id = "";
	private String name = "";
	private String orderNo = "";
	private int orderState = 0;
	/**
	 * Raw long with zero as the default until set; this class fixes no unit for it.
	 */
	private long orderAt = 0;
	private String addressId = "";
	private String userMessage = "";
	private String bookTakeShopId = "";
	private String takeShopId = "";
	private String vendorId = "";
	/**
	 * Amount fields have no default value, so getFare, getTotalPrice and the other BigDecimal
	 * getters return null until set, and arithmetic on them needs a null check first.
	 */
	private BigDecimal fare = null;
	private BigDecimal totalPrice = null;
	private BigDecimal payableAmount = null;
	private BigDecimal payAmount = null;
	private BigDecimal finalBalance = null;
	private int tradeType = 0;
	private String batchPayNo = "";
	/**
	 * Starts as an empty list so lines can be added without a set call; getOrderDetailList hands
	 * out this same list, so changes made through it alter the order.
	 */
	private List<OrderDetailListItem> orderDetailList = new ArrayList<OrderDetailListItem>();
	private String userName = "";
	private String userPhone= "";

	public String getAddressId() {
		return addressId;
	}
	public String getBatchPayNo() {
		return batchPayNo;
	}
	public String getBookTakeShopId() {
		return bookTakeShopId;
	}
	public BigDecimal getFare() {
		return fare;
	}
	public BigDecimal getFinalBalance() {
		return finalBalance;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public long getOrderAt() {
		return orderAt;
	}
	public List<OrderDetailListItem> getOrderDetailList() {
		return orderDetailList;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public int getOrderState() {
		return orderState;
	}
	public BigDecimal getPayAmount() {
		return payAmount;
	}
	public BigDecimal getPayableAmount() {
		return payableAmount;
	}
	public String getTakeShopId() {
		return takeShopId;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public int getTradeType() {
		return tradeType;
	}
	public String getUserMessage() {
		return userMessage;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public String getVendorId() {
		return vendorId;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public void setBatchPayNo(String batchPayNo) {
		this.batchPayNo = batchPayNo;
	}
	public void setBookTakeShopId(String bookTakeShopId) {
		this.bookTakeShopId = bookTakeShopId;
	}
	public void setFare(BigDecimal fare) {
		this.fare = fare;
	}
	public void setFinalBalance(BigDecimal finalBalance) {
		this.finalBalance = finalBalance;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderAt(long orderAt) {
		this.orderAt = orderAt;
	}
	/**
	 * Stores the given reference as is, so later changes to the caller's list show here, and null
	 * is accepted.
	 */
	public void setOrderDetailList(List<OrderDetailListItem> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}
	public void setPayableAmount(BigDecimal payableAmount) {
		this.payableAmount = payableAmount;
	}
	public void setTakeShopId(String takeShopId) {
		this.takeShopId = takeShopId;
	}
	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}
	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
