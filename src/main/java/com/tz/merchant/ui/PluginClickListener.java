/*
 * A click listener for the settings screen's plug-in row; its onClick body is empty, so a tap
 * changes nothing.
 */
package com.tz.merchant.ui;

import android.view.View;

/**
 * The plug-in row of the settings screen; like the main program's, it opens nothing.
 */
class PluginClickListener implements View.OnClickListener {
    PluginClickListener(SettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
