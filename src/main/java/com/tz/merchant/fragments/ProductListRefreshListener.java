/*
 * Drives paging for the product list: pull down starts again at the first page, and pull up asks
 * for one more page.
 */
package com.tz.merchant.fragments;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the first page; pull up loads the next page.
 */
class ProductListRefreshListener implements OnXListViewListener {
    private final ProductListFragment fragment;

    ProductListRefreshListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshProducts();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before loading; if that load fails, ProductListCallback steps
        // it back.
        fragment.pageNo++;
        fragment.loadProducts();
    }
}
