/*
 * Names business record types, each tied to an int code from -1 to 9, with None at -1.
 */
package com.tz.decoration.commondata.menus;

/**
 * 业务类型
 */
public enum BizType {
	
	None(-1),
	/**
	 * 分佣
	 */
	Commission(1),
	
	/**
	 * 提现
	 */
	Withdrawal(2),
	
	/**
	 * 充值
	 */
	TopUp(3),
	
	/**
	 * 保证金充值
	 */
	MarginTopup(4),
	
	/**
	 * 消费
	 */
	Order(5),
	/**
	 * 消费退款
	 */
	Refund(6),
	/**
	 * 返利
	 */
	CashBack(7),
	
	/**
	 * 返利私送
	 */
	CashRedgift(8),
	
	/**
	 * 门店补贴
	 */
	StoreSubsidies(9);
	
   BizType(int value){
		this.value = value;
	}
	private int value  = 0;
	public int getValue() {
		return value;
	}
	/**
	 * Scans every constant in declaration order and returns the first whose code equals value;
	 * getBizType(-1) gives None, while getBizType(10) matches nothing and returns null, so callers
	 * need a null check.
	 */
	public static final BizType getBizType(int value){
		BizType[] BizTypes = BizType.values();
		for(BizType BizType :BizTypes){
			if(BizType.getValue() == value){
				return BizType;
			}
		}
		return null;
	}
}
