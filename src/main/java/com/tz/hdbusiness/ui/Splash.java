/*
 * Splash screen that starts the background HDService if it is not running, waits for a network
 * connection and then runs LoginTask. Guests and users with a valid same-domain cookie are sent on
 * directly, with a silent re-login in the cookie case; everyone else gets a full login through
 * mloginbll. Each path ends in splashComplete(true), which opens Main or the guide page.
 * startResidenceTimeCallback delays the guest path and the login callback until at least
 * TOTAL_RESIDENCE_TIME has passed since the request began. A connectivity receiver, registered in
 * onStart and removed in onStop, retries startRequest as the network changes.
 */
package com.tz.hdbusiness.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tz.decoration.common.Action;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.CookiesUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.commondata.CacheInfoUtils;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.menus.LoginState;
import com.tz.decoration.commondata.menus.StatusCodeEnum;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.LoginBLL;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.receiver.HDService;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class Splash extends BaseActivity {
	private TextView entrytv=null;
	private FrameLayout mnonetworkfl=null;
	
	/**
	 * Once true, later startRequest calls (network broadcasts, taps) only reset loginState. Only
	 * initData and a failed login task set it back to false.
	 */
	private boolean isStartTask=false;
	
	/**
	 * Minimum time in milliseconds the splash stays up, measured from START_SPLASH_TIME.
	 */
	private long TOTAL_RESIDENCE_TIME=3000;
	/**
	 * Stamped by startRequest when the login begins; startResidenceTimeCallback measures elapsed
	 * time from it.
	 */
	private long START_SPLASH_TIME=0;
	/**
	 * Message code that LoginTask sends to mhandler to finish the splash on the main thread.
	 */
	private final int SPLASH_COMPLATED_WHAT=1387290115;
	/**
	 * Logining blocks a second start in startRequest; the network-lost branch, later startRequest
	 * calls and onAuthFinally reset it to None.
	 */
	LoginState loginState=LoginState.None;
	HDecorationApplication currapp=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		currapp=HDecorationApplication.getInstance();
		
		initview();
		initData();
	}

	private void initData(){
		try {
			isStartTask=false;
			//检测service是否运行，如果没有运行，启动service
			if(!ObjectJudge.isServiceRunning(this,HDService.class.getSimpleName())){
				// The service is started only when the running check does not find it by simple
				// class name.
				RedirectUtils.startService(this,HDService.class);
			}
			startRequest();
		} catch (Exception e) {
			Logger.L.error("init splash data error:",e);
		}
	}
	
	/**
	 * Called from initData, the connectivity receiver and taps on the no-network panel. The
	 * Logining check stops a second task from starting while one is in flight.
	 */
	final void startRequest(){
		if(!isStartTask){
			if(NetworkUtils.isConnected(Splash.this)){
				//隐藏无网络的提示框
				mnonetworkfl.setVisibility(View.GONE);
				entrytv.setVisibility(View.GONE);
				//启动Splash
				if(loginState!=LoginState.Logining){
					// isStartTask, loginState and the start time are all set before the task is
					// launched, so a broadcast arriving meanwhile falls into the else branch.
					isStartTask=true;
					loginState=LoginState.Logining;
					START_SPLASH_TIME=System.currentTimeMillis();
					
					//打开引导页或者主窗口
					splashComplete(false);
				}
			}else{
				// Without a connection, the no-network panel and message are shown; isStartTask
				// stays false, so a later broadcast or tap can start again.
				loginState=LoginState.None;
				//显示无网络的提示框
				mnonetworkfl.setVisibility(View.VISIBLE);
				entrytv.setVisibility(View.VISIBLE);
				entrytv.setText(R.string.network_faild_please_check);
			}
		}else{
			loginState=LoginState.None;
		}
	}

	/**
	 * false launches LoginTask and cancels any earlier one first; true leaves the splash for the
	 * next screen.
	 */
	final void splashComplete(boolean islogin){
		if(islogin){
			startDealwith();
			loginState=LoginState.LoginSuccess;
		}else{
			GlobalUtils.cancelTask(mltask);
			mltask=new LoginTask();
			mltask.execute();
		}
	}
	
	final void startDealwith(){
		// The "isOpened" preference decides the target: Main when it is set, otherwise the guide
		// page with isLogined=true. The splash finishes in both cases.
		if(SharedPrefUtils.getPrefBoolean(this, "isOpened")){
			RedirectUtils.startActivity(this, Main.class);
		}else{
			Bundle bundle=new Bundle();
			bundle.putBoolean("isLogined", true);
			RedirectUtils.startActivity(this, GuidePageActivity.class, bundle);
		}
		finish();
	}
	
	@Override
	protected void onStart() {
		// Registered on start and unregistered on stop, so connectivity changes only trigger
		// startRequest while the activity is visible.
		networkconnreceiver.registerAction(this,ConnectivityManager.CONNECTIVITY_ACTION);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		unregisterReceiver(networkconnreceiver);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private RSCReceiver networkconnreceiver=new RSCReceiver() {
		@Override
		protected void receiveBroadResult(Context c, Intent i) {
			startRequest();
		}
	};
	
	private void initview(){
		mnonetworkfl=(FrameLayout) findViewById(R.id.no_network_fl);
		mnonetworkfl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startRequest();
			}
		});
		
		entrytv=(TextView) findViewById(R.id.entry_info_tv);
	}
	
	private LoginBLL mloginbll=new LoginBLL(){
		// The callback ignores isLogined and always passes true to startResidenceTimeCallback, so
		// a completed auth always ends in startDealwith once the minimum time is met.
		public void onAuthComplate(UserInfo currUser, boolean isLogined) {
			startResidenceTimeCallback(new Action<Boolean>() {
				@Override
				public void execute(Boolean... params) {
					splashComplete(params[0]);
				}
			}, true);
		};
		
		public void onAuthFinally(StatusCodeEnum status) {
			// When the name or password is rejected, the cached user is cleared and the app
			// continues as a guest; other statuses only reset loginState.
			if (status == StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT) {
				//清除缓存数据
				String cacheKey=InstanceUtils.getCacheKey();
				new CacheInfoUtils<UserInfo>().clearCacheInfo(Splash.this,cacheKey);
				currapp.setGuest(true);
				startDealwith();
			}
			
			loginState=LoginState.None;
		};
	};
	
	LoginTask mltask=null;
	class LoginTask extends AsyncTask<Void, Void, Boolean>{
		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, re-marking the state already set in
			// startRequest.
			loginState=LoginState.Logining;
		};
		
		
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				UserInfo currUser=currapp.getUInfo();
				// Guests skip any network login and only wait out the remaining splash time; the
				// callback then sends the completion message.
				if(currapp.isGuest()){
					startResidenceTimeCallback(new Action<Boolean>() {
						@Override
						public void execute(Boolean... params) {
							mhandler.obtainMessage(SPLASH_COMPLATED_WHAT).sendToTarget();
						}
					}, true);
				}else{
					CookiesUtils cuutils=new CookiesUtils();
					List<Cookie> cookies=cuutils.getCookies(Splash.this);
					Cookie cookie=cuutils.getSameDomainCookie(Splash.this,cookies, currapp.getCurrentDomain());
					// A cookie that is present and unexpired lets the splash finish at once
					// through the handler while silentLogin runs. Otherwise, a full login must
					// succeed before onAuthComplate moves on.
					if(cookie != null && !cuutils.isExpiredCookie(cookie)){
						//启动动画,自动登录
						mhandler.obtainMessage(SPLASH_COMPLATED_WHAT).sendToTarget();
						mloginbll.silentLogin(currUser.getLoginName(), currUser.getPassword(), true);
					}else{
						//调用接口，重新登录
						mloginbll.login(currUser.getLoginName(), currUser.getPassword(), false);
					}
				}

			} catch (Exception e) {
				Logger.L.error("login error:",e);
				// The reset is posted to mhandler, so both flags change on the main thread, where
				// startRequest reads them; a later broadcast or tap can then retry.
				mhandler.post(new Runnable() {
					@Override
					public void run() {
						isStartTask=false;
						loginState=LoginState.None;
					}
				});
			}
			// Always true; the task defines no onPostExecute, so the value is not read.
			return true;
		}
	}
	
	Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Moves completion from the background thread onto the thread mhandler belongs to.
			if(msg.what==SPLASH_COMPLATED_WHAT){
				splashComplete(true);
			}
		}
	};
	
	/**
	 * Runs the callback at once if the minimum time has passed, otherwise posts it on mhandler
	 * after the remainder. For example, a login finished 1200 ms after START_SPLASH_TIME waits
	 * 3000 - 1200 = 1800 ms, while one at 3500 ms runs immediately on the calling thread.
	 */
	final void startResidenceTimeCallback(final Action<Boolean> callback,final boolean islogin){
		long actualDiff=System.currentTimeMillis()-START_SPLASH_TIME;
		if(actualDiff>=TOTAL_RESIDENCE_TIME){
			if(callback!=null){
				callback.execute(islogin);
			}
		}else{
			long diff=TOTAL_RESIDENCE_TIME-actualDiff;
			mhandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(callback!=null){
						callback.execute(islogin);
					}
				}
			}, diff);
		}
	}
}
