/*
 * Coupon kinds, each with the fixed code 1 or 2 returned by getValue.
 */
package com.tz.decoration.menus;

/**
 * 优惠券类型
 * @Description ClassName: CouponsType
 */
public enum CouponsType {	
	FullReduction(1),				//满减优惠券
	SpecialOffer(2);				//特价优惠券

	private int value;
	
	private CouponsType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
