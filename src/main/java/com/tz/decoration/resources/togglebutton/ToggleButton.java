/*
 * A self-drawn switch View that holds one boolean. The constructor installs a click listener that
 * calls toggle, which flips the state, redraws and tells the OnToggleChanged listener. setToggleOn
 * and setToggleOff only redraw. onDraw takes every size from the view's current width and height.
 */
package com.tz.decoration.resources.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a track with a knob at its right end when on. A click flips it and tells
 * OnToggleChanged (a click listener set on it replaces the flip); setToggleOn/Off set it without
 * telling.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn = false;
    private OnToggleChanged listener = null;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses super.setOnClickListener to install the internal flip. A later setOnClickListener
        // from a caller replaces it.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void toggle() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean getToggleStatus() {
        return toggleOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(toggleOn ? 0xFF4CD964 : 0xFFBBBBBB);
        // A corner radius of h/2 makes both ends fully round.
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob sits at the left end when off and the right end when on, inset by 2 px. With
        // h=40 its radius is 18.
        canvas.drawCircle(toggleOn ? w - r : r, r, r - 2, paint);
    }
}
