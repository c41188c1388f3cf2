/*
 * Callback telling a coupons list that the selected area id has changed.
 */
package com.tz.decoration.listeners;

public interface OnCouponsListFragmentListener {
	void onAreaIdChanged(String areaId);
}
