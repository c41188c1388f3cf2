/*
 * Response wrapper for the ad list; promotionList starts empty, and the setter keeps the given
 * reference, so callers share the same list.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class PromotionADList extends BaseEntity<PromotionADList> {
	private List<PromotionADItem> promotionList = new ArrayList<PromotionADItem>();// 广告列表

	public List<PromotionADItem> getPromotionList() {
		return promotionList;
	}

	public void setPromotionList(List<PromotionADItem> promotionList) {
		this.promotionList = promotionList;
	}
	
}
