/*
 * Extends the base SKU bean with promotion-specific prices, a total stock count and the SKU's uid
 * within the promotion; all prices are kept as strings and none is parsed or checked here.
 */
package com.tz.merchant.beans;

public class PromotionSKU extends ProductSKU{
	//促销里面的SKU
	private String promotion_price = "";//促销价
	private String preorder_price = "";//预售均价
	//平台 产品
	private String explode_price = "";//启爆
	
	/**
	 * Defaults to -1, so a SKU whose stock is never set falls into the unlimited case described
	 * above.
	 */
	private int stock_total = -1;//总库存 -1 表示不限 ，填-1时其余所有库存传0
	
	private String promotion_product_sku_uid = "";
	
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
	public int getStock_total() {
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
	public void setStock_total(int stock_total) {
		this.stock_total = stock_total;
	}
}
