/*
 * Opens a tapped product: it stores a product bean made from the product as the application's
 * product, then shows the product's page from its H5 URL.
 */
package com.tz.merchant.fragments;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.listener.OnItemListener;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.beans.Product;
import com.tz.merchant.htmlloads.ProductWebviewActivity;

/**
 * A tapped product becomes the product to edit (a copy) and its page opens.
 */
class ProductListItemListener implements OnItemListener {
    private final ProductListFragment fragment;

    ProductListItemListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from ProductListAdapter's row handler and indexes the products list
        // directly.
        Product product = fragment.products.get(position);
        BaseMerchantApplication.getMerchantInstance().setProduct(fragment.toProductBean(product));
        Bundle bundle = new Bundle();
        bundle.putString("URL_KEY", product.getH5_url());
        RedirectUtils.startActivity(fragment.getActivity(), ProductWebviewActivity.class, bundle);
    }
}
