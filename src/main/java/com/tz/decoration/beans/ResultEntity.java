/*
 * Generic result response holding an int result and an avatar string, which default to 0 and
 * empty; no meaning is given to result values here.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
public class ResultEntity extends BaseEntity<ResultEntity> {
	private int result = 0;
	private String avatar = "";

	public String getAvatar() {
		return avatar;
	}

	public int getResult() {
		return result;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
