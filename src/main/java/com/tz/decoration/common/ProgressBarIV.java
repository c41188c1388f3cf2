/*
 * ImageView that acts as a progress indicator by starting the frame animation set as its
 * background. Only the XML-inflation constructor starts it automatically. Code that creates the
 * view directly must set the background and then call startAnim.
 */
package com.tz.decoration.common;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tz.decoration.common.logger.Logger;

/**
 * 实现 progressbar 功能的等待框：
 * 启动 background 中的帧动画
 */
public class ProgressBarIV extends ImageView {

    public ProgressBarIV(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAnim();
    }

    public ProgressBarIV(Context context) {
        super(context);
    }

    public void startAnim() {
        try {
            // If the background is not an AnimationDrawable, the cast throws. The catch below logs
            // that and leaves the view static.
            AnimationDrawable anim = (AnimationDrawable) getBackground();
            if (anim != null) {
                anim.start();
            }
        } catch (Exception e) {
            Logger.L.error("start ProgressBarIV anim error:", e);
        }
    }
}
