/*
 * Supplies the rows of the sub-catalog screen's catalog list from the activity's subCatalogs, with
 * each catalog's name as the title and its alias as the detail.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.ProductCatalog;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The catalogs under the selected sub-catalog, which a product is filed in.
 */
class RightCatalogAdapter extends TwoLineAdapter<ProductCatalog> {
    private final SubCatalogActivity activity;

    RightCatalogAdapter(SubCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ProductCatalog> items() {
        return activity.subCatalogs;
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
