package com.tz.hdbusiness;

import com.tz.decoration.common.CommonComponent;

/**
 * Holds the running application object in a static field so other code can reach it without a
 * Context.
 */
public class BaseHDecorationApplication extends BaseApplication {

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
	}

	public CommonComponent getCommonComponent() {
		return commonComponent;
	}

}
