/*
 * Toggles the chosen state of a tapped store in the promotion picker by flipping its mallId
 * between "1" and "0", then redraws the list.
 */
package com.tz.merchant.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tz.merchant.beans.VendorStoreItem;

/**
 * A tapped store (the pull header not counted) is chosen, or no longer chosen.
 */
class VendorItemClickListener implements AdapterView.OnItemClickListener {
    private final PromotionVendorActivity activity;

    VendorItemClickListener(PromotionVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the pull-to-refresh header rows; subtracting them gives the store index,
        // so position 1 with one header is store 0. Header taps and out-of-range positions do
        // nothing.
        int index = position - activity.refreshView.getRefreshListView().getHeaderViewsCount();
        if (index >= 0 && index < activity.vendorStores.size()) {
            VendorStoreItem store = activity.vendorStores.get(index);
            // Any mallId other than "1", null included, becomes "1".
            store.setMallId(TextUtils.equals(store.getMallId(), "1") ? "0" : "1");
            activity.adapter.notifyDataSetChanged();
        }
    }
}
