/*
 * Holds the interval between plugin update checks and the time of the last check, both starting at
 * 0; this class fixes no unit for either.
 */
package com.tz.decoration.commondata.beans;

/**
 * 插件更新信息
 */
public class PluginUpdateProperties {

	private int checkTimeInterval = 0;
	
	private long lastCheckTime = 0;

	public int getCheckTimeInterval() {
		return checkTimeInterval;
	}

	public void setCheckTimeInterval(int checkTimeInterval) {
		this.checkTimeInterval = checkTimeInterval;
	}

	public long getLastCheckTime() {
		return lastCheckTime;
	}

	public void setLastCheckTime(long lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}

}
