/*
 * Callback contract that passes a received page title to the implementer.
 */
package com.tz.decoration.listeners;

/**
 * 梦想工匠查询
 */
public interface DreamerDetailWebViewListener {

	public void onReceivedTitle(String title);
	
}
