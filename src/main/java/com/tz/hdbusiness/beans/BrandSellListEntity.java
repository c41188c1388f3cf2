/*
 * Entity holding a list of brand sale items, a time string and four share fields: title,
 * description, link URL and image URL. Every field starts empty, so an instance missing share data
 * yields empty strings rather than null. The setters do no checking and store what they receive.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class BrandSellListEntity extends BaseEntity<BrandSellListEntity> {
	private List<BrandSellItem> productList = new ArrayList<BrandSellItem>();
	private String time = "";
	/**
	 * The share fields are independent of each other; any one that was never set reads as "".
	 */
	private String shareTitle = "";
	private String shareDesc = "";
	private String shareLinkUrl = "";
	private String shareImageUrl = "";

	public List<BrandSellItem> getProductList() {
		return productList;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getTime() {
		return time;
	}

	public void setProductList(List<BrandSellItem> productList) {
		this.productList = productList;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
