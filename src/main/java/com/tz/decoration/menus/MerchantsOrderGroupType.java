package com.tz.decoration.menus;

public enum MerchantsOrderGroupType {
	//按月分组
	Month,
	//按订单状态分组
	OrderState;
}
