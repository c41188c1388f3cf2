/*
 * Finishes the ChooseMallActivity given at construction on any click; no mall or floor is
 * broadcast.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Back closes the screen.
 */
class ChooseMallBackClickListener implements View.OnClickListener {
    private final ChooseMallActivity activity;

    ChooseMallBackClickListener(ChooseMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
