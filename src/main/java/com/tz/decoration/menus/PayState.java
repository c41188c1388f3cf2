/*
 * Payment states, each with an integer code, display text and a hex color string used to show it.
 */
package com.tz.decoration.menus;

/**
 * 当前付款状态
 */
public enum PayState {
	
	StayPay(0, "审核中", "#009C4B"),
	Paid(1, "已发放", "#CC8C00"),
	Canceled(2, "已拒绝", "#969696");

	private int value = 0;
	private String text = "";
	private String color = "";
	
	private PayState(int value, String text, String color) {
		this.value = value;
		this.text = text;
		this.color = color;
	}
	
	/**
	 * Returns the first state whose code matches: getPayState(1) is Paid, and any code outside 0
	 * to 2 yields null.
	 */
	public static final PayState getPayState(int index) {
		PayState result = null;
		for (PayState e : PayState.values()) {
			if (e.getValue() == index) {
				result = e;
				break;
			}
		}
		return result;
	}

	
	public String getColor() {
		return color;
	}

	public String getText() {
		return text;
	}

	public int getValue() {
		return value;
	}
	
}
