package com.tz.decoration.resources.qrcode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.b.b.j;
import com.google.b.c_2;
import com.google.b.e_2;
import com.google.b.g.a_2;
import com.google.b.n;
import com.tz.decoration.resources.R;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * Reads QR codes from preview frames on its own thread: message decode (a frame from
 * CameraManager.requestPreviewFrame) is decoded in the frame's middle square and reported to the
 * DecodeListener; message quit ends the thread.
 */
public class DecodeThread extends Thread {

    public static final String BARCODE_BITMAP = "barcode_bitmap";
    private final Hashtable<e_2, String> hints = new Hashtable<e_2, String>();
    private final DecodeListener listener;
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(String characterSet, DecodeListener listener) {
        this.listener = listener;
        if (characterSet != null) {
            hints.put(e_2.CHARACTER_SET, characterSet);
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
        n result = null;
        try {
            result = new a_2().a(new c_2(new j(source)), hints);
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
