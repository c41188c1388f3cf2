/*
 * Local storage and handler keys, each a fixed string read through getStringValue.
 */
package com.tz.hdbusiness.menus;

/**
 * 本地key值
 */
public enum HDKeys {

	/**首活页面**/
	FirstStartKey("275539"),
	
	/**更新提示开关**/
	NotAgainDisplayUpdateKey("339243"),
	
	/**启用用户手势密码**/
	EnableGestureKey("7794586"),
	
	/**存储用户名称**/
	UserNameKey("6864498"),
	
	///Handler
	MineHandlerKey("471042771"),
	SplashHandlerKey("1618820667"),
	MainHandlerKey("1528095428"),
	
	/**缓存各品牌广播数据项（静默）**/
	BrandPromotionDataItemKey("915612728");
	
	/**值*/
	private String value = "";
	
	private int intvalue = 0;
	
	/**
	 * Every constant is built with a string, so this constructor is never used, intvalue keeps its
	 * 0 default, and getIntValue returns 0 for each constant.
	 */
	private HDKeys(int value) {
		intvalue = value;
	}
	
	private HDKeys(String value) {
		this.value = value;
	}

	public int getIntValue() {
		return intvalue;
	}
	
	public String getStringValue() {
		return value;
	}
	
}
