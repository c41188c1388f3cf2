/*
 * Exactly one of the two fields is set, by whichever constructor was used, and onClick calls
 * submit on that activity.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * The save button of the guide form and of the store form.
 */
class AddShopGuideClickListener implements View.OnClickListener {
    private AddShopGuideActivity guide;
    private VendorStoreDetailActivity store;

    AddShopGuideClickListener(AddShopGuideActivity activity) {
        this.guide = activity;
    }

    AddShopGuideClickListener(VendorStoreDetailActivity activity) {
        this.store = activity;
    }

    @Override
    public void onClick(View v) {
        // A null guide means the store constructor was used, so store is non-null here.
        if (guide != null) {
            guide.submit();
        } else {
            store.submit();
        }
    }
}
