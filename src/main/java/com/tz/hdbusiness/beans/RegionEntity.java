/*
 * Holds a mutable list of RegionItem entries that starts empty rather than null; the setter
 * replaces the list reference outright.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区集合
 *
 */
public class RegionEntity extends BaseEntity<RegionEntity> {
	
	private List<RegionItem> regionList = new ArrayList<RegionItem>();

	/**
	 * 地区集合
	 */
	public List<RegionItem> getRegionList() {
		return regionList;
	}

	/**
	 * 地区集合
	 */
	public void setRegionList(List<RegionItem> regionList) {
		this.regionList = regionList;
	}
	
}
