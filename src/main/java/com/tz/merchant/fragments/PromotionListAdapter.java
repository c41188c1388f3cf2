/*
 * Shows a flat list in which tag items are promotion headers and the other items are products.
 */
package com.tz.merchant.fragments;

import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * Promotion headers, each followed by its products with their promotion price.
 */
class PromotionListAdapter extends TwoLineAdapter<PromotionProductItem> {
    private final PromotionListFragment fragment;

    PromotionListAdapter(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<PromotionProductItem> items() {
        return fragment.items;
    }

    @Override
    protected String title(PromotionProductItem item) {
        return item.istag() ? item.getPromtiontag() : item.getProduct_name();
    }

    @Override
    protected String detail(PromotionProductItem item) {
        // Headers and products without SKUs get no detail; otherwise the first SKU's promotion
        // price is shown, so an empty SKU list never reaches get(0).
        return item.istag() || item.getProduct_sku().isEmpty() ? "" : item.getProduct_sku().get(0).getPromotion_price();
    }
}
