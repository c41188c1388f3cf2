/*
 * Builds the merchant settings screen: initViews wires the rows to a shared click listener and to
 * dedicated listeners, then loadVersionInfo shows the installed version name and, only when the
 * application reports a newer version, makes the version row clickable and shows its markers.
 * loadVersionInfo also starts a VersionInfoTask. logout() starts a LogoutTask. Each start first
 * cancels any task still held in the same field, and onDestroy cancels both tasks. initViews must
 * run before loadVersionInfo, because loadVersionInfo reads the layouts that initViews stores.
 */
package com.tz.merchant.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.SettingsHelper;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.resources.widget.dialogs.ConfirmDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BaseHDecorationApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

/**
 * 商家账户设置
 */
public class SettingActivity extends BaseActivity {

	private Button logoutBtn = null;
	//退出登录的网络请求
	private LogoutTask logoutTask = null;

	private LinearLayout clearCacheLayout = null;

	/**
	 * Version row; it only receives the click listener when a new version exists, so otherwise
	 * tapping it does nothing.
	 */
	private View currVersionLayout = null;
	/**
	 * Kept so a repeated load or onDestroy can cancel the running request.
	 */
	private VersionInfoTask versionInfoTask = null;

	SettingsHelper settingsHelper = new SettingsHelper();
	/**
	 * Assigned in loadVersionInfo rather than at construction, so it is null until onCreate has
	 * run.
	 */
	BaseHDecorationApplication application = null;

	private View switchServiceAddressLayout = null;

	/**
	 * Most rows share clickListener, which must tell them apart by view; return, switch-address
	 * and plugin rows get their own listeners.
	 */
	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(new SettingReturnClickListener(this));

		((TextView) findViewById(MerchantViewIds.subject_tv)).setText(MerchantStrings.mine_setting_text);
		findViewById(MerchantViewIds.personal_info_ll).setOnClickListener(clickListener);
		findViewById(MerchantViewIds.about_ll).setOnClickListener(clickListener);

		logoutBtn = (Button) findViewById(MerchantViewIds.logout_btn);
		logoutBtn.setOnClickListener(clickListener);

		clearCacheLayout = (LinearLayout) findViewById(MerchantViewIds.clear_cache_ll);
		clearCacheLayout.setOnClickListener(clickListener);

		switchServiceAddressLayout = findViewById(MerchantViewIds.switch_service_address_ll);
		// A listener is attached here, but loadVersionInfo hides this row right afterwards.
		switchServiceAddressLayout.setOnClickListener(new SwitchServiceAddressClickListener(this));

		currVersionLayout = findViewById(MerchantViewIds.curr_version_ll);

		findViewById(MerchantViewIds.plugin_ll).setOnClickListener(new PluginClickListener(this));
	}

	/**
	 * Any failure, such as a missing view or package info, is logged and leaves the screen partly
	 * filled rather than crashing onCreate.
	 */
	private void loadVersionInfo() {
		try {
			application = BaseHDecorationApplication.getInstance();

			View verInfoIv = currVersionLayout.findViewById(MerchantViewIds.curr_version_right_iv);
			View remindMarkV = currVersionLayout.findViewById(MerchantViewIds.version_remind_mark_v);

			if (application.hasNewVersion()) {
				currVersionLayout.setOnClickListener(clickListener);
				// 有新版本
				verInfoIv.setVisibility(View.VISIBLE);
				remindMarkV.setVisibility(View.VISIBLE);
			} else {
				verInfoIv.setVisibility(View.GONE);
				remindMarkV.setVisibility(View.GONE);
			}

			PackageInfo pi = ObjectManager.getPackageInfo(this);

			String currVersion = pi.versionName;

			TextView versionTv = ((TextView) currVersionLayout.findViewById(MerchantViewIds.curr_version_number_tv));
			// Prefixes the version name with a v, so a versionName of 1.2.0 is shown as v1.2.0.
			versionTv.setText(String.format("%s%s", "v", currVersion));

			switchServiceAddressLayout.setVisibility(View.GONE);

			// 加载最新的版本信息
			GlobalUtils.cancelTask(versionInfoTask);

			versionInfoTask = new VersionInfoTask(this);
			versionInfoTask.executeTask(new Void[0]);
		} catch (Exception e) {
			Logger.L.error("setting window init data error:", e);
		}
	}

	/**
	 * Initialized with the field declarations, so it already exists when initViews runs inside
	 * onCreate.
	 */
	private View.OnClickListener clickListener = new SettingClickListener(this);

	ConfirmDialog dialogListener = new SettingDialogListener(this);

	/**
	 * Package-visible and final so that listener or dialog classes can trigger the logout request.
	 */
	final void logout() {
		try {
			GlobalUtils.cancelTask(logoutTask);

			logoutTask = new LogoutTask(this);
			logoutTask.executeTask(new Void[0]);
		} catch (Exception e) {
			Logger.L.error("logout request error:", e);
		}
	}

	String appId = "YOUR_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(MerchantLayouts.setting_view);

		initViews();
		loadVersionInfo();
	}

	@Override
	protected void onDestroy() {
		// Cancels both requests before the activity is destroyed so they are not left running
		// against a finished screen.
		GlobalUtils.cancelTask(logoutTask);
		GlobalUtils.cancelTask(versionInfoTask);
		super.onDestroy();
	}

}
