/*
 * Holds one description block of a product: a type string, its content, a sort value and a uid,
 * defaulting to 0 and empty strings.
 */
package com.tz.merchant.beans;

public class ProductDes {
	private int sort = 0;
	private String type = "";
	private String content = "";
	private String desc_uid = "";

	public ProductDes() {
	}

	/**
	 * Sets only type and content; sort stays 0 and desc_uid stays "" until set separately.
	 */
	public ProductDes(String type, String content) {
		this.type = type;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getDesc_uid() {
		return desc_uid;
	}

	public int getSort() {
		return sort;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDesc_uid(String desc_uid) {
		this.desc_uid = desc_uid;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setType(String type) {
		this.type = type;
	}

}
