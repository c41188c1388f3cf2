/*
 * Extends a house data item with the sliding view shown for its list row.
 */
package com.tz.decoration.viewbeans;

import com.tz.decoration.beans.DreamHouseItem;
import com.tz.decoration.resources.xlistview.SlidingSlideView;

public class DeamerListItemViewEntity extends DreamHouseItem {
	
	private SlidingSlideView slideView;
	
	/**
	 * Fills the inherited id, name, main image and keyword through the parent's setters; slideView
	 * stays null until it is set.
	 */
	public DeamerListItemViewEntity(String id, String name, String mainImage, String keyword){
		super.setId(id);
		super.setName(name);
		super.setMainImage(mainImage);
		super.setKeyword(keyword);
	}
	
	public SlidingSlideView getSlideView() {
		return slideView;
	}
	public void setSlideView(SlidingSlideView slideView) {
		this.slideView = slideView;
	}
}
