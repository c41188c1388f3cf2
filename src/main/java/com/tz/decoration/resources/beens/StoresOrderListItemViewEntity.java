/*
 * Adds a SlidingSlideView reference to a StoresOrderItem; it starts as null and is set and read
 * only through the setter and getter.
 */
package com.tz.decoration.resources.beens;

import com.tz.decoration.commondata.beans.StoresOrderItem;
import com.tz.decoration.resources.xlistview.SlidingSlideView;

public class StoresOrderListItemViewEntity extends StoresOrderItem {
	private SlidingSlideView slideView =null;

	public SlidingSlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlidingSlideView slideView) {
		this.slideView = slideView;
	}
}
