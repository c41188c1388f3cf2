/*
 * Adds a list of ProductInPromotion items to the fields inherited from ResultNewEntity. The list
 * starts empty and the getter returns it directly.
 */
package com.tz.merchant.beans;

import java.util.ArrayList;
import java.util.List;

public class ProductInPromotionEntity extends ResultNewEntity {
	private List<ProductInPromotion> data = new ArrayList<ProductInPromotion>();

	public List<ProductInPromotion> getData() {
		return data;
	}

	public void setData(List<ProductInPromotion> data) {
		this.data = data;
	} 
}
