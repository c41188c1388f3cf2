/*
 * Feeds the left list from topCatalogs: each row's title is the catalog name and its detail a
 * check mark only when selected, so a redraw after selection moves the mark.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The sub-catalogs of the chosen catalog; the selected one is marked.
 */
class LeftCatalogAdapter extends TwoLineAdapter<ProductCatalog> {
    private final SubCatalogActivity activity;

    LeftCatalogAdapter(SubCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ProductCatalog> items() {
        return activity.topCatalogs;
    }

    @Override
    protected String title(ProductCatalog item) {
        return item.getCatalog_name();
    }

    @Override
    protected String detail(ProductCatalog item) {
        return item.isSelected() ? "✓" : "";
    }
}
