/*
 * Receives coupon list responses for the history fragment and updates its views and shared list.
 * An empty first page shows the scroll view that holds the no-data view. Otherwise the list view
 * is shown, and the list is cleared when the state is Refresh. Each coupon is then copied field by
 * field into a new view entry and appended, and the adapter is notified.
 */
package com.tz.decoration.fragments;

import android.text.TextUtils;

import com.tz.decoration.beans.CouponInfosItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.commondata.menus.ListStateEnum;
import com.tz.decoration.services.CouponsService;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.List;

/**
 * 优惠券列表服务对象
 */
class HistoryCouponsListService extends CouponsService {

    final HistoryCouponsListFragment fragment;

    HistoryCouponsListService(HistoryCouponsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestCouponsCompleted(List<CouponInfosItem> couponsList,
                                          String stateValue) {

        // Emptiness counts as "no data" only on page 0; an empty later page takes the list branch,
        // so the entries already shown stay in place.
        if (ObjectJudge.isNullOrEmpty(couponsList) && this.fragment.currpageindex == 0) {

            this.fragment.mcouponsxrlv.showScrollView();

            this.fragment.mcouponsxrlv.getRefreshScrollView().initRL();

        } else {
            this.fragment.mcouponsxrlv.showListView();

            if (TextUtils.equals(stateValue,
                    ListStateEnum.Refresh.getValue())) {
                // The list is cleared here, once the response has arrived, so a refresh keeps the
                // old entries on screen until the new page is ready.
                this.fragment.mdatalist.clear();
            }

            CouponsListItemViewEntity couponItemEntity = null;

            for (CouponInfosItem couponsItem : couponsList) {

                couponItemEntity = new CouponsListItemViewEntity();

                couponItemEntity.setId(couponsItem.getId());

                couponItemEntity.setName(couponsItem.getName());

                couponItemEntity.setLogoImage(couponsItem.getLogoImage());

                couponItemEntity.setCouponType(couponsItem.getCouponType());

                couponItemEntity.setDescription(couponsItem.getDescription());

                // The background colour is copied, though the adapter paints every card in the
                // fragment's fixed colour.
                couponItemEntity.setBgColour(couponsItem.getBgColour());

                couponItemEntity.setValue1(couponsItem.getValue1());

                couponItemEntity.setValue2(couponsItem.getValue2());

                couponItemEntity.setFounderType(couponsItem
                        .getFounderType());

                couponItemEntity.setState(couponsItem.getState());

                couponItemEntity.setStartOn(couponsItem.getStartOn());

                couponItemEntity.setEndOn(couponsItem.getEndOn());

                this.fragment.mdatalist.add(couponItemEntity);
            }

            this.fragment.curradapter.notifyDataSetChanged();

            this.fragment.mcouponsxrlv.getRefreshListView().initRL();

        }

    }
}
