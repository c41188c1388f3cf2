/*
 * Wraps ZXing's planar YUV source so a crop of a preview frame can be decoded, and turns that
 * crop's luminance into a grey bitmap for display.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a rectangle of a camera preview frame (YUV, luminance first).
 */
public class PlanarYUVLuminanceSource extends LuminanceSource {

    private final com.google.zxing.PlanarYUVLuminanceSource yuv;

    public PlanarYUVLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // false: the crop is not mirrored horizontally.
        yuv = new com.google.zxing.PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return yuv.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return yuv.getMatrix();
    }

    public Bitmap renderCroppedGreyscaleBitmap() {
        // getMatrix gives width × height bytes for the crop, so pixels matches the bitmap's size.
        byte[] m = getMatrix();
        int[] pixels = new int[m.length];
        for (int i = 0; i < m.length; i++) {
            // Each luminance byte, read unsigned, is copied into red, green and blue with full
            // alpha; for example 0x80 becomes 0xFF808080.
            pixels[i] = 0xFF000000 | (m[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }
}
