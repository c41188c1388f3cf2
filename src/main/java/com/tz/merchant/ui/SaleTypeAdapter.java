/*
 * Supplies the rows of the sale unit screen from the activity's saleTypes list.
 */
package com.tz.merchant.ui;

import com.tz.merchant.enums.ProductUnit;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The sale units by name; the product's is marked.
 */
class SaleTypeAdapter extends TwoLineAdapter<SaleTypeItem> {
    private final SaleTypeActivity activity;

    SaleTypeAdapter(SaleTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<SaleTypeItem> items() {
        return activity.saleTypes;
    }

    @Override
    protected String title(SaleTypeItem item) {
        // The SaleUnit value is passed to ProductUnit.fromValue to get the name shown.
        return ProductUnit.fromValue(item.type.getValue()).getName();
    }

    @Override
    protected String detail(SaleTypeItem item) {
        // A tick marks the selected unit; other rows have an empty detail.
        return item.selected ? "✓" : "";
    }
}
