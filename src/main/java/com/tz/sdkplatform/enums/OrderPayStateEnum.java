/*
 * Maps numeric order payment codes to constants, and getOrderPayStateEnum finds a constant by
 * scanning values().
 */
package com.tz.sdkplatform.enums;

public enum OrderPayStateEnum {
	None(0), BalancePaymentSuccess(8), AlipaySuccess(9000);
	private OrderPayStateEnum(int value){
		this.value = value;
	}
	private int value=0;
	public int getValue(){
		return value;
	}
	
	public final static OrderPayStateEnum getOrderPayStateEnum(int value){
		for(OrderPayStateEnum type : values()){
			if(type.getValue()==value){
				return type;
			}
		}
		// An unknown code such as 5 returns null rather than None.
		return null;
	}
}
