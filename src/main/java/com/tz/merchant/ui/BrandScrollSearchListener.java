/*
 * Builds a ManageBrandItem that holds only the tapped entry's id and hands it to removeSelected,
 * which can therefore match it only by brand id.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.model.SearchEntry;
import com.tz.decoration.resources.search.OnScrollSearchListener;
import com.tz.merchant.beans.ManageBrandItem;

/**
 * A tapped chosen brand in the search bar is no longer chosen.
 */
class BrandScrollSearchListener implements OnScrollSearchListener {
    private final ManageBrandActivity activity;

    BrandScrollSearchListener(ManageBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, SearchEntry item) {
        ManageBrandItem brand = new ManageBrandItem();
        brand.setBrandId(item.getId());
        ManageBrandActivity.removeSelected(activity, brand);
        // Both refresh calls follow, so the list's marks and the search bar drop the brand.
        activity.markAddedBrands();
        activity.refreshSearchData();
    }
}
