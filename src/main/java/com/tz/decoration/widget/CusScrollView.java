/*
 * A scroll view that can pass each touch event to a gesture detector before its normal scrolling
 * handles the event.
 */
package com.tz.decoration.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CusScrollView extends ScrollView
{
    private GestureDetector mGestureDetector;

    public CusScrollView(Context context, AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CusScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CusScrollView(Context context)
    {
        super(context);
    }
    
    /**
     * Gives the event to the detector first, if one is set, then lets the scroll view handle it.
     * True is returned whatever super returns, so the view reports every event as handled.
     */
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (mGestureDetector != null)
        {
            mGestureDetector.onTouchEvent(ev);
        }
        super.dispatchTouchEvent(ev);
        return true;
    }  
    
    public void setGestureDetector(GestureDetector mGestureDetector) {
		this.mGestureDetector = mGestureDetector;
	}
}
