/*
 * Handles a tap in the product picker: the product goes to addPromotionItem, its min price is
 * stored in the app through setMerchantAddress, and the list redraws.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.merchant.beans.Product;

/**
 * The tapped product is the one to put into the promotion, at no less than its lowest price.
 */
class PromotionProductItemClickListener implements OnXListViewItemClickListener {
    private final AddPromotionPoductActivity activity;

    PromotionProductItemClickListener(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes products directly, with no header offset.
        Product product = activity.products.get(position);
        activity.addPromotionItem(product);
        activity.app.setMerchantAddress(product.getMin_price());
        // The redraw makes every row compute its detail again, including the tick mark.
        activity.adapter.notifyDataSetChanged();
    }
}
