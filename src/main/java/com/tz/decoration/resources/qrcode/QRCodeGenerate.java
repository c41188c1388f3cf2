/*
 * Both public methods go through encode, which asks ZXing's QRCodeWriter for a square BitMatrix of
 * the pixel size, using UTF-8, a one-module margin and the given error correction, and copies it
 * into an ARGB bitmap. The logo variant then paints the decoded resource, scaled into a centred
 * square, over the finished code.
 */
package com.tz.decoration.resources.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tz.decoration.common.utils.PixelUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code pictures (sizes in dp), black on white, optionally with a logo in the middle.
 */
public class QRCodeGenerate {

    public Bitmap createCode(Context context, String content, int size) throws WriterException {
        // Low error correction fits the content in fewer modules, so each module is larger at the
        // same size.
        return encode(content, PixelUtils.dip2px(context, size), ErrorCorrectionLevel.L);
    }

    /**
     * Made with the highest error correction, so the code still reads under the logo.
     */
    public Bitmap createCode(Context context, String content, int logoResId, int size, int logoSize) throws WriterException {
        Bitmap code = encode(content, PixelUtils.dip2px(context, size), ErrorCorrectionLevel.H);
        // An undecodable resource gives null, which leaves the plain code.
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoResId);
        if (logo != null) {
            // Example: a 600 px code and a 150 px logo put the logo from 225 to 375 on both axes.
            int side = PixelUtils.dip2px(context, logoSize), left = (code.getWidth() - side) / 2, top = (code.getHeight() - side) / 2;
            // A null source rectangle draws the whole logo, scaled to the target square.
            new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return code;
    }

    private Bitmap encode(String content, int px, ErrorCorrectionLevel level) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, 1);
        // The width and height are read back from the matrix rather than assumed to equal px.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, px, px, hints);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index y × w + x; set bits become black and the rest white.
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
