/*
 * Back button of the sub-catalog screen; a tap only finishes the activity it was created with.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the sub-catalogs.
 */
class SubCatalogReturnClickListener implements View.OnClickListener {
    private final SubCatalogActivity activity;

    SubCatalogReturnClickListener(SubCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
