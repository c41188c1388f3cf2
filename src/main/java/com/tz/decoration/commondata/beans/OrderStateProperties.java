/*
 * Pairs a display text with an int icon resource id and a completed flag, all given together to
 * the single constructor and changeable later through setters.
 */
package com.tz.decoration.commondata.beans;

/**
 * 订单状态属性信息
 *
 */
public class OrderStateProperties {
	private String text = "";
	/**
	 * Zero until set; the id is only stored here, never resolved.
	 */
	private int iconResid = 0;
	private boolean isCompleted = false;

	public OrderStateProperties(String text, int iconResid, boolean isCompleted) {
		this.text = text;
		this.iconResid = iconResid;
		this.isCompleted = isCompleted;
	}

	public int getIconResid() {
		return iconResid;
	}

	public String getText() {
		return text;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void setIconResid(int iconResid) {
		this.iconResid = iconResid;
	}

	public void setText(String text) {
		this.text = text;
	}
}
