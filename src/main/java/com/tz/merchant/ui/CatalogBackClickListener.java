/*
 * Finishes the CatalogActivity given at construction on any click; nothing is broadcast back.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the catalog list.
 */
class CatalogBackClickListener implements View.OnClickListener {
    private final CatalogActivity activity;

    CatalogBackClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
