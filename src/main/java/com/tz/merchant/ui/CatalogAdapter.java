/*
 * Reads the activity's catalogs list on every call, so CatalogRequestCallback refills that same
 * list and calls notifyDataSetChanged rather than giving the adapter a new list.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The top catalogs with their alias.
 */
class CatalogAdapter extends TwoLineAdapter<ProductCatalog> {
    private final CatalogActivity activity;

    CatalogAdapter(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ProductCatalog> items() {
        return activity.catalogs;
    }

    @Override
    protected String title(ProductCatalog item) {
        return item.getCatalog_name();
    }

    @Override
    protected String detail(ProductCatalog item) {
        return item.getCatalog_alias();
    }
}
