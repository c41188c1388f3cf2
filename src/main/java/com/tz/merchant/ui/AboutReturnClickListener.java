/*
 * Holds the activity passed at construction and finishes it on any click, whichever view was
 * tapped.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * Closes the about screen.
 */
class AboutReturnClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    AboutReturnClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
