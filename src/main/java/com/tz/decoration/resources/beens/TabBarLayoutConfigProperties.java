/*
 * Plain settings holder for a tab bar: resource ids, text colour state lists for normal and
 * selected items, and integer sizes for the strip, item margins and padding. Nothing is validated,
 * and anything left unset reads back as 0 or null.
 */
package com.tz.decoration.resources.beens;

import android.content.res.ColorStateList;

public class TabBarLayoutConfigProperties {
	private int selectItemBackground = 0;
	/**
	 * Either ColorStateList may be null; the normal and selected lists are stored separately and
	 * neither is derived from the other.
	 */
	private ColorStateList itemTextColorStateList = null;
	private ColorStateList selectItemTextColorStateList = null;
	private int backgroundResource = 0;
	/**
	 * The field name is capitalised. The value is stored as given, with no check that it is
	 * positive.
	 */
	private int EachScreenDisplayNumber = 0;
	private int tabStripHeight = 0;
	/**
	 * Margins and padding are raw ints with no unit conversion here; whatever unit the caller
	 * stores is returned unchanged.
	 */
	private int tagItemMarginTop = 0;
	private int tagItemMarginBottom = 0;
	private int tagItemPaddingTopBottom =0;
	private int tagItemPaddingLeftRight = 0;
	
	public int getSelectItemBackground() {
		return selectItemBackground;
	}

	public void setSelectItemBackground(int selectItemBackground) {
		this.selectItemBackground = selectItemBackground;
	}

	public ColorStateList getItemTextColorStateList() {
		return itemTextColorStateList;
	}

	public void setItemTextColorStateList(ColorStateList itemTextColorStateList) {
		this.itemTextColorStateList = itemTextColorStateList;
	}

	public ColorStateList getSelectItemTextColorStateList() {
		return selectItemTextColorStateList;
	}

	public void setSelectItemTextColorStateList(
			ColorStateList selectItemTextColorStateList) {
		this.selectItemTextColorStateList = selectItemTextColorStateList;
	}

	public int getBackgroundResource() {
		return backgroundResource;
	}

	public void setBackgroundResource(int backgroundResource) {
		this.backgroundResource = backgroundResource;
	}

	public int getEachScreenDisplayNumber() {
		return EachScreenDisplayNumber;
	}

	public void setEachScreenDisplayNumber(int eachScreenDisplayNumber) {
		// Assigned without this. because the parameter differs from the field only by case, so it
		// does not shadow it.
		EachScreenDisplayNumber = eachScreenDisplayNumber;
	}

	public int getTabStripHeight() {
		return tabStripHeight;
	}

	public void setTabStripHeight(int tabStripHeight) {
		this.tabStripHeight = tabStripHeight;
	}

	public int getTagItemMarginTop() {
		return tagItemMarginTop;
	}

	public void setTagItemMarginTop(int tagItemMarginTop) {
		this.tagItemMarginTop = tagItemMarginTop;
	}

	public int getTagItemMarginBottom() {
		return tagItemMarginBottom;
	}

	public void setTagItemMarginBottom(int tagItemMarginBottom) {
		this.tagItemMarginBottom = tagItemMarginBottom;
	}

	public int getTagItemPaddingTopBottom() {
		return tagItemPaddingTopBottom;
	}

	public void setTagItemPaddingTopBottom(int tagItemPaddingTopBottom) {
		this.tagItemPaddingTopBottom = tagItemPaddingTopBottom;
	}

	public int getTagItemPaddingLeftRight() {
		return tagItemPaddingLeftRight;
	}

	public void setTagItemPaddingLeftRight(int tagItemPaddingLeftRight) {
		this.tagItemPaddingLeftRight = tagItemPaddingLeftRight;
	}
}
