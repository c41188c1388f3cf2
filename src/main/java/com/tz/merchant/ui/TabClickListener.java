/*
 * Click handler for one mall tab, built with that tab's position. A tap moves the highlight to
 * this tab, records its index, and swaps in its floors as the list that the venues adapter shows.
 */
package com.tz.merchant.ui;

import android.view.View;
import android.widget.TextView;

import com.tz.merchant.MerchantColors;

/**
 * A tapped mall tab is marked and its floors are listed; the floor chosen before is dropped.
 */
class TabClickListener implements View.OnClickListener {
    private final ChooseMallActivity activity;
    private final int position;

    TabClickListener(ChooseMallActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedTab is null before the first tap, so there is then no earlier tab to return to
        // the plain colors.
        if (activity.selectedTab != null) {
            activity.selectedTab.setBackgroundColor(activity.getResources().getColor(MerchantColors.white_color));
            activity.selectedTab.setTextColor(activity.getResources().getColor(MerchantColors.text_def_two_color));
        }
        activity.selectedTab = (TextView) v;
        v.setBackgroundColor(activity.getResources().getColor(MerchantColors.view_bg));
        activity.selectedTab.setTextColor(activity.getResources().getColor(MerchantColors.text_def_one_color));
        activity.selectedIndex = position;
        // Clearing the chosen floor name before the refresh means that no floor of the newly shown
        // mall appears chosen.
        activity.selectedFloorName = "";
        activity.floorItems = activity.mallFloors.get(position).getFloors();
        activity.venuesAdapter.notifyDataSetChanged();
    }
}
