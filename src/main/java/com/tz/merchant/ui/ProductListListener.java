/*
 * Handles a tap on a sub-promotion product row: the item is stored in the application object and
 * EditPromotionActivity opens in edit mode.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.listener.ActionListener;
import com.tz.merchant.beans.PromotionProductItem;

/**
 * A tapped promotion product opens its prices and stores for editing.
 */
class ProductListListener implements ActionListener {
    private final PromotionProductActivity activity;

    ProductListListener(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View view, int position) {
        // The position comes straight from ProductAdapter's getView, so it indexes items with no
        // header offset.
        PromotionProductItem item = activity.items.get(position);
        activity.app.setPromotionProductItem(item);
        // The item's min price is stored in the app through setMerchantAddress, next to the item
        // itself.
        activity.app.setMerchantAddress(item.getMin_price());
        Bundle bundle = new Bundle();
        // Passing false for CREATE_PROMOTION keeps the opened screen out of create mode.
        bundle.putBoolean("CREATE_PROMOTION", false);
        RedirectUtils.startActivity(activity, EditPromotionActivity.class, bundle);
    }
}
