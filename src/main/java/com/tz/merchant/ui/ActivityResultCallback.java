package com.tz.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.helpers.ActivityResultHandler;
import com.tz.hdbusiness.requests.FileUploadRequest;

import java.io.File;

/**
 * A photo taken for the product form is uploaded: an upload token, then the file store.
 */
class ActivityResultCallback extends ActivityResultHandler {
    private final ManageProductInfoActivity activity;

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
            tokenRequest.upload(context, 1, new File(imgPath));
        }
    };

    ActivityResultCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        capture.onActivityResult(activity, requestCode, resultCode, data);
    }
}
