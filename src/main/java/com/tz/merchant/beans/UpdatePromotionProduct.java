/*
 * Bundles one edit to a promotion product: a session key; the promotion product, sub-promotion and
 * product uids; a name; the limit and explode flags; the SKU entries; the storage stores; and the
 * items to delete. Every nested container starts empty, so an update that sets only scalar fields
 * still carries an empty SKU list, store and delete set rather than null.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class UpdatePromotionProduct {
	private String session_key = "";
	private String promotion_product_uid = "";
	private String sub_promotion_uid = "";
	private String product_uid = "";
	private String name = "";
	private int limit_quantity = 0;//是否限量    -1:不限    >0  限量平台的起订量
	private int is_explode = 0;//启爆市场价   1: 参与   0：不参与
	/**
	 * SKU entries for this update, each an UpdatePromotionSKU; the list starts empty and the
	 * setter keeps the caller's list itself, not a copy.
	 */
	private List<UpdatePromotionSKU>  promotion_product_sku = new ArrayList<UpdatePromotionSKU>();
	private PromotionStore promotion_store = new PromotionStore();//仓储
	/**
	 * Starts as an empty PromotionDelete, so getDelete_items returns an object rather than null
	 * unless a setter passes null.
	 */
	private PromotionDelete delete_items = new PromotionDelete();
	public PromotionDelete getDelete_items() {
		return delete_items;
	}
	public int getIs_explode() {
		return is_explode;
	}
	public int getLimit_quantity() {
		return limit_quantity;
	}
	public String getName() {
		return name;
	}
	public String getProduct_uid() {
		return product_uid;
	}
	public List<UpdatePromotionSKU> getPromotion_product_sku() {
		return promotion_product_sku;
	}
	public String getPromotion_product_uid() {
		return promotion_product_uid;
	}
	public PromotionStore getPromotion_store() {
		return promotion_store;
	}
	public String getSession_key() {
		return session_key;
	}
	public String getSub_promotion_uid() {
		return sub_promotion_uid;
	}
	public void setDelete_items(PromotionDelete delete_items) {
		this.delete_items = delete_items;
	}
	public void setIs_explode(int is_explode) {
		this.is_explode = is_explode;
	}
	public void setLimit_quantity(int limit_quantity) {
		this.limit_quantity = limit_quantity;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProduct_uid(String product_uid) {
		this.product_uid = product_uid;
	}
	public void setPromotion_product_sku(List<UpdatePromotionSKU> promotion_product_sku) {
		this.promotion_product_sku = promotion_product_sku;
	}
	public void setPromotion_product_uid(String promotion_product_uid) {
		this.promotion_product_uid = promotion_product_uid;
	}
	public void setPromotion_store(PromotionStore promotion_store) {
		this.promotion_store = promotion_store;
	}
	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
	public void setSub_promotion_uid(String sub_promotion_uid) {
		this.sub_promotion_uid = sub_promotion_uid;
	}
}
