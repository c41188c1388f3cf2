/*
 * Supplies the rows of the product picker from the activity's products list, with the name as the
 * title and the default price as the detail.
 */
package com.tz.merchant.ui;

import android.text.TextUtils;

import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The vendor's products with their price; the one chosen is marked.
 */
class PromotionProductAdapter extends TwoLineAdapter<Product> {
    private final AddPromotionPoductActivity activity;

    PromotionProductAdapter(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Product> items() {
        return activity.products;
    }

    @Override
    protected String title(Product item) {
        return item.getProduct_name();
    }

    @Override
    protected String detail(Product item) {
        // The chosen item is held in the app object and compared to each row by product uid. When
        // the uids match, a tick goes before the price. A null chosen item marks nothing, as
        // happens right after ProductAddClickListener clears it.
        PromotionProductItem chosen = activity.app.getPromotionProductItem();
        boolean mark = chosen != null && TextUtils.equals(chosen.getProduct_uid(), item.getProduct_uid());
        return (mark ? "✓ " : "") + item.getDefault_price();
    }
}
