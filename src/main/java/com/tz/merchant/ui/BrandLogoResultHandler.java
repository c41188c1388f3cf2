/*
 * Reuses ActivityResultCallback's photo-to-upload path with the brand screen's uploader and adds
 * only the progress box, which BrandLogoUploader dismisses on either outcome.
 */
package com.tz.merchant.ui;

import com.tz.merchant.MerchantStrings;

/**
 * A photo taken for the logo is uploaded, with the uploading box shown meanwhile.
 */
class BrandLogoResultHandler extends ActivityResultCallback {
    private final AddBrandActivity activity;

    BrandLogoResultHandler(AddBrandActivity activity) {
        super(() -> activity.qiniuUploader);
        this.activity = activity;
    }

    @Override
    protected void onUploading() {
        activity.progressDialog.show(activity, MerchantStrings.pic_uploading);
    }
}
