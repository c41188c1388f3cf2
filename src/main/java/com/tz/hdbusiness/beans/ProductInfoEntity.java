/*
 * Holds a product's detail as a BrandItemDetail plus share title, description, link URL and image
 * URL strings, extending BaseEntity typed with itself.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

/**
 * 产品信息实体
 *
 */
public class ProductInfoEntity extends BaseEntity<ProductInfoEntity> {
	/**
	 * Created up front, so getProduct returns an object rather than null until setProduct replaces
	 * it, possibly with null.
	 */
	private BrandItemDetail product = new BrandItemDetail();
	private String shareTitle = "";
	/**
	 * Share strings default to empty, so unset share data reads as "" rather than null.
	 */
	private String shareDesc = "";
	private String shareLinkUrl = "";
	private String shareImageUrl = "";

	public BrandItemDetail getProduct() {
		return product;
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

	public void setProduct(BrandItemDetail product) {
		this.product = product;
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
}
