/*
 * Response wrapper for a list of RegionItem objects; the list starts empty, and setRegionList
 * keeps the passed list as is.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class RegionEntity extends BaseEntity<RegionEntity> {
	private List<RegionItem> regionList = new ArrayList<RegionItem>();

	public List<RegionItem> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<RegionItem> regionList) {
		this.regionList = regionList;
	}
	
}
