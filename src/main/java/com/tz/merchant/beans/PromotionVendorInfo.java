/*
 * Describes a vendor by name and uid together with its stores, each a uid and name pair.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class PromotionVendorInfo {
	private String vendor_name = "";//供应商名称
	private String vendor_uid = "";
	/**
	 * Starts empty and getStores returns this same list, so adding to the returned list changes
	 * this object.
	 */
	private List<PromotionVendor> stores = new ArrayList<PromotionVendor>();
	
	public List<PromotionVendor> getStores() {
		return stores;
	}
	public String getVendor_name() {
		return vendor_name;
	}
	public String getVendor_uid() {
		return vendor_uid;
	}
	public void setStores(List<PromotionVendor> stores) {
		this.stores = stores;
	}
	public void setVendor_name(String vendor_name) {
		this.vendor_name = vendor_name;
	}
	public void setVendor_uid(String vendor_uid) {
		this.vendor_uid = vendor_uid;
	}
}
