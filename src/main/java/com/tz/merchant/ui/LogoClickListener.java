/*
 * Sets selectedIndex to -1 before starting capture, so the result goes to the product picture and
 * not to a detail slot; it uses the same request code as the slots.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.common.image.ImageCaptureHelper;

/**
 * The product picture: a photo is taken for it (no detail slot selected).
 */
class LogoClickListener implements View.OnClickListener {
    private final ManageProductInfoActivity activity;

    LogoClickListener(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = -1;
        ImageCaptureHelper.startImageCapture(true, activity, ImageCaptureHelper.CUT_POTRAIT_CAMERA_REQUEST_CODE);
    }
}
