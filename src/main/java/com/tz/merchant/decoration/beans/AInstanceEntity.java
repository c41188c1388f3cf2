/*
 * Maps one row of the ainstancerecord table through the Column annotations: an id plus isStarted
 * and isFirstStart flags. A new object starts as not started and as a first start.
 */
package com.tz.merchant.decoration.beans;

import com.tz.decoration.common.db.annotation.Column;
import com.tz.decoration.common.db.annotation.Table;

@Table(name = "ainstancerecord")
public class AInstanceEntity {

	@Column(column = "id")
	private String id = "";
	@Column(column = "isStarted")
	private boolean isStarted = false;
	@Column(column = "isFirstStart")
	private boolean isFirstStart = true;
	
	public String getId() {
		return id;
	}

	public boolean isFirstStart() {
		return isFirstStart;
	}

	public boolean isStarted() {
		return isStarted;
	}

	public void setFirstStart(boolean isFirstStart) {
		this.isFirstStart = isFirstStart;
	}

	public void setId(String id) {
		this.id = id;
	}
 
	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	/**
	 * Returns the column name as a literal that must match the Column annotation above; if that
	 * annotation changes, this string and the one below must change with it.
	 */
	public String getIsFirstStartFieldName() {
		return "isFirstStart";
	}
	
	public String getIsStartedFieldName() {
		return "isStarted";
	}
	
}
