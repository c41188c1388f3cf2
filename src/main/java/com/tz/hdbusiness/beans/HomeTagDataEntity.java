/*
 * Entity holding only a list of brand sale items; the list starts empty, so getProducts returns an
 * empty list until it is set.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTagDataEntity extends BaseEntity<HomeTagDataEntity> {
	private List<BrandSellItem> products = new ArrayList<BrandSellItem>();

	public List<BrandSellItem> getProducts() {
		return products;
	}

	public void setProducts(List<BrandSellItem> products) {
		this.products = products;
	}

}
