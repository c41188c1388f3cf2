package com.tz.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.helpers.ActivityResultHandler;
import com.tz.hdbusiness.requests.FileUploadRequest;
import com.tz.merchant.MerchantStrings;

import java.io.File;

/**
 * A photo taken for the logo is uploaded: an upload token, then the file store.
 */
class BrandLogoResultHandler extends ActivityResultHandler {
    private final AddBrandActivity activity;

    private final FileUploadRequest tokenRequest = new FileUploadRequest() {
        @Override
        public void onResponse(Context cxt, int requestCode, BaseEntity result, File uploadFile) {
            if (result != null && result.getCode() == 200) {
                activity.qiniuUploader.upload(cxt, uploadFile, result.getDataString("UPLOAD_TOKEN"));
            } else {
                activity.qiniuUploader.onError();
            }
        }
    };

    private final ImageCaptureHelper capture = new ImageCaptureHelper() {
        @Override
        public void onImageSelected(Context context, int actionType, String imgPath, Bitmap helpBitmap, Bitmap bitmap) {
            activity.progressDialog.show(activity, MerchantStrings.pic_uploading);
            tokenRequest.upload(context, 1, new File(imgPath));
        }
    };

    BrandLogoResultHandler(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        capture.onActivityResult(activity, requestCode, resultCode, data);
    }
}
