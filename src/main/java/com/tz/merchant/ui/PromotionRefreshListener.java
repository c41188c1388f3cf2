/*
 * A pull-to-refresh handler shared by the manage and active promotion screens. The constructor
 * used sets exactly one of manage and active, and onRefresh calls requestPromotions on that one.
 */
package com.tz.merchant.ui;

import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the promotions.
 */
class PromotionRefreshListener implements OnXListViewListener {
    private ManagePromotionActivity manage;
    private PromotionActivity active;

    PromotionRefreshListener(ManagePromotionActivity activity) {
        this.manage = activity;
    }

    PromotionRefreshListener(PromotionActivity activity) {
        this.active = activity;
    }

    @Override
    public void onRefresh() {
        if (manage != null) {
            manage.requestPromotions();
        } else {
            active.requestPromotions();
        }
    }

    /**
     * Neither promotion list pages, so load-more does nothing.
     */
    @Override
    public void onLoadMore() {
    }
}
