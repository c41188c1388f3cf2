/*
 * Base activity for fragment screens that keeps a network-status banner in sync, forwards
 * re-authentication requests to the login screen and checks for app updates. onStart registers the
 * shared RSC receiver for the TNT action and then broadcasts a network-change flag, so the
 * receiver refreshes the banner at once. The receiver first calls the subclass hook
 * receiveRSCResult and then shows or hides the banner from the live connection state. onResume
 * registers mAuthHandler in the application's HandlerUtils under the auth group keyed by this
 * activity's local class name, and onStop removes it, so auth messages reach the activity only
 * between those callbacks.
 */
package com.tz.decoration.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.g.a.b_2;
import com.tz.decoration.GuidePageActivity;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.LoginActivity;
import com.tz.decoration.Splash;
import com.tz.decoration.WirelessPromptActivity;
import com.tz.hdbusiness.UpdateBLL;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.menus.MessageWhat;
import com.tz.decoration.menus.ReceiverActions;

/**
 * 
 * 
 * Activity base class (support fragment)
 *
 */
public class BaseFragmentActivity extends FragmentActivity {
	
	//current application
	public HDecorationApplication currapp = null;
	
	//if register broadcast receiver
	private boolean isRegisterBroadcast = false;
	
	//auth message Handler
	private Handler mAuthHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The what code is the MessageWhat ordinal, the same value
			// HandlerUtils.sendAuthMessage posts.
			if(msg.what == MessageWhat.AUTH_MESSAGE_WHAT.ordinal()) {
				// String.valueOf turns a null obj into the text "null" instead of throwing.
				authNotice(String.valueOf(msg.obj));
			}//end if
		}
	};

	private RSCReceiver mrscreceiver = new RSCReceiver() {
		
		@Override
		protected void receiveBroadResult(Intent intent) {
			try {
				// The subclass hook runs first for every delivered intent. An exception from it is
				// caught below and also skips the banner update.
				receiveRSCResult(intent);
				if(intent != null) {
					// Splash and WirelessPromptActivity never show the banner.
					if(!TextUtils.equals(getLocalClassName(), Splash.class.getSimpleName())
							&& !TextUtils.equals(getLocalClassName(), WirelessPromptActivity.class.getSimpleName())) {
						//handler network state
						Bundle data = intent.getExtras();
						if(data != null) {
							// Only intents flagged with NETWORK_CHANGE, as
							// CommonUtils.sendNetworkStateBroadcast sends, touch the banner. The
							// connection state itself is read from NetworkUtils, not from the
							// intent.
							if(data.getBoolean(ReceiverActions.NETWORK_CHANGE.getValue(), false)) {
								if(NetworkUtils.isConnected(getApplicationContext()))
									CommonUtils.hideNetworkStateView(getWindow());
								else
									CommonUtils.showNetworkStateView(getWindow());
							}//end if
						}//end if
					}//end if
				}//end if
			} catch (Exception e) {
				Logger.L.error("receive coupons rsc error:", e);
			}
		}
	};
	
	//update business logic layer
	private UpdateBLL ubll = new UpdateBLL() {
		@Override
		protected void onCheckCompleted() {
			
		}
	};
	
	/**
	 * display auth notice
	 * @param action
	 */
	protected void authNotice(String action) {
		// The login screen receives the extras this activity was started with plus the auth
		// action. A fresh Bundle is used when there were none.
		Bundle data = getIntent().getExtras();
		if(data == null)
			data = new Bundle();
		data.putString("RE_AUTH_ACTION_KEY", action);
		RedirectUtils.startActivity(this, LoginActivity.class, data);
	}
	
	/**
	 * get the display metrics of Screen
	 * @return
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        return dm;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// currapp is set before super.onCreate, and onResume and onStop dereference it, so it is
		// in place before any later lifecycle callback.
		currapp = HDecorationApplication.getInstance();
		super.onCreate(savedInstanceState);
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		try {
			// The flag keeps onDestroy from unregistering a receiver that was never registered. It
			// is cleared first, so a failing unregister is not retried.
			if(isRegisterBroadcast) {
				isRegisterBroadcast = false;
				unregisterReceiver(mrscreceiver);
			}//end if
		} catch(Exception e) {
			Logger.L.error("onDestroy", e);
		}
		super.onDestroy();
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onPause()
	 */
	@Override
	protected void onPause() {
		b_2.a(this);
		super.onPause();
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onResume()
	 */
	@Override
	protected void onResume() {
		// Entries are keyed by local class name, and onStop removes the entry with the same key.
		currapp.getHandlerUtils().addHandler(HandlerUtils.AUTH_MESSAGE_GROUP, getLocalClassName(), mAuthHandler);
		//check verison update
		if(!TextUtils.equals(getLocalClassName(), Splash.class.getSimpleName()) 
				&& !TextUtils.equals(getLocalClassName(), GuidePageActivity.class.getSimpleName())) {
			// The update check is skipped on the splash and guide screens and whenever
			// isCheckUpdate is false.
			if(ubll.isCheckUpdate())
				ubll.checkVersionUpdate(this);
		}
		b_2.b(this);
		super.onResume();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		//register the turnOnTheNET broadcast receiver
		registerReceiver(ReceiverActions.TNT_RECEIVE_ACTION.getValue());
		//send current network state broadcast
		CommonUtils.sendNetworkStateBroadcast(this);
		// Registration comes before the broadcast so this activity's own receiver can pick up the
		// initial network state.
		super.onStart();
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onStop()
	 */
	@Override
	protected void onStop() {
		try {
			currapp.getHandlerUtils().removeHandler(HandlerUtils.AUTH_MESSAGE_GROUP, getLocalClassName());
		} catch(Exception e) {
			Logger.L.error("onStop error:", e);
		}
		super.onStop();
	}
	
	/**
	 * receive other activities RSC result to do someting
	 * @param intent
	 */
	protected void receiveRSCResult(Intent intent) {}
	
	/**
	 * register RSC receiver & ActionFilter
	 * @param action
	 */
	protected void registerReceiver(String action) {
		// The flag is set before registering, and onDestroy reads it to decide whether to
		// unregister.
		isRegisterBroadcast = true;
		mrscreceiver.registerAction(this, action);
	}
}
