/*
 * Search targets, each with a string from getValue: two digit strings and the plain word coupons;
 * no reverse lookup exists.
 */
package com.tz.decoration.commondata.menus;

/**
 * 搜索类型
 * 
 * @className SearchTypes
 */
public enum SearchTypes {
	/**
	 * 搜索商品
	 */
	PRODUCTS("1639220941"),
	/**
	 * 搜索店铺
	 */
	VENDORSTORE("225366537"),
	/**搜索优惠券**/
	COUPONS("coupons");
	private String value = "";

	SearchTypes(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
