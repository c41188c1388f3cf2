/*
 * Notifies a region change and asks for the current tag tab position.
 */
package com.tz.hdbusiness.listeners;

public interface OnHomeListener {
    void onRegionChanged(String region);

    int getCurrTagTabPosition();
}
