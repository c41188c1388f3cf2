/*
 * Handles the mall-floor reply for ChooseMallActivity. The loading dialog is dismissed on any
 * reply; on success the malls list replaces the tabs, one per mall with its index, and the venues
 * list shows the first mall's floors.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tz.decoration.common.Usable;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.merchant.beans.MallFloorItem;
import com.tz.merchant.requests.BrandRequester;

/**
 * The malls become tabs; the first one's floors are listed.
 */
class FloorRequestCallback extends BrandRequester {
    private final ChooseMallActivity activity;

    FloorRequestCallback(ChooseMallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(Context cxt, int requestCode, BaseEntity<JSONObject> result) {
        activity.loader.dismiss();
        // On failure only the dialog closes; tabs and floors stay as they were.
        if (Usable.ServiceCallSuccess(cxt, result)) {
            activity.mallFloors = result.getData().getJSONArray("malls").toJavaList(MallFloorItem.class);
            activity.mallContainer.removeAllViews();
            for (int i = 0; i < activity.mallFloors.size(); i++) {
                activity.addTab(activity.mallContainer, activity.mallFloors.get(i).getMallName(), i);
            }
            // An empty mall list leaves no tabs and keeps selectedIndex and floorItems unchanged.
            if (!activity.mallFloors.isEmpty()) {
                activity.selectedIndex = 0;
                activity.floorItems = activity.mallFloors.get(0).getFloors();
                activity.venuesAdapter.notifyDataSetChanged();
            }
        }
    }
}
