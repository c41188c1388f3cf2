/*
 * Carries a list of PromotionItem entries under the field pro, starting empty, and extends
 * BaseEntity typed with itself.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.decoration.commondata.beans.PromotionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销列表实体对象
 *
 */
public class PromotionsEntity extends BaseEntity<PromotionsEntity> {
	private List<PromotionItem> pro = new ArrayList<PromotionItem>();

	public List<PromotionItem> getPro() {
		return pro;
	}

	public void setPro(List<PromotionItem> pro) {
		this.pro = pro;
	}
}
