/*
 * Carries one store's detail together with its list of shop guide items, on top of BaseEntity
 * typed to itself.
 */
package com.tz.merchant.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class VendorStoreDetailEntity extends BaseEntity<VendorStoreDetailEntity> {

	/**
	 * Both fields start non-null, as an empty VendorStoreItem and an empty ArrayList, so the
	 * getters return usable objects until a setter replaces them.
	 */
	private VendorStoreItem shopDetail = new VendorStoreItem();
	private List<ShopguideItem> shopGuide = new ArrayList<ShopguideItem>();
	
	public VendorStoreItem getShopDetail() {
		return shopDetail;
	}
	public List<ShopguideItem> getShopGuide() {
		return shopGuide;
	}
	public void setShopDetail(VendorStoreItem shopDetail) {
		this.shopDetail = shopDetail;
	}
	public void setShopGuide(List<ShopguideItem> shopGuide) {
		this.shopGuide = shopGuide;
	}
	
}
