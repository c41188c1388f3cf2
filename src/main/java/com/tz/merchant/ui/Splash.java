/*
 * Launch screen that checks connectivity and then routes the user onward. If there is no network,
 * it shows a retry layout and message and does nothing else; otherwise it records the start time
 * and posts a delayed runnable through the handler, so the splash stays visible for at least
 * minDisplayTime before navigateNext picks the guide, main or login screen. A connectivity
 * receiver is registered in onStart and unregistered in onStop for the time the screen is visible.
 */
package com.tz.merchant.ui;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.ResultCallback;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.StartupListener;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

/**
 * 启动页面
 * 
 */
public class Splash extends BaseActivity {

	private TextView entryInfoTv = null;

	private FrameLayout noNetworkLayout = null;

	/**
	 * Minimum time in milliseconds the splash stays on screen once loading starts.
	 */
	private long minDisplayTime = 2000;
	/**
	 * Set only when the network check passes; openAfterDelay measures elapsed time from here.
	 */
	private long startTime = 0;

	private void initViews() {
		noNetworkLayout = (FrameLayout) findViewById(MerchantViewIds.no_network_fl);
		noNetworkLayout.setOnClickListener(new RetryClickListener(this));
		entryInfoTv = (TextView) findViewById(MerchantViewIds.entry_info_tv);
	}

	/**
	 * Reflects the last connectivity check; the receiver and retry listener can read it through
	 * the activity.
	 */
	boolean networkAvailable = true;

	StartupListener startupListener = new SplashStartupListener(this);

	/**
	 * Package-visible so that the retry listener and connectivity receiver can run the check
	 * again.
	 */
	final void checkNetwork() {
		// 如果网络不可用
		if (!NetworkUtils.isConnected(this)) {
			networkAvailable = false;

			noNetworkLayout.setVisibility(View.VISIBLE);
			entryInfoTv.setVisibility(View.VISIBLE);
			entryInfoTv.setText(MerchantStrings.network_faild_please_check);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			entryInfoTv.setVisibility(View.GONE);

			startTime = System.currentTimeMillis();
			networkAvailable = true;
			loadData();
		}
	}

	/**
	 * Waits only for the rest of the minimum display time: 500 ms after startTime gives a 1500 ms
	 * delay, and 2500 ms gives -500, which is clamped to 0 so the page opens at once.
	 */
	private void openAfterDelay(final ResultCallback<Boolean> callback,
			final boolean isLogined) {
		long closeTime = System.currentTimeMillis() - startTime;
		long delayMillis = minDisplayTime - closeTime;
		if (delayMillis < 0) {
			delayMillis = 0;
		}
		handler.postDelayed(new DelayedOpenRunnable(this, callback, isLogined), delayMillis);
	}

	/**
	 * Static bridge so that helper classes in this package can reach the private navigateNext.
	 */
	static void navigateNext(Splash splash, boolean isLogined) {
		splash.navigateNext(isLogined);
	}

	private void navigateNext(boolean isLogined) {
		Bundle b = new Bundle();
		b.putBoolean("isLogined", isLogined);

		// 首次打开时显示引导页面
		if (SharedPrefUtils.getPrefBoolean(Splash.this, "isOpened")) {
			if (isLogined) {
				RedirectUtils.startActivity(this, Main.class);
			} else {
				RedirectUtils.startActivity(this, LoginActivity.class);
			}
		} else {
			RedirectUtils.startActivity(this, GuidePageActivity.class, b);
		}

		// Finishes the splash so that Back from the next screen does not return to it.
		finish();
	}

	private void loadData() {
		// Always passes true as the logged-in flag to the callback.
		openAfterDelay(new NextPageCallback(this), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.splash);

		initViews();
		checkNetwork();
	}

	private RSCReceiver connectivityReceiver = new ConnectivityReceiver(this);
	/**
	 * Field initializers run before onCreate, so the handler already exists when checkNetwork
	 * schedules through it.
	 */
	private Handler handler = new SplashHandler(this);

	@Override
	protected void onStart() {
		// 监听网络连接变化
		connectivityReceiver.registerAction(this, ConnectivityManager.CONNECTIVITY_ACTION);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(connectivityReceiver);
		super.onStop();
	}
}
