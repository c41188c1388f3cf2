/*
 * Takes a camera photo through a static hand-off: startImageCapture stores the crop flag, the
 * caller's request code and a new MediaStore uri in static fields, then starts the camera so it
 * writes the photo to that uri. The activity's onActivityResult later reaches an instance's
 * onActivityResult, which reads those same fields. With cropping on, it starts the crop activity
 * and waits for a second result. Otherwise it decodes the saved photo. Either way the bitmap is
 * written to a file and handed to onImageSelected. Because the state is static, one capture is in
 * flight at a time, and a new start replaces the previous one's state.
 */
package com.tz.decoration.common.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.ImagePathUtils;
import com.tz.decoration.common.utils.ConvertUtils;

import java.io.File;

/**
 * Takes a photo with the camera, optionally cropped square, saves it in the image folder and hands
 * its path, a thumbnail and the picture to onImageSelected. The activity passes its
 * onActivityResult on to the helper.
 */
public abstract class ImageCaptureHelper {

    public static final int CUT_POTRAIT_CAMERA_REQUEST_CODE = 5301;
    private static final int CROP_REQUEST_CODE = 5302;
    /**
     * Set by startImageCapture and never cleared; every result is ignored while it is still null.
     */
    private static Uri captureUri = null;
    private static boolean isCut = false;
    /**
     * The caller's own code; it is also the actionType passed to onImageSelected, so a cropped
     * result still reports it.
     */
    private static int captureRequestCode = 0;

    public abstract void onImageSelected(Context context, int actionType, String imgPath, Bitmap helpBitmap, Bitmap bitmap);

    public static void startImageCapture(boolean isCut, Activity activity, int requestCode) {
        ImageCaptureHelper.isCut = isCut;
        captureRequestCode = requestCode;
        // Inserting an empty row gives the camera a content uri to write the full-size photo to,
        // so the capture result itself carries no picture.
        captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri), requestCode);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || captureUri == null) {
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == CROP_REQUEST_CODE) {
                // With return-data set, the crop activity returns the 480x480 square in the "data"
                // extra rather than as a file.
                bitmap = data.getParcelableExtra("data");
            } else if (requestCode != captureRequestCode) {
                return;
            } else if (isCut) {
                // Crops the saved photo to a square; its result returns with CROP_REQUEST_CODE and
                // takes the first branch.
                activity.startActivityForResult(new Intent("com.android.camera.action.CROP")
                        .setDataAndType(captureUri, "image/*").putExtra("crop", "true")
                        .putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 480)
                        .putExtra("outputY", 480).putExtra("return-data", true)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), CROP_REQUEST_CODE);
                return;
            } else {
                // Decoded with the sample size doubled until the longer side is at most 1280
                // pixels.
                bitmap = ImagePathUtils.decode(ImagePathUtils.getAbsolutePath(activity, captureUri), 1280);
            }
            // toFile gives null for a null bitmap or a failed write, and then onImageSelected is
            // not called.
            File file = ConvertUtils.toFile(bitmap);
            if (file != null) {
                onImageSelected(activity, captureRequestCode, file.getAbsolutePath(),
                        ThumbnailUtils.extractThumbnail(bitmap, 120, 120), bitmap);
            }
        } catch (Exception e) {
            Logger.L.error("image capture result error:", e);
        }
    }
}
