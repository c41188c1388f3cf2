/*
 * Callback contract that passes a received page title to the implementer.
 */
package com.tz.decoration.listeners;

/**
 * 我的大奖页面优惠券webview事件
 */
public interface MyLuckyListener {

	public void onReceivedTitle(String title);
	
}
