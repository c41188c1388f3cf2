package com.tz.decoration.resources.qrcode;

import android.graphics.Bitmap;

import com.google.b.n;

/**
 * Gets a decoded code with the frame it was read from.
 */
public interface CaptureListener {
    void handleDecode(n result, Bitmap barcode);
}
