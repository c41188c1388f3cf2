/*
 * Decoding with DEFAULT accepts line breaks in the key text. Encoding with NO_WRAP gives one line
 * with no trailing newline.
 */
package com.tz.sdkplatform.alipay;

import android.util.Base64;

/**
 * Base64 of the Alipay order signature: the key is read with line breaks allowed, the signature is
 * written on one line.
 */
class PayBase64 {
    static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
