/*
 * Plain holder of a user id plus a brand's id, name, logo and intro. All five are strings that
 * start empty, so unset fields read as "" rather than null. Unlike the entities beside it, it does
 * not extend BaseEntity.
 */
package com.tz.hdbusiness.beans;

public class BrandReviewInfo {
	private String userId = "";
	private String brandId = "";
	private String brandName = "";
	private String brandLogo = "";
	private String brandIntro = "";

	public String getBrandId() {
		return brandId;
	}

	public String getBrandIntro() {
		return brandIntro;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getUserId() {
		return userId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandIntro(String brandIntro) {
		this.brandIntro = brandIntro;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
