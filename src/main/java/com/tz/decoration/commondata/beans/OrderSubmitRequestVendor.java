/*
 * Groups the products of one vendor in a submit request together with the vendor id and a user
 * message; OrderSubmitRequestParams holds a list of these.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算(Submit)请求参数 -> Vendor
 *
 */
public class OrderSubmitRequestVendor {
	private String vendorId = "";
	private String userMessage = "";
	/**
	 * Begins empty and is returned by reference, so products can be added straight through
	 * getProductFrom.
	 */
	private List<OrderSubmitRequestProduct> productFrom = new ArrayList<OrderSubmitRequestProduct>();

	public List<OrderSubmitRequestProduct> getProductFrom() {
		return productFrom;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setProductFrom(List<OrderSubmitRequestProduct> productFrom) {
		this.productFrom = productFrom;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
