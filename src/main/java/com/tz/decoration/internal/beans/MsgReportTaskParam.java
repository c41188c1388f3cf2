package com.tz.decoration.internal.beans;

import android.content.Context;
import android.content.Intent;

import com.a.a.a.v;

public class MsgReportTaskParam {
	private Context context = null;
	private int opType = 0;
	private Intent intent = null;
	private v reqParam = null;
	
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
	public v getReqParam() {
		return reqParam;
	}
	public void setReqParam(v reqParam) {
		this.reqParam = reqParam;
	}	
}
