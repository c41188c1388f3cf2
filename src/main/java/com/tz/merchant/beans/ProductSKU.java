/*
 * Describes one SKU of a product: its uid, image, stock count, sale and purchase prices, a sort
 * value, and up to five numbered name/value pairs for the attributes that distinguish this SKU.
 * Unused pairs remain empty strings. Nothing here checks that a name has a matching value or that
 * the pairs are filled in order.
 */
package com.tz.merchant.beans;

public class ProductSKU {
	private String sku_uid = "";
	private String sku_img = "";
	/**
	 * Stock is an int defaulting to 0 with no bound enforced, so a negative value passed to the
	 * setter is stored as is.
	 */
	private int sku_stock_total = 0;
	/**
	 * Pair n is sku_nameN with sku_valueN. For example, a SKU with two attributes fills pairs 1
	 * and 2 and leaves pairs 3 to 5 as "".
	 */
	private String sku_name1 = "";
	private String sku_value1 = "";
	private String sku_name2 = "";
	private String sku_value2 = "";
	private String sku_name3 = "";
	private String sku_value3 = "";
	private String sku_name4 = "";
	private String sku_value4 = "";
	private String sku_name5 = "";
	private String sku_value5 = "";
	/**
	 * Prices are strings and are neither parsed nor compared in this class.
	 */
	private String sku_sale_price = "";
	private String sku_purchase_price = "";
	/**
	 * Defaults to 0. This class only stores the value and does not order anything by it.
	 */
	private int sort = 0;

	public String getSku_img() {
		return sku_img;
	}

	public String getSku_name1() {
		return sku_name1;
	}

	public String getSku_name2() {
		return sku_name2;
	}

	public String getSku_name3() {
		return sku_name3;
	}

	public String getSku_name4() {
		return sku_name4;
	}

	public String getSku_name5() {
		return sku_name5;
	}

	public String getSku_purchase_price() {
		return sku_purchase_price;
	}

	public String getSku_sale_price() {
		return sku_sale_price;
	}

	public int getSku_stock_total() {
		return sku_stock_total;
	}

	public String getSku_uid() {
		return sku_uid;
	}

	public String getSku_value1() {
		return sku_value1;
	}

	public String getSku_value2() {
		return sku_value2;
	}

	public String getSku_value3() {
		return sku_value3;
	}

	public String getSku_value4() {
		return sku_value4;
	}

	public String getSku_value5() {
		return sku_value5;
	}

	public int getSort() {
		return sort;
	}

	public void setSku_img(String sku_img) {
		this.sku_img = sku_img;
	}

	public void setSku_name1(String sku_name1) {
		this.sku_name1 = sku_name1;
	}

	public void setSku_name2(String sku_name2) {
		this.sku_name2 = sku_name2;
	}

	public void setSku_name3(String sku_name3) {
		this.sku_name3 = sku_name3;
	}

	public void setSku_name4(String sku_name4) {
		this.sku_name4 = sku_name4;
	}

	public void setSku_name5(String sku_name5) {
		this.sku_name5 = sku_name5;
	}

	public void setSku_purchase_price(String sku_purchase_price) {
		this.sku_purchase_price = sku_purchase_price;
	}

	public void setSku_sale_price(String sku_sale_price) {
		this.sku_sale_price = sku_sale_price;
	}

	public void setSku_stock_total(int sku_stock_total) {
		this.sku_stock_total = sku_stock_total;
	}

	public void setSku_uid(String sku_uid) {
		this.sku_uid = sku_uid;
	}

	public void setSku_value1(String sku_value1) {
		this.sku_value1 = sku_value1;
	}

	public void setSku_value2(String sku_value2) {
		this.sku_value2 = sku_value2;
	}

	public void setSku_value3(String sku_value3) {
		this.sku_value3 = sku_value3;
	}

	public void setSku_value4(String sku_value4) {
		this.sku_value4 = sku_value4;
	}

	public void setSku_value5(String sku_value5) {
		this.sku_value5 = sku_value5;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
