/*
 * Base activity that can turn horizontal flings into footer tab changes through a GestureDetector,
 * gated by isSlidingAround. isSlidingAround is false and nothing here sets it, so detector stays
 * null and touch events go to the superclass. The RadioButton fields are left for subclasses to
 * assign.
 */
package com.tz.hdbusiness;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RadioButton;

public class MainFragmentActivity extends BaseFragmentActivity implements GestureDetector.OnGestureListener {

    protected RadioButton rbhome = null;
    protected RadioButton rbspecialoffer = null;
    protected RadioButton rbbrandbenefit = null;
    protected RadioButton rbmine = null;

    private GestureDetector detector;
    private int idx = 0;
    private boolean isSlidingAround = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The detector exists only when the flag is set, and onTouchEvent checks the same flag
        // before using it, so it never touches a null detector.
        if (isSlidingAround)
            detector = new GestureDetector(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSlidingAround)
            return detector.onTouchEvent(event);
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isSlidingAround) {
            // A fling counts only when horizontal travel exceeds 120 pixels: leftward raises idx
            // and rightward lowers it, within 0 to 3. Only idx 2 (rbmine) and idx 0 (rbhome) check
            // a button, so reaching 1 or 3 selects nothing.
            if (e1.getX() - e2.getX() > 120) {
                if (idx < 3)
                    idx++;
                else
                    return true;
                switch (idx) {
                    case 2:
                        rbmine.setChecked(true);
                        break;
                }
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                if (idx > 0)
                    idx--;
                else
                    return true;
                switch (idx) {
                    case 0:
                        rbhome.setChecked(true);
                        break;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
