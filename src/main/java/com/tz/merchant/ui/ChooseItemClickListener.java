/*
 * Sets the tapped value on the activity's property object, broadcasts that property as JSON with
 * the CHOOSE_PROPERTY flag, and closes the screen.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.xlistview.OnXListViewItemClickListener;
import com.tz.hdbusiness.enums.ExtraKey;

/**
 * The tapped value is the property's: it goes back to the property screen.
 */
class ChooseItemClickListener implements OnXListViewItemClickListener {
    private final PropertyChooseActivity activity;

    ChooseItemClickListener(PropertyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The property object is changed in place before it is serialized, so the JSON carries the
        // new value.
        activity.property.setProperty_value(activity.values.get(position));
        Bundle bundle = new Bundle();
        bundle.putBoolean(ExtraKey.CHOOSE_PROPERTY.getKey(), true);
        bundle.putString("PROPERTY_ITEM", JsonUtils.toJson(activity.property));
        // A broadcast, not an activity result, carries the choice; a receiver recognizes it by the
        // flag.
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
