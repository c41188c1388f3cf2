/*
 * Maps each order state to a fixed int code from 0 to 7 and looks a state up from its code.
 */
package com.tz.hdbusiness.beans;

/**
 * 订单状态枚举
 *
 */
public enum OrderStateEnum {
	None(0), NonPayment(1), NonPaymentCancel(2), Paymented(3),
	PaymentedCancel(4), ToSend(5), SuccessfulTrade(6), Closed(7);
	
	private int value = 0;
	
	private OrderStateEnum(int value) {
		this.value = value;
	}
	
	/**
	 * Scans values() in declaration order and returns the match, so 3 gives Paymented, while an
	 * unknown code such as 8 gives null.
	 */
	public static final OrderStateEnum getOrderStateEnum(int value) {
		for (OrderStateEnum ose : OrderStateEnum.values()) {
			if (ose.getValue() == value) {
				return ose;
			}
		}
		
		return null;
	}
	
	public int getValue() { return value; }
}
