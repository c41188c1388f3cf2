/*
 * Supplies the rows of the sub-promotion product list by reading the activity's shared items list.
 * Each row shows the product's name and the promotion price of its first SKU. Every row view gets
 * its own click listener, which forwards the row's position to the activity's listListener, so row
 * taps reach the same handler the list uses.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.view.ViewGroup;

import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The sub-promotion's products with their promotion price; a tapped row goes to the list's action
 * listener.
 */
class ProductAdapter extends TwoLineAdapter<PromotionProductItem> {
    private final PromotionProductActivity activity;

    ProductAdapter(PromotionProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<PromotionProductItem> items() {
        return activity.items;
    }

    @Override
    protected String title(PromotionProductItem item) {
        return item.getProduct_name();
    }

    @Override
    protected String detail(PromotionProductItem item) {
        // An item without SKUs shows an empty detail instead of failing on get(0). Only the first
        // SKU's promotion price is shown, even when there are several.
        return item.getProduct_sku().isEmpty() ? "" : item.getProduct_sku().get(0).getPromotion_price();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // A new listener is set on every call, recycled convertViews included, so the captured
        // position is always the one the view currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.listListener.onAction(view, position);
            }
        });
        return v;
    }
}
