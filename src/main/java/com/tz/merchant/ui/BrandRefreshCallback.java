/*
 * Drives the activity's page counter. Refresh sets it to 0 and load-more raises it before
 * requesting; BrandRequestCallback lowers it again when a later page fails.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.xlistview.RefreshCallback;
import com.tz.merchant.beans.ManageBrandItem;

/**
 * Pull down reloads the brands, pull up loads more; a tapped brand (not a letter) is chosen, or no
 * longer chosen.
 */
class BrandRefreshCallback implements RefreshCallback {
    private final ManageBrandActivity activity;

    BrandRefreshCallback(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        // The Refresh state value marks a reload from the first page, with an empty search text.
        activity.requestBrands(ListStateEnum.Refresh.getValue(), "");
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.requestBrands("", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ManageBrandItem brand = (ManageBrandItem) parent.getItemAtPosition(position);
        // Item type 0 is a brand row; taps on letter rows are ignored.
        if (brand.getItemType() == 0) {
            if (brand.isAdded()) {
                ManageBrandActivity.removeSelected(activity, brand);
            } else {
                activity.selectedBrands.add(brand);
            }
            // Both calls follow every change, so the list's check marks and the search bar match
            // selectedBrands.
            activity.markAddedBrands();
            activity.refreshSearchData();
        }
    }

    @Override
    public void onScrollListener(int scrollState) {
    }
}
