/*
 * Application subclass that stores itself in a static field, starts Tencent MTA statistics, then
 * runs the base onCreate. It also keeps the current region and region list in memory, so any part
 * of the app can reach them through getInstance.
 */
package com.tz.hdbusiness.utils;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.BasicApplication;
import com.tz.hdbusiness.beans.RegionItem;

import java.util.ArrayList;
import java.util.List;

public class HDecorationApplication extends BasicApplication {
private static HDecorationApplication hdapp = null;
	
	private RegionItem currRegionItem = new RegionItem();
	private List<RegionItem> currRegionList = new ArrayList<RegionItem>();
	
	@Override
	public void onCreate() {
		// Set before super.onCreate, so getInstance already returns this instance while the base
		// class initialises. Before onCreate runs, getInstance returns null.
		hdapp = this;
		
		bindTencentMta();
		
		super.onCreate();
	}
	
	private void bindTencentMta(){
		// Any setup failure is only logged, so statistics problems cannot stop the app from
		// starting.
		try {
			StatConfig.setDebugEnable(false);
			StatConfig.setAutoExceptionCaught(true);
			
			// 设置启动时上报策略为：StatReportStrategy.APP_LAUNCH
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
			
			// The session timeout is 1 × 1000 ms, which is one second.
			StatConfig.setSessionTimoutMillis(1 * 1000);
			
			StatService.startNewSession(this);
			
			StatService.trackCustomEvent(this, "onCreate", "");
			
		} catch (Exception ex) {
            Logger.L.error("bind tencent mta error:", ex);
        }
	}

	public static HDecorationApplication getInstance() {
		return hdapp;
	}

	public RegionItem getCurrRegionItem() {
		return currRegionItem;
	}

	/**
	 * Stores the given reference as is, including null, replacing the default empty RegionItem.
	 */
	public void setCurrRegionItem(RegionItem currRegionItem) {
		this.currRegionItem = currRegionItem;
	}

	public List<RegionItem> getCurrRegionList() {
		return currRegionList;
	}

	public void setCurrRegionList(List<RegionItem> currRegionList) {
		this.currRegionList = currRegionList;
	}

}
