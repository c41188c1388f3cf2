/*
 * Wraps a list of PromotionProductItem entries that starts empty. The getter returns the live list
 * rather than a copy.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class PromotionProduct {
	private List<PromotionProductItem> promotion_products = new ArrayList<PromotionProductItem>();

	public List<PromotionProductItem> getPromotion_products() {
		return promotion_products;
	}

	public void setPromotion_products(
			List<PromotionProductItem> promotion_products) {
		this.promotion_products = promotion_products;
	}

}
