/*
 * Handles a tap on a property row: that ChooseProperty is serialised to JSON under PROPERTY_ITEM,
 * and PropertyChooseActivity opens with it.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;

/**
 * A tapped property opens its values to choose from.
 */
class PropertyItemClickListener implements OnXListViewItemClickListener {
    private final PropertyActivity activity;

    PropertyItemClickListener(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes chosenProperties directly. The item travels as a JSON string, so
        // the chooser receives a copy and not this list's object.
        bundle.putString("PROPERTY_ITEM", JsonUtils.toJson(activity.chosenProperties.get(position)));
        RedirectUtils.startActivity(activity, PropertyChooseActivity.class, bundle);
    }
}
