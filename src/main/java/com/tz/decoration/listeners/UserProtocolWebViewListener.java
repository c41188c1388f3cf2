/*
 * Callback contract that passes a received page title to the implementer.
 */
package com.tz.decoration.listeners;

/**
 * 用户注册协议查询
 */
public interface UserProtocolWebViewListener {

	public void onReceivedTitle(String title);
	
}
