/*
 * Declares the callbacks a slideshow uses to report taps on the current page and page changes.
 */
package com.tz.decoration.resources.slideview;

import com.tz.decoration.resources.enums.FlingType;

public interface OnSlideShowViewListener {

	void onItemClick(int position);
	
	void onViewItemChanged(FlingType newtype,int position);
}
