/*
 * Wallet business types, each with an integer code from 1 to 3 and display text.
 */
package com.tz.decoration.menus;

/**
 * 钱包业务类型
 */
public enum BizType {

	Commission(1, "佣金"),
	Withdrawal(2, "提现"),
	TopUp(3, "充值");
	
	private int value = 0;
	private String text = "";
	
	private BizType(int value, String text) {
		this.value = value;
		this.text = text;
	}
	
	/**
	 * Linear search over values(): getBizType(2) gives Withdrawal, while an unmatched code such as
	 * 0 gives null.
	 */
	public static final BizType getBizType(int index) {
		BizType result = null;
		for (BizType e : BizType.values()) {
			if (e.getValue() == index) {
				result = e;
				break;
			}
		}
		return result;
	}

	public String getText() {
		return text;
	}

	public int getValue() {
		return value;
	}
	
}
