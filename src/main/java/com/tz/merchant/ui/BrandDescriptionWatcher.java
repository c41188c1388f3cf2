/*
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.tz.merchant.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tz.merchant.MerchantStrings;

/**
 * Counts the description's characters under it.
 */
class BrandDescriptionWatcher implements TextWatcher {
    private final AddBrandActivity activity;

    BrandDescriptionWatcher(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The format string gets the current length as its one argument, so 12 typed characters
        // fill it with 12; this runs on every edit, deletions included.
        activity.wordLimitText.setText(String.format(activity.getString(MerchantStrings.brand_description_word_limit), s.length()));
    }
}
