/*
 * Gathers the inputs for a message report task: a Context, an int opType, an Intent and loopj
 * RequestParams.
 */
package com.tz.merchant.decoration.beans;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.RequestParams;

public class MsgReportTaskParam {
	/**
	 * Only opType has a usable default, 0; context, intent and reqParam stay null until they are
	 * set, so readers must check them first.
	 */
	private Context context = null;
	private int opType = 0;
	private Intent intent = null;
	private RequestParams reqParam = null;
	public Context getContext() {
		return context;
	}
	public Intent getIntent() {
		return intent;
	}
	public int getOpType() {
		return opType;
	}
	public RequestParams getReqParam() {
		return reqParam;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public void setIntent(Intent intent) {
		this.intent = intent;
	}
	public void setOpType(int opType) {
		this.opType = opType;
	}
	public void setReqParam(RequestParams reqParam) {
		this.reqParam = reqParam;
	}
	
	
}
