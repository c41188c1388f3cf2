/*
 * Clears the picture in three places: the product's image becomes an empty string, hasLogo turns
 * false, and the view shows the default icon with the delete button hidden.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.merchant.MerchantDrawables;

/**
 * Removes the product picture.
 */
class DeleteLogoClickListener implements View.OnClickListener {
    private final ManageProductInfoActivity activity;

    DeleteLogoClickListener(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.product.setProduct_image("");
        activity.hasLogo = false;
        activity.deleteLogoIv.setVisibility(View.GONE);
        activity.productLogoIv.setImageResource(MerchantDrawables.product_logo_icon);
    }
}
