/*
 * Passes the tapped catalog to SubCatalogActivity as JSON under the CATALOG_INFO extra.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;

/**
 * A tapped top catalog opens its sub-catalogs.
 */
class CatalogItemClickListener implements OnXListViewItemClickListener {
    private final CatalogActivity activity;

    CatalogItemClickListener(CatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position is used directly as an index into catalogs, the same list the adapter
        // shows, and the whole catalog object is serialized.
        bundle.putString("CATALOG_INFO", JsonUtils.toJson(activity.catalogs.get(position)));
        RedirectUtils.startActivity(activity, SubCatalogActivity.class, bundle);
    }
}
