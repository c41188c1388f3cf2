/*
 * Settings screen: it shows the app version, the cache size and entries for personal info, the
 * about page, logout and cache clearing. onCreate binds the views first and then starts
 * SettingInitTask, which measures the cache folders off the main thread and writes the size label.
 * The logout and clear-cache taps both go through the single msgdg confirmation box, which tells
 * them apart by a target string. A confirmed logout starts LogoutTask, which turns the session
 * into a guest session, broadcasts two bundles and closes the screen. onDestroy cancels whichever
 * of the two tasks is still held.
 */
package com.tz.hdbusiness.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ClickEvent;
import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.AppCacheUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PathsUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.AICacheInfoBLL;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.RemoteAdressSwitchDialog;
import com.tz.hdbusiness.menus.ApiURLs;
import com.tz.hdbusiness.services.LogoutService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

public class SettingActivity extends BaseActivity{
	
	private Button mlogoutbtn=null;
    
	private LinearLayout mclearachell=null;
	private View mcurrversionll=null;
	private View mswitchserviceaddressll=null;
	/**
	 * Shown by logout and dismissed either in LogoutTask.onPostExecute or in logout's catch block,
	 * so the same instance spans both.
	 */
	private LoadingDialog mloading=new LoadingDialog();
	AppCacheUtils mcacheutils=new AppCacheUtils();
	private LogoutService mlservice =new LogoutService();
	private LogoutTask mlogouttask=null;
	private RemoteAdressSwitchDialog mrasdg=new RemoteAdressSwitchDialog();
	private SettingInitTask msitask=null;
	/**
	 * Map key under which SettingInitTask hands the formatted megabyte value from doInBackground
	 * to onPostExecute; only this class reads or writes it.
	 */
	private String CACHE_SIZE_DATA_KEY="546051519";
	/**
	 * Stays null until initData runs; both tasks and the about link read it after that.
	 */
	BasicApplication currapp=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData reads mcurrversionll and
		// mswitchserviceaddressll, which only initView assigns.
		setContentView(R.layout.setting_view);
		initView();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		// mlogouttask stays null until a logout is confirmed, and msitask is null if initData
		// failed before creating it; both are passed to cancelTask as they are.
		GlobalUtils.cancelTask(mlogouttask);
		GlobalUtils.cancelTask(msitask);
		
		super.onDestroy();
	}
	
	private void initView(){
		findViewById(R.id.return_ib).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.subject_tv)).setText(R.string.mine_setting_text);
		
		// These four rows share clicklistener, which dispatches on the view id; the version row
		// joins it only in initData, and only when a newer version exists.
		findViewById(R.id.personal_info_ll).setOnClickListener(clicklistener);
		findViewById(R.id.about_ll).setOnClickListener(clicklistener);
		mlogoutbtn=(Button) findViewById(R.id.logout_btn);
		mlogoutbtn.setOnClickListener(clicklistener);
		
		mclearachell=(LinearLayout) findViewById(R.id.clear_cache_ll);
		mclearachell.setOnClickListener(clicklistener);
		
		mswitchserviceaddressll=findViewById(R.id.switch_service_address_ll);
		mswitchserviceaddressll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		mcurrversionll=findViewById(R.id.curr_version_ll);
		
		findViewById(R.id.plugin_ll).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}
	
	private void initData(){
		try {
			currapp=BasicApplication.getInstance();
			View crviv=mcurrversionll.findViewById(R.id.curr_version_right_iv);
			View vrmv=mcurrversionll.findViewById(R.id.version_remind_mark_v);
			// The version row becomes clickable and shows its arrow and reminder mark only when
			// the application reports a new version; otherwise both views are removed from layout.
			if(currapp.isHasNewVersion()){
				mcurrversionll.setOnClickListener(clicklistener);
				crviv.setVisibility(View.VISIBLE);
				vrmv.setVisibility(View.VISIBLE);
			}else{
				crviv.setVisibility(View.GONE);
				vrmv.setVisibility(View.GONE);
			}
			
			PackageInfo pinfo=ObjectManager.getPackageInfo(this);
			((TextView)mcurrversionll.findViewById(R.id.curr_version_number_tv)).setText(String.format("%s%s", "v",pinfo.versionName));
			
			// The service-address row is always hidden here, whatever its click handler does.
			mswitchserviceaddressll.setVisibility(View.GONE);
			
			// Cancels any earlier init task before starting a new one, so only one measurement
			// writes the size label.
			GlobalUtils.cancelTask(msitask);
			msitask=new SettingInitTask();
			msitask.execute();
		} catch (Exception e) {
			Logger.L.error("setting window init data error:", e);
		}
	}
	
	/**
	 * The loading dialog is shown before the service call and the task start; if either throws,
	 * the catch block dismisses it again, because LogoutTask would never reach onPostExecute to do
	 * so.
	 */
	final void logout(){
		try {
			mloading.show(this, R.string.logouting_just);
			mlservice.logout(this);
			GlobalUtils.cancelTask(mlogouttask);
			mlogouttask=new LogoutTask();
			mlogouttask.execute();
		} catch (Exception e) {
			mloading.dismiss();
			Logger.L.error("logout request error:",e);
		}
	}
	
	/**
	 * Local logout work runs in the background, then the result is announced and the screen closed
	 * on the main thread.
	 */
	private class LogoutTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected Void doInBackground(Void... params) {
			try {
				
				// The application becomes a guest session before the cached account info is
				// cleared. An exception is only logged, so onPostExecute still broadcasts and
				// finishes.
				currapp.setGuest(true);
				currapp.setOpenedLoginWindow(false);
				
				AICacheInfoBLL aicb=new AICacheInfoBLL();
				aicb.clearCacheInfo(SettingActivity.this);
			} catch (Exception e) {
				Logger.L.error("logout application error:", e);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The first broadcast carries the logout request code ordinal together with a re-auth
			// flag; the second carries only the flag keyed by FINISHED_MAIN_ACTIVITY_FLAG.
			Bundle brrbundle=new Bundle();
			brrbundle.putInt("START_REQ_CODE_KEY",RequestCodes.LogoutCode.ordinal());
			brrbundle.putBoolean("RE_AUTH_CHECK_FLAG", true);
			RedirectUtils.sendBroadcast(SettingActivity.this, brrbundle);
			
			Bundle isFinishedbundle=new Bundle();
			isFinishedbundle.putBoolean(ReceiverActions.FINISHED_MAIN_ACTIVITY_FLAG.getValue(), true);
			RedirectUtils.sendBroadcast(SettingActivity.this, isFinishedbundle);
			
			// finish is called before the loading dialog is dismissed.
			finish();
			
			mloading.dismiss();
		}
	}
	
	private OnClickListener clicklistener=new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.personal_info_ll){
				// Each row is guarded by its own id in isFastDoubleClick, so a quick second tap on
				// the same row is ignored. The version row below has no such guard.
				if (!ClickEvent.isFastDoubleClick(R.id.personal_info_ll)) {
					
					RedirectUtils.startActivity(SettingActivity.this,PersonalInfoActivity.class);
				}
			}else if (v.getId()==R.id.logout_btn) {
				if (!ClickEvent.isFastDoubleClick(R.id.logout_btn)) {
					
					msgdg.setContent("您确定退出当前帐号吗?");
					msgdg.setTarget("logout");
					msgdg.show(SettingActivity.this, DialogButtonsEnum.ConfirmCancel);
				}
			}else if (v.getId()==R.id.clear_cache_ll) {
				if (!ClickEvent.isFastDoubleClick(R.id.clear_cache_ll)) {
					msgdg.setContent("确定清除缓存数据吗?");
					msgdg.setTarget("clearcache");
					msgdg.show(SettingActivity.this, DialogButtonsEnum.ConfirmCancel);
				}
			}else if (v.getId()==R.id.curr_version_ll) {//版本更新
					mUBll.checkVersionUpdate(SettingActivity.this, false,true);
			}else if (v.getId() == R.id.about_ll) {
				if (!ClickEvent.isFastDoubleClick(R.id.about_ll)) {
					Bundle bundle=new Bundle();
		    		// The about page URL joins the logged-in user's base URL with the AboutUrl
		    		// path and is passed to the web view under URL_KEY.
		    		bundle.putString("URL_KEY", PathsUtils.combine(currapp.getUInfo().getBaseUrl(), ApiURLs.AboutUrl.getValue()));
					RedirectUtils.startActivity(SettingActivity.this, CommonWebViewActivity.class,bundle);
				}
			}
		}};
		
		/**
		 * 注销登录与清除缓存的确认对话框
		 */
		BaseMessageBox msgdg=new BaseMessageBox() {
			@Override
			public void onItemClickListener(View v,MsgBoxClickButtonEnum mcbe, String target,Object result) {
				try {
					if(TextUtils.equals(target, "logout")){
						if(mcbe==MsgBoxClickButtonEnum.Confirm){
							logout();
							dismiss();
						}
					}else if(TextUtils.equals(target, "clearcache")){
						if(mcbe==MsgBoxClickButtonEnum.Confirm){
							// After clearing, the label is set straight to "0 MB" rather than
							// being measured again.
							mcacheutils.clearAllCache(SettingActivity.this);
							((TextView)findViewById(R.id.cache_size_tv)).setText("0 MB");
							dismiss();
						}
					}
				} catch (Exception e) {
					Logger.L.error("message deal with error:", e);
				}
			}
		};
		
		/**
		 * Returns a map instead of a number, so a failed measurement shows up as a missing key
		 * rather than a zero size.
		 */
		private class SettingInitTask extends AsyncTask<Void, Void, HashMap<String, String>>{
			@Override
			protected HashMap<String, String> doInBackground(Void... params) {
				HashMap<String, String> result=new HashMap<String, String>();
				try {
					File cachedir=currapp.getCacheDir();
					// The total adds the application's cache directory and four StorageUtils
					// directories (apks, images, info, QR codes).
					long filesize=StorageUtils.getFileOrDirSize(cachedir);
					filesize+=StorageUtils.getFileOrDirSize(StorageUtils.getApksDir());
					filesize+=StorageUtils.getFileOrDirSize(StorageUtils.getImageDir());
					filesize+=StorageUtils.getFileOrDirSize(StorageUtils.getInfoDir());
					filesize+=StorageUtils.getFileOrDirSize(StorageUtils.getQRCodeDir());
					
					DecimalFormat numfmt=new DecimalFormat("#.00");
					// Bytes are divided by 1048576 and formatted with "#.00". For example, 3145728
					// bytes gives "3.00", and 524288 bytes gives ".50", because the pattern
					// requires no integer digit.
					double valueMB=(double)filesize/(double)(1024*1024);
					
					result.put(CACHE_SIZE_DATA_KEY, numfmt.format(valueMB));
				} catch (Exception e) {
					Logger.L.error("get setting init data error:", e);
				}
				return result;
			}
			
			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				try {
					// If measuring threw, the key is absent and the label keeps whatever text the
					// layout gave it; a present but empty value shows "0 MB".
					if(result.containsKey(CACHE_SIZE_DATA_KEY)){
						TextView cstv=(TextView) findViewById(R.id.cache_size_tv);
						String size=result.get(CACHE_SIZE_DATA_KEY);
						if(TextUtils.isEmpty(size)){
							cstv.setText("0 MB");
						}else{
							cstv.setText(String.format("%s MB", size));
						}
					}
				} catch (Exception e) {
					Logger.L.error("bind setting relative info error:", e);
				}
			}
			
			
		}
}
