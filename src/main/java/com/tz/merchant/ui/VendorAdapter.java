/*
 * Two-line adapter over the promotion screen's vendorStores. mallId serves as the chosen flag,
 * with "1" meaning chosen, and VendorItemClickListener flips it.
 */
package com.tz.merchant.ui;

import android.text.TextUtils;

import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The vendor's stores with their address; chosen ones (mallId "1") are marked.
 */
class VendorAdapter extends TwoLineAdapter<VendorStoreItem> {
    private final PromotionVendorActivity activity;

    VendorAdapter(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<VendorStoreItem> items() {
        return activity.vendorStores;
    }

    @Override
    protected String title(VendorStoreItem item) {
        return item.getShopName();
    }

    @Override
    protected String detail(VendorStoreItem item) {
        // TextUtils.equals treats a null mallId as not chosen. A chosen store at "Road 5" reads "✓
        // Road 5".
        return (TextUtils.equals(item.getMallId(), "1") ? "✓ " : "") + item.getShopAddress();
    }
}
