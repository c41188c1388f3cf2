/*
 * Receives dreamer list responses and updates the fragment. An empty or null first page switches
 * the refresh view to the no-data layout. Any other answer shows the list, appends each entry that
 * has a main image, notifies the adapter and calls initRL on the list.
 */
package com.tz.decoration.fragments;

import android.text.TextUtils;

import com.tz.decoration.R;
import com.tz.decoration.beans.DreamHouseItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.services.DreamersService;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.decoration.viewbeans.DeamerListItemViewEntity;

import java.util.List;

class DeamerListService extends DreamersService {

    final DeamerListFragment fragment;

    /**
     * 构造函数
     */
    DeamerListService(DeamerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestDreamersCompleted(List<DreamHouseItem> dreamers) {

        if (ObjectJudge.isNullOrEmpty(dreamers)
                && fragment.currpageindex == 0) {

            CommonUtils.showNodataView(this.fragment.nodata, R.drawable.nodatalogo, 0);
            this.fragment.mdeamerxrlv.setContentView(this.fragment.nodata);
            this.fragment.mdeamerxrlv.showScrollView();
            this.fragment.mdeamerxrlv.getRefreshScrollView().initRL();

        } else {

            this.fragment.mdeamerxrlv.showListView();

            if (dreamers != null)
            for (DreamHouseItem dreamerItem : dreamers) {

                // Entries without a main image are dropped, so fewer rows than the page size can
                // be added.
                if (!TextUtils.isEmpty(dreamerItem.getMainImage())) {

                    this.fragment.mdatalist
                            .add(new DeamerListItemViewEntity(dreamerItem.getId(),
                                    dreamerItem.getName(), dreamerItem.getMainImage(), dreamerItem.getKeyword()));

                }

            }

            this.fragment.curradapter.notifyDataSetChanged();

            this.fragment.mdeamerxrlv.getRefreshListView().initRL();

        }

    }


}
