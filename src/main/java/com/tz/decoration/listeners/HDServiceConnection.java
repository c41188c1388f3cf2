/*
 * Passes the application's current user info to HDService and restarts that service if the
 * connection drops. On connect it serializes the user info to JSON and hands it to the service's
 * monitor binder. On disconnect it starts the same component again, using the context given at
 * construction.
 */
package com.tz.decoration.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.receiver.HDService;

public class HDServiceConnection implements ServiceConnection {

	private Context currcontext = null;
	
	public HDServiceConnection(Context context) {
		currcontext = context;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		try {
			// The cast only works for the local HDServiceBinder; any other binder throws, and the
			// catch below just logs it.
			HDService hdservice = ((HDService.HDServiceBinder)binder).getService();
    		
    		//向service发送保存用户临时信息的请求
    		String userinfostr = JsonUtils.toStr(HDecorationApplication.getInstance().getUInfo());
    		hdservice.getSmbinder().saveUserTempInfo(userinfostr);
		} catch(Exception ex) {
			Logger.L.error("call service deal with error:", ex);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		//重新启动service
    	if(currcontext != null) {
    		Intent intent = new Intent();
    		intent.setComponent(name);
    		currcontext.startService(intent);
    	}
	}
	
}
