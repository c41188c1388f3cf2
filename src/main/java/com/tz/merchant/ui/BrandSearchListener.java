/*
 * Every search restarts paging at 0 and requests with the Refresh state.
 */
package com.tz.merchant.ui;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.search.OnSearchListener;

/**
 * A search lists the brands matching it; clearing the search lists all brands again.
 */
class BrandSearchListener implements OnSearchListener {
    private final ManageBrandActivity activity;

    BrandSearchListener(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchDone(CharSequence patternStr) {
        activity.pageIndex = 0;
        // Surrounding spaces are dropped, so " oak " searches for "oak".
        activity.requestBrands(ListStateEnum.Refresh.getValue(), patternStr.toString().trim());
    }

    @Override
    public void onSearchTextChanged(boolean isEmpty) {
        // Only an emptied field reloads all brands; other edits wait for onSearchDone.
        if (isEmpty) {
            activity.pageIndex = 0;
            activity.requestBrands(ListStateEnum.Refresh.getValue(), "");
        }
    }
}
