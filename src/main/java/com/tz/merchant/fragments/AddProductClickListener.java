/*
 * Starts the create-product flow from the product list when its add button is tapped.
 */
package com.tz.merchant.fragments;

import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.ui.ManageProductInfoActivity;

/**
 * Opens the product form on a new, empty product (operate type 1: the create title).
 */
class AddProductClickListener implements View.OnClickListener {
    private final ProductListFragment fragment;

    AddProductClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseMerchantApplication app = BaseMerchantApplication.getMerchantInstance();
        // Clears the application's products first, so the form opens on an empty product and not
        // on the last one shown.
        app.clearProducts();
        // Set after the clear, so it lands on the product now held; 1 means create.
        app.getSecondProduct().setOperate_type(1);
        RedirectUtils.startActivity(fragment.getActivity(), ManageProductInfoActivity.class);
    }
}
