/*
 * Application subclass for the merchant client. onCreate stores the instance in a static field,
 * sets the client type to Merchant and then runs the base start-up. initServices runs the base
 * services first and then starts HDRootService and HDService if they are not already running.
 */
package com.tz.merchant.decoration;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.hdbusiness.enums.ClientType;
import com.tz.hdbusiness.receiver.HDService;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.decoration.receiver.HDRootService;

public class MainHDecorationApplication extends BaseMerchantApplication {
	
	private static MainHDecorationApplication instance3 = null;
	
	public static MainHDecorationApplication getInstance3()
	{
		return instance3;
	}
	
	@Override
	protected void initServices() {
		super.initServices();
		// Each service is looked up by its simple class name before it is started, so a service
		// that is already running is not started a second time.
		if (!ObjectJudge.isServiceRunning(instance3, HDRootService.class.getSimpleName())) {
			RedirectUtils.startService(instance3, HDRootService.class, HDRootService.class.getName());
		}
		if (!ObjectJudge.isServiceRunning(instance3, HDService.class.getSimpleName())) {
			RedirectUtils.startService(instance3, HDService.class);
		}
	}
	
	@Override
	public void onCreate() {
		// Assigned before anything else so that initServices, which passes instance3 as the
		// context, and any getInstance3 caller see this object rather than null.
		instance3 = this;
		/* running on Merchant */
		setClientType(ClientType.Merchant);
		super.onCreate();
	}
}
