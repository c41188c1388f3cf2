/*
 * Holds a product's service options in three groups, each with its own uid: year with a string
 * value, and wuliu and anzhuang each with an int value and a memo string. The groups are
 * independent; setting a field in one group never changes another.
 */
package com.tz.merchant.beans;

public class ServiceType {
	private String product_service_year_uid = "";
	private String year = "";
	private String product_service_wuliu_uid = "";
	/**
	 * wuliu and anzhuang start at 1 while every other field starts as an empty string, so an
	 * untouched instance already carries 1 for both ints.
	 */
	private int 	 wuliu 					= 1;
	private String wuliu_memo = "";
	private String product_service_anzhuang_uid = "";
	private int 	 anzhuang = 1;
	private String anzhuang_memo = "";
	
	
	public int getAnzhuang() {
		return anzhuang;
	}
	public String getAnzhuang_memo() {
		return anzhuang_memo;
	}
	public String getProduct_service_anzhuang_uid() {
		return product_service_anzhuang_uid;
	}
	public String getProduct_service_wuliu_uid() {
		return product_service_wuliu_uid;
	}
	public String getProduct_service_year_uid() {
		return product_service_year_uid;
	}
	public int getWuliu() {
		return wuliu;
	}
	public String getWuliu_memo() {
		return wuliu_memo;
	}
	public String getYear() {
		return year;
	}
	public void setAnzhuang(int anzhuang) {
		this.anzhuang = anzhuang;
	}
	public void setAnzhuang_memo(String anzhuang_memo) {
		this.anzhuang_memo = anzhuang_memo;
	}
	public void setProduct_service_anzhuang_uid(String product_service_anzhuang_uid) {
		this.product_service_anzhuang_uid = product_service_anzhuang_uid;
	}
	public void setProduct_service_wuliu_uid(String product_service_wuliu_uid) {
		this.product_service_wuliu_uid = product_service_wuliu_uid;
	}
	public void setProduct_service_year_uid(String product_service_year_uid) {
		this.product_service_year_uid = product_service_year_uid;
	}
	public void setWuliu(int wuliu) {
		this.wuliu = wuliu;
	}
	public void setWuliu_memo(String wuliu_memo) {
		this.wuliu_memo = wuliu_memo;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
