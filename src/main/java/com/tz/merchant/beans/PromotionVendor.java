/*
 * Names one store by uid and display name, both empty strings until set; it is the element type of
 * PromotionVendorInfo's store list.
 */
package com.tz.merchant.beans;

public class PromotionVendor {
	private String store_uid = "";
	private String store_name = "";
	
	public String getStore_name() {
		return store_name;
	}
	public String getStore_uid() {
		return store_uid;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public void setStore_uid(String store_uid) {
		this.store_uid = store_uid;
	}
}
