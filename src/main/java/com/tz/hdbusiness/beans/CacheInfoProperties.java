/*
 * Bundles user info, a plugin entity, a cookie list, an APK version code, an active domain name
 * and two mall JSON strings into one holder. The three object fields start null; their getters
 * then substitute new empty objects.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.common.beans.CookieProperties;

import java.util.ArrayList;
import java.util.List;

public class CacheInfoProperties {
	private UserInfo userInfo = null;
	private PluginsEntity plugin = null;
	private List<CookieProperties> cookieInfo = null;
	private int apkVersionCode = 0;
	private String activeDomainName = "";
	private String mallsJson = "";
	private String selMallJson = "";

	public String getActiveDomainName() {
		return activeDomainName;
	}

	public int getApkVersionCode() {
		return apkVersionCode;
	}

	public List<CookieProperties> getCookieInfo() {
		// While cookieInfo is null, this returns a new empty list that is not stored, so items
		// added to it are not kept; call setCookieInfo first to keep additions.
		return (cookieInfo == null ? new ArrayList<CookieProperties>()
				: cookieInfo);
	}

	public String getMallsJson() {
		return mallsJson;
	}

	public PluginsEntity getPlugin() {
		// While plugin is null, each call builds a separate PluginsEntity, so two calls return
		// different objects until setPlugin stores one.
		return (plugin == null ? new PluginsEntity() : plugin);
	}

	public String getSelMallJson() {
		return selMallJson;
	}

	public UserInfo getUserInfo() {
		// Same fallback as getPlugin: while userInfo is null, each call returns a fresh, unstored
		// UserInfo.
		return (userInfo == null ? new UserInfo() : userInfo);
	}

	public void setActiveDomainName(String activeDomainName) {
		this.activeDomainName = activeDomainName;
	}

	public void setApkVersionCode(int apkVersionCode) {
		this.apkVersionCode = apkVersionCode;
	}

	public void setCookieInfo(List<CookieProperties> cookieInfo) {
		this.cookieInfo = cookieInfo;
	}

	public void setMallsJson(String mallsJson) {
		this.mallsJson = mallsJson;
	}

	public void setPlugin(PluginsEntity plugin) {
		this.plugin = plugin;
	}

	public void setSelMallJson(String selMallJson) {
		this.selMallJson = selMallJson;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
