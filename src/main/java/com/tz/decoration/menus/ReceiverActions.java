/*
 * Fixed action strings read through getValue. HDSERVICE_ACTION equals the fully qualified name of
 * the HDService class, while the others are opaque number strings.
 */
package com.tz.decoration.menus;

public enum ReceiverActions {

	HDSERVICE_ACTION("com.tz.decoration.receiver.HDService"),
	TNT_RECEIVE_ACTION("1825261495"),
	ReAuthAction("1672454165"),
	
	/**优惠券列表刷新**/
	COUPONS_LIST_REFRESH("1265874960"),
	
	/**优惠券详情重载**/
	COUPONS_DETAIL_RELOAD("217169636"),
	
	/**关闭手势密码找回窗口**/
	CLOSE_FIND_PASSWORD_WINDOWS("1400917803"),
	
	/**系统网络变化**/
	NETWORK_CHANGE("1286231617"),
	
	///本地可更改的
	UPDATE_USER_NICK("1288941407");
	
	/**值*/
	private String value = "";
	
	private ReceiverActions(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
	
}
