/*
 * Runs the splash screen. Once the device has network, a background task stamps a start time,
 * posts a start message to this activity's handler, and starts HDService if it is not running.
 * That message triggers a login with the current user's credentials, with a user read from an
 * encrypted cache file, or with empty credentials. The login callback then posts LOGIN_SUCCESS,
 * delayed so the splash stays at least TOTAL_RESIDENCE_TIME ms. On that message the activity opens
 * Main or the guide page, depending on the isFirstOpen preference, and finishes. Between onStart
 * and onStop, connectivity broadcasts and taps on the no-network panel retry the start.
 */
package com.tz.decoration;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.g.a.b_2;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.business.LoginBLL;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.internal.beans.TempInfoEntity;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.decoration.menus.HDSOKeyType;
import com.tz.decoration.menus.MessageWhat;
import com.tz.decoration.menus.StatusCodeEnum;
import com.tz.decoration.receiver.HDService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.InstanceUtils;
import com.tz.decoration.utils.RedirectUtils;

import java.io.File;

public class Splash extends BaseActivity{
	private TextView entrytv = null; 	//网络状态文本
	/*无网络状态Tip*/
	private FrameLayout mnonetworkfl = null;
	
	/*splash process task*/
	private SplashTask mstask = null;
	/*Is startup of the task*/
	boolean isStartTask = false;
	
	/**
	 * Minimum time in ms the splash stays up, measured from START_SPLASH_TIME.
	 */
	long TOTAL_RESIDENCE_TIME = 0;
	/**
	 * Handler message code that makes the handler call splashComplete(false); it must differ from
	 * the LOGIN_SUCCESS ordinal, or the two paths would collide.
	 */
	private final int FAST_START_FLAG = 714058757;
	long START_SPLASH_TIME = 0;
	/**
	 * Each connectivity broadcast retries startRequest, which does nothing once a task has
	 * started.
	 */
	private RSCReceiver networkconnreceiver = new RSCReceiver() {
		
		@Override
		protected void receiveBroadResult(Intent intent) {
			startRequest();
		}
	};
	
	private LoginBLL mloginbll = new LoginBLL(){
		@Override
		public void onAuthComplate(UserInfo qui, boolean isLocal) { 
			// Time elapsed since the task stamped START_SPLASH_TIME. Example: TOTAL_RESIDENCE_TIME
			// 3000 and elapsed 1200 posts LOGIN_SUCCESS after 1800 ms; elapsed 3500 posts it at
			// once.
			long curr = System.currentTimeMillis() - START_SPLASH_TIME;
			if(curr >= TOTAL_RESIDENCE_TIME)
				mhandler.obtainMessage(MessageWhat.LOGIN_SUCCESS.ordinal()).sendToTarget();
			else
				mhandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								mhandler.obtainMessage(MessageWhat.LOGIN_SUCCESS.ordinal()).sendToTarget();
							}
				}
				, TOTAL_RESIDENCE_TIME - curr);
			// The user id is passed to b_2.c only when the login was not answered locally.
			if(!isLocal){
				b_2.c(qui.getId());
			}
		}
		
		@Override
		public void onAuthFinally(StatusCodeEnum sce) {
			// Wrong credentials fall back to a login with empty name and password and the fourth
			// argument true, the same call splashComplete makes when no usable cached user exists.
			if(sce == StatusCodeEnum.USER_NAME_PASSWORD_NOT_CORECT)
				login(Splash.this, "", "", true, false);
		}
	};
	
	/**
	 * Reads the cached temp file, AES-decrypts its content and parses the JSON into a
	 * TempInfoEntity. Returns null when the file is missing or any step throws; callers treat that
	 * like an unusable cache.
	 */
	private UserInfo getCacheUserInfo(){
		try{
			// The cipher is created lazily on first use and kept on the application object for
			// later calls.
			if(currapp.getCacheeaes() == null)
				currapp.setCacheeaes(InstanceUtils.getEncrypAES(HDSOKeyType.CacheAESKey));
			File dir = StorageUtils.getCachesDir(),
			 file = new File(dir, InstanceUtils.getTempFileName());
			if(file.exists()){
				String json = StorageUtils.readContent(file);
				return JsonUtils.parseT(currapp.getCacheeaes().decrypt(json), TempInfoEntity.class).getUserInfo();
			}
		}
		catch(Exception ex){
			Logger.L.error("get cache user info error:", ex);
		}
		return null;
	}
	
	/*Initialization control*/
	private void initview(){
		mnonetworkfl = (FrameLayout) findViewById(R.id.mnonetworkfl);
		mnonetworkfl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startRequest();
			}
		});
		entrytv = (TextView) findViewById(R.id.entrytv);
	}
	
	/*Splash 界面完成*/
	final void splashComplete(boolean isNext)
	{
		// true arrives from LOGIN_SUCCESS and means navigate and close; false arrives from the
		// start message and means choose credentials and log in.
		if(isNext){
			// 判断是否是第一次开启应用
			boolean isFirstOpen = SharedPrefUtils.getPrefBoolean(this, "isFirstOpen");
			// 标记为真时进入主页，否则先进入功能引导页
			if (isFirstOpen){
				RedirectUtils.startActivity(this, Main.class);
			}
			else{
				RedirectUtils.startActivity(this, GuidePageActivity.class);
			}
			// Finishing removes the splash, so Back does not return to it.
			finish();
		}
		else{
			if(!currapp.isGuest()){
				// A signed-in user with no stored password is handled like a guest: the cached
				// user is tried first.
				if (TextUtils.isEmpty(currapp.getUInfo().getPassword())){
					UserInfo tempui = getCacheUserInfo();
					// A missing cached user, or one whose id is "74", leads to the
					// empty-credential login instead of reuse.
					if(tempui == null || TextUtils.equals(tempui.getId(), "74"))
						mloginbll.login(this, "", "", true, false);
					else
					{
						currapp.setUInfo(tempui);
						mloginbll.login(this, tempui.getLoginName(), tempui.getPassword(), false, false);
					}
				}
				else
					mloginbll.login(this, currapp.getUInfo().getLoginName(), currapp.getUInfo().getPassword(), false, false);
			}
			else{
				UserInfo tempui = getCacheUserInfo();
				if(tempui == null || TextUtils.equals(tempui.getId(), "74"))
					mloginbll.login(this, "", "", true, false);
				else
				{
					currapp.setUInfo(tempui);
					mloginbll.login(this, tempui.getLoginName(), tempui.getPassword(), false, false);
				}
			}
		}
	}

	/*Launch a request application parameters*/
	final void startRequest(){
		// isStartTask is cleared only in onCreate and set when a task begins, so after the first
		// start, later broadcasts and taps do nothing.
		if(!isStartTask){
			// Without a connection, the no-network panel and text stay visible until a broadcast
			// or a tap retries.
			if(NetworkUtils.isConnected(this)){
				//有网络
				/*Cancel complete tasks*/
				GlobalUtils.cancelTask(mstask);
				mstask = new SplashTask(this);
				mstask.execute();
				mnonetworkfl.setVisibility(View.GONE);
				entrytv.setVisibility(View.GONE);
			}
			else
			{
				mnonetworkfl.setVisibility(View.VISIBLE);
				entrytv.setVisibility(View.VISIBLE);
				entrytv.setText(R.string.no_networks);
			}
		}
	}
	
	/**
	 * Registered in onCreate with the app's handler registry under SplashHandlerKey. It dispatches
	 * the two message codes to splashComplete; any other code is ignored.
	 */
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MessageWhat.LOGIN_SUCCESS.ordinal())
			{
				splashComplete(true);
			}else if(msg.what == FAST_START_FLAG)
				splashComplete(false);
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		initview();
		isStartTask = false;
		currapp.getHandlerUtils().addHandler(HDKeys.SplashHandlerKey.getStringValue(), mhandler);
	}
	
	@Override
	protected void onStart() {
		// The receiver is registered here and unregistered in onStop, so broadcasts reach the
		// activity only while it is started.
		networkconnreceiver.registerAction(this, ConnectivityManager.CONNECTIVITY_ACTION);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		unregisterReceiver(networkconnreceiver);
		super.onStop();
	}

	/**
	 * Static nested class that holds an explicit reference to the activity and writes its fields
	 * directly.
	 */
	static class SplashTask extends AsyncTask<Void, Void, Void>{
		final Splash splash;
		
		SplashTask(Splash splash) {
			super();
			this.splash = splash;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try{
				// Stamped before the start message is posted, so the login callback measures the
				// residence time from this point.
				splash.START_SPLASH_TIME = System.currentTimeMillis();
				// The handler runs this message on its own thread, where it calls
				// splashComplete(false) to begin the login.
				splash.mhandler.obtainMessage(splash.FAST_START_FLAG).sendToTarget();
				// 如果HDService没有启动则掉起HDService服务
				if (!ObjectJudge.isServiceRunning(splash, HDService.class.getSimpleName()))
					RedirectUtils.startService(splash, HDService.class);
			}
			catch(Exception ex){
				Logger.L.error("application splash task error:", ex);
			}
			return null;
		}
						
		@Override
		protected void onPreExecute() {
			// Runs before doInBackground and blocks any further startRequest from launching a
			// second task.
			splash.isStartTask = true;
		}
	}
}
