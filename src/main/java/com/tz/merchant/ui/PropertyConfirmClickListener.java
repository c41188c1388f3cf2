/*
 * The property screen's confirm button: saveProperties receives chosenProperties, then an
 * EDIT_PROPERTY_FINISH broadcast goes out and the screen closes.
 */
package com.tz.merchant.ui;

import android.os.Bundle;
import android.view.View;

import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.enums.ReceiverKey;

/**
 * Writes the chosen values into the product and tells the product form.
 */
class PropertyConfirmClickListener implements View.OnClickListener {
    private final PropertyActivity activity;

    PropertyConfirmClickListener(PropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saving comes before the broadcast, so the product form already finds the new values when
        // it reacts.
        activity.saveProperties(activity.chosenProperties);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ReceiverKey.EDIT_PROPERTY_FINISH.getValue(), true);
        RedirectUtils.sendBroadcast(activity, bundle);
        activity.finish();
    }
}
