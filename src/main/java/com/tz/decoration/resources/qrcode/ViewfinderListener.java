/*
 * Lets the scan screen draw on the viewfinder's canvas around the frame, using the shared paint,
 * which still holds the corner colour when these are called.
 */
package com.tz.decoration.resources.qrcode;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Told once, on the viewfinder's first drawing, where its frame's top and bottom are, to place
 * views above and below it.
 */
public interface ViewfinderListener {
    void onFirstCanvas(Canvas canvas, int frameTop, Paint paint);

    void onLastCanvas(Canvas canvas, int frameBottom, Paint paint);
}
