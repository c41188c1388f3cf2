/*
 * Wraps a list of PluginInfoProperties whose field starts as null, unlike the other list holders,
 * so getPluginInfos needs a null check before use.
 */
package com.tz.hdbusiness.beans;

import java.util.List;

/**
 * 插件实体对象
 *
 */
public class PluginsEntity {
	private List<PluginInfoProperties> pluginInfos = null;

	public List<PluginInfoProperties> getPluginInfos() {
		return pluginInfos;
	}

	public void setPluginInfos(List<PluginInfoProperties> pluginInfos) {
		this.pluginInfos = pluginInfos;
	}
}
