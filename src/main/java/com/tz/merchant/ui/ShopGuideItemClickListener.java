/*
 * Maps a tap in the guides list to a guide index and opens the guide editor in edit mode for that
 * guide.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped guide (the list's headers not counted) opens in the guide form.
 */
class ShopGuideItemClickListener implements AdapterView.OnItemClickListener {
    private final VendorStoreDetailActivity activity;

    ShopGuideItemClickListener(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the refresh list's header rows, so with one header, position 1 is guide
        // 0. Header taps give a negative index and are ignored, as are positions past the end.
        int index = position - activity.shopGuideList.getRefreshListView().getHeaderViewsCount();
        if (index >= 0 && index < activity.shopGuides.size()) {
            VendorStoreDetailActivity.openShopGuideEditor(activity, true, index);
        }
    }
}
