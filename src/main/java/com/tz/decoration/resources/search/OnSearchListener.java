/*
 * Callback contract: one method receives the completed search pattern, the other reports whether
 * the text is empty.
 */
package com.tz.decoration.resources.search;

public interface OnSearchListener {
	public void onSearchDone(CharSequence patternStr);
	public void onSearchTextChanged(boolean isEmpty);
}
