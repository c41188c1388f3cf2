/*
 * Chains two asynchronous steps, and each path ends in an onUploaded call: the token reply either
 * starts the store upload or reports failure, and the store then reports success or error.
 */
package com.tz.hdbusiness.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.beans.UploadFileInfo;
import com.tz.hdbusiness.requests.FileUploadRequest;
import com.tz.sdkplatform.beans.QiniuUploadEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the photo a capture (onActivityResult) gives: an upload token from the server, then the
 * file store (a picture, upload type 1); where the stored file is served goes to onUploaded.
 */
public abstract class PhotoUploadHelper extends ImageCaptureHelper implements UploadCallback {
    /**
     * Kept from onImageSelected because the store's onError gets no context of its own; each new
     * selection overwrites it.
     */
    private Context context = null;

    private final QiniuUtils store = new QiniuUtils() {
        @Override
        public void onUploadComplete(Context cxt, QiniuUploadEntity data) {
            List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
            // The list holds one entry, whose fileuid is the URL the store gives back.
            files.add(new UploadFileInfo(data.getUrl()));
            onUploaded(cxt, files);
        }

        @Override
        public void onError() {
            onUploaded(context, new ArrayList<UploadFileInfo>());
        }
    };

    private final FileUploadRequest tokenRequest = new FileUploadRequest() {
        @Override
        public void onResponse(Context cxt, int requestCode, BaseEntity result, File uploadFile) {
            // A null reply, a code other than 200 or a missing UPLOAD_TOKEN each report an empty
            // list without touching the store.
            String token = result == null || result.getCode() != 200 ? null : result.getDataString("UPLOAD_TOKEN");
            if (token == null) {
                onUploaded(cxt, new ArrayList<UploadFileInfo>());
            } else {
                store.upload(cxt, uploadFile, token);
            }
        }
    };

    @Override
    public void onImageSelected(Context context, int actionType, String imgPath, Bitmap helpBitmap, Bitmap bitmap) {
        this.context = context;
        // Type 1 goes to the server as the upload type; the path is wrapped in a File without
        // checking that it exists.
        tokenRequest.upload(context, 1, new File(imgPath));
    }
}
