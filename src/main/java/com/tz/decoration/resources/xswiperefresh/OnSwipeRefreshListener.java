/*
 * Declares a single no-argument refresh callback for swipe-to-refresh listeners.
 */
package com.tz.decoration.resources.xswiperefresh;

public interface OnSwipeRefreshListener {

	void onRefresh();
	
}
