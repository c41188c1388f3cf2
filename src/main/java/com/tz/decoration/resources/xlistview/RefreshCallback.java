package com.tz.decoration.resources.xlistview;

/**
 * A PinnedSectionRefreshView listener under the merchant app's name.
 */
public interface RefreshCallback extends PinnedSectionRefreshViewListener {
}
