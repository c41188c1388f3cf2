/*
 * Opens a tapped product from the flat promotion list in the web page screen, marked as a
 * promotion page. Taps on header items do nothing.
 */
package com.tz.merchant.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.htmlloads.ProductWebviewActivity;

/**
 * A tapped product (not a header) opens its page as a promotion page, without the edit bar.
 */
class PromotionListItemClickListener implements OnXListViewItemClickListener {
    private final PromotionListFragment fragment;

    PromotionListItemClickListener(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's items list directly.
        PromotionProductItem item = fragment.items.get(position);
        if (!item.istag()) {
            Bundle bundle = new Bundle();
            bundle.putString("URL_KEY", item.getH5_url());
            // PROMOTION set to true tells the page screen to leave out the edit bar.
            bundle.putBoolean("PROMOTION", true);
            RedirectUtils.startActivity(fragment.getActivity(), ProductWebviewActivity.class, bundle);
        }
    }
}
