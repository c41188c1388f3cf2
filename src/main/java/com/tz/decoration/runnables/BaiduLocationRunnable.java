/*
 * Runnable that starts a Baidu location request for the given context; results go to
 * BaiduLocationCompleteHandler, which stores them on the application.
 */
package com.tz.decoration.runnables;

import android.content.Context;

import com.tz.decoration.common.logger.Logger;
import com.tz.sdkplatform.baidu.BaiduLocation;

/** 
 * 百度地图定位执行类
 */
public class BaiduLocationRunnable implements Runnable {
	private Context currcontext = null;
	/**
	 * Created during field initialisation, before the constructor body runs, with this passed in;
	 * the handler only keeps the reference.
	 */
	private BaiduLocation mBLocation = new BaiduLocationCompleteHandler(this);
	
	public BaiduLocationRunnable(Context currcontext) {
		this.currcontext = currcontext;
	}

	
	@Override
	public void run() {
		try {
			// instance is given the context before start is called; an exception from either call
			// is logged, not thrown.
			mBLocation.instance(currcontext);
			mBLocation.start();
		} catch (Exception e) {
			Logger.L.error("request baidu location error:", e);
		}
	}
}
