/*
 * Keeps three matrices: base fits the drawable into the view, supp holds the user's zoom and pan,
 * and draw is their product, set on the ImageView. Gestures change only supp, and every change
 * goes through apply, which rebuilds draw from base and then supp. The constructor takes over the
 * view's scale type and touch listener and refits the picture whenever the view's size changes.
 */
package com.tz.decoration.resources.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable: it fits the view, pinches zoom it (1x to 3x), a drag
 * moves it and a tap on the picture goes to OnPhotoTapListener with the spot as fractions of the
 * picture's width and height. Call update() when the picture changes.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    /**
     * update recomputes base and resets supp to identity, dropping any zoom and pan.
     */
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    /**
     * Reused by every apply and by displayRect, so displayRect reflects the last matrix set on the
     * view.
     */
    private final Matrix draw = new Matrix();
    private OnPhotoTapListener tapListener = null;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Replaces any touch listener already on the view.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // Refits only when the width or height changed, so a move without a resize keeps
                // the current zoom.
                if (r - l != or - ol || b - t != ob - ot) {
                    update();
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float scale = current();
                // Clamps each step so the total zoom stays within 1x to 3x. At 2.5x, a pinch
                // factor of 1.5 is cut to 3/2.5 = 1.2, giving 3x; at 1x, a factor of 0.8 is raised
                // to 1.
                float f = Math.max(1f / scale, Math.min(3f / scale, d.getScaleFactor()));
                // Scales about the pinch focus and is post-multiplied onto the earlier zoom and
                // pan.
                supp.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Negated because the detector reports the distance as the previous position minus
                // the current one.
                supp.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With the picture shown at left 100 and width 400, a tap at x 300 gives
                // (300-100)/400 = 0.5. Taps outside the picture, or with no listener set, are
                // consumed without a call.
                RectF rect = displayRect();
                if (tapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    tapListener.onPhotoTap(PhotoViewAttacher.this.imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.tapListener = listener;
    }

    /**
     * Fits the current picture to the view again, at 1x.
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        base.reset();
        supp.reset();
        // Without a drawable, with zero intrinsic width, or before the view has a width, base
        // stays identity. The picture is then drawn at its own size until a resize refits it.
        if (d != null && d.getIntrinsicWidth() > 0 && imageView.getWidth() > 0) {
            // CENTER keeps the aspect ratio, scaling the picture to fit entirely inside the view
            // and centring it.
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float current() {
        float[] v = new float[9];
        supp.getValues(v);
        // supp's x scale is the zoom factor, because scaling is uniform and no rotation is ever
        // applied.
        return v[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix the view draws with, giving the picture's
        // on-screen bounds in view coordinates.
        draw.mapRect(rect);
        return rect;
    }

    private void apply() {
        draw.set(base);
        // base is applied first and supp after, so zoom and pan act in view coordinates around the
        // fitted picture.
        draw.postConcat(supp);
        imageView.setImageMatrix(draw);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, and returning true keeps the rest of each gesture coming
        // to this listener.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
