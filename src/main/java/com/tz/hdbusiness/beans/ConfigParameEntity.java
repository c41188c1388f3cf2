/*
 * Entity carrying a single parameter-list value kept as one string, empty by default.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

public class ConfigParameEntity extends BaseEntity<ConfigParameEntity> {
	private String paramList = "";

	public String getParamList() {
		return paramList;
	}

	public void setParamList(String paramList) {
		this.paramList = paramList;
	}

}
