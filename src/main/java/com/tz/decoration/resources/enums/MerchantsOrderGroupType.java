/*
 * Ways merchant orders are grouped: by month or by order state.
 */
package com.tz.decoration.resources.enums;

public enum MerchantsOrderGroupType {
	//按月分组
	Month,
	//按订单状态分组
	OrderState;
}
