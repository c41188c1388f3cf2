/*
 * Adapts a Qiniu upload result to the product form's uploadCallback. A completed upload becomes a
 * one-item list built from the entity's url, and an error becomes an empty list.
 */
package com.tz.merchant.ui;

import android.content.Context;

import com.tz.hdbusiness.beans.UploadFileInfo;
import com.tz.sdkplatform.beans.QiniuUploadEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored file of an upload (none when it failed) goes to the product form's upload callback.
 */
class QiniuUploadCallback extends QiniuUtils {
    private final ManageProductInfoActivity activity;

    QiniuUploadCallback(ManageProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadComplete(Context context, QiniuUploadEntity data) {
        List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
        files.add(new UploadFileInfo(data.getUrl()));
        activity.uploadCallback.onUploaded(context, files);
    }

    @Override
    public void onError() {
        // ProductCallback treats the empty list as a failure. The activity serves as the context
        // because onError receives none.
        activity.uploadCallback.onUploaded(activity, new ArrayList<UploadFileInfo>());
    }
}
