/*
 * Custom view that keeps the current code as a string, so callers can compare input with
 * getCheckCode. onDraw picks new noise lines, colours and tilts on every pass, so the picture
 * changes on each redraw while the code itself stays the same.
 */
package com.tz.decoration.common.checkcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码: draws a random four-character code over noise lines; refresh() draws a new one.
 */
public class CheckCodeView extends View {

    /**
     * 54 candidate characters: 0, 1 and the letters I, L and O in both cases are left out.
     */
    private static final String CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String checkCode = "";

    public CheckCodeView(Context context) {
        this(context, null);
    }

    public CheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A code is generated during construction, so getCheckCode returns four characters from
        // the start.
        refresh();
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        checkCode = sb.toString();
        // invalidate schedules onDraw, which paints the new code.
        invalidate();
    }

    private int randomColor() {
        // Each channel stays below 160, so the text and lines are darker than the 238-grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(238, 238, 238));
        paint.setStrokeWidth(2);
        // Six noise lines with random end points inside the view; nextInt(w + 1) keeps the bound
        // positive even when the width is 0.
        for (int i = 0; i < 6; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        // The width is split into LENGTH + 1 slots; for example, w 250 gives step 50, so the
        // characters start at x 30, 80, 130 and 180.
        float step = (float) w / (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            float x = step * (i + 0.6f), y = h * 0.7f;
            // Each character is tilted by between -15 and 15 degrees around its own base point;
            // save and restore keep that rotation from carrying over to the next character.
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(checkCode.charAt(i)), x, y, paint);
            canvas.restore();
        }
    }
}
