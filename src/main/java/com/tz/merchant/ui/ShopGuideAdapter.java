/*
 * Supplies the store's guides to the two-line list, reading the detail activity's shopGuides
 * directly, so changes there appear after notifyDataSetChanged. Each row shows the name, then the
 * phone.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.ShopguideItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The store's guides: name, phone, and a mark for those who may manage the store.
 */
class ShopGuideAdapter extends TwoLineAdapter<ShopguideItem> {
    private final VendorStoreDetailActivity activity;

    ShopGuideAdapter(VendorStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ShopguideItem> items() {
        return activity.shopGuides;
    }

    @Override
    protected String title(ShopguideItem item) {
        return item.getName();
    }

    @Override
    protected String detail(ShopguideItem item) {
        // A permitted guide with phone 123 reads "123 ✓"; without permission it reads "123".
        return item.getPhone() + (item.isHasPermission() ? " ✓" : "");
    }
}
