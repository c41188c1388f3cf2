/*
 * Holds fixed int view ids for the slide view; PAGE_ITEM_VIEW_ID tags the dot row.
 */
package com.tz.decoration.resources.slideview;

class PkgSlideViewWidget {
	
	static final int SLIDE_FLIPPER_ID = 179247575;
	static final int IMAGE_ITEM_VIEW_ID = 238445807;
	static final int PAGE_ITEM_VIEW_ID = 1308014472;
}
