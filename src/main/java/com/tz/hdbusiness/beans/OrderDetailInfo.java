/*
 * Extends an order list item with one detail-state image URL string, which defaults to empty.
 */
package com.tz.hdbusiness.beans;

/**
 * <订单详情实体类>
 */
public class OrderDetailInfo extends OrderListItem {
	private String detailStateImgUrl = "";

	public String getDetailStateImgUrl() {
		return detailStateImgUrl;
	}

	public void setDetailStateImgUrl(String detailStateImgUrl) {
		this.detailStateImgUrl = detailStateImgUrl;
	}

}
