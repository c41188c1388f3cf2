/*
 * Keeps a user-info caching job running on a single-thread scheduler and passes refuse-rebate
 * requests to a main-thread handler. Clients that bind through onBind receive the local
 * HDServiceBinder. From there, getService and then getSmbinder reach the IHDServiceMonitor stub,
 * whose two methods are the entry points. saveUserTempInfo relies on the executor created in
 * onCreate and on the shared mtempinfo handle, and onDestroy shuts that executor down.
 */
package com.tz.hdbusiness.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.tz.decoration.commondata.aidls.IHDServiceMonitor;
import com.tz.hdbusiness.runnables.RebatesRefuseFaildRunnable;
import com.tz.hdbusiness.runnables.TempInfoRunnable;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName: HDService
 * @Description: 划点服务类
 */
public class HDService extends Service {
	
	/**
	 * With a single worker thread, runs of the caching job never overlap each other.
	 */
	private ScheduledThreadPoolExecutor se=null;
	
	/**
	 * Handle of the currently scheduled caching job, kept so that the next saveUserTempInfo call
	 * can cancel it.
	 */
	private ScheduledFuture<?> mtempinfo=null;
	
	private HDServiceMonitorBinder msmbinder=new HDServiceMonitorBinder();
	
	private HDServiceBinder mhdsbinder=new HDServiceBinder();
	
	/**
	 * Android constructs the service object on the main thread, so posted runnables run there
	 * rather than on the binder thread that received the call.
	 */
	private Handler mhandler=new Handler();
	
	@Override
	public void onCreate() {
		super.onCreate();
		se=new ScheduledThreadPoolExecutor(1);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mhdsbinder;
	}
	
	public HDServiceMonitorBinder getSmbinder(){
		return msmbinder;
	} 
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startid){
		return super.onStartCommand(intent, START_STICKY, startid);
	}
	
	@Override
	public void onDestroy(){
		if(se!=null){
			// shutdown lets a run already in progress finish, but under the executor's default
			// policy it stops the periodic caching task from firing again.
			se.shutdown();
		}
		super.onDestroy();
	}
	
	/**
	 * 
	 * @ClassName: HDServiceMonitorBinder
	 * @Description: 服务连接Binder 
	 */
	public class HDServiceMonitorBinder extends IHDServiceMonitor.Stub{
		
		@Override
		public void saveUserTempInfo(String curruserinfo) throws RemoteException{
			// 缓存处理
			TempInfoRunnable tirunnable=new TempInfoRunnable();
			tirunnable.setCurruserinfo(curruserinfo);
			// Each call replaces the previous task with one that starts at once and repeats every
			// 15 seconds until shutdown.
			if(mtempinfo!=null){
				// Passing false lets a run already in progress complete instead of interrupting
				// it.
				mtempinfo.cancel(false);
			}
			mtempinfo=se.scheduleAtFixedRate(tirunnable, 0, 15, TimeUnit.SECONDS);
		}
		
		@Override
		public void requestRefuseRebate(String rebateOrderNo) throws RemoteException {
			// 处理拒绝IE返佣失败
			RebatesRefuseFaildRunnable rrfrunnable = new RebatesRefuseFaildRunnable();
			rrfrunnable.setRebateOrderNo(rebateOrderNo);
			// Hands the work from the binder thread to the main thread, where the HTTP request is
			// then started.
			mhandler.post(rrfrunnable);
		}
		
	}
	
	public class HDServiceBinder extends Binder{
		/**
		 * 
		 * @Title: getService
		 * @Description: 获取服务
		 * @return HDService
		 */
		public HDService getService(){
			return HDService.this;
		}
	}
	
	
}
