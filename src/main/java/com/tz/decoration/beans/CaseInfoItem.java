/*
 * One image of a case, with the total price shown for it and the products it contains; the price
 * stays text, so no parsing or rounding happens here.
 */
package com.tz.decoration.beans;

import java.util.ArrayList;
import java.util.List;

public class CaseInfoItem {
	private String imageUrl = "";
	private String totalPrice = "";
	/**
	 * setProducts keeps the passed list reference, so getProducts returns that same live list.
	 */
	private List<CaseInfoProduct> products = new ArrayList<CaseInfoProduct>();// 商品列表
	
	public String getImageUrl() {
		return imageUrl;
	}
	public List<CaseInfoProduct> getProducts() {
		return products;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setProducts(List<CaseInfoProduct> products) {
		this.products = products;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	
}
