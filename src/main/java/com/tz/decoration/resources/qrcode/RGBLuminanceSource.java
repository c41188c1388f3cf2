/*
 * Copies a bitmap's ARGB pixels into ZXing's RGB luminance source and forwards row and matrix
 * reads to it, so a still picture can go through the same decoder as camera frames.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a picture, to read a code from an image file.
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final com.google.zxing.RGBLuminanceSource rgb;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // The whole bitmap is copied up front as width × height ints, for example 4,000,000 for a
        // 2000 by 2000 image.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        rgb = new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return rgb.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return rgb.getMatrix();
    }
}
