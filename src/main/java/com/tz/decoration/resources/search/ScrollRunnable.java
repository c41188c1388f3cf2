/*
 * Runnable that moves ScrollSearch's scroll view to its right end, so the last image is in view.
 */
package com.tz.decoration.resources.search;

import android.view.View;

/**
 * Scrolls ScrollSearch's images to the last one.
 */
class ScrollRunnable implements Runnable {

    private final ScrollSearch search;

    ScrollRunnable(ScrollSearch search) {
        this.search = search;
    }

    @Override
    public void run() {
        search.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
