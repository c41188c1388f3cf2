/*
 * Describes one plugin by name, unique key, int version, minimum app version code, delete flag,
 * URL, device list and an update flag, with getters and setters only.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件信息属性对象
 *
 */
public class PluginInfoProperties {
	private String name = "";
	private String unique = "";
	private int version = 0;
	private int apkMinVersionCode = 0;
	private boolean isDel = false;
	private String url = "";
	private List<String> devices = new ArrayList<String>();
	/**
	 * Defaults to true, unlike isDel, so getIsNeedUpdate returns true until setIsNeedUpdate(false)
	 * is called.
	 */
	private boolean isNeedUpdate = true;

	public int getApkMinVersionCode() {
		return apkMinVersionCode;
	}

	public List<String> getDevices() {
		// Never returns null: when the field holds null, as after setDevices(null), a new empty
		// list is returned but not stored, so items added to it are lost.
		return devices == null ? new ArrayList<String>() : devices;
	}

	public boolean getIsDel() {
		return isDel;
	}

	public boolean getIsNeedUpdate() {
		return isNeedUpdate;
	}

	public String getName() {
		return name;
	}

	public String getUnique() {
		return unique;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public void setApkMinVersionCode(int apkMinVersionCode) {
		this.apkMinVersionCode = apkMinVersionCode;
	}

	public void setDevices(List<String> devices) {
		this.devices = devices;
	}

	public void setIsDel(boolean isDel) {
		this.isDel = isDel;
	}

	public void setIsNeedUpdate(boolean isNeedUpdate) {
		this.isNeedUpdate = isNeedUpdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnique(String unique) {
		this.unique = unique;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
