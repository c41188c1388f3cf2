/*
 * Supplies the rows of the active promotions screen from the activity's flat promotionProductItems
 * list, where header items (istag true) come before their products.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * Active promotion headers, each followed by the vendor's products with their promotion price.
 */
class PromotionAdapter extends TwoLineAdapter<PromotionProductItem> {
    private final PromotionActivity activity;

    PromotionAdapter(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<PromotionProductItem> items() {
        return activity.promotionProductItems;
    }

    @Override
    protected String title(PromotionProductItem item) {
        // A header row shows its tag text; a product row shows its name.
        return item.istag() ? item.getPromtiontag() : item.getProduct_name();
    }

    @Override
    protected String detail(PromotionProductItem item) {
        // Headers and products without SKUs both get an empty detail; any other product shows its
        // first SKU's promotion price.
        return item.istag() || item.getProduct_sku().isEmpty() ? "" : item.getProduct_sku().get(0).getPromotion_price();
    }
}
