/*
 * Callback contract: the implementer reports its current tag tab position and receives region-name
 * changes.
 */
package com.tz.decoration.listeners;

/**
 * 首页事件/以及首页中其中再多加一个事件
 */
public interface OnHomeListener {

	public int getCurrTagTabPosition();
	
	public void onRegionChanged(String name);
	
}
