package com.tz.decoration.resources.qrcode;

import com.google.b.n;

/**
 * Told, on the decode thread, whether a preview frame held a code.
 */
public interface DecodeListener {
    void onDecodeSucceeded(n result, PlanarYUVLuminanceSource source);

    void onDecodeFailed();
}
