/*
 * Callback given the result of a plugin update.
 */
package com.tz.decoration.pm;

public interface OnPluginDownLoadListener {
	void setUpdateState(boolean  state);
}
