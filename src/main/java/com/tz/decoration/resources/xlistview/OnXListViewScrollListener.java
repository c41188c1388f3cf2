/*
 * Scroll callbacks that each receive the position of the last visible list item.
 */
package com.tz.decoration.resources.xlistview;

public interface OnXListViewScrollListener {

    void onScrollPosition(int lastVisibileItemPosition);
    void onLastVisibleItem(int lastVisibileItemPosition);
}
