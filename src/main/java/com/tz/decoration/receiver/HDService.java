/*
 * Background service that keeps user info cached. Each start schedules a TempInfoRunnable on a
 * one-thread executor. Bound clients get this instance through HDServiceBinder and reach the
 * monitor binder from it, and its saveUserTempInfo posts a TempInfoRunnable carrying the given
 * info to the service's Handler. onCreate has to run before onStartCommand, because the executor
 * is built there.
 */
package com.tz.decoration.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.tz.decoration.listeners.IHDServiceMonitor;
import com.tz.decoration.runnables.TempInfoRunnable;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 缓存功能服务
 */
public class HDService extends Service {

	/**监听线程池**/
	private ScheduledThreadPoolExecutor scheduledExecutor = null;
	
	/**service监听接口**/
	private HDServiceMonitorBinder msmbinder = new HDServiceMonitorBinder();
	/**
	 * Local binder returned from onBind; HDServiceConnection casts to it to reach this instance.
	 */
	private HDServiceBinder mhdsbinder = new HDServiceBinder();
	
	Handler mhandler = new Handler();
	
	public HDServiceMonitorBinder getSmbinder() {
		return msmbinder;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mhdsbinder;
	}
	
	@Override
	public void onCreate() {
		scheduledExecutor = new ScheduledThreadPoolExecutor(1);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Under the executor's default policy, shutdown also stops further runs of the periodic
		// tasks.
		if(scheduledExecutor != null)
			scheduledExecutor.shutdown();
		super.onDestroy();
	}
	
	/**
	 * Each call adds another periodic task: with a 0 delay and a 15-second period, a start at t=0
	 * runs it at 0, 15 and 30 seconds, one run at a time on the single thread.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		/**定时任务**/
		//持久缓存用户信息任务
		scheduledExecutor.scheduleAtFixedRate(new TempInfoRunnable(), 0, 15, TimeUnit.SECONDS);
		
		return super.onStartCommand(intent, START_STICKY, startId);
	}
	
	public class HDServiceBinder extends Binder {
		public HDService getService() {
			return HDService.this;
		}
	}
	
	/**
	 * service 监听者
	 */
	public class HDServiceMonitorBinder extends IHDServiceMonitor.Stub {
		
		@Override
		public void saveUserTempInfo(String info) {
			/**保存用户临时信息**/
			TempInfoRunnable runnable = new TempInfoRunnable();
			runnable.setCurruserinfo(info);
			mhandler.post(runnable);
		}
		
	}

}
