package com.tz.decoration.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.resources.xlistview.XRefreshListView.IXListViewListener;

class CouponsListItemListener implements IXListViewListener {

    final HistoryCouponsListFragment fragment;

    /**
     * 构造函数
     */
    CouponsListItemListener(HistoryCouponsListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onLoadMore() {
        this.fragment.currpageindex++;
        // An empty state string makes the service append the page instead of clearing.
        this.fragment.requestCouponsList("");
    }

    @Override
    public void onRefresh() {

        // mdatalist is kept here. The service clears it when the refresh response arrives.
        this.fragment.currpageindex = 0;

        this.fragment.requestCouponsList(ListStateEnum.Refresh
                .getValue());
    }

    @Override
    public void onScrollListener(int scrollHeight) {

    }

    /**
     * Row clicks are handled by the container listener set in CouponsListAdapter.buildViewHolder.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

}
