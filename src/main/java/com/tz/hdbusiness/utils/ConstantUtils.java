/*
 * Shared constants: numeric status codes, account-type prefixes such as the WB prefix matched by
 * isSinaWeiboLogin, guest markers and a JavaScript interface name.
 */
package com.tz.hdbusiness.utils;

public class ConstantUtils {
	public static final int OK = 200;
	public static final int UserNamePwdNotCorect = 404; //用户名或密码不正确
	public static final int GeneralErrorCode = 11003;
	public static final String SinaWeiboPrefix = "WB";
	public static final String QQPrefix = "QQ";
	public static final String WXPrefix = "WX";
	public static final String NickPrefix = "NICK";
	public static final String EmailPrefix = "EMAIL";
	public static final String PhonePrefix = "TEL";
	public static final String Guest = "74";
	public static final String GuestPrefix = "guest";
	public static final String JsInterfaceName = "tzfun";
}
