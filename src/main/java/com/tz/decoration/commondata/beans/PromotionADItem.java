/*
 * Holds one promotion ad with an image URL, a detail URL, start and end as strings, and an int
 * order; nothing here parses the dates or sorts by order.
 */
package com.tz.decoration.commondata.beans;

/**
 * 推广广告的Item项
 *
 */
public class PromotionADItem {
	private String imageUrl = "";
	private String detailUrl = "";
	/**
	 * Start and end stay raw strings, so any date comparison needs parsing by the caller.
	 */
	private String startOn = "";
	private String endOn = "";
	private int order = 0;

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getEndOn() {
		return endOn;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getOrder() {
		return order;
	}

	public String getStartOn() {
		return startOn;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setEndOn(String endOn) {
		this.endOn = endOn;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStartOn(String startOn) {
		this.startOn = startOn;
	}
}
