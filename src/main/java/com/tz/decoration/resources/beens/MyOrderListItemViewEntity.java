/*
 * Adds a SlidingSlideView reference to an OrderListItem; the reference starts as null and is set
 * and read through a plain setter and getter.
 */
package com.tz.decoration.resources.beens;

import com.tz.decoration.commondata.beans.OrderListItem;
import com.tz.decoration.resources.xlistview.SlidingSlideView;

public class MyOrderListItemViewEntity extends OrderListItem {
	private SlidingSlideView slideView =null;

	public SlidingSlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlidingSlideView slideView) {
		this.slideView = slideView;
	}
	
}
