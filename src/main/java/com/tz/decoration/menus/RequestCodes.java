package com.tz.decoration.menus;

/**
 * Activity Request Codes
 */
public enum RequestCodes {

	/**
	 * No explicit codes; if ordinal() serves as a request code, inserting constants shifts all
	 * later codes.
	 */
	Home,
	Comment,
	Preferential,
	Mine,
	FromLoginStartMain, //get用户信息后启动据取定位 跳转
	FromWXStartRegCheckCode, //从微信用户授权信息界面跳转到手机号码绑定
	FromSinaWBStartRegCheckCode, //从新浪微博用户授权信息界面跳转到手机号码绑定
	FromQQStartRegCheckCode, //从QQ用户授权信息界面跳转到手机号码绑定
	FromQuickRegStartRegCheckCode, //已有极速注册用户注册时跳转到手机号码绑定
	FromFindPasswordStartRegCheckCode, //从找回密码界面跳转到手机号码绑定
	
	///activity result
	LogoutCode,
	
	StartHomeCode //从登录界面跳转到首页
	
}
