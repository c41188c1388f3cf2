/*
 * Wraps two lists of VendorStoreItem, result and shopList, on top of BaseEntity typed to itself.
 */
package com.tz.merchant.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class VendorStoreEntity extends BaseEntity<VendorStoreEntity>{

	/**
	 * Each list starts empty rather than null; the setters keep the given list reference, so later
	 * changes the caller makes to it show through the getters.
	 */
	private List<VendorStoreItem> result = new ArrayList<VendorStoreItem>();
	private List<VendorStoreItem> shopList = new ArrayList<VendorStoreItem>();
	
	public List<VendorStoreItem> getResult() {
		return result;
	}
	public List<VendorStoreItem> getShopList() {
		return shopList;
	}
	public void setResult(List<VendorStoreItem> result) {
		this.result = result;
	}
	public void setShopList(List<VendorStoreItem> shopList) {
		this.shopList = shopList;
	}
	
}
