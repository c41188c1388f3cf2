/*
 * Top level of an order submit request: a list of OrderSubmitRequestVendor entries, each holding
 * its own products, starting empty.
 */
package com.tz.hdbusiness.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算(Submit)请求参数
 *
 */
public class OrderSubmitRequestParams {
	private List<OrderSubmitRequestVendor> vendorList = new ArrayList<OrderSubmitRequestVendor>();

	public List<OrderSubmitRequestVendor> getVendorList() {
		return vendorList;
	}

	public void setVendorList(List<OrderSubmitRequestVendor> vendorList) {
		this.vendorList = vendorList;
	}
}
