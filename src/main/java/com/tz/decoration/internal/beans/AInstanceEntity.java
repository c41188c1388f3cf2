/*
 * Holds one record of the app instance's launch state, with annotations tying the class to the
 * ainstancerecord table and each field to a column. A new record starts with an empty id, not
 * started, and first start set to true. The two field-name getters return the same column names as
 * literals, so they must change together with the @Column values.
 */
package com.tz.decoration.internal.beans;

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
	
	/**
	 * 是否启动
	 */
	public String getIsStartedFieldName() {
		// Same text as the isStarted @Column name.
		return "isStarted";
	}
	
	/**
	 * 是否第一次启动
	 */
	public String getIsFirstStartFieldName() {
		// Same text as the isFirstStart @Column name.
		return "isFirstStart";
	}

	/**
	 * ID
	 * @return
	 */
	public String getId() {
		return id;
	}

	/**
	 * ID
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 是否启动
	 * @return
	 */
	public boolean isStarted() {
		return isStarted;
	}

	/**
	 * 是否启动
	 * @param isStarted
	 */
	public void setStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	/**
	 * 是否第一次启动
	 * @return
	 */
	public boolean isFirstStart() {
		return isFirstStart;
	}

	/**
	 * 是否第一次启动
	 * @param isFirstStart
	 */
	public void setFirstStart(boolean isFirstStart) {
		this.isFirstStart = isFirstStart;
	}
		
}
