package com.tz.decoration.commondata.menus;

/**
 * 当前登录状态
 * 
 * @className LoginState
 */
public enum LoginState {
	/**
	 * 首次进入或登出登录
	 */
	None,
	/**
	 * 正在登录的状态
	 */
	Logining,
	/**
	 * 登录成功的状态
	 */
	LoginSuccess
}
