/*
 * Application object that starts the Baidu map SDK and location updates on launch and holds
 * app-wide session state. That state is the user info, the HD parameters and the last location,
 * plus a shared countdown executor. User info and HD parameters are read and saved through
 * AICacheInfoBLL, so they persist between launches. Location results replace the stored entity and
 * are announced by a broadcast that carries the BAIDU_LOCATION_COMPLETED flag.
 */
package com.tz.hdbusiness;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.stat.StatService;
import com.tz.decoration.common.Action;
import com.tz.decoration.common.CountdownExecutor;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.commondata.internal.beans.HDParamsEntity;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.sdkplatform.baidu.BaiduLocation;

public class BasicApplication extends BaseApplication
{
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static BasicApplication bapp = null;

	protected AICacheInfoBLL mAICacheInfoBLL = new AICacheInfoBLL();
	private HDParamsEntity mHDParams = new HDParamsEntity();
	@Override
	public void onCreate()
	{
		// The SDK is initialised and location is started before super.onCreate runs.
		bapp = this;
		SDKInitializer.initialize(this);
		mBLocation.instance(this);
		mBLocation.start();

		super.onCreate();
	}
	
	@Override
	protected void onUncaughtException(Thread t, Throwable ex)
	{
		StatService.reportException(getApplicationContext(), ex);
	}

	public static BasicApplication getInstance()
	{
		return bapp;
	}

	public UserInfo getUInfo()
	{
		// For a guest the cached user is reloaded on every call, falling back to an empty
		// UserInfo, so a guest never gets null.
		if (isGuest())
		{
			mUInfo = mAICacheInfoBLL.getUserInfo(this);
			if (mUInfo == null)
				mUInfo = new UserInfo();
		}
		return mUInfo;
	}

	public void setUInfo(UserInfo info, boolean isSaveDb, Action<Object> action)
	{
		if (info == null)
			return;
		mUInfo = info;
		// Only a user with a non-empty id is written to the cache; otherwise it is held in memory
		// only.
		if (isSaveDb && !TextUtils.isEmpty(mUInfo.getId()))
			mAICacheInfoBLL.saveUserInfo(this, info, action);
	}

	public void setUInfo(UserInfo info, Action<Object> action)
	{
		setUInfo(info, true, action);
	}

	public void setUInfo(UserInfo info)
	{
		setUInfo(info, null);
	}

	public void setGuest(boolean isguest)
	{
		isGuest = isguest;
		if (isguest)
			mUInfo.setId("74");
	}

	public HDParamsEntity getHDParams()
	{
		// Reloaded from the cache whenever nothing with an id is held.
		if (mHDParams == null || TextUtils.isEmpty(mHDParams.getId()))
			mHDParams = mAICacheInfoBLL.getHDOpenParams(this);
		return mHDParams;
	}

	public void setHDParams(HDParamsEntity hdParams)
	{
		if (hdParams != null)
		{
			mAICacheInfoBLL.saveHDParamsData(this, hdParams);
			mHDParams = hdParams;
		}
	}
	
	BaiduLocationEntity mBLEntity = new BaiduLocationEntity();

	public BaiduLocationEntity getBLEntity()
	{
		return mBLEntity;
	}
	
	public void setBLEntity(BaiduLocationEntity bmEntity)
	{
		this.mBLEntity = bmEntity;
	}
	
	private BaiduLocation mBLocation = new BaiduLocation()
	{
		@Override
		public void onLocComplate(BDLocation location, BaiduLocationEntity entity)
		{
			// The whole entity is replaced, so references taken earlier from getBLEntity keep the
			// old location.
			mBLEntity = entity;
			Bundle bundle = new Bundle();  
			bundle.putBoolean(ReceiverActions.BAIDU_LOCATION_COMPLETED.getValue(), true);
			RedirectUtils.sendBroadcast(getApplicationContext(), bundle);
		}
	};
	
	public void startLocation()
	{
		// A running client is asked for a fresh fix; otherwise it is started again.
		if (mBLocation.isStarted())
			mBLocation.requestLocation(this);
		else
			mBLocation.start();
	}
	
	public void setCurrLocationInfo(BaiduLocationEntity locationEntity)
	{
		// Copies the fields into the existing entity instead of replacing it, so holders of
		// getBLEntity see the new values.
		mBLEntity.setRadius(locationEntity.getRadius());
		mBLEntity.setLatitude(locationEntity.getLatitude());
		mBLEntity.setLontitude(locationEntity.getLontitude());
		mBLEntity.setLocType(locationEntity.getLocType());
		mBLEntity.setAddrStr(locationEntity.getAddrStr());
		mBLEntity.setProvince(locationEntity.getProvince());
		mBLEntity.setCity(locationEntity.getCity());
		mBLEntity.setDistrict(locationEntity.getDistrict());
		mBLEntity.setDirection(locationEntity.getDirection());
		mBLEntity.setCityCode(locationEntity.getCityCode());
	}
	
	private CountdownExecutor timeCounter = null;
	public CountdownExecutor getTimeCounter()
	{
		return timeCounter;
	}
	
	public void setTimeCounter(CountdownExecutor timeCounter)
	{
		this.timeCounter = timeCounter;
	}
}
