/*
 * Extends a coupon data item with state for its list row: the sliding view shown for it and
 * whether it has been received.
 */
package com.tz.decoration.viewbeans;

import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.resources.xlistview.SlidingSlideView;

public class CouponsListItemViewEntity extends CouponInfosItem {
	private SlidingSlideView slideView;
	
	/**
	 * Stays false until setReceived is called.
	 */
	private boolean isReceived = false;
	
	

	public SlidingSlideView getSlideView() {
		return slideView;
	}

	public boolean isReceived() {
		return isReceived;
	}

	public void setReceived(boolean isReceived) {
		this.isReceived = isReceived;
	}

	public void setSlideView(SlidingSlideView slideView) {
		this.slideView = slideView;
	}
}
