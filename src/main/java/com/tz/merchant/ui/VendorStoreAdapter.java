/*
 * Two-line adapter over MyVendorStoreListActivity's vendorStores. The adapter holds no list of its
 * own, so resetDatas writes into the activity's list and every read goes there too.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.VendorStoreItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The stores: name, then address and shop number.
 */
class VendorStoreAdapter extends TwoLineAdapter<VendorStoreItem> {
    private final MyVendorStoreListActivity activity;

    VendorStoreAdapter(MyVendorStoreListActivity activity) {
        this.activity = activity;
    }

    /** The stores shown become these (none for null). */
    void resetDatas(List<VendorStoreItem> datas) {
        // Copies the entries into the existing list rather than keeping datas. Clearing first
        // means that a null or empty reply leaves the list empty.
        activity.vendorStores.clear();
        if (datas != null) {
            activity.vendorStores.addAll(datas);
        }
        notifyDataSetChanged();
    }

    VendorStoreItem getDataItem(int position) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return activity.vendorStores.get(position);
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
        // Address "Mall A" with number "3F-12" gives "Mall A 3F-12".
        return item.getShopAddress() + " " + item.getShopNumber();
    }
}
