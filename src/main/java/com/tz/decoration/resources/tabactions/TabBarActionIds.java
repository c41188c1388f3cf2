package com.tz.decoration.resources.tabactions;

/**
 * Id given to each tab's text view so it can be found within its item container.
 */
class TabBarActionIds {
	/**
	 * tab action text view
	 */
	public static final int TAB_ITEM_TEXT_VIEW_ID = 300789232;
}
