/*
 * Holds three fixed int constants, visible only inside the search package.
 */
package com.tz.decoration.resources.search;

class SearchPkg {
	static final int SEARCH_ET_ID = 1938011754;
	static final int SEARCH_ICON_ID = 1943980847;
	static final int SEARCH_CLEAR_BUTTON_ID = 282086960;
}
