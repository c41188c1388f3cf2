/*
 * Passes an edit field's text changes on to ScrollSearch's search listener. Only afterTextChanged
 * acts, and it reads the listener from the shared ScrollSearch on every edit, so a listener set or
 * cleared later applies from the next edit.
 */
package com.tz.decoration.resources.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches as ScrollSearch's text changes: tells the search listener whether it is empty and
 * passes the text on.
 */
class SearchTextWatcher implements TextWatcher {

    private final ScrollSearch search;

    SearchTextWatcher(ScrollSearch search) {
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are ignored.
        if (search.searchListener != null) {
            search.searchListener.onSearchTextChanged(s.length() == 0);
            // The empty check uses the raw length, but the text handed on is trimmed. So "  "
            // reports not-empty and yet passes "".
            search.searchListener.onSearchDone(s.toString().trim());
        }
    }
}
