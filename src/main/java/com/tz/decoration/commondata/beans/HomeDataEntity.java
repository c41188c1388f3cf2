/*
 * Holds a payload of tag items, banner items, brand sale products and a time string. Each field
 * starts as an empty list or an empty string, so getters return non-null until a setter runs.
 * Setters store the passed reference as is, so a null passed in is returned as null.
 */
package com.tz.decoration.commondata.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeDataEntity extends BaseEntity<HomeDataEntity> {
	private List<TagItem> tagList = new ArrayList<TagItem>();
	private List<HomeBannerItem> banner = new ArrayList<HomeBannerItem>();
	private List<BrandSellItem> products = new ArrayList<BrandSellItem>();
	private String time = "";

	public List<HomeBannerItem> getBanner() {
		return banner;
	}

	public List<BrandSellItem> getProducts() {
		return products;
	}

	public List<TagItem> getTagList() {
		return tagList;
	}

	public String getTime() {
		return time;
	}

	public void setBanner(List<HomeBannerItem> banner) {
		this.banner = banner;
	}

	public void setProducts(List<BrandSellItem> products) {
		this.products = products;
	}

	public void setTagList(List<TagItem> tagList) {
		this.tagList = tagList;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
