/*
 * Login types with integer codes: None is 0, then Phone through QQ are numbered 1 to 4.
 */
package com.tz.decoration.menus;

/**
 * 登录类型
 */
public enum TntLoginType {
	
	None(0),
	
	/**电话登录**/
	Phone(1),
	
	/**新浪微博登录**/
	SinaWeibo(2),
	
	/**微信登录**/
	WeChat(3),
	
	///QQ
	QQ(4);

	private int value = 0;
	
	private TntLoginType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
