/*
 * Pairs each configuration value with the key it is looked up by, both read through the getters.
 */
package com.tz.decoration.menus;

/**
 * 配置文件参数
 */
public enum ConfigParams {

	/** 调试地址***/
	CompDebug("http://192.168.14.136:5555/derlook", "compdebugaddress"),
	
	/** 测试服务器地址 */
	TestDomain("http://203.0.113.10:8082/tntapi", "testserveraddress"),
	
	/** API 地址 */
	ApiDomain("http://api.service.example/tntapi", "apiserveraddress"),
	
	/** HDSOLibraryName */
	HDSOLibraryName("hdecoration");
	
	/**值*/
	private String msvalue = "";
	/**key*/
	private String mkey = "";
	
	/**
	 * Only HDSOLibraryName uses this constructor, so its key keeps the empty default.
	 */
	private ConfigParams(String objvalue) {
		msvalue = objvalue;
	}
	
	/**
	 * The other three constants use this form and so carry both a value and a key.
	 */
	private ConfigParams(String objvalue, String skey) {
		msvalue = objvalue;
		mkey = skey;
	}

	public String getStringKey() {
		return mkey;
	}
	
	public String getStringValue() {
		return msvalue;
	}
	
}
