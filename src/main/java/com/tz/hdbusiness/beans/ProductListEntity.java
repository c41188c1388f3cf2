/*
 * Carries a page of ProductItem entries with a long timestamp, extending BaseEntity typed with
 * itself.
 */
package com.tz.hdbusiness.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表实体
 *
 */
public class ProductListEntity extends BaseEntity<ProductListEntity> {
	/**
	 * Starts empty; the setter stores the given reference, null included.
	 */
	private List<ProductItem> productList = new ArrayList<ProductItem>();
	private long timestamp = 0;

	public List<ProductItem> getProductList() {
		return productList;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setProductList(List<ProductItem> productList) {
		this.productList = productList;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
