/*
 * Adds horizontal swipe handling to BaseActivity. onCreate builds a GestureDetector with this
 * activity as its listener and loads four slide animations. dispatchTouchEvent feeds every touch
 * to the detector before normal dispatch, so swipes are seen even over child views that consume
 * touches. The listener callbacks here do nothing; a subclass overrides onFling and calls
 * onDefaultFling with its ViewFlipper. That method picks the animation pair by direction, reports
 * the target index through onViewItemChanged and then flips.
 */
package com.tz.decoration.utils;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.tz.decoration.R;
import com.tz.decoration.resources.enums.FlingType;
import com.tz.hdbusiness.BaseActivity;

/**
 * 
 * 
 * Gesture Activity base class
 *
 */
public class BaseGestureActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	
	/**
	 * Created in onCreate. dispatchTouchEvent and onTouchEvent dereference it, so it must exist
	 * before any touch arrives.
	 */
	protected GestureDetector detector = null;  

    protected Animation leftInAnimation = null;    

    protected Animation leftOutAnimation = null;    

    protected Animation rightInAnimation = null;    

    protected Animation rightOutAnimation = null; 
    
	/**
	 * load animation
	 */
	private void initAnimation() {
		// The left pair animates moves to the next child, and the right pair animates moves to the
		// previous one.
		leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's result is ignored, so the normal dispatch still runs for every event.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built before super.onCreate, so the detector and animations are ready before any touch
		// can be dispatched.
		detector  = new GestureDetector(this);//new a object
		initAnimation();
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * default fling
	 * @param e1
	 * @param e2
	 * @param velocityX
	 * @param velocityY
	 * @param viewflipper
	 * @return
	 */
	protected boolean onDefaultFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, ViewFlipper viewflipper) {
		// Only the horizontal distance in pixels counts; velocities are ignored. Example: a press
		// at x=400 released at x=250 gives 150 > 120, so the flipper moves to the next child. A
		// move of exactly 120 either way does nothing.
		if(e1.getX() - e2.getX() > 120) {  
            viewflipper.setInAnimation(leftInAnimation);    
            viewflipper.setOutAnimation(leftOutAnimation);    
            // The index is computed before showNext and is not wrapped. With three children
            // showing index 2, the listener receives 3 even though the flipper wraps to 0.
            onViewItemChanged(FlingType.NEXT, viewflipper.getDisplayedChild() + 1);
            viewflipper.showNext();
        } else if(e1.getX() - e2.getX() < -120) {    
            viewflipper.setInAnimation(rightInAnimation);    
            viewflipper.setOutAnimation(rightOutAnimation);
            // Likewise, flinging back from child 0 reports -1.
            onViewItemChanged(FlingType.PREV, viewflipper.getDisplayedChild() - 1);
            viewflipper.showPrevious();
        }//end if
		// Returns true even when the distance is under the threshold and nothing changed.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
    /**
     * fling function
     */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returns false by default; subclasses override this and delegate to onDefaultFling.
		return false;
	}
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent arg0) {}
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent arg0) {}
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
	
	/**
	 * view item changed
	 * @param which
	 * @param index
	 */
	public void onViewItemChanged(FlingType which, int index) {}
}
