/*
 * Home page response bundling three independent lists: promotions, DreamHouseItem entries and
 * coupon summaries. Each list starts empty, so a response that lacks one of them yields an empty
 * list rather than null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class HomeDataEntity extends BaseEntity<HomeDataEntity> {
	private List<PromotionItem> promotionList = new ArrayList<PromotionItem>();//活动列表
	private List<DreamHouseItem> dreamHouse = new ArrayList<DreamHouseItem>();//梦想家列表
	/**
	 * The coupon list reuses CouponInfosItem, the same type CouponsListEntity holds, so code
	 * reading CouponInfosItem works on either response.
	 */
	private List<CouponInfosItem> couponInfos = new ArrayList<CouponInfosItem>();// 优惠券信息


	public List<CouponInfosItem> getCouponInfos() {
		return couponInfos;
	}
	public List<DreamHouseItem> getDreamHouse() {
		return dreamHouse;
	}
	public List<PromotionItem> getPromotionList() {
		return promotionList;
	}
	public void setCouponInfos(List<CouponInfosItem> couponInfos) {
		this.couponInfos = couponInfos;
	}
	public void setDreamHouse(List<DreamHouseItem> dreamHouse) {
		this.dreamHouse = dreamHouse;
	}
	public void setPromotionList(List<PromotionItem> promotionList) {
		this.promotionList = promotionList;
	}
	
	
}
