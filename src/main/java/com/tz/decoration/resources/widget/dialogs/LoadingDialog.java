/*
 * Shows and hides a MaskLoading overlay through a Handler. show and dismiss only post a message;
 * the overlay is built, shown or dismissed later, when the handler runs on the thread whose looper
 * it was bound to at construction. show first stores the context and text in fields that the
 * handler reads.
 */
package com.tz.decoration.resources.widget.dialogs;

import android.content.Context;
import android.os.Handler;

import com.tz.decoration.common.beans.LoadingRes;
import com.tz.decoration.resources.actions.Direction;
import com.tz.decoration.common.enums.MaskAlign;
import com.tz.decoration.common.loadings.MaskLoading;
import com.tz.decoration.resources.R;

public class LoadingDialog {
	private final int LOADING_SHOW_WHAT = 1174421241;
	private final int LOADING_DISMISS_WHAT = 723491945;
    Context currcontext = null;
	String currtext = "";
	MaskLoading mloading = null;
	
	/**
	 * The overlay is created only on the first show message and then reused, so a context passed
	 * to a later show is ignored.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if (msg.what == LOADING_SHOW_WHAT) {
				if (mloading == null) {
					mloading = new MaskLoading(currcontext, R.style.transparent);
					LoadingRes res = new LoadingRes();
					res.maskbackground = R.drawable.loading_bg;
					res.animation = R.drawable.loading_animation;
					mloading.setResource(res);
				}
				// An already visible overlay is left alone, so the text from a repeated show call
				// is not applied.
				if (!mloading.isShowing()) {
					mloading.show(currtext, MaskAlign.CENTER, true,
							Direction.TOP);
				}
			} else if (msg.what == LOADING_DISMISS_WHAT) {
				if (mloading != null) {
					mloading.dismissMaskLoading();
				}
			}
		};
	};
	
	public LoadingDialog() {
	}
	
	public void show(Context context,String text){
		this.currcontext = context;
		this.currtext = text;
		mhandler.obtainMessage(LOADING_SHOW_WHAT).sendToTarget();
	}
	
	public void show(Context context,int resId){
		show(context, context.getString(resId));
	}
	
	public void dismiss(){
		mhandler.obtainMessage(LOADING_DISMISS_WHAT).sendToTarget();
	}

	
	/**
	 * Reads the overlay directly, so it can report the old state until a posted message has run.
	 */
	public boolean isShowing() {
		return mloading != null ? mloading.isShowing() : false;
	}
	
	
}
