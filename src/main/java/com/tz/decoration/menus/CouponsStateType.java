/*
 * Coupon states with fixed negative codes, from -3 for used to -1 for expired.
 */
package com.tz.decoration.menus;

public enum CouponsStateType {	
	Used(-3),			//已使用
	ReceivedCompleted(-2),//已领完
	Expired(-1);						//已过期
	
	private int value;
	private CouponsStateType(int value) {
		this.value = value;
	}
	public int getValue() {
		return value;
	}
}
