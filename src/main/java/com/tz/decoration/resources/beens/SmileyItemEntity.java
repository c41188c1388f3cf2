/*
 * Plain data holder for one emoticon entry: a drawable resource id, a code string, Chinese and
 * English name strings, and a flag. Fields start at 0, empty strings and false, so getters return
 * null only after a setter was given null.
 */
package com.tz.decoration.resources.beens;

/**
 * 表情通用的Bens
 */
public class SmileyItemEntity {
	private int iconResId = 0;
	private String smileyCode = "";
	private String smileyCHName = "";
	private String smileyENName = "";
	/**
	 * Boxed Boolean, so setIsDelItem(null) is accepted and getIsDelItem then returns null.
	 */
	private Boolean isDelItem = false;
	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getSmileyCode() {
		return smileyCode;
	}

	public void setSmileyCode(String smileyCode) {
		this.smileyCode = smileyCode;
	}

	public String getSmileyCHName() {
		return smileyCHName;
	}

	public void setSmileyCHName(String smileyCHName) {
		this.smileyCHName = smileyCHName;
	}

	public String getSmileyENName() {
		return smileyENName;
	}

	public void setSmileyENName(String smileyENName) {
		this.smileyENName = smileyENName;
	}

	public Boolean getIsDelItem() {
		return isDelItem;
	}

	public void setIsDelItem(Boolean isDelItem) {
		this.isDelItem = isDelItem;
	}
	
}
