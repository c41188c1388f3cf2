/*
 * Payment types, each with a string identifier, a display name and an integer code from 1 to 3.
 */
package com.tz.decoration.menus;

/**
 * 支付类型
 */
public enum PayTypeEnum {

	/**银联支付**/
	Unionpay("7c41073dce024ff0ba8a61558e9965ae", "银联支付", 1),
	
	/**支付宝支付**/
	AlipayPay("b19e9fbaf07147dd9bb71355c54ff985", "支付宝支付", 2),
	
	/**微信支付**/
	WXPay("e2cc04f412d344aba75e10ed46191d23", "微信支付", 3);
	
	/**值*/
	private String value = "";
	
	private int intvalue = 0;
	
	private String name = "";
	
	/**
	 * Arguments come as value, name, then integer code, so a new constant must follow that order
	 * and not the order of the fields.
	 */
	private PayTypeEnum(String value, String name, int intValue) {
		this.value = value;
		this.name = name;
		this.intvalue = intValue;
	}

	public int getIntValue() {
		return intvalue;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
	
}
