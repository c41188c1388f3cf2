/*
 * PhotoUploadHelper calls onUploaded with one entry on success, or with none after a token or
 * store failure.
 */
package com.tz.hdbusiness.upload;

import android.content.Context;

import com.tz.hdbusiness.beans.UploadFileInfo;

import java.util.List;

/**
 * Told of the files an upload stored; an empty list when it failed.
 */
public interface UploadCallback {
    void onUploaded(Context cxt, List<UploadFileInfo> data);
}
