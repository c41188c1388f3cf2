/*
 * Callback the decode thread calls after each frame, with the result and the cropped luminance on
 * success.
 */
package com.tz.decoration.resources.qrcode;

import com.google.zxing.Result;

/**
 * Told, on the decode thread, whether a preview frame held a code.
 */
public interface DecodeListener {
    void onDecodeSucceeded(Result result, PlanarYUVLuminanceSource source);

    void onDecodeFailed();
}
