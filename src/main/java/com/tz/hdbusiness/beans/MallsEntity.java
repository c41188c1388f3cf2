/*
 * Entity wrapping a list of mall items, which starts empty.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class MallsEntity extends BaseEntity<MallsEntity> {
	private List<MallListItem> mallList = new ArrayList<MallListItem>();

	public List<MallListItem> getMallList() {
		// Falls back to a new empty list when null was set, so callers can iterate without a null
		// check; that fallback list is not stored.
		return (this.mallList == null ? new ArrayList<MallListItem>()
				: this.mallList);
	}

	public void setMallList(List<MallListItem> mallList) {
		this.mallList = mallList;
	}

}
