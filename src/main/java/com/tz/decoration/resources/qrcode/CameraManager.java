/*
 * Owns one Camera for a scan screen. openDriver opens the default camera and binds the preview
 * surface, startPreview and stopPreview run the preview, requestPreviewFrame delivers a single
 * frame to a handler, and closeDriver releases the camera. Every other method does nothing while
 * no camera is open, so calls must come after openDriver and before closeDriver. framingRect is
 * shared with the viewfinder and the decoder, so both use the same square.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of a scan screen: preview on a surface, frames on request, the torch.
 */
public class CameraManager {

    private Camera camera = null;

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second open while a camera is held keeps the existing camera and surface.
        if (camera == null) {
            // Camera.open() takes the first back-facing camera and returns null if the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    void stopPreview() {
        if (camera != null) {
            // Clears a pending one-shot request so no frame is delivered after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * The next preview frame goes to the handler as message what: obj the data, arg1 and arg2 its
     * width and height.
     */
    void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) {
            // One-shot: each frame must be requested again, which CaptureActivityHandler does
            // after every failed decode.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // The size is read at delivery time because the frame bytes carry no
                    // dimensions.
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The frame's middle square, five eighths of its shorter side.
     */
    static Rect framingRect(int width, int height) {
        // Example: 1080 by 1920 gives side 675, left 202 and top 622; multiplying before dividing
        // keeps the integer rounding to one step.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2, top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void enableFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void disableFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            // The parameters are read, changed and written back, because changing the returned
            // object alone does not reach the camera.
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(mode);
            camera.setParameters(p);
        }
    }
}
