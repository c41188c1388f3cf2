/*
 * Callback that receives the index of the tab the user just selected.
 */
package com.tz.decoration.resources.tabactions;

public interface OnTabLayoutListener {
	void onSelecteChanged(int index);
}
