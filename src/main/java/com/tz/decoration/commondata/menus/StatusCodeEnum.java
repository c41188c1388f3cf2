/*
 * Bare login status constants with no attached value; NONE has ordinal 0.
 */
package com.tz.decoration.commondata.menus;

/**
 * 状态码枚举
 */

public enum StatusCodeEnum {

	NONE,
	/**
	 * 用户名密码不正确
	 */
	USER_NAME_PASSWORD_NOT_CORECT,
	
	/**
	 * 用户登录失败
	 */
	USER_LOGIN_FAILD


}
