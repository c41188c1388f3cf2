/*
 * Holds one record of the dataversion table: a string id and an int enumVersion, each tagged with
 * its column name, starting as an empty string and zero until set.
 */
package com.tz.decoration.commondata.internal.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

@Table(name = "dataversion")
public class DataVersion {

	@Column(column = "id")
	private String id = "";
	

	@Column(column = "enumVersion")
	private int enumVersion = 0;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getEnumVersion() {
		return enumVersion;
	}

	public void setEnumVersion(int enumVersion) {
		this.enumVersion = enumVersion;
	}
	
	
	
	
}
