/*
 * A full-screen, untitled dialog with one image that shows the current recording level. The caller
 * passes a level value to setDialogImage. That method maps it onto one of fourteen record_animate
 * drawables through a ladder of rising thresholds.
 */
package com.tz.decoration.resources.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tz.decoration.resources.R;

/**
 * 录音提示dialog
 * 
 */
public class RecordPromptDialog extends Dialog {

	/** 提示图片 */
	private ImageView VOLUME_IMG = null;

	/**
	 * The title feature is requested before setContentView, and the image view is looked up only
	 * after the layout is set.
	 */
	public RecordPromptDialog(Context context) {
		super(context, R.style.transparent);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.audiodialog);
		VOLUME_IMG = (ImageView) findViewById(R.id.dialog_img);
	}

	/**
	 * 根据分贝值设置麦克风的图片
	 * @param db
	 */
	public void setDialogImage(double db) {
		// Each band excludes both of its ends, so a value exactly on a threshold such as 200.0 or
		// 400 matches no branch and the image stays as it was. Example: 550 falls between 400 and
		// 800 and shows record_animate_03. Any value below 200, including a negative one, shows
		// record_animate_01. Anything above 28000 shows record_animate_14.
		if (db < 200.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_01);
		} else if (db > 200.0 && db < 400) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_02);
		} else if (db > 400.0 && db < 800) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_03);
		} else if (db > 800.0 && db < 1600) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_04);
		} else if (db > 1600.0 && db < 3200) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_05);
		} else if (db > 3200.0 && db < 5000) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_06);
		} else if (db > 5000.0 && db < 7000) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_07);
		} else if (db > 7000.0 && db < 10000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_08);
		} else if (db > 10000.0 && db < 14000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_09);
		} else if (db > 14000.0 && db < 17000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_10);
		} else if (db > 17000.0 && db < 20000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_11);
		} else if (db > 20000.0 && db < 24000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_12);
		} else if (db > 24000.0 && db < 28000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_13);
		} else if (db > 28000.0) {
			VOLUME_IMG.setImageResource(R.drawable.record_animate_14);
		}
	}
}
