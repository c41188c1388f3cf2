/*
 * Plays one PNG, cut into a grid of frames, as a frame animation shown as the view's background.
 * The image, grid counts, frame duration and one-shot flag are set first; the first setRun call
 * builds the AnimationDrawable from them, and later calls only start or stop it. isRunning reports
 * false until that animation exists.
 */
package com.tz.decoration.common.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class Png2GifView extends View {
	// 图片
	private Drawable drawable;
	// 支持存放可运行帧
	private AnimationDrawable animationDrawable;
	// 横着切割的份数
	private int xcount = 0;
	// 竖着切割的份数
	private int ycount = 0;
	// 间隔时间
	private int duration = 1000;
	// 是否只执行一次
	private boolean isOneShot = false;

	public Png2GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Png2GifView(Context context) {
		this(context, null);
	}

	public Png2GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isRunning() {
		if (animationDrawable == null) {
			return false;
		}
		return animationDrawable.isRunning();
	}

	@SuppressWarnings("deprecation")
	public void setRun(boolean run) {
		// The animation is built only once, on the first setRun call made while the image is a
		// BitmapDrawable; each split piece becomes one frame shown for duration milliseconds.
		if (animationDrawable == null && drawable instanceof BitmapDrawable) {
			// 把一张png依据指定的xy分割成多帧，并返回一个List数据列表
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			ArrayList<ImagePiece> split = ImageSplitter.split(bitmap, xcount,
					ycount);
			bitmap.recycle();
			animationDrawable = new AnimationDrawable();
			for (ImagePiece imagePiece : split) {
				animationDrawable.addFrame(
						new BitmapDrawable(imagePiece.bitmap), duration);
			}
			animationDrawable.setOneShot(isOneShot);
			// 将动画设为背景
			this.setBackgroundDrawable(animationDrawable);
		}
		// Without a bitmap image no animation exists, so the call does nothing.
		if (animationDrawable == null) {
			return;
		}
		// Acts only when the requested state differs from the current one, so repeated calls with
		// the same value are ignored.
		if (run != animationDrawable.isRunning()) { // 与当前运行状态不一致
			if (!run && !animationDrawable.isOneShot()) { // 停止
				animationDrawable.stop();
			} else { // 执行
				animationDrawable.run();
			}
		}
	}

	public void setPngImage(int resid) {
		this.drawable = getResources().getDrawable(resid);
	}

	public void setXCount(int xcount) {
		this.xcount = xcount;
	}

	public void setYCount(int ycount) {
		this.ycount = ycount;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void isOneShot(boolean isOneShot) {
		this.isOneShot = isOneShot;
	}

}
