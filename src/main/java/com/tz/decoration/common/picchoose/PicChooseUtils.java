/*
 * The start methods record whether to crop and launch either the system content picker or the
 * camera, which writes into a new MediaStore uri. The activity's results then reach
 * onActivityResult. It records the chosen uri in pickedUri and then either starts the crop
 * activity or decodes the picture to at most 1280 pixels on its longer side. A crop result is
 * reported with the pickedUri kept from the first step, so the same instance must receive both
 * results. The state lives in the instance, not in static fields.
 */
package com.tz.decoration.common.picchoose;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.tz.decoration.common.logger.Logger;

/**
 * Picks a picture from the album or the camera, optionally cropped, and hands it to
 * onPicChooseComplate. The activity passes its onActivityResult on to this object.
 */
public abstract class PicChooseUtils {

    /**
     * Request codes that tell this object's results apart from the activity's other results.
     */
    private static final int ALBUM_REQUEST_CODE = 5201;
    private static final int TAKING_REQUEST_CODE = 5202;
    private static final int CUT_REQUEST_CODE = 5203;
    private static final int MAX_SIDE = 1280;
    /**
     * Set by the last start call and read when its result arrives.
     */
    private boolean isCut = false;
    private Uri takingUri = null;
    private Uri pickedUri = null;

    public abstract void onPicChooseComplate(Uri uri, Bitmap bitmap);

    public void startAlbumIntent(Activity activity, boolean isCut, String title) {
        this.isCut = isCut;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), ALBUM_REQUEST_CODE);
    }

    public void startTakingIntent(Activity activity, boolean isCut) {
        this.isCut = isCut;
        // The camera writes the full-size photo here and its result intent carries no picture, so
        // the uri is kept for the result.
        takingUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, takingUri);
        activity.startActivityForResult(intent, TAKING_REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (requestCode == CUT_REQUEST_CODE) {
                // The crop returns a 300x300 picture in the "data" extra, while pickedUri still
                // names the uncropped source.
                onPicChooseComplate(pickedUri, (Bitmap) data.getParcelableExtra("data"));
                return;
            }
            if (requestCode == ALBUM_REQUEST_CODE) {
                // The picker returns the chosen content uri as the intent's data.
                pickedUri = data.getData();
            } else if (requestCode == TAKING_REQUEST_CODE) {
                pickedUri = takingUri;
            } else {
                // Other request codes are not this object's and are ignored.
                return;
            }
            if (isCut) {
                // Asks for a square crop and grants the crop activity read access to the uri; its
                // result returns with CUT_REQUEST_CODE.
                Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(pickedUri, "image/*")
                        .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                        .putExtra("outputX", 300).putExtra("outputY", 300).putExtra("return-data", true)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(crop, CUT_REQUEST_CODE);
            } else {
                String path = ImagePathUtils.getAbsolutePath(activity, pickedUri);
                // A uri that cannot be turned into a path still completes, with a null bitmap.
                onPicChooseComplate(pickedUri, path == null ? null : ImagePathUtils.decode(path, MAX_SIDE));
            }
        } catch (Exception e) {
            // Exceptions, such as a null intent on a cut result, are logged and no callback is
            // made.
            Logger.L.error("pic choose result error:", e);
        }
    }
}
