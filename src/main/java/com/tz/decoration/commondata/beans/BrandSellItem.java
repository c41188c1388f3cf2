/*
 * Holds one product listing as a mutable bean: IDs and names for the product, brand, style,
 * vendor, shop and catalog, plus image and description links, stock limits, a trade type, a
 * promotion tag and six optional prices. Each getter returns its field as stored, and each setter
 * overwrites it with no check, so the class enforces no rule between fields. Callers fill it
 * through the setters in any order and read it back through the getters.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;

/**
 * Strings default to "" and counts to 0. The BigDecimal prices stay null until set, so read them
 * with a null check.
 */
public class BrandSellItem {
	/**
	 * The "" defaults hold only until a setter runs: passing null to any String setter stores
	 * null, and the matching getter then returns null.
	 */
	private String productId = "";
	private String name = "";
	private String mainImageUrl = "";
	private String brandId = "";
	private String brandName = "";
	private String detail = "";
	private String styleId = "";
	private String styleName = "";
	private String vendorId = "";
	private String shopName = "";
	private String catalogId = "";
	private String catalogName = "";
	/**
	 * stock and maxOrder are independent ints: a negative value is stored as given, and nothing
	 * here caps maxOrder at stock.
	 */
	private int stock = 0;
	private int maxOrder = 0;
	private String promotionTag = "";
	/**
	 * Stored and returned as given, and no value of it is checked or interpreted in this class.
	 */
	private int tradeType = 0;
	/**
	 * Nothing here keeps minPrice at or below maxPrice.
	 */
	private BigDecimal minPrice;
	private BigDecimal maxPrice;
	private String descriptionUrl = "";
	/**
	 * Compare amounts with compareTo. BigDecimal.equals also compares scale, so 1.0 and 1.00 count
	 * as different.
	 */
	private BigDecimal relPrice;
	/**
	 * defaultPrice, promotionPrice and relPrice are separate fields, and none is derived from
	 * another or from promotionTag, so a reader must choose which one to show and handle each
	 * being null.
	 */
	private BigDecimal defaultPrice;
	private BigDecimal promotionPrice;
	/**
	 * Stays null until setPaymentBond runs, like the other prices.
	 */
	private BigDecimal paymentBond;

	/**
	 * Getters return the stored reference itself, and String and BigDecimal are immutable, so a
	 * caller cannot change this item through a returned value.
	 */
	public String getBrandId() {
		return brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public BigDecimal getDefaultPrice() {
		return defaultPrice;
	}

	public String getDescriptionUrl() {
		return descriptionUrl;
	}

	public String getDetail() {
		return detail;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public int getMaxOrder() {
		return maxOrder;
	}

	public BigDecimal getMaxPrice() {
		return maxPrice;
	}

	public BigDecimal getMinPrice() {
		return minPrice;
	}

	public String getName() {
		return name;
	}

	public BigDecimal getPaymentBond() {
		return paymentBond;
	}

	public String getProductId() {
		return productId;
	}

	public BigDecimal getPromotionPrice() {
		return promotionPrice;
	}

	public String getPromotionTag() {
		return promotionTag;
	}

	public BigDecimal getRelPrice() {
		return relPrice;
	}

	public String getShopName() {
		return shopName;
	}

	public int getStock() {
		return stock;
	}

	public String getStyleId() {
		return styleId;
	}

	public String getStyleName() {
		return styleName;
	}

	public int getTradeType() {
		return tradeType;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public void setDefaultPrice(BigDecimal defaultPrice) {
		this.defaultPrice = defaultPrice;
	}

	public void setDescriptionUrl(String descriptionUrl) {
		this.descriptionUrl = descriptionUrl;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public void setMaxOrder(int maxOrder) {
		this.maxOrder = maxOrder;
	}

	public void setMaxPrice(BigDecimal maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(BigDecimal minPrice) {
		this.minPrice = minPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPaymentBond(BigDecimal paymentBond) {
		this.paymentBond = paymentBond;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setPromotionPrice(BigDecimal promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setPromotionTag(String promotionTag) {
		this.promotionTag = promotionTag;
	}

	public void setRelPrice(BigDecimal relPrice) {
		this.relPrice = relPrice;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * Any int is accepted, so setStock(-1) leaves getStock returning -1.
	 */
	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

}
