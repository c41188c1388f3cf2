/*
 * Wraps one scrolling child and turns a downward pull at its top into a refresh.
 * onInterceptTouchEvent records where the touch went down and takes over the gesture once the
 * finger moves past the touch slop while the child cannot scroll up. onTouchEvent then starts a
 * refresh on release if the pull exceeded 64 dp. The refreshing flag blocks new pulls until
 * setRefreshing(false) is called.
 */
package com.tz.decoration.resources.xswiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tz.decoration.common.utils.PixelUtils;

/**
 * Swipe to refresh around one scrolling child: pulling down far enough while the child is at its
 * top shows the progress and calls onRefresh; it stays refreshing until setRefreshing(false).
 */
public class XSwipeRefresh extends FrameLayout {

    private OnSwipeRefreshListener listener;
    private ProgressBar progress;
    private boolean refreshing;
    private float downY;
    private int touchSlop;
    private int distance;

    public XSwipeRefresh(Context context) {
        super(context);
        init(context);
    }

    public XSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The system minimum movement before a drag counts, so small taps still reach the child.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pull distance needed to refresh: 64 dp converted to pixels for this screen.
        distance = PixelUtils.dip2px(context, 64);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        // The progress bar sits at the top centre. Because it is added before the child,
        // bringToFront is needed to draw it over the content.
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Called with true from outside, this only shows the progress bar; it never calls
        // onRefresh.
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) progress.bringToFront();
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            // The progress bar is skipped; canScrollVertically(-1) is true when a child is not at
            // its top, and a pull then scrolls the child instead.
            if (getChildAt(i) != progress && getChildAt(i).canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true here hands the rest of the gesture to onTouchEvent, which compares it
            // against downY.
            return !refreshing && !canChildScrollUp() && ev.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only the release decides; downY comes from the DOWN event recorded during interception.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !refreshing && ev.getY() - downY > distance) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        // Always consumes the event so this view keeps receiving the gesture until release.
        return true;
    }
}
