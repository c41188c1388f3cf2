/*
 * Callback receiving the newly selected page's index within the image list.
 */
package com.tz.decoration.resources.slideview;

public interface SlideViewPageChangeListener {
	public void onPageChanged(int position);
}
