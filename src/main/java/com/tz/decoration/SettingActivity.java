/*
 * Settings screen with links to personal info and about, a version label, a cache clear and a
 * logout. Logout and cache clear share one confirmation dialog and are told apart by a target
 * string. When the user confirms logout, logout() shows a loading dialog, sends the server logout
 * request and starts a LogoutTask. That task reads mloading and this activity to finish the flow,
 * and onDestroy cancels it.
 */
package com.tz.decoration;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ClickEvent;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppCacheUtils;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.services.LogoutService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.widget.dialogs.LoadingDialog;

public class SettingActivity extends BaseActivity {

	//region private fields

	private Button logoutButton = null;
	private LinearLayout mclearachell = null;

	/**
	 * Package-private so LogoutTask can dismiss it in onPostExecute once the cleanup has run.
	 */
	LoadingDialog mloading = new LoadingDialog();

	AppCacheUtils mcacheutils = new AppCacheUtils();

	//endregion
	
	//region business object

	private LogoutService mlservice = new LogoutService();

	//endregion
	
	//region async object

	private LogoutTask mlogouttask = null;

	//endregion
	
	//region override

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_content);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Cancels a pending logout task so it does not finish or redirect a screen that is already
		// gone.
		GlobalUtils.cancelTask(mlogouttask);
		super.onDestroy();
	}

	//endregion

	//region initialize

	private void initView() {
		// back
		findViewById(R.id.Btn_back).setOnClickListener(

				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}

				});
		
		TextView menuTitleTv = (TextView) findViewById(R.id.header_menu_title);
		menuTitleTv.setText(R.string.menu_title_setting);
		
		//我的信息
		findViewById(R.id.menu_personinfo).setOnClickListener(clicklistener);
		
		
		//版本
		TextView versionTv = (TextView) findViewById(R.id.tv_version);
		PackageInfo info = AppInfoUtils.getPackageInfo(this);
		String version = info.versionName;
		// An empty versionName is shown as "v1.0.0"; otherwise "v" is prefixed, so 2.3 becomes
		// "v2.3".
		versionTv.setText(TextUtils.isEmpty(version) ? "v1.0.0" : "v" + version);
		findViewById(R.id.menu_about).setOnClickListener(clicklistener);
		
		//退出
		logoutButton = (Button) findViewById(R.id.logout);
		logoutButton.setOnClickListener(clicklistener);

		//清除缓存
		mclearachell = (LinearLayout) findViewById(R.id.clear_cache);
		mclearachell.setOnClickListener(clicklistener);
	}
	
	//endregion

	//region private methods

	private View.OnClickListener clicklistener = new View.OnClickListener() {
		// Each case ignores fast repeat taps on its own view id. Logout and clear cache only open
		// the confirmation dialog, tagged with the target that onItemClickListener checks.
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.menu_personinfo: {if(!ClickEvent.isFastDoubleClick(R.id.menu_personinfo))RedirectUtils.startActivity(SettingActivity.this, PersonalInfoActivity.class);break;}
				case R.id.menu_about: {if(!ClickEvent.isFastDoubleClick(R.id.menu_about))RedirectUtils.startActivity(SettingActivity.this, AboutActivity.class);break;}
				case R.id.logout:{if(!ClickEvent.isFastDoubleClick(R.id.logout)){messageBox.setContent("您确定退出当前帐号吗?");messageBox.setTarget("logout");messageBox.show(SettingActivity.this, DialogButtonsEnum.ConfirmCancel);}break;}
				case R.id.clear_cache: {if(!ClickEvent.isFastDoubleClick(R.id.clear_cache)){messageBox.setContent("确定清除缓存数据吗?");messageBox.setTarget("clearcache");messageBox.show(SettingActivity.this, DialogButtonsEnum.ConfirmCancel);}break;}
			}
		}
	};

	/**
	 * Acts only on Confirm for the "logout" or "clearcache" target; any other button or target
	 * does nothing.
	 */
	BaseMessageBox messageBox = new BaseMessageBox() {
		@Override
		public void onItemClickListener(View v, MsgBoxClickButtonEnum button, String target, Object extra) {
			try{
				if(TextUtils.equals(target, "logout")){
					if (button == MsgBoxClickButtonEnum.Confirm) {
						logout();
						dismiss();
					}
				}else if(TextUtils.equals(target, "clearcache")){
					if(button == MsgBoxClickButtonEnum.Confirm){
						//清除缓存
						mcacheutils.clearAllCache(SettingActivity.this);
						dismiss();
					}
				}
			}catch(Exception ex){
				Logger.L.error("message deal with error:", ex);
			}
		}
	};

	//endregion

	//region logout

	final void logout() {
		// Shows the loading dialog, sends the server logout request, cancels any earlier task and
		// then starts a new one. If any step throws, the dialog is dismissed here, because
		// LogoutTask would never dismiss it.
		try {
			mloading.show(this, R.string.loading_logingout);
			//退出当前帐号
			mlservice.logout(SettingActivity.this);
			GlobalUtils.cancelTask(mlogouttask);
			mlogouttask = new LogoutTask(SettingActivity.this);
			mlogouttask.execute();
		} catch (Exception ex) {
			mloading.dismiss();
			Logger.L.error("logout request error:", ex);
		}
	}

	//endregion
}
