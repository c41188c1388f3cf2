/*
 * Drives paging of the product picker. Each gesture sets pageNo (and refreshType on refresh) and
 * then calls requestProducts, whose response PromotionProductRequester handles.
 */
package com.tz.merchant.ui;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.xlistview.OnXListViewListener;

/**
 * Pull down reloads the first page of products; pull up loads the next page.
 */
class PromotionProductListListener implements OnXListViewListener {
    private final AddPromotionPoductActivity activity;

    PromotionProductListListener(AddPromotionPoductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.refreshType = ListStateEnum.Refresh.getValue();
        activity.requestProducts();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request; PromotionProductRequester lowers it again if that
        // page fails.
        activity.pageNo++;
        activity.requestProducts();
    }
}
