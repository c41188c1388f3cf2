/*
 * Carries one line of an order detail list: the product bought, its amounts, quantity, trade type,
 * memo and image link, plus the vendor. Fields are written through the setters and read back
 * unchanged, with no validation or arithmetic between them.
 */
package com.tz.decoration.commondata.beans;

import java.math.BigDecimal;

/**
* 订单详情列表实体类
*/

public class OrderDetailListItem{
	/**
	 * The strings default to "" and vendor to an empty VendorInfo. All BigDecimal amounts start
	 * null.
	 */
	private String id = "";
	private String productId = "";
	private String productName = "";
	/**
	 * Every amount is read as stored. Nothing here derives totalPrice from unitPrice × quantity,
	 * or payableAmount from the others.
	 */
	private BigDecimal unitPrice = null;
	private BigDecimal totalPrice = null;
	/**
	 * To sum amounts, check each for null first: every amount here starts null, and BigDecimal.add
	 * throws NullPointerException on a null argument.
	 */
	private BigDecimal fare = null;
	private BigDecimal payableAmount = null;
	private BigDecimal payAmount = null;
	private BigDecimal finalBalance = null;
	private int tradeType = 0;
	private String promotionTag = "";
	private String memo = "";
	/**
	 * Defaults to "", so an item with no image yields an empty string rather than null, unless
	 * setProductImage(null) is called.
	 */
	private String productImage = "";// 订单附件图片url
	/**
	 * Defaults to 0, and nothing here checks the range.
	 */
	private int quantity = 0;
	private String productSpec = "";
	/**
	 * gainMoney also starts null and stays so unless setGainMoney is called.
	 */
	private BigDecimal gainMoney = null;
	/**
	 * Each item starts with its own fresh VendorInfo, so getVendor is non-null until
	 * setVendor(null) is called.
	 */
	private VendorInfo vendor = new VendorInfo();

	public BigDecimal getFare() {
		return fare;
	}

	public BigDecimal getFinalBalance() {
		return finalBalance;
	}

	public BigDecimal getGainMoney() {
		return gainMoney;
	}

	public String getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public BigDecimal getPayableAmount() {
		return payableAmount;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductImage() {
		return productImage;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSpec() {
		return productSpec;
	}

	public String getPromotionTag() {
		return promotionTag;
	}

	public int getQuantity() {
		return quantity;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}

	public int getTradeType() {
		return tradeType;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	/**
	 * Returns the held instance, not a copy, so any change made through it, where VendorInfo
	 * allows one, shows in this item.
	 */
	public VendorInfo getVendor() {
		return vendor;
	}

	public void setFare(BigDecimal fare) {
		this.fare = fare;
	}

	public void setFinalBalance(BigDecimal finalBalance) {
		this.finalBalance = finalBalance;
	}

	public void setGainMoney(BigDecimal gainMoney) {
		this.gainMoney = gainMoney;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayableAmount(BigDecimal payableAmount) {
		this.payableAmount = payableAmount;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSpec(String productSpec) {
		this.productSpec = productSpec;
	}

	public void setPromotionTag(String promotionTag) {
		this.promotionTag = promotionTag;
	}

	/**
	 * Stores any int, including 0 or a negative count, without touching totalPrice.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Replaces the reference, so the caller's VendorInfo is then shared with this item, and null
	 * is accepted.
	 */
	public void setVendor(VendorInfo vendor) {
		this.vendor = vendor;
	}
}
