/*
 * A Drawable that renders one CharSequence with a TextPaint. Each setter changes the paint or the
 * text and calls invalidateSelf so the host redraws. Intrinsic width and height are measured from
 * the current text and font, so a host sizing the drawable should read them after setting text and
 * size.
 */
package com.tz.decoration.resources.tabactions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Draws one line of text at the top left of its bounds; its intrinsic size is the text's.
 */
public class TextDrawable extends Drawable {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Resources resources;
    private CharSequence text = "";

    public TextDrawable(Context context) {
        resources = context.getResources();
    }

    public void setText(CharSequence text) {
        // null becomes empty, so length() in measuring and drawing never sees null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextColor(ColorStateList colors) {
        // Picks the colour for the drawable's state at the moment of the call only; later state
        // changes don't update it.
        paint.setColor(colors.getColorForState(getState(), colors.getDefaultColor()));
        invalidateSelf();
    }

    public void setTextSize(int unit, float size) {
        // Converts from the given unit to pixels with the display metrics, e.g. 14 sp on a 2x
        // density screen gives 28 px.
        paint.setTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so descent minus ascent is the full line height: ascent -28 and
        // descent 7 give 35.
        return fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        // Placing the baseline at top minus ascent puts the top of the glyphs on the bounds' top
        // edge.
        canvas.drawText(text, 0, text.length(), getBounds().left, getBounds().top - paint.getFontMetricsInt().ascent, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the text covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
