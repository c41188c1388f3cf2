/*
 * Wraps PlatformAuthService so that callers subclass this class and override its two empty hooks:
 * platformAuthComplated receives the user info and auth result, and onFinally runs after either
 * completion or error. An error reaches the subclass only as onFinally, with its status and
 * message dropped.
 */
package com.tz.decoration.business;

import android.content.Context;

import com.tz.decoration.beans.PlatformAuthRequestEntity;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.services.PlatformAuthService;

import org.apache.http.Header;

public class PlatformAuthBLL {
	
	/**
	 * The anonymous service forwards each of its callbacks to this object's overridable methods.
	 */
	private PlatformAuthService mpaservice = new PlatformAuthService() {
		
		@Override
		public void onRequestComplated(
				UserInfo userIfo, boolean havenotauth,
				PlatformAuthRequestEntity authrentity) {
			
			platformAuthComplated(userIfo, havenotauth, authrentity);
		}
		
		@Override
		public void onFinally() {
			PlatformAuthBLL.this.onFinally();
		}

		@Override
		protected void onError(int arg0, Header[] arg1, String arg2,
				Throwable arg3, String errormsg) {
			PlatformAuthBLL.this.onFinally();
		}
	};
	
	
	
	
	public void platformAuthComplated(
			UserInfo userIfo, boolean havenotauth,
			PlatformAuthRequestEntity authrentity){
		
	}
	
	public void onFinally(){
		
	}
	
	public void auth(Context context,PlatformAuthRequestEntity param) {
		// Results arrive later through the hooks, not as a return value.
		mpaservice.auth(context,param);
	}
	
}
