/*
 * Holder with one public bitmap field, which is null until it is filled.
 */
package com.tz.decoration.common.gifview;

import android.graphics.Bitmap;

/**
 * One frame cut out of a sprite sheet.
 */
public class ImagePiece {
    public Bitmap bitmap = null;
}
