/*
 * A row gets a check mark when its value equals selectedValue; TextUtils.equals treats two nulls
 * as equal and null against text as different.
 */
package com.tz.merchant.ui;

import android.text.TextUtils;

import com.tz.merchant.widget.TwoLineAdapter;

import java.util.List;

/**
 * The values of a property; the chosen one is marked.
 */
class ChooseAdapter extends TwoLineAdapter<String> {
    private final PropertyChooseActivity activity;

    ChooseAdapter(PropertyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<String> items() {
        return activity.values;
    }

    @Override
    protected String title(String item) {
        return item;
    }

    @Override
    protected String detail(String item) {
        // With selectedValue "Red", only the Red row shows "✓".
        return TextUtils.equals(item, activity.selectedValue) ? "✓" : "";
    }
}
