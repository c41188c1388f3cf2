/*
 * One shared click handler for the images: it reads the index from the view's tag and forwards it
 * with the matching entry.
 */
package com.tz.decoration.resources.search;

import android.view.View;

/**
 * Hands a tap on a ScrollSearch image (its tag is the item index) to the scroll search listener.
 */
class ItemClickListener implements View.OnClickListener {

    private final ScrollSearch search;

    ItemClickListener(ScrollSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The tag must be an Integer; taps on an index past the current list are dropped, so
        // items.get stays in range.
        if (search.scrollSearchListener != null && position < search.items.size()) {
            search.scrollSearchListener.onItemClick(position, search.items.get(position));
        }
    }
}
