/*
 * Runs on the scan screen's thread and keeps the scan loop going. The constructor starts the
 * decode thread and the preview, then sends the first frame request to that thread's handler as
 * message decode. It reacts to decode_failed by requesting the next frame and to decode_succeeded
 * by handing the result to the CaptureListener, so at most one frame is requested at a time. The
 * running flag stops the loop once quitSynchronously is called.
 */
package com.tz.decoration.resources.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tz.decoration.resources.R;

import java.util.Vector;

/**
 * Drives a scan screen's camera: starts the preview and a DecodeThread, asks for a frame after
 * each failed decode (message decode_failed), and hands a decoded code (decode_succeeded, the
 * frame's bitmap under DecodeThread.BARCODE_BITMAP) to the CaptureListener. Only QR codes are
 * read, whatever the formats.
 */
public class CaptureActivityHandler extends Handler {

    private final CaptureListener capture;
    private final CameraManager camera;
    private final DecodeThread decodeThread;
    private boolean running = true;

    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
                                  ViewfinderView viewfinderView, CaptureListener capture, DecodeListener decode) {
        this.capture = capture;
        // The camera must already be opened with openDriver; otherwise startPreview and
        // requestPreviewFrame do nothing and no frame ever arrives.
        this.camera = viewfinderView.getCameraManager();
        decodeThread = new DecodeThread(characterSet, decode);
        decodeThread.start();
        camera.startPreview();
        // getHandler blocks until the decode thread has created its handler, so this first request
        // never goes to a null handler.
        camera.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages arriving after quitSynchronously are ignored, so no frame is requested from a
        // stopped camera.
        if (!running) {
            return;
        }
        if (msg.what == R.id.decode_succeeded) {
            Bundle bundle = msg.getData();
            // Without a bitmap in the bundle, the listener gets null for it.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            capture.handleDecode((Result) msg.obj, barcode);
        } else if (msg.what == R.id.decode_failed) {
            camera.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread; messages still queued are dropped.
     */
    public void quitSynchronously() {
        running = false;
        camera.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to finish its current message and quit.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        // Drops results posted before the thread stopped.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
