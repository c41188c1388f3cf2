/*
 * Extends BaseFragmentActivity with optional swipe-to-switch-tab behaviour over the home,
 * preferential and mine radio buttons. All gesture handling is gated by isSlidingAround. The
 * detector is created only when the flag is set, and onTouchEvent falls back to the superclass
 * otherwise. idx tracks the tab position, which onFling moves by one per fling of more than 120
 * pixels before checking the matching button.
 */
package com.tz.decoration.utils;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RadioButton;

/**
 * 
 * 
 * Main Tabs Activity base class (support fragment)
 *
 */
public class MainFragmentActivity extends BaseFragmentActivity implements GestureDetector.OnGestureListener {
	
	//gesture detector
	private GestureDetector detector;
	
	//main tab buttons
	protected RadioButton rbhome = null;
	protected RadioButton rbpreferential = null;
	protected RadioButton rbmine = null;
	
	/**
	 * Bounded to 0..3 by the checks in onFling.
	 */
	private int idx = 0;
	
	private boolean isSlidingAround = false;
	
	/* (non-Javadoc)
	 * @see com.tz.decoration.utils.BaseFragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Built only under the same flag that onTouchEvent tests, so the detector is non-null
		// whenever it is used, as long as the flag does not change after onCreate.
		if(isSlidingAround)
			detector  = new GestureDetector(this);//new a object
		super.onCreate(savedInstanceState);
	}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if(isSlidingAround) {
			// Example: a left fling at idx 1 moves to 2 and checks rbmine. At idx 3 the fling is
			// consumed without change, and at idx 0 or 2 only the counter moves.
			if(e1.getX() - e2.getX() > 120) {
				if(idx < 3)
					idx++;
				else
					return true;
				switch(idx) {
				case 2:
					rbmine.setChecked(true);
					break;
				default:
					break;
				}
				return true;
			} else if(e1.getX() - e2.getX() < -120) {
				// Example: a right fling at idx 1 moves to 0 and checks rbhome. At idx 0 the fling
				// is consumed without change.
				if(idx > 0)
					idx--;
				else
					return true;
				switch(idx) {
				case 0:
					rbhome.setChecked(true);
					break;
				default:
					break;
				}
				return true;
			}
			// Moves of 120 pixels or less return false and leave idx unchanged.
			return false;
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent e) {}
	
	/* (non-Javadoc)
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isSlidingAround) {
			return detector.onTouchEvent(event);
		} else {
			return super.onTouchEvent(event);
		}
	}
}
