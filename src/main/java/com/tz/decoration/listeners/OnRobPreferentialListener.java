/*
 * Callback contract that gives the implementer a selected home tag index or a changed region name.
 */
package com.tz.decoration.listeners;

/**
 * 返回首页
 */
public interface OnRobPreferentialListener {

	public void onHomeTagsChanged(int tagSelected);
	public void onRegionChanged(String name);
	
}
