/*
 * Holds one entry of a product list: id, name, main image URL, a promotion flag, a float score,
 * prices and a price range as strings, a style, a brand and a list of tags. Getters return fields
 * as stored and setters replace them without checks.
 */
package com.tz.hdbusiness.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表 -> Product实体
 *
 */
public class ProductItem {
	private String id = "";
	private String name = "";
	private String mainImageUrl = "";
	private boolean isPromotion = false;
	private float score = 0;
	private String priceRange = "";
	/**
	 * Style and brand start as fresh objects, so getStyle and getBrand return non-null values
	 * until a setter stores null.
	 */
	private StyleItem style = new StyleItem();
	private BrandItem brand = new BrandItem();
	/**
	 * Prices are strings, so comparing or summing them needs parsing by the caller.
	 */
	private String refPrice = "";
	private String price = "";
	/**
	 * Starts empty and is handed out by reference from getTags.
	 */
	private List<TagItem> tags = new ArrayList<TagItem>();

	public BrandItem getBrand() {
		return brand;
	}

	public String getId() {
		return id;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceRange() {
		return priceRange;
	}

	public String getRefPrice() {
		return refPrice;
	}

	public float getScore() {
		return score;
	}

	public StyleItem getStyle() {
		return style;
	}

	public List<TagItem> getTags() {
		return tags;
	}

	public boolean isPromotion() {
		return isPromotion;
	}

	public void setBrand(BrandItem brand) {
		this.brand = brand;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public void setPromotion(boolean isPromotion) {
		this.isPromotion = isPromotion;
	}

	public void setRefPrice(String refPrice) {
		this.refPrice = refPrice;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setStyle(StyleItem style) {
		this.style = style;
	}

	public void setTags(List<TagItem> tags) {
		this.tags = tags;
	}
}
