/*
 * Message kinds with no stored values, told apart only by name or ordinal.
 */
package com.tz.decoration.menus;

/**
 * message what
 */
public enum MessageWhat {
	TAKING,
	ALBUM,
	CHANGE_PORTRAIT,
	LOGIN_SUCCESS,
	AUTH_MESSAGE_WHAT,
	REDIRECT_TO_HOME//重新回到首页
}
