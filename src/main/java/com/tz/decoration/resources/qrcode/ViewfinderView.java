/*
 * Each onDraw recomputes the frame from the view size with CameraManager.framingRect, the same
 * square the decoder crops. It paints the mask around the frame, the corner brackets and the scan
 * line, then schedules a redraw of the frame area 30 ms later, so the line keeps moving. The
 * listener is told once, in the first draw made while one is set.
 */
package com.tz.decoration.resources.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tz.decoration.resources.R;

/**
 * Drawn over the camera preview: the square frame a code is read in, the rest masked, and a line
 * sweeping down the frame. Holds the screen's CameraManager.
 */
public class ViewfinderView extends View {

    private final CameraManager cameraManager = new CameraManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewfinderListener listener = null;
    /**
     * Set once the listener has been called, so later draws skip it.
     */
    private boolean told = false;
    /**
     * -1 is above any frame top, so the first draw starts the line at the top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void setOnViewfinderListener(ViewfinderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // Before layout there is nothing to draw, and no redraw is scheduled from here.
        if (width == 0 || height == 0) {
            return;
        }
        Rect frame = CameraManager.framingRect(width, height);
        paint.setColor(getResources().getColor(R.color.viewfinder_mask));
        // Four rectangles cover everything outside the frame: full-width bands above and below it,
        // and side strips level with it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(getResources().getColor(R.color.possible_result_points));
        // Corner arms are a tenth of the frame's side long and 6 px thick; a 675 px frame gives 67
        // px arms.
        int c = frame.width() / 10, t = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + c, frame.top + t, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + c, paint);
        canvas.drawRect(frame.right - c, frame.top, frame.right, frame.top + t, paint);
        canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + c, paint);
        canvas.drawRect(frame.left, frame.bottom - t, frame.left + c, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - c, frame.left + t, frame.bottom, paint);
        canvas.drawRect(frame.right - c, frame.bottom - t, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - t, frame.bottom - c, frame.right, frame.bottom, paint);
        // The line moves 5 px per draw and returns to the top once it is within 4 px of the
        // bottom; with a 675 px frame that is 135 steps, about 4 seconds at 30 ms each.
        lineTop = lineTop < frame.top || lineTop >= frame.bottom - 4 ? frame.top : lineTop + 5;
        canvas.drawRect(frame.left + t, lineTop, frame.right - t, lineTop + 3, paint);
        // Called inside the same draw that paints the frame, so the listener draws on this canvas.
        if (!told && listener != null) {
            told = true;
            listener.onFirstCanvas(canvas, frame.top, paint);
            listener.onLastCanvas(canvas, frame.bottom, paint);
        }
        postInvalidateDelayed(30L, frame.left, frame.top, frame.right, frame.bottom);
    }
}
