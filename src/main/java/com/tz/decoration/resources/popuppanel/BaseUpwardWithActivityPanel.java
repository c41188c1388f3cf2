/*
 * Hosts a panel in an activity of its own. show() parks the panel in the static showing field and
 * starts UpwardPanelActivity with no transition. That activity takes the panel and calls
 * onCreated, which inflates the layout, applies the blurred snapshot, wires a root tap to dismiss
 * and slides the content in. dismiss() finishes the hosting activity, whose finish() calls
 * onClosed, and the closing hook runs only for the activity the panel currently holds.
 * setBlurBackgroundView must be called before show(), since onCreated reads the snapshot it
 * leaves.
 */
package com.tz.decoration.resources.popuppanel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A panel that rises from the bottom in a window of its own (UpwardPanelActivity) over the
 * caller's screen, shown blurred when a blur view is given. A tap outside the real content view,
 * on the root view, closes it, as do dismiss() and the back key; onUpwardPanelCreated gets the
 * panel's activity once its views exist, onUpwardPanelClosed runs once it closes.
 */
public abstract class BaseUpwardWithActivityPanel {

    /**
     * Hand-off slot that UpwardPanelActivity.onCreate reads and clears; a second show() before
     * that activity starts replaces the first panel.
     */
    static BaseUpwardWithActivityPanel showing = null;
    private int layoutId = 0;
    /**
     * If no view with this id is found, the content gets no slide-in and is not made clickable.
     */
    private int contentId = 0;
    /**
     * Zero means the root is the first child of the window's content frame.
     */
    private int rootId = 0;
    private Bitmap background = null;
    private Activity window = null;

    public void setContentView(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setPanelRealContentViewId(int id) {
        this.contentId = id;
    }

    public void setPanelRootViewId(int id) {
        this.rootId = id;
    }

    /**
     * The view is drawn at an eighth of its size, which shows blurred when stretched back.
     */
    public void setBlurBackgroundView(View view) {
        background = null;
        if (view != null && view.getWidth() >= 8 && view.getHeight() >= 8) {
            // Example: a 1080 by 1920 view gives a 135 by 240 bitmap; the 8-pixel minimum keeps
            // both sides at least 1, since createBitmap rejects a zero size.
            background = Bitmap.createBitmap(view.getWidth() / 8, view.getHeight() / 8, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(background);
            // Scaling the canvas by the same eighth makes the whole view fit the small bitmap.
            canvas.scale(1 / 8f, 1 / 8f);
            view.draw(canvas);
        }
    }

    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, UpwardPanelActivity.class));
        // Zero animations, so the panel's own slide is the only motion.
        activity.overridePendingTransition(0, 0);
    }

    void onCreated(Activity window) {
        this.window = window;
        window.setContentView(layoutId);
        View root = rootId != 0 ? window.findViewById(rootId) : ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (background != null) {
            root.setBackground(new BitmapDrawable(window.getResources(), background));
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = window.findViewById(contentId);
        if (content != null) {
            // Clickable content consumes its own taps, so only taps on the root around it reach
            // the dismiss listener.
            content.setClickable(true);
            // Starts one full content height below its place and moves up to it over 300 ms.
            Animation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            up.setDuration(300);
            content.startAnimation(up);
        }
        onUpwardPanelCreated(window);
    }

    void onClosed(Activity window) {
        // Ignores a finish from any other activity instance, so the closing hook runs once, for
        // the window this panel was last created in.
        if (this.window == window) {
            this.window = null;
            onUpwardPanelClosed();
        }
    }

    public void dismiss() {
        // Does nothing before onCreated or after the panel has closed.
        if (window != null) {
            window.finish();
        }
    }

    public abstract void onUpwardPanelCreated(Activity activity);

    public void onUpwardPanelClosed() {
    }
}
