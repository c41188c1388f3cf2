/*
 * Keeps two lists of page names, one for the update reminder and one for the network-state
 * reminder; both are created empty along with the object.
 */
package com.tz.decoration.commondata.internal.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于描述插件存储状态类
 */
public class PluginInstanceEntity {

	/**
	 * 升级提醒插件 需要过滤掉一些需要过滤掉的页面的名称
	 */
	private List<String> updateFilterActivityNames = new ArrayList<String>();
	
	/**
	 * 网络状态提醒过滤页面
	 */
	private List<String> netStateRemindFilterActivityNames = new ArrayList<String>();
	
	/**
	 * 获取升级提醒过滤页面名称
	 */
	public List<String>  getUpdateFilterActivityNames(){
		// Returns the stored list itself, as the getter below does, so names a caller adds or
		// removes change this object directly.
		return this.updateFilterActivityNames;
	}
	/**
	 * 获取网络提醒过滤页面名称
	 */
	public List<String>  getNetStateRemindFilterActivityNames(){
		return this.netStateRemindFilterActivityNames;
	}
	
}
