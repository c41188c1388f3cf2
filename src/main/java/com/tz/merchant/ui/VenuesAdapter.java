/*
 * Lists the floors of the mall tab chosen in ChooseMallActivity. The floor list and the chosen
 * name both live on the activity, so TabClickListener can swap the floors and clear the choice. A
 * tapped row stores its floor name and redraws, which moves the check mark.
 */
package com.tz.merchant.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tz.merchant.beans.FloorItem;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The floors of the selected mall; a tapped floor is the one chosen, and is marked.
 */
class VenuesAdapter extends TwoLineAdapter<FloorItem> {
    private final ChooseMallActivity activity;

    VenuesAdapter(ChooseMallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<FloorItem> items() {
        return activity.floorItems;
    }

    @Override
    protected String title(FloorItem item) {
        return item.getFloorName();
    }

    @Override
    protected String detail(FloorItem item) {
        // Matching is by name, so floors that share a name are marked together.
        return TextUtils.equals(item.getFloorName(), activity.selectedFloorName) ? "✓" : "";
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the view is bound. A recycled view gets a fresh
                // listener on every getView, so it never keeps an old position.
                activity.selectedFloorName = activity.floorItems.get(position).getFloorName();
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
