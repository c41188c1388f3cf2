/*
 * Extends BaseEntity, typed on itself, with a page of Product objects plus two counts.
 */
package com.tz.merchant.beans;

import com.tz.decoration.commondata.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PromotionProductEntity extends BaseEntity<PromotionProductEntity>{
	/**
	 * total_results and promotion_products_num are stored independently, and neither is derived
	 * from products.size(). For example, a response holding 20 products can still report 200 as
	 * its total.
	 */
	private int total_results = 0;
	private int promotion_products_num = 0;
	private List<Product> products = new ArrayList<Product>();
	public List<Product> getProducts() {
		return products;
	}
	public int getPromotion_products_num() {
		return promotion_products_num;
	}
	public int getTotal_results() {
		return total_results;
	}
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	public void setPromotion_products_num(int promotion_products_num) {
		this.promotion_products_num = promotion_products_num;
	}
	public void setTotal_results(int total_results) {
		this.total_results = total_results;
	}
}
