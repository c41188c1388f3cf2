/*
 * Summary of one coupon as held by the list responses. It has the same look, value, validity and
 * count fields as CouponDetail, plus a main image and a separate couponId, but no scope, memo or
 * code.
 */
package com.tz.decoration.beans;

public class CouponInfosItem {
	/**
	 * id and couponId are separate fields, and no link between them is kept here; both default to
	 * empty.
	 */
	private String id = "";// 优惠券Id String 是 优惠券Id
	private String name = "";// 优惠券名称String 是 优惠券名称
	private String logoImage = "";// 优惠券图片地址String 是 优惠券图片地址
	private int couponType = 0;// 优惠券类型Int 是 1:满x元减y元,2:折扣,3:免运费,4:兑换券
	private String bgColour = "";// 优惠券背景颜色String 是
	/**
	 * value1 and value2 are text; reading them according to couponType is up to the caller.
	 */
	private String value1 = "";// 优惠券面值String 是
	private String value2 = "";// String 是 1:满x元减y元(满多少)
	private String description = "";// 优惠券描述String 是
	private int founderType = 0;//发起方 1:平台
	/**
	 * state is a raw int that defaults to 0, which is not one of the listed codes, so an unset
	 * state matches none of them.
	 */
	private int state = 0;//优惠券状态(有效、已领完、已领取) 1:有效
	/**
	 * startOn and endOn are longs, while PromotionADItem keeps its times as strings, so the two
	 * cannot be compared without conversion.
	 */
	private long startOn = 0;// 开始时间
	private long endOn = 0;// 结束时间	
	private String mainImage = "";// 活动主图Url String 是
	private String couponId = "";
	/**
	 * As in CouponDetail, the counts and state are not kept consistent: for example, totalCount 50
	 * with receiveCount 50 means sold out by the count rule, whatever state says.
	 */
	private int totalCount = 0;// 总数量Int 是 如果totalCount与receiveCount相同，则表示已领完
	private int receiveCount = 0;// 已领数量Int 是
	public String getBgColour() {
		return bgColour;
	}
	public String getCouponId() {
		return couponId;
	}
	public int getCouponType() {
		return couponType;
	}
	public String getDescription() {
		return description;
	}
	public long getEndOn() {
		return endOn;
	}
	public int getFounderType() {
		return founderType;
	}
	public String getId() {
		return id;
	}
	public String getLogoImage() {
		return logoImage;
	}
	public String getMainImage() {
		return mainImage;
	}
	public String getName() {
		return name;
	}
	public int getReceiveCount() {
		return receiveCount;
	}
	public long getStartOn() {
		return startOn;
	}
	public int getState() {
		return state;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public String getValue1() {
		return value1;
	}
	public String getValue2() {
		return value2;
	}
	public void setBgColour(String bgColour) {
		this.bgColour = bgColour;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEndOn(long endOn) {
		this.endOn = endOn;
	}
	public void setFounderType(int founderType) {
		this.founderType = founderType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}
	public void setStartOn(long startOn) {
		this.startOn = startOn;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setValue1(String value1) {
		this.value1 = value1;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
	}
	
	
}
