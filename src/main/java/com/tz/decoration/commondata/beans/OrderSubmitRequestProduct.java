/*
 * Describes one product line of a submit request by SKU id, quantity, shop id and an int presell
 * flag; OrderSubmitRequestVendor collects these in its productFrom list.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单结算(Submit)请求参数 -> Product
 *
 */
public class OrderSubmitRequestProduct {
	private String skuId = "";
	private int quantity = 0;
	private String shopId = "";
	private int isPresell = 0;

	/**
	 * Leaves every field at its default, empty strings and zero numbers, so the object can be
	 * filled through setters.
	 */
	public OrderSubmitRequestProduct() {
	}

	public OrderSubmitRequestProduct(String skuId, int quantity, String shopId, int isPresell) {
		this.skuId = skuId;
		this.quantity = quantity;
		this.shopId = shopId;
		this.isPresell = isPresell;
	}

	public int getIsPresell() {
		return isPresell;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getShopId() {
		return shopId;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setIsPresell(int isPresell) {
		this.isPresell = isPresell;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}
