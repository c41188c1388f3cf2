/*
 * Identifies message-box buttons, each by a fixed digit string read through getValue; the string
 * is only stored, and there is no lookup from a string back to its constant.
 */
package com.tz.decoration.commondata.menus;

/**
 * 消息窗口点击枚举类
 */
public enum MsgBoxClickButtonEnum {
	/**
	 * 确定
	 */
	Yes("988836739"),

	/**
	 * 取消
	 */
	No("1238183772"),

	/**
	 * 按个按钮确定
	 */
	Confirm("711756514"),

	/**
	 * 只有一个按钮取消
	 */
	Cancel("1598871971"),

	/**
	 * 重登录
	 */
	ReLogin("1399912050"),

	/**
	 * 取消登录
	 */
	CancelLogin("118385731");

	MsgBoxClickButtonEnum(String value) {
		this.value = value;
	}

	private String value = "";

	public String getValue() {
		return value;
	}
}
