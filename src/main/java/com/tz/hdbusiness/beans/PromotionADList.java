/*
 * Carries a list of PromotionADItem ads, starting empty, and extends BaseEntity typed with itself;
 * the list is returned and replaced by reference.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.PromotionADItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广广告列表
 *
 */
public class PromotionADList extends BaseEntity<PromotionADList> {
	private List<PromotionADItem> promotionList = new ArrayList<PromotionADItem>();

	public List<PromotionADItem> getPromotionList() {
		return promotionList;
	}

	public void setPromotionList(List<PromotionADItem> promotionList) {
		this.promotionList = promotionList;
	}
}
