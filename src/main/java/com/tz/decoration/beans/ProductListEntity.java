/*
 * One page of products with the server timestamp; the list starts empty and the timestamp at 0
 * until they are filled from the response.
 */
package com.tz.decoration.beans;

import com.tz.decoration.commondata.beans.BaseEntity;
import java.util.ArrayList;
import java.util.List;

public class ProductListEntity extends BaseEntity<ProductListEntity> {
	private List<ProductItem> productList = new ArrayList<ProductItem>();// 商品列表
	/**
	 * The setter stores the given list as is, so getProductList returns that same list object.
	 */
	private long timestamp = 0;//时间戳 long 是 时间戳 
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
