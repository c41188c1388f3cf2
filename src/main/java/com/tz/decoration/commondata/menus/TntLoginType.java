/*
 * Login methods with int codes from 0 to 4, None at 0, read only through getValue; no lookup maps
 * a code back.
 */
package com.tz.decoration.commondata.menus;

/**
 * 登录类型
 */
public enum TntLoginType {
	None(0),

	/**
	 * 手机号登录
	 */
	Phone(1),

	/**
	 * 微博登录
	 */
	SinaWeibo(2),

	/**
	 * 微信登录
	 */
	WeChat(3),

	/**
	 * QQ登录
	 */
	QQ(4);

	TntLoginType(int value) {
		this.value = value;
	}

	private int value = 0;

	public int getValue() {
		return value;
	}
}
