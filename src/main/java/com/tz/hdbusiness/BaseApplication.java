/*
 * Application base holding app-wide state: a static self-reference, a lazily created HTTP client,
 * update-reminder flags, the current user, the shared EncrypAES cipher, a login-window flag and
 * the current domain. onCreate stores the instance and installs a crash handler. Subclasses can
 * act on crashes through onUncaughtException and can override initBase. getInstance returns null
 * until onCreate has run.
 */
package com.tz.hdbusiness;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tz.decoration.common.ObjectManager;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.exception.CrashHandler;
import com.tz.decoration.common.http.AsyncHttpClientOverride;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HandlerUtils;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.commondata.beans.UserInfo;

public class BaseApplication extends Application {
	/**
	 * Set only in onCreate. Static access through getInstance depends on it.
	 */
	private static BaseApplication mhdapp=null;
	private AsyncHttpClientOverride httpclient=null;
	private boolean isUpdateRemind=true;//是否提醒升级
	private boolean isHasNewVersion=false;
	private long laterUpdateRemindTime=0;
	private HandlerUtils mHandlerUtils=new HandlerUtils();
	protected UserInfo mUInfo=new UserInfo();
	protected boolean isGuest=false;
	private EncrypAES basiceaes=null;
	private boolean isOpenedLoginWindow = false;
	private String currentDomain = "";
	
	/**
	 * On an uncaught exception, the subclass hook runs first, then the handler's own default
	 * handling.
	 */
	private CrashHandler mcrash=new CrashHandler(){
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			onUncaughtException(thread, ex);
			super.uncaughtException(thread, ex);
		}
	};
	
	
	
	/**
	 * Empty by default. Subclasses override it to act on a crash before the base crash handler
	 * runs.
	 */
	protected void onUncaughtException(Thread thread, Throwable ex){
	}
	
	public String getCurrentDomain() {
		return currentDomain;
	}

	public void setCurrentDomain(String currentDomain) {
		this.currentDomain = currentDomain;
	}

	public boolean isOpenedLoginWindow() {
		return isOpenedLoginWindow;
	}

	public void setOpenedLoginWindow(boolean isOpenedLoginWindow) {
		this.isOpenedLoginWindow = isOpenedLoginWindow;
	}

	public EncrypAES getBasiceaes() {
		return basiceaes;
	}


	public void setBasiceaes(EncrypAES basiceaes) {
		this.basiceaes = basiceaes;
	}

	public boolean isGuest() {
		
		// A user counts as a guest when no user is set, the id is empty, or the id equals "74".
		// The field is recomputed on every call, so it only holds the last result.
		if(mUInfo==null || TextUtils.isEmpty(mUInfo.getId()) || TextUtils.equals(mUInfo.getId(), "74")){
			isGuest=true;
		}else{
			isGuest=false;
		}
		return isGuest;
	}

	
	public HandlerUtils getHandlerUtils() {
		return mHandlerUtils;
	}
	
	public boolean isUpdateRemind() {
		return isUpdateRemind;
	}
	
	public void setUpdateRemind(boolean isUpdateRemind) {
		this.isUpdateRemind = isUpdateRemind;
	}
	
	public boolean isHasNewVersion() {
		return isHasNewVersion;
	}
	public void setHasNewVersion(boolean isHasNewVersion) {
		this.isHasNewVersion = isHasNewVersion;
	}
	
	public long getLaterUpdateRemindTime() {
		return laterUpdateRemindTime;
	}
	public void setLaterUpdateRemindTime(long laterUpdateRemindTime) {
		this.laterUpdateRemindTime = laterUpdateRemindTime;
	}

	protected void initBase(){
	}

	public static BaseApplication getInstance(){
		return mhdapp;
	}
	

	public AsyncHttpClientOverride getHttpClient() {
		if(httpclient==null){
			// Built on the first request and reused afterwards.
			httpclient=HttpUtils.instance(this, httpclient, false);
		}
		return httpclient;
	}

	
	@Override
	public void onCreate() {
		try {
			// The instance is stored before the crash handler is set up, so getInstance works even
			// if that setup throws.
			mhdapp=this;
			PackageInfo pinfo=ObjectManager.getPackageInfo(this);
			mcrash.init(this, pinfo.packageName);
		} catch (Exception e) {
			Logger.L.error("hdecoration application create error:", e);
		}
		super.onCreate();
	}
	
	
}
