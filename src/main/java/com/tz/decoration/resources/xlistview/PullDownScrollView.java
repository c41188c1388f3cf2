/*
 * Adds a stretch-on-overscroll effect to a ScrollView. While scrolled to the top, a downward drag
 * grows the header set by setHeaderView by half the drag distance and consumes the move. Releasing
 * or cancelling restores the stored height. Without a header, touch handling is the ScrollView's
 * own.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose header view stretches while the content is pulled down at the top and goes back
 * to its height on release.
 */
public class PullDownScrollView extends ScrollView {

    private View header;
    private int headerHeight;
    /**
     * -1 means no drag origin yet; it is set on the first move seen at the top.
     */
    private float startY = -1;
    private boolean pulled;

    public PullDownScrollView(Context context) {
        super(context);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View header, int height) {
        this.header = header;
        this.headerHeight = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The origin is taken at the first move at the top, not at ACTION_DOWN. A
                        // drag that starts lower therefore stretches from the point where it
                        // reaches the top.
                        if (startY < 0) startY = ev.getY();
                        float pull = ev.getY() - startY;
                        if (pull > 0) {
                            pulled = true;
                            // Half the pull gives resistance: a 120 px drag on a 200 px header
                            // sets 260 px.
                            setHeaderHeight(headerHeight + (int) (pull / 2));
                            // Consumes the move so the ScrollView doesn't scroll as well.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Restores the height only if a stretch happened, so ordinary taps cause no
                    // layout pass.
                    if (pulled) setHeaderHeight(headerHeight);
                    pulled = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // No layout params means no height to set, so the stretch is skipped.
        if (header.getLayoutParams() == null) return;
        header.getLayoutParams().height = height;
        header.requestLayout();
    }
}
