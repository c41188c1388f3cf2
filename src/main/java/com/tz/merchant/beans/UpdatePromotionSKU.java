/*
 * Holds one SKU's promotion update as plain strings: promotion, preorder and explode prices, stock
 * total, and two uid fields. Each field is read and written only through its own getter and
 * setter. Every field starts as an empty string, so an unset field reads back as "" until a setter
 * stores another value, including null.
 */
package com.tz.merchant.beans;

public class UpdatePromotionSKU {
	
	/**
	 * Prices and stock are kept as strings, so no numeric parsing, range check or rounding happens
	 * in this bean.
	 */
	private String promotion_price = "";
	private String preorder_price = "";
	private String explode_price = "";
	private String stock_total = "";
	private String promotion_product_sku_uid = "";
	private String sku_uid = "";
	
	public String getExplode_price() {
		return explode_price;
	}
	public String getPreorder_price() {
		return preorder_price;
	}
	public String getPromotion_price() {
		return promotion_price;
	}
	public String getPromotion_product_sku_uid() {
		return promotion_product_sku_uid;
	}
	public String getSku_uid() {
		return sku_uid;
	}
	public String getStock_total() {
		return stock_total;
	}
	public void setExplode_price(String explode_price) {
		this.explode_price = explode_price;
	}
	public void setPreorder_price(String preorder_price) {
		this.preorder_price = preorder_price;
	}
	public void setPromotion_price(String promotion_price) {
		this.promotion_price = promotion_price;
	}
	public void setPromotion_product_sku_uid(String promotion_product_sku_uid) {
		this.promotion_product_sku_uid = promotion_product_sku_uid;
	}
	public void setSku_uid(String sku_uid) {
		this.sku_uid = sku_uid;
	}
	public void setStock_total(String stock_total) {
		this.stock_total = stock_total;
	}

}
