/*
 * Pay methods, each with a fixed identifier string, a display name and an int code from 0 to 3.
 * None has empty strings and code 0.
 */
package com.tz.sdkplatform.enums;

public enum PayTypeEnum {
	None("", "", 0), Unionpay("7c41073dce024ff0ba8a61558e9965ae", "银联支付", 1), AlipayPay("b19e9fbaf07147dd9bb71355c54ff985", "支付宝支付", 2), WXPay("e2cc04f412d344aba75e10ed46191d23", "微信支付", 3);
	private PayTypeEnum(String value, String name, int intvalue){
		this.value = value;
		this.name = name;
		this.intvalue = intvalue;
	}
	
	private String value="";
	private int intvalue = 0;
	private String name="";
	
	/**
	 * PayTypesDialog stores this identifier as each CmdItem's value.
	 */
	public String getValue(){
		return value;
	}
	
	public String getName(){
		return name;
	}
	public int getIntValue(){
		return intvalue;
	}
}
