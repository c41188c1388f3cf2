/*
 * Bundles what a message report step needs into one object: a Context, an integer operation type,
 * an Intent and loopj RequestParams. Everything is null or zero until the setters are called.
 */
package com.tz.decoration.internal.beans;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;

public class MsgReportTaskParam {
	private Context context = null;
	/**
	 * Zero until set; the meaning of each code is decided by the code that reads it.
	 */
	private int opType = 0;
	private Intent intent = null;
	private RequestParams reqParam = null;
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public int getOpType() {
		return opType;
	}
	public void setOpType(int opType) {
		this.opType = opType;
	}
	public Intent getIntent() {
		return intent;
	}
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	public RequestParams getReqParam() {
		return reqParam;
	}
	public void setReqParam(RequestParams reqParam) {
		this.reqParam = reqParam;
	}	
}
