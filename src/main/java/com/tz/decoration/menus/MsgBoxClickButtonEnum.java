/*
 * Each message-box button outcome carries a fixed string value, which is set once in the
 * constructor and read through getValue.
 */
package com.tz.decoration.menus;

/**
 * 消息框按钮
 */
public enum MsgBoxClickButtonEnum {

	/**是**/
	Yes("988836739"),
	
	/**否**/
	No("1238183772"),
	
	/**是(确定)**/
	Confirm("711756514"),

	/**否(取消)**/
	Cancel("1598871971"),
	
	/**重新登录**/
	ReLogin("1399912050"),
	
	/**取消登录**/
	CancelLogin("118385731");
	
	/**值*/
	private String value = "";
	
	private MsgBoxClickButtonEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
