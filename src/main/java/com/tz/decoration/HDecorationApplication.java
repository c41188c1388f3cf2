/*
 * Holds process-wide state for the app: a static instance, the current user, region data, AES
 * helpers, the domain URL, the HTTP client and the open params. The user info and open params are
 * reloaded on demand from the AICacheInfoBLL cache, and setters write back through the same
 * object. Guest status is recomputed from the current user on every isGuest call. A crash handler
 * writes the current user out as JSON before it passes the crash on.
 */
package com.tz.decoration;

import android.text.TextUtils;

import com.g.a.b_2;
import com.tz.decoration.beans.RegionItem;
import com.tz.decoration.beans.UserInfo;
import com.tz.decoration.business.AICacheInfoBLL;
import com.tz.decoration.common.Action;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.exception.CrashHandler;
import com.tz.decoration.common.http.AsyncHttpClientOverride;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.internal.beans.HDParamsEntity;
import com.tz.decoration.runnables.TempInfoRunnable;
import com.tz.decoration.utils.BaseApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class HDecorationApplication extends BaseApplication {

	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static HDecorationApplication mhdapp = null;
	
	public static HDecorationApplication getInstance() {
		return mhdapp;
	}
	
	private UserInfo mUInfo = new UserInfo();
	private boolean isGuest = false;
	private AICacheInfoBLL maicacheinfobll = new AICacheInfoBLL();
	private HDParamsEntity mHDParams = new HDParamsEntity();
	
	private AsyncHttpClientOverride httpclient = null;
	//异常处理器 
	private CrashHandler mcrash = new CrashHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// Runs on the crashing thread and synchronously, so the user JSON is handed to
			// TempInfoRunnable before the default handling ends the process; getUInfo may reload
			// from cache here if the user is a guest.
			String json = JsonUtils.toStr(getInstance().getUInfo());
			TempInfoRunnable run = new TempInfoRunnable();
			run.setCurruserinfo(json);
			run.run();
			b_2.a();
			b_2.c(getInstance());
			super.uncaughtException(thread, ex);
		}
	};
	
	//当前区域数据
	private RegionItem currRegionItem = new RegionItem();
	private List<RegionItem> currRegionList = new ArrayList<RegionItem>();
	
	private EncrypAES basiceaes = null;
	
	private EncrypAES cacheeaes = null;
	
	//后来更新提醒时间
	private long laterUpdateRemindTime = 0;
	
	private String domainUrl = "";
	
	public String getDomainUrl() {
		return domainUrl;
	}
	
	public EncrypAES getBasiceaes() {
		return basiceaes;
	}

	public EncrypAES getCacheeaes() {
		return cacheeaes;
	}
	
	public RegionItem getCurrRegionItem() {
		return currRegionItem;
	}

	public List<RegionItem> getCurrRegionList() {
		return currRegionList;
	}

	public HDParamsEntity getHDParams() {
		// Loads the params from cache whenever the held entity has an empty id, so each call
		// repeats the lookup until params with an id are stored.
		if (TextUtils.isEmpty(mHDParams.getId())) {
			mHDParams = maicacheinfobll.getHDOpenParams(this);
		}
		return mHDParams;
	}
	
	public AsyncHttpClientOverride getHttpClient() {
		// The client returned by HttpUtils replaces the field on each call, so callers should take
		// it from this getter and not keep the field.
		httpclient = HttpUtils.instance(this, httpclient, false);
		return httpclient;
	}
	
	public long getLaterUpdateRemindTime() {
		return laterUpdateRemindTime;
	}
	
	public AICacheInfoBLL getMaicacheinfobll() {
		return maicacheinfobll;
	}
	
	public UserInfo getUInfo() {
		// For a guest, each call reloads the user from cache and falls back to an empty UserInfo
		// when the cache gives null, so the result is not null.
		if (isGuest()) {
			mUInfo = maicacheinfobll.getUAIData(this);
			if (null == mUInfo) {
				mUInfo = new UserInfo();
			} 
		} 
		return mUInfo;
	}
	
	public boolean isGuest() {
		// A user counts as a guest when none is held, its id is empty, or its id equals "74"; the
		// field is overwritten here, so a value given to setGuest lasts only until the next call.
		if (null != mUInfo && !TextUtils.isEmpty(mUInfo.getId()) && !TextUtils.equals(mUInfo.getId(), "74")) {
			isGuest = false;
		} else {
			isGuest = true;
		}
		return isGuest;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			mhdapp = this;
			// Setup errors are logged and do not stop the application from starting.
			mcrash.init(this, "com.tz.decoration");
			b_2.a(1800000L);
			b_2.a(false);
		} catch (Exception e) {
			Logger.L.error("hdecoration application create error:", e);
		}
	}
	
	public void setBasiceaes(EncrypAES baseeaes) {
		this.basiceaes = baseeaes;
	}
	
	public void setCacheeaes(EncrypAES eaes) {
		this.cacheeaes = eaes;
	}

	public void setCurrRegionItem(RegionItem currRegionItem) {
		this.currRegionItem = currRegionItem;
	}
	
	public void setCurrRegionList(List<RegionItem> currRegionList) {
		this.currRegionList = currRegionList;
	}
	
	public void setDomainUrl(String domainUrl) {
		this.domainUrl = domainUrl;
	}
	
	public void setGuest(boolean isGuest) {
		this.isGuest = isGuest;
	}

	public void setHDParams(HDParamsEntity params) {
		// A null argument is ignored; otherwise the params are saved to cache before they replace
		// the in-memory copy.
		if (null != params) {
			maicacheinfobll.saveHDParamsData(this, params);
			mHDParams = params;
		}
	}
	
	public void setLaterUpdateRemindTime(long laterUpdateRemindTime) {
		this.laterUpdateRemindTime = laterUpdateRemindTime;
	}
	
	public void setUInfo(UserInfo obj) {
		// Defaults to no follow-up action, which then means overwriting the cache.
		this.setUInfo(obj, null);
	}
	
	public void setUInfo(UserInfo obj, Action<Void> nextAct) {
		this.setUInfo(obj, true, nextAct);
	}
	
	public void setUInfo(UserInfo obj, boolean isCover, Action<Void> nextAct) {
		if (null != obj) {
			// Guest status is checked against the user held before this call: a guest's cache
			// entry is updated, while a signed-in user is saved with nextAct. With isCover false
			// or an empty id, nothing is cached, yet the object still replaces the current user.
			if (isCover && !TextUtils.isEmpty(obj.getId())) {
				if (isGuest()) {
					maicacheinfobll.updateUserInfo(this, obj);
				} else {
					maicacheinfobll.saveUAIData(this, obj, nextAct);
				}
			}
			mUInfo = obj;
		}
	}
	
}
