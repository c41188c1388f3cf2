/*
 * Supplies the rows of the property screen from the activity's chosenProperties list, with each
 * property's name as the title and its current value as the detail.
 */
package com.tz.merchant.ui;

import com.tz.merchant.beans.ChooseProperty;
import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * Each property with its chosen value.
 */
class PropertyAdapter extends TwoLineAdapter<ChooseProperty> {
    private final PropertyActivity activity;

    PropertyAdapter(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ChooseProperty> items() {
        return activity.chosenProperties;
    }

    @Override
    protected String title(ChooseProperty item) {
        return item.getProperty_name();
    }

    @Override
    protected String detail(ChooseProperty item) {
        return item.getProperty_value();
    }
}
