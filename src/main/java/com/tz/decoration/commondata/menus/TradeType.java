/*
 * Order kinds coded 0, 1 and 2, with NONE at 0, read through getValue only.
 */
package com.tz.decoration.commondata.menus;

/**
 * 交易类型
 */
public enum TradeType {
	NONE(0),
	
	/**
	 * 普通订单
	 */
	NORMAL(1),
	
	/**
	 * 定金订单
	 */
	DEPOSIT(2);
	
	TradeType(int value){
		this.value = value;
	}
	private int value = 0;
	public int getValue(){
		return value;
	}
}
