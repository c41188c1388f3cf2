/*
 * One product row extending BaseDataItem, with identity, image, promotion flag, score, price
 * range, style, brand, prices and tags. The nested style, brand and tag list start as fresh
 * objects, so their getters return non-null values until a setter passes null.
 */
package com.tz.decoration.beans;

import com.tz.decoration.resources.xlistview.BaseDataItem;

import java.util.ArrayList;
import java.util.List;

public class ProductItem extends BaseDataItem {
	private String id = "";// 商品Id String 是 商品Id
	private String name = "";// 商品名称String 是 商品名称
	private String mainImageUrl = "";// 商品主图Url,小图String 是 商品主图Url,小图
	/**
	 * The getter is isPromotion() and the setter is setPromotion(), the usual bean form for a
	 * boolean field named isPromotion.
	 */
	private boolean isPromotion = false;// 商品是否促销
	/**
	 * score is not clamped; the setter stores any float, including values outside 0 to 5.
	 */
	private float score = 0.0f;// 评价范围0-5范围 float 是 评价范围0-5范围
	/**
	 * priceRange stays a single string; splitting it into lower and upper bounds is left to
	 * callers.
	 */
	private String priceRange = "";// 价格区间String 是 价格区间 如1000,10000
	private StyleItem style = new StyleItem();// 风格对象
	private BrandItem brand = new BrandItem();// 品牌对象
	/**
	 * refPrice and price are both text, so comparing them to show a discount needs parsing first.
	 */
	private String refPrice = "";// 原售价String 是 原售价
	private String price = "";// 售价String 是 售价
	private List<TagItem> tags = new ArrayList<TagItem>();//标签列表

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
