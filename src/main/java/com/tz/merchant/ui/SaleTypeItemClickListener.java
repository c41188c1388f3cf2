/*
 * Handles a tap on a sale unit: the unit's value is written into the activity's product, an
 * UPDATE_PRODUCT_INFO broadcast tells the product form to update, and the screen closes.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.hdbusiness.enums.ReceiverKey;

/**
 * The tapped unit becomes the product's and the product form shows it.
 */
class SaleTypeItemClickListener implements OnXListViewItemClickListener {
    private final SaleTypeActivity activity;

    SaleTypeItemClickListener(SaleTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected flags in saleTypes are not changed here; the screen closes right after the
        // tap.
        activity.product.setUnit(activity.saleTypes.get(position).type.getValue());
        Bundle bundle = new Bundle();
        bundle.putBoolean(ReceiverKey.UPDATE_PRODUCT_INFO.getValue(), true);
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
