/*
 * One item-click handler shared by two screens. The constructor that was used decides which branch
 * runs, because each constructor sets only one of manage and active.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.merchant.beans.PromotionProductItem;
import com.tz.merchant.htmlloads.ProductWebviewActivity;

/**
 * Promotions the vendor takes part in: a tapped one (the pull header not counted) opens its
 * products. Active promotions: a tapped product opens its page as a promotion page.
 */
class PromotionItemClickListener implements AdapterView.OnItemClickListener, OnXListViewItemClickListener {
    /**
     * Exactly one of these two fields is non-null, depending on the constructor used.
     */
    private ManagePromotionActivity manage;
    private PromotionActivity active;

    PromotionItemClickListener(ManagePromotionActivity activity) {
        this.manage = activity;
    }

    PromotionItemClickListener(PromotionActivity activity) {
        this.active = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (manage != null) {
            // List positions count header views, so the header count is subtracted. Example: with
            // one header, a tap at position 3 opens subPromotions[2], and position 0 (the header)
            // gives -1 and is ignored.
            int index = position - manage.listView.getRefreshListView().getHeaderViewsCount();
            if (index >= 0 && index < manage.subPromotions.size()) {
                PromotionProductActivity.open(manage, manage.subPromotions.get(index));
            }
        } else {
            // Here the position is used unadjusted as the index into promotionProductItems.
            PromotionProductItem item = active.promotionProductItems.get(position);
            // Header rows open nothing; a product opens its H5 url in ProductWebviewActivity with
            // PROMOTION set to true.
            if (!item.istag()) {
                Bundle bundle = new Bundle();
                bundle.putString("URL_KEY", item.getH5_url());
                bundle.putBoolean("PROMOTION", true);
                RedirectUtils.startActivity(active, ProductWebviewActivity.class, bundle);
            }
        }
    }
}
