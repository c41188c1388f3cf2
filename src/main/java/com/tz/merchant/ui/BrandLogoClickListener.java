/*
 * Starts the image capture helper with its CUT_POTRAIT_CAMERA_REQUEST_CODE; the picture arrives
 * later as an activity result, not through this listener.
 */
package com.tz.merchant.ui;

import android.view.View;

import com.tz.decoration.common.image.ImageCaptureHelper;

/**
 * The logo: a photo is taken for it.
 */
class BrandLogoClickListener implements View.OnClickListener {
    private final AddBrandActivity activity;

    BrandLogoClickListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageCaptureHelper.startImageCapture(true, activity, ImageCaptureHelper.CUT_POTRAIT_CAMERA_REQUEST_CODE);
    }
}
