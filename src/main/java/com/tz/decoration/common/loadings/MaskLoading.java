/*
 * A Dialog whose content is rebuilt on every show call: a centred LinearLayout holds an ImageView
 * with the LoadingRes animation and a TextView. The two sit stacked or side by side according to
 * the direction. setResource may be called before show to replace the default LoadingRes, and the
 * theme comes from the constructor. dismissMaskLoading may be called whether or not the dialog is
 * showing.
 */
package com.tz.decoration.common.loadings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.common.enums.MaskAlign;
import com.tz.decoration.resources.actions.Direction;

/**
 * A modal loading mask: the animation of its LoadingRes on the mask background, with an optional
 * text on the side of the animation that the direction does not name.
 */
public class MaskLoading extends Dialog {

    /**
     * Never null, because setResource ignores null, so show reads its fields directly.
     */
    private LoadingRes resource = new LoadingRes();

    public MaskLoading(Context context, int theme) {
        super(context, theme);
    }

    public void setResource(LoadingRes resource) {
        if (resource != null) {
            this.resource = resource;
        }
    }

    /**
     * direction: where the animation sits beside the text (TOP: above it).
     */
    public void show(String text, MaskAlign align, boolean cancelable, Direction direction) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // TOP and BOTTOM stack the two views; LEFT, RIGHT or any other value, null included, puts
        // them in a row.
        boolean vertical = direction == Direction.TOP || direction == Direction.BOTTOM;
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // A zero id means no background is set, so the theme's stays.
        if (resource.maskbackground != 0) {
            layout.setBackgroundResource(resource.maskbackground);
        }
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        if (resource.animation != 0) {
            image.setImageResource(resource.animation);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        // A null or empty text hides the TextView, so only the animation shows.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // TOP and LEFT put the image first, above or left of the text; any other direction puts
        // the text first.
        boolean imageFirst = direction == Direction.TOP || direction == Direction.LEFT;
        layout.addView(imageFirst ? image : textView);
        layout.addView(imageFirst ? textView : image);
        setContentView(layout);
        setCancelable(cancelable);
        // Only CENTER changes the window gravity; other alignments keep the theme's.
        if (getWindow() != null && align == MaskAlign.CENTER) {
            getWindow().setGravity(Gravity.CENTER);
        }
        show();
        // Started only after show(), and only when the resource is an AnimationDrawable; other
        // drawables stay still.
        if (image.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) image.getDrawable()).start();
        }
    }

    public void dismissMaskLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
