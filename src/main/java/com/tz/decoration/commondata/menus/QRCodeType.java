/*
 * Types of scanned QR code, each carrying a short lowercase tag read through getValue; there is no
 * reverse lookup, so matching a tag means comparing it with each constant's value.
 */
package com.tz.decoration.commondata.menus;

/**
 * 扫描二维码枚举类
 */
public enum QRCodeType {
	
	/**
	 * 优惠券二维码
	 */
	Coupons("yhq"),
	/**
	 * 邀请码二维码
	 */
	Invitecode("yqm"),
	
	/**
	 * 提货码
	 */
	PickupCode("qhm"),
	
	/**
	 * 返利码
	 */
	RebateCode("fxm"),
	
	/**
	 * 商品详情
	 */
	ProductDetailCode("spxqm"),
	
	/**
	 * 领取礼包码
	 */
	GiftCode("lbm"),
	
	/**
	 * 领取补贴码
	 */
	SubsideCode("btm"),
	
	/**
	 * 预订单确认码 
	 */
	PreOrderCode("ygm");
	
	private String value = "";
	
	QRCodeType(String value) {
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
