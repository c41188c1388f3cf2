package com.tz.decoration.resources.chat;

/**
 * 
 *	刷新监听
 */
public interface ChatPullToRefreshListener {
	/**
	 * 刷新时回调
	 */
	public void onRefresh();
}
