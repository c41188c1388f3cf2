/*
 * Response wrapper holding PromotionItem objects under the short field name pro, starting as an
 * empty list.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class PromotionsEntity extends BaseEntity<PromotionsEntity> {
	private List<PromotionItem> pro = new ArrayList<PromotionItem>();

	public List<PromotionItem> getPro() {
		return pro;
	}

	public void setPro(List<PromotionItem> pro) {
		this.pro = pro;
	}
	
}
