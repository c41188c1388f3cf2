/*
 * Pairs one vendor uid with a list of store uids; the list starts empty and its setter stores the
 * given list by reference, not a copy.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class PromotionStore {
	private String vendor_uid = "";
	private List<String> store_uid = new ArrayList<String>();
	
	public List<String> getStore_uid() {
		return store_uid;
	}
	public String getVendor_uid() {
		return vendor_uid;
	}
	public void setStore_uid(List<String> store_uid) {
		this.store_uid = store_uid;
	}
	public void setVendor_uid(String vendor_uid) {
		this.vendor_uid = vendor_uid;
	}
}
