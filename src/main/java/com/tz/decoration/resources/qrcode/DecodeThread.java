/*
 * A Looper thread: run() creates the handler, opens the latch and loops, and getHandler blocks
 * callers on that latch so they never see the handler before it exists. Each decode message is
 * cropped to CameraManager.framingRect, binarized and read with a fresh QRCodeReader, using the
 * optional character-set hint. Every frame ends in exactly one listener call, success or failure,
 * made on this thread.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.Result;
import com.tz.decoration.resources.R;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * Reads QR codes from preview frames on its own thread: message decode (a frame from
 * CameraManager.requestPreviewFrame) is decoded in the frame's middle square and reported to the
 * DecodeListener; message quit ends the thread.
 */
public class DecodeThread extends Thread {

    /**
     * Bundle key under which the cropped frame bitmap travels with decode_succeeded.
     */
    public static final String BARCODE_BITMAP = "barcode_bitmap";
    /**
     * Only a character set is ever hinted; the table stays empty when none was given.
     */
    private final Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
    private final DecodeListener listener;
    private final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Written on this thread in run() and read by other threads after the latch, which makes the
     * write visible to them.
     */
    private Handler handler;

    public DecodeThread(String characterSet, DecodeListener listener) {
        this.listener = listener;
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == R.id.decode) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == R.id.quit) {
                    // Ends Looper.loop(), so run() returns and the thread ends.
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    void decode(byte[] data, int width, int height) {
        Rect r = CameraManager.framingRect(width, height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, r.left, r.top, r.width(), r.height());
        Result result = null;
        try {
            // Any exception, including finding no code, counts as a failed frame.
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            result = null;
        }
        if (result != null) {
            listener.onDecodeSucceeded(result, source);
        } else {
            listener.onDecodeFailed();
        }
    }
}
