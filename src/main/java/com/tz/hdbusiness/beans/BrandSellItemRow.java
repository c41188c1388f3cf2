/*
 * Pairs two brand sale items as the left and right cells of one row. It also carries a RowDataType
 * marker, which defaults to None, and a banner list and a tag list that start empty.
 */
package com.tz.hdbusiness.beans;

import com.tz.hdbusiness.enums.RowDataType;

import java.util.ArrayList;
import java.util.List;

public class BrandSellItemRow {
	private BrandSellItem leftItem = new BrandSellItem();
	private BrandSellItem rightItem = new BrandSellItem();
	private RowDataType dataType = RowDataType.None;
	private List<HomeBannerItem> bannerItems = new ArrayList<HomeBannerItem>();
	private List<TagItem> tagList = new ArrayList<TagItem>();

	/**
	 * Leaves both cells as fresh, empty BrandSellItem instances, so neither cell is null.
	 */
	public BrandSellItemRow() {

	}

	/**
	 * Sets only the two cells, stored as given (null included); dataType stays None and both lists
	 * stay empty.
	 */
	public BrandSellItemRow(BrandSellItem left, BrandSellItem right) {
		this.leftItem = left;
		this.rightItem = right;
	}

	public List<HomeBannerItem> getBannerItems() {
		return bannerItems;
	}

	public RowDataType getDataType() {
		return dataType;
	}

	public BrandSellItem getLeftItem() {
		return leftItem;
	}

	public BrandSellItem getRightItem() {
		return rightItem;
	}

	public List<TagItem> getTagList() {
		return tagList;
	}

	public void setBannerItems(List<HomeBannerItem> bannerItems) {
		this.bannerItems = bannerItems;
	}

	public void setDataType(RowDataType dataType) {
		this.dataType = dataType;
	}

	public void setLeftItem(BrandSellItem leftItem) {
		this.leftItem = leftItem;
	}

	public void setRightItem(BrandSellItem rightItem) {
		this.rightItem = rightItem;
	}

	public void setTagList(List<TagItem> tagList) {
		this.tagList = tagList;
	}

}
