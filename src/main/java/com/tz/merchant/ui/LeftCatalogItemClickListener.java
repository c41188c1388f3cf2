/*
 * Clears every selection first so only the tapped catalog stays marked, then selects it, points
 * subCatalogs at its children, and redraws both adapters so the mark and the right list change
 * together.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped sub-catalog becomes the selected one and its catalogs fill the right list.
 */
class LeftCatalogItemClickListener implements AdapterView.OnItemClickListener {
    private final SubCatalogActivity activity;

    LeftCatalogItemClickListener(SubCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubCatalogActivity.clearSelection(activity, activity.topCatalogs);
        activity.topCatalogs.get(position).setSelected(true);
        activity.subCatalogs = activity.topCatalogs.get(position).getSub_catalogs();
        activity.leftAdapter.notifyDataSetChanged();
        activity.rightAdapter.notifyDataSetChanged();
    }
}
