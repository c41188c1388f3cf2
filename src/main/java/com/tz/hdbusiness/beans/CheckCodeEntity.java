/*
 * Entity carrying an int result (zero by default) and a list of mall items that starts empty;
 * setMallList stores the list as given, null included.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CheckCodeEntity extends BaseEntity<CheckCodeEntity> {
	private int result = 0;
	private List<MallListItem> mallList = new ArrayList<MallListItem>();

	public List<MallListItem> getMallList() {
		return mallList;
	}

	public int getResult() {
		return result;
	}

	public void setMallList(List<MallListItem> mallList) {
		this.mallList = mallList;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
