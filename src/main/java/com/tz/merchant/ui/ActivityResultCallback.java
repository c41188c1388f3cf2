/*
 * The screen forwards its onActivityResult here, and the capture helper turns it into an image
 * path. onUploading runs, then tokenRequest asks for an upload token for that file. With a 200
 * code, the token and file go to the uploader's upload; any other code or a null result goes to
 * its onError, so the uploader always gets an outcome.
 */
package com.tz.merchant.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.helpers.ActivityResultHandler;
import com.tz.hdbusiness.requests.FileUploadRequest;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.io.File;
import java.util.function.Supplier;

/**
 * A photo taken for the product form (or, through a subclass, another form) is uploaded: an upload token, then the
 * file store.
 */
class ActivityResultCallback extends ActivityResultHandler {
    /** Read when a photo comes: the screen's uploader field may be set after this handler's. */
    private final Supplier<QiniuUtils> uploader;

    /**
     * The file comes back as a parameter of the response, so no field has to hold the pending
     * file.
     */
    private final FileUploadRequest tokenRequest = new FileUploadRequest() {
        @Override
        public void onResponse(Context cxt, int requestCode, BaseEntity result, File uploadFile) {
            if (result != null && result.getCode() == 200) {
                uploader.get().upload(cxt, uploadFile, result.getDataString("UPLOAD_TOKEN"));
            } else {
                uploader.get().onError();
            }
        }
    };

    private final ImageCaptureHelper capture = new ImageCaptureHelper() {
        @Override
        public void onImageSelected(Context context, int actionType, String imgPath, Bitmap helpBitmap, Bitmap bitmap) {
            // Runs before the token request, so a subclass's progress box is shown before either
            // upload outcome can dismiss it.
            onUploading();
            tokenRequest.upload(context, 1, new File(imgPath));
        }
    };

    ActivityResultCallback(ManageProductInfoActivity activity) {
        this(() -> activity.qiniuUploader);
    }

    ActivityResultCallback(Supplier<QiniuUtils> uploader) {
        this.uploader = uploader;
    }

    /** Before the upload starts. */
    protected void onUploading() {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        capture.onActivityResult(activity, requestCode, resultCode, data);
    }
}
