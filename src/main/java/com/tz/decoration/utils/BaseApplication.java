/*
 * Application base that starts a location lookup on creation and keeps app-wide state: a
 * new-version flag, a HandlerUtils instance and the latest location entity. The anonymous
 * BaiduLocation replaces mBLEntity whenever a fix completes, so getBLEntity returns the
 * default-constructed entity until then.
 */
package com.tz.decoration.utils;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.sdkplatform.baidu.BaiduLocation;

public class BaseApplication extends Application {
	/**
	 * This is the Boolean wrapper, so setIsHasNewVersion can store null, and isHasNewVersion then
	 * returns null.
	 */
	private Boolean isHasNewVersion = false;
	private HandlerUtils mHandlerUtils = new HandlerUtils();
	BaiduLocationEntity mBLEntity = new BaiduLocationEntity();
	private BaiduLocation mBLocation = new BaiduLocation() {
		
		@Override
		public void onLocComplate(BDLocation location, BaiduLocationEntity entity) {
			mBLEntity = entity;
		}
	};
	
	@Override
	public void onCreate() {
		
		mBLocation.instance(this);
		mBLocation.start();
		super.onCreate();
	}
	
	public Boolean isHasNewVersion() {
		return isHasNewVersion;
	}
	
	public void setIsHasNewVersion(Boolean isHasNewVersion) {
		this.isHasNewVersion = isHasNewVersion;
	}
	
	public HandlerUtils getHandlerUtils() {
		return mHandlerUtils;
	}
	
	public BaiduLocationEntity getBLEntity() {
		return mBLEntity; 
	}

}
