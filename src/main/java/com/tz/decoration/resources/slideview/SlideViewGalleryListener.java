/*
 * Callback receiving the clicked image's index, already reduced to the list size.
 */
package com.tz.decoration.resources.slideview;

public interface SlideViewGalleryListener {
	public void onItemClick(int position);
}
