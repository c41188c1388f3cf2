/*
 * Callback through which the scan loop delivers a successful decode to the screen.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * Gets a decoded code with the frame it was read from.
 */
public interface CaptureListener {
    void handleDecode(Result result, Bitmap barcode);
}
