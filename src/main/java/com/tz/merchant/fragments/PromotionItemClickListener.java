/*
 * Opens the product screen of a tapped sub-promotion.
 */
package com.tz.merchant.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tz.merchant.beans.SubPromotion;
import com.tz.merchant.ui.PromotionProductActivity;

/**
 * A tapped sub-promotion (the list's pull header not counted) opens its products.
 */
class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    private final PromotionFragment fragment;

    PromotionItemClickListener(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header views first; for example, with one pull header, position
        // 1 is sub-promotion 0.
        int index = position - fragment.refreshView.getRefreshListView().getHeaderViewsCount();
        // Taps on the header or outside the list's range are ignored.
        if (index >= 0 && index < fragment.subPromotions.size()) {
            SubPromotion sp = fragment.subPromotions.get(index);
            PromotionProductActivity.open(fragment.getActivity(), sp);
        }
    }
}
