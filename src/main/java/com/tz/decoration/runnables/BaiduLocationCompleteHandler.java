/*
 * Location callback that stores the location entity it receives on the application singleton,
 * through setBLEntity. Only the entity argument is stored, and any exception raised while storing
 * it is logged rather than thrown.
 */
package com.tz.decoration.runnables;

import com.baidu.location.BDLocation;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.beans.BaiduLocationEntity;
import com.tz.hdbusiness.utils.HDecorationApplication;
import com.tz.sdkplatform.baidu.BaiduLocation;

/** 
 * 百度定位完成触发事件
 */
class BaiduLocationCompleteHandler extends BaiduLocation {
	final BaiduLocationRunnable outer;
	
	BaiduLocationCompleteHandler(BaiduLocationRunnable baiduLocationRunnable) {
		outer = baiduLocationRunnable;
	}

	@Override
	public void onLocComplate(BDLocation loc, BaiduLocationEntity entity) {
		try {
			// The exception is caught so a failure here cannot escape from the location callback.
			HDecorationApplication.getInstance().setBLEntity(entity);
		} catch (Exception ex) {
			Logger.L.error("location complate deal with error:", ex);
		}
	}
}
