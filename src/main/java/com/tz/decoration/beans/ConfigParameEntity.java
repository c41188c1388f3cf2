/*
 * Wraps a single config parameter string from the server, empty until set; no parsing is done
 * here.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
public class ConfigParameEntity extends BaseEntity<ConfigParameEntity>{
	private String paramList = "";
	
	public String getParamList() {
		return paramList;
	}
	public void setParamList(String paramList) {
		this.paramList = paramList;
	}
	
	
}
