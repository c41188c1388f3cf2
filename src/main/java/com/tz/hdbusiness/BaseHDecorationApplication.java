package com.tz.hdbusiness;

import com.tz.decoration.common.CommonComponent;
import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.hdbusiness.enums.ClientType;

/**
 * Holds the running application object in a static field so other code can reach it without a
 * Context.
 */
public class BaseHDecorationApplication extends BasicApplication {

	private static BaseHDecorationApplication instance = null;

	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseHDecorationApplication getInstance() {
		return instance;
	}

	@Override
	protected void initBase() {
		super.initBase();
	}

	private CommonComponent commonComponent = null;

	@Override
	public void onCreate() {
		// Set before super.onCreate() so code run from the base class setup can already call
		// getInstance().
		instance = this;
		super.onCreate();
		initServices();
	}

	public CommonComponent getCommonComponent() {
		return commonComponent;
	}

	private ClientType clientType = null;

	public ClientType getClientType() {
		return clientType;
	}

	public void setClientType(ClientType clientType) {
		this.clientType = clientType;
	}

	/** The client this app runs as, which is what role look-ups take as the app type. */
	public ClientType getAppType() {
		return clientType;
	}

	/** The package that an exit closes. */
	public String getExitConfig() {
		return getPackageName();
	}

	public boolean hasNewVersion() {
		return isHasNewVersion();
	}

	public UserInfo getUserInfo() {
		return mUInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		mUInfo = userInfo;
	}

	/** Starts the app's background services; called once the application is created. */
	protected void initServices() {
	}

}
