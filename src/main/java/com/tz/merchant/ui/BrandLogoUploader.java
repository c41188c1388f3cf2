/*
 * Receives the end of the upload started by the logo result handler; both outcomes close the
 * progress box that handler opened.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.tz.decoration.common.utils.ToastUtils;
import com.tz.merchant.MerchantStrings;
import com.tz.sdkplatform.beans.QiniuUploadEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

/**
 * The stored logo becomes the brand's and is shown.
 */
class BrandLogoUploader extends QiniuUtils {
    private final AddBrandActivity activity;

    BrandLogoUploader(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadComplete(Context context, QiniuUploadEntity data) {
        activity.progressDialog.dismiss();
        // brandLogo keeps the stored file's URL; the view below only shows it.
        activity.brandLogo = data.getUrl();
        new com.tz.decoration.resources.ImageUtils().displayImage(activity, data.getUrl(), activity.brandLogoView);
    }

    @Override
    public void onError() {
        activity.progressDialog.dismiss();
        // On failure, brandLogo and the shown picture keep their earlier values.
        ToastUtils.show(activity, MerchantStrings.pic_upload_error);
    }
}
