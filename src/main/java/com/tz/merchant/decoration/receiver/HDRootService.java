/*
 * Unbound background service. onCreate fetches the application instance and creates a one-thread
 * scheduled executor. onDestroy shuts that executor down, and onStartCommand returns the base
 * class result unchanged.
 */
package com.tz.merchant.decoration.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tz.merchant.decoration.MainHDecorationApplication;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class HDRootService extends Service {
	private MainHDecorationApplication application = null;
	private ScheduledThreadPoolExecutor executor = null;
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind to this service.
		return null;
	}
	@Override
	public void onCreate() {
		application = MainHDecorationApplication.getInstance3();
		executor = new ScheduledThreadPoolExecutor(1);
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	
}
