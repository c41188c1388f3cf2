/*
 * Describes one store: user, shop, mall and vendor ids, the shop's name, phone, address and
 * number, an int operation value, and the store's brands. The brands are held twice, once as a
 * list of ManageBrandItem and once as a single brandIds string.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class VendorStoreItem {
	
	/**
	 * Every String field starts as an empty string, so an unset value reads back as "" rather than
	 * null.
	 */
	private String userId = "";
	private String shopId = "";
	private String shopName = "";
	private String shopPhone = "";
	private String shopAddress = "";
	private String shopNumber = "";
	private String mallId = "";
	private String vendorId = "";
	/**
	 * operation is a plain int that defaults to 0, and nothing here limits its range.
	 */
	private int operation = 0;
	/**
	 * brands and brandIds are independent fields: setting one never updates the other, so a caller
	 * that changes the list has to set brandIds as well if both are read.
	 */
	private List<ManageBrandItem> brands = new ArrayList<ManageBrandItem>();
	private String brandIds = "";
	
	public String getBrandIds() {
		return brandIds;
	}
	public List<ManageBrandItem> getBrands() {
		return brands;
	}
	public String getMallId() {
		return mallId;
	}
	public int getOperation() {
		return operation;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public String getShopId() {
		return shopId;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopNumber() {
		return shopNumber;
	}
	public String getShopPhone() {
		return shopPhone;
	}
	public String getUserId() {
		return userId;
	}
	public String getVendorId() {
		return vendorId;
	}
	public void setBrandIds(String brandIds) {
		this.brandIds = brandIds;
	}
	public void setBrands(List<ManageBrandItem> brands) {
		this.brands = brands;
	}
	public void setMallId(String mallId) {
		this.mallId = mallId;
	}
	public void setOperation(int operation) {
		this.operation = operation;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopNumber(String shopNumber) {
		this.shopNumber = shopNumber;
	}
	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

}
