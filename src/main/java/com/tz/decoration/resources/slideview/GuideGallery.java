/*
 * Adds timed auto-advance and swipe gating to a Gallery. One Runnable, player, reposts itself
 * every PLAY_INTERVAL ms while startPlay holds. Each time, it advances by sending a right d-pad
 * key press, unless a touch is in progress (timeFlag) or swiping is off. Touch events set and
 * clear timeFlag, and onScroll and onFling refuse to move when isdisplayshowdots is false.
 */
package com.tz.decoration.resources.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery of SlideViewGallery. With several images (setIsdisplayshowdots(true)) it can be swiped,
 * and autoPlay moves to the next image every few seconds until setStartPlay(false); a touch holds
 * the play (the time flag) until it ends.
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {

    /**
     * Milliseconds between advance steps; also the delay before the first step.
     */
    private static final int PLAY_INTERVAL = 4000;
    private boolean isdisplayshowdots = true;
    private boolean startPlay;
    private boolean timeFlag;

    private final Runnable player = new Runnable() {
        @Override
        public void run() {
            // Ends the loop: nothing is reposted once startPlay is false.
            if (!startPlay) return;
            if (!timeFlag && isdisplayshowdots) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            }
            // Reposts even when the step was skipped, so a held touch only delays advancing and
            // doesn't end play.
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public GuideGallery(Context context) {
        super(context);
    }

    public GuideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsdisplayshowdots(boolean isdisplayshowdots) {
        this.isdisplayshowdots = isdisplayshowdots;
    }

    public void setStartPlay(boolean startPlay) {
        this.startPlay = startPlay;
        // Removing first keeps at most one pending player, so repeated calls don't stack loops
        // that would advance faster.
        removeCallbacks(player);
        if (startPlay) postDelayed(player, PLAY_INTERVAL);
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void autoPlay() {
        setStartPlay(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Holds advancing for the length of the touch. Cancel clears it too, so an interrupted
            // gesture doesn't freeze play.
            timeFlag = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            timeFlag = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returns before reaching super when dots are off, so the gesture is swallowed and nothing
        // scrolls.
        return isdisplayshowdots && super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return isdisplayshowdots && super.onFling(e1, e2, velocityX, velocityY);
    }
}
