/*
 * Starts a RequestParameService request and, when it completes, calls the overridable
 * completeMatch hook with values stored in fields before the request began. The service callback
 * carries no arguments, so those fields are the only link between a call and its result.
 * getAuthParames stores only the entity and continue flag, so completeMatch then sees the
 * username, password, first-auth flag and login type left by the last getParames call, or their
 * defaults. Errors thrown while starting a request are logged and no hook runs.
 */
package com.tz.decoration.business;

import android.content.Context;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.internal.beans.HDParamsEntity;
import com.tz.decoration.menus.TntLoginType;
import com.tz.decoration.services.RequestParameService;

public class RequestParameBLL {
	HDParamsEntity currhdpent = null;
	boolean miscontinueauth = false;
	String curusername = "";
	String curpassword = "";
	boolean misfirstauth = false;
	TntLoginType mlogintype = TntLoginType.None;
	
	private RequestParameService mrpservice = new RequestParameService() {

		@Override
		public void onRequestCompleted() {
			// Passes the stored fields, so overlapping requests report whichever values were
			// stored last.
			RequestParameBLL.this.completeMatch(currhdpent, miscontinueauth,curusername,curpassword,misfirstauth,mlogintype)	;
		}
		
		@Override
		public void onFinally() {
			RequestParameBLL.this.onFinally();
		}
	};
	
	/**
	 * Empty by default; subclasses override it to act on the completed request.
	 */
	public void completeMatch(HDParamsEntity currhdpent,boolean miscontinueauth,String curusername
			,String curpassword,boolean misfirstauth,TntLoginType mlogintype){
		
	}
	
	public void onFinally(){
		
	}
	
	public void getAuthParames(Context context, HDParamsEntity currhdpent,boolean miscontinueauth) {
		try {
			this.currhdpent = currhdpent;
			this.miscontinueauth = miscontinueauth;
			// requestAuthList is used here, while getParames calls requestList.
			mrpservice.requestAuthList(context, currhdpent);
		} catch (Exception e) {
			Logger.L.error("get auth parames error:", e);
		}
	}
	
	public void getParames(Context context, HDParamsEntity currhdpent,
			boolean miscontinueauth,String curusername, String curpassword,boolean misfirstauth,TntLoginType mlogintype) {
		try {
			this.currhdpent = currhdpent;
			this.miscontinueauth = miscontinueauth;
			this.curusername = curusername;
			this.curpassword = curpassword;
			this.misfirstauth = misfirstauth;
			this.mlogintype = mlogintype;
			mrpservice.requestList(context, currhdpent);
		} catch (Exception e) {
			Logger.L.error("get parames error:", e);
		}
	}
}
