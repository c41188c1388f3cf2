/*
 * Generates codes with QRCodeGenerate and reads them back. Once the bitmap is decoded directly
 * with the ZXing reader. Once it goes through DecodeThread from a camera-style frame with the code
 * placed in the middle, where an empty frame must report failure instead.
 */
package com.tz.decoration.resources.qrcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * mdpi fixes the screen density for the run, so the sizes checked below stay the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class QRCodeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void generatedCodeReadsBackFromItsPicture() throws Exception {
        Bitmap code = new QRCodeGenerate().createCode(app, "pickupcode://20150601", 120);
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // RGBLuminanceSource turns the bitmap's pixels into grey levels for the reader, and the
        // character-set hint matches the UTF-8 text encoded.
        Result result = new com.google.zxing.qrcode.QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code))), hints);
        assertEquals("pickupcode://20150601", result.getText());
    }

    @Test
    public void previewFrameDecodesInItsMiddleSquareOrFails() throws Exception {
        Bitmap code = new QRCodeGenerate().createCode(app, "coupons://42", 100);
        // The code is centred: for a side s, left = (320 - s) / 2, so a side of 100 would give
        // left 110 and top 70.
        int w = 320, h = 240, side = code.getWidth(), left = (w - side) / 2, top = (h - side) / 2;
        // This is a YUV 4:2:0 frame, a w*h luma plane followed by half as many chroma bytes: 320 *
        // 240 * 3 / 2 = 115200.
        byte[] frame = new byte[w * h * 3 / 2];
        // All 0xFF makes the luma background white.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luma plane is written; each pixel's low byte, its blue channel, serves
                // as grey because the code is black and white.
                frame[(top + y) * w + left + x] = (byte) (code.getPixel(x, y) & 0xFF);
            }
        }
        final List<String> got = new ArrayList<String>();
        DecodeThread thread = new DecodeThread("utf-8", new DecodeListener() {
            @Override
            public void onDecodeSucceeded(Result result, PlanarYUVLuminanceSource source) {
                got.add(result.getText() + " " + source.renderCroppedGreyscaleBitmap().getWidth());
            }

            @Override
            public void onDecodeFailed() {
                got.add("failed");
            }
        });
        thread.decode(frame, w, h);
        // An all-zero frame holds no code and must lead to onDecodeFailed.
        thread.decode(new byte[w * h * 3 / 2], w, h);
        // got is read right after decode returns, so both listener calls must have run by then.
        assertEquals(2, got.size());
        // The decoded text comes with a cropped greyscale 150 pixels wide.
        assertEquals("coupons://42 150", got.get(0));
        assertEquals("failed", got.get(1));
    }
}
