/*
 * One promotional ad, holding an image, a detail link, start and end times, and a sort order.
 */
package com.tz.decoration.beans;

public class PromotionADItem {
	private String imageUrl = "";//广告图片
	private String detailUrl = "";//广告详情链接
	/**
	 * Start and end are kept as strings, unlike the long times in the coupon beans, so this class
	 * does no date parsing or comparison.
	 */
	private String startOn = "";// 开始时间  String 是 
	private String endOn = "";// 结束时间 String 是 
	/**
	 * order defaults to 0 and is only stored; no sorting happens here.
	 */
	private int order = 0;// 排序
	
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
