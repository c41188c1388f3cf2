/*
 * Callback through which ScrollSearch reports which image was tapped and the entry behind it.
 */
package com.tz.decoration.resources.search;

import com.tz.decoration.resources.model.SearchEntry;

/**
 * Tap on an image of ScrollSearch: its index and entry.
 */
public interface OnScrollSearchListener {
    void onItemClick(int position, SearchEntry item);
}
