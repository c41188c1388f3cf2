package com.tz.decoration.utils;

/**
 * 
 * 
 * Constant Utils
 *
 */
public class ConstantUtils {

	/**
	 * Login names carry one of the prefixes below before a ':'. CommonUtils.isSinaWeiboLogin
	 * compares the WB prefix ignoring case.
	 */
	public static final int OK = 200;
	//guest login
	public static final String Guest = "74";
	//string guest
	public static final String GuestPrefix = "guest";
	//TEL login username
	public static final String PhonePrefix = "TEL";
	//EMAIL login username
	public static final String EmailPrefix = "EMAIL";
	//NICK Login username
	public static final String NickPrefix = "NICK";
	//QQ login
	public static final String QQPrefix = "QQ";
	//WB login
	public static final String SinaWeiboPrefix = "WB";
	//WX login
	public static final String WXPrefix = "WX";
	//some error coded
	public static final int UserNamePwdNotCorect = 404;
	//custom error
	public static final int CusError = 11003;
}
