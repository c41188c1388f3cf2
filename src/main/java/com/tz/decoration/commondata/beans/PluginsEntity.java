/*
 * Groups the plugin info records with their update-check settings. The settings start as a new
 * object while the info list starts null.
 */
package com.tz.decoration.commondata.beans;

import java.util.List;

/**
 * 插件相关实体
 */
public class PluginsEntity {

	/**
	 * Stays null until set, so null-check it before iterating.
	 */
	private List<PluginInfoProperties> pluginInfos = null;

	private PluginUpdateProperties pluginUpdate = new PluginUpdateProperties();

	public List<PluginInfoProperties> getPluginInfos() {
		return pluginInfos;
	}

	public void setPluginInfos(List<PluginInfoProperties> pluginInfos) {
		this.pluginInfos = pluginInfos;
	}

	public PluginUpdateProperties getPluginUpdate() {
		return pluginUpdate;
	}

	public void setPluginUpdate(PluginUpdateProperties pluginUpdate) {
		this.pluginUpdate = pluginUpdate;
	}

}
