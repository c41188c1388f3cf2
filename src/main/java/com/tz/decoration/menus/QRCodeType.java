/*
 * QR code kinds, each mapped to a short string value returned by getValue.
 */
package com.tz.decoration.menus;

/**
 * 二维码类型[Invitecode、Coupons]
 */
public enum QRCodeType {
	
	/**优惠券二维码**/
	Coupons("yhq"),
	
	/**邀请码二维码**/
	Invitecode("yqm");

	/**值*/
	private String value = "";
	
	private QRCodeType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
