/*
 * Handles gestures on the dreamer list. Load-more and refresh move the fragment's page index and
 * request again. A tap on a row opens the detail screen for that entry.
 */
package com.tz.decoration.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.DreamerDetailActivity;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.xlistview.XRefreshListView.IXListViewListener;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.viewbeans.DeamerListItemViewEntity;

class DeamerListItemListener implements IXListViewListener {

    final DeamerListFragment fragment;

    /**
     * 构造函数
     */
    DeamerListItemListener(DeamerListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the next page is fetched; the service appends its
        // entries.
        this.fragment.currpageindex++;
        this.fragment.requestDreamerList();
    }

    @Override
    public void onRefresh() {

        this.fragment.currpageindex = 0;
        // Cleared before page 0 is requested because the service only appends; without this, the
        // old entries would stay and the first page would be added again.
        this.fragment.mdatalist.clear();

        this.fragment.requestDreamerList();
    }

    @Override
    public void onScrollListener(int scrollHeight) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        try {

            // The entry is read through the view's own adapter and cast to the list entry type; a
            // failed lookup or cast is caught and logged below.
            DeamerListItemViewEntity result = (DeamerListItemViewEntity) parent
                    .getAdapter().getItem(position);

            Bundle params = new Bundle();
            params.putString("DREAMER_ID_KEY",
                    result.getId());

            RedirectUtils.startActivity(this.fragment.getActivity(),
                    DreamerDetailActivity.class, params);

        } catch (Exception e) {
            Logger.L.error("dreamer list click item error:", e);
        }

    }

}
