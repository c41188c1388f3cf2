/*
 * One case row in a paged list, extending BaseDataItem, carrying identity, main image, style, like
 * and favourite flags, view count, description and price.
 */
package com.tz.decoration.beans;

import com.tz.decoration.resources.xlistview.BaseDataItem;

public class CaseItem extends BaseDataItem  {
	private String id = "";// 案例ID
	private String name = "";// 案例名称
	private String mainImage = "";// 主图片地址
	private String style = "";// 风格名称
	private String styleId = "";//风格ID
	/**
	 * isLike and isFavorites are ints, not booleans; both start at 0, and the setters accept any
	 * int without a range check.
	 */
	private int isLike = 0;// 是否点赞
	private int isFavorites = 0;// 是否收藏
	/**
	 * viewCount is a plain int copied from the response; nothing here increments it.
	 */
	private int viewCount = 0;// 浏览的次数
	private String intro = "";// 案例描述
	/**
	 * totalPrice is text like the other strings, so formatting is left to whoever displays it.
	 */
	private String totalPrice = "";
	

	public String getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	public int getIsFavorites() {
		return isFavorites;
	}
	public int getIsLike() {
		return isLike;
	}
	public String getMainImage() {
		return mainImage;
	}
	public String getName() {
		return name;
	}
	public String getStyle() {
		return style;
	}
	public String getStyleId() {
		return styleId;
	}
	public String getTotalPrice() {
		return totalPrice;
	}

	public int getViewCount() {
		return viewCount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setIsFavorites(int isFavorites) {
		this.isFavorites = isFavorites;
	}
	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	
	
}
