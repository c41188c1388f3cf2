/*
 * Base activity that ties shared behavior to the lifecycle. A broadcast receiver is registered in
 * onStart and unregistered in onDestroy, and an auth handler is added to a HandlerUtils group in
 * onResume and removed in onStop. A version-update check runs on resume. Network-change broadcasts
 * show or hide a network-state view on the window, except on the splash and wireless-prompt
 * screens. An auth message redirects to LoginActivity with the current extras plus the action.
 * Subclasses hook in through receiveRSCResult, authNotice and the UpdateBLL's onCheckCompleted.
 */
package com.tz.hdbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.g.a.b_2;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HandlerUtils;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.menus.MessageWhat;
import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Splash;
import com.tz.hdbusiness.ui.WirelessPromptActivity;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.HDecorationApplication;

/**
 * Description: BaseActivity 提供公共,通用的方法
 *
 */
public class BaseActivity extends Activity {
	
	//region field
	
	public HDecorationApplication currapp = null;
	
	/**
	 * Set on registration and cleared on unregister, so onDestroy unregisters only after a
	 * registration has happened.
	 */
	private boolean isRegisterBroadcast = false;
			
	private Handler mAuthHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages whose what differs from the AUTH ordinal are ignored; String.valueOf turns
			// a null obj into the text "null".
			if (msg.what == MessageWhat.AUTH_MESSAGE_WHAT.ordinal()) {
				authNotice(String.valueOf(msg.obj));
			} 
		}
	};	
	
	protected UpdateBLL mUBll = new UpdateBLL() {
		
		@Override
		protected void onCheckCompleted() {
			
		}
	};
	
	//endregion
	
	//region override method
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// currapp is null under another Application (the merchant app's); onStop and onResume use the base one.
		currapp = HDecorationApplication.getInstance();
		super.onCreate(savedInstanceState);
	}
	
	private RSCReceiver mrscreceiver = new RSCReceiver() {
		
		@Override
		protected void receiveBroadResult(Intent intent) {
			try {
				receiveRSCResult(intent);
				
				// The subclass hook runs first, for every intent; the screen-name checks apply
				// only to the network banner that follows.
				if (intent != null && !TextUtils.equals(getLocalClassName(), Splash.class.getName()) 
						&& !TextUtils.equals(getLocalClassName(), WirelessPromptActivity.class.getName())) {
					
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						// Only extras with NETWORK_CHANGE set to true toggle the view; it is shown
						// when no connection is found and hidden once one exists.
						if (bundle.getBoolean(ReceiverActions.NETWORK_CHANGE.getValue(), false)) {
							if (!NetworkUtils.isConnected(getApplicationContext()))
								CommonUtils.showNetworkStateView(getWindow());
							else
								CommonUtils.hideNetworkStateView(getWindow());
						}
					}
				}
			} catch (Exception e) {
				Logger.L.error("receive coupons rsc error:", e);
			}
		}
	};
	
	@Override
	protected void onStart() {
		registerReceiver(ReceiverActions.TNT_RECEIVE_ACTION.getValue());
		// This is called after the receiver is registered, so a broadcast it sends on this action
		// can already be received.
		CommonUtils.sendNetworkStateBroadcast(this);
		super.onStart();
	}
	
	@Override
	protected void onStop() {

		try {
			// Removal uses the AUTH group and the local class name, the same pair added in
			// onResume, so auth messages stop reaching this screen while it is stopped; errors are
			// logged and super.onStop still runs.
			BaseApplication.getInstance().getHandlerUtils().removeHandler(
					HandlerUtils.AUTH_MESSAGE_GROUP, getLocalClassName());
		} catch (Exception e) {
			Logger.L.error("onStop error:", e);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		try {
			if (isRegisterBroadcast) {

				isRegisterBroadcast = false;
				// Unregister failures are caught and logged, so super.onDestroy still runs.
				unregisterReceiver(mrscreceiver);
			}
		} catch (Exception e) {
			Logger.L.error("onDestroy error:", e);
		}
		
		super.onDestroy();
	}
	
	//endregion
	
	//region private method
	private void registerReceiver(String action) {
		
		isRegisterBroadcast = true;
		mrscreceiver.registerAction(this, action);
	}

	
	protected void receiveRSCResult(Intent intent) {
	}
	
	protected void authNotice(String action) {
		// The login screen itself is never redirected to login.
		if (TextUtils.equals(getLocalClassName(), LoginActivity.class.getName()))
			return;
		
		// The current intent's extras are reused so the login screen gets them along with the auth
		// action; a fresh Bundle is used when there are none.
		Bundle params = getIntent().getExtras();
		if (params == null)
			params = new Bundle();
		
		params.putString("RE_AUTH_ACTION_KEY", action);
		
		RedirectUtils.startActivity(this, LoginActivity.class, params);
	}
	
	//region public method
	
	protected void openWarnPop(int resId) {
		ToastUtils.showShort(this, resId);
	}

	/**
	 * Each call fills a new DisplayMetrics from the default display.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm;
	}
	
	//endregion
	
	@Override
	protected void onPause() {

		b_2.b(getClass().getName());
		b_2.a(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		BaseApplication.getInstance().getHandlerUtils().addHandler(
				HandlerUtils.AUTH_MESSAGE_GROUP, getLocalClassName(),
				mAuthHandler);
		
			// The update check is skipped on the splash and guide screens, and otherwise runs only
			// when isCheckUpdate reports true.
			if (!TextUtils.equals(getLocalClassName(), Splash.class.getName())
					&& !TextUtils.equals(getLocalClassName(), GuidePageActivity.class.getName())) {
				if(mUBll.isCheckUpdate()) {
					mUBll.checkVersionUpdate(this);
			}
		}
		
		b_2.a(getClass().getName());
		b_2.b(this);
		super.onResume();
	}
	
	//endregion
	
	


}
