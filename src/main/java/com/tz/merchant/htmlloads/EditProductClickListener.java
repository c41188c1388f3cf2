/*
 * Starts editing from the product page: it sets operate type 0 on the application's second
 * product, then opens the product form.
 */
package com.tz.merchant.htmlloads;

import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.ui.ManageProductInfoActivity;

/**
 * Edit: opens the product form on the product shown (operate type 0: the edit title).
 */
class EditProductClickListener implements View.OnClickListener {
    private final ProductWebviewActivity activity;

    EditProductClickListener(ProductWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the form starts, so the form opens under the edit title and not the create
        // title that the add button sets.
        BaseMerchantApplication.getInstance2().getSecondProduct().setOperate_type(0);
        RedirectUtils.startActivity(activity, ManageProductInfoActivity.class);
    }
}
