package com.tz.decoration.utils;

import android.app.Application;

import com.tz.sdkplatform.entities.BLEntity;
import com.tz.sdkplatform.location.BLocation;

public class BaseApplication extends Application {
	private Boolean isHasNewVersion = false;
	private HandlerUtils mHandlerUtils = new HandlerUtils();
	BLEntity mBLEntity = new BLEntity();
	/**
	 * The callback replaces the entity, so getBLEntity returns the empty default until
	 * onLocComplate first runs.
	 */
	private BLocation mBLocation = new BLocation() {
		
		@Override
		public void onLocComplate(BLEntity entity) {
			mBLEntity = entity;
		}
	};
	
	@Override
	public void onCreate() {
		
		// Location starts before super.onCreate, with the application itself as context.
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
	
	public BLEntity getBLEntity() {
		return mBLEntity; 
	}

}
