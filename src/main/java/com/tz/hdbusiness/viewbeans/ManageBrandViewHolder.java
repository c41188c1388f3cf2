/*
 * Holds the widgets of a brand management list that has both group headers and items: a group
 * title and container, and, for items, a container, brand image, brand name and an add text. The
 * group and item parts are kept in one holder, so one object can reference both. Each field stays
 * null until its setter is called.
 */
package com.tz.hdbusiness.viewbeans;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ManageBrandViewHolder {

	private TextView groupTv = null;
	
	private LinearLayout groupContainerll = null;
	
	private LinearLayout itemContainerll = null;
	
	private ImageView brandImageIv = null;
	
	private TextView brandNameTv = null;
	
	/**
	 * A TextView, not a Button, and nothing in this class attaches a click listener to it.
	 */
	private TextView addTv = null;

	public TextView getAddTv() {
		return addTv;
	}

	public ImageView getBrandImageIv() {
		return brandImageIv;
	}

	public TextView getBrandNameTv() {
		return brandNameTv;
	}

	public LinearLayout getGroupContainerll() {
		return groupContainerll;
	}

	public TextView getGroupTv() {
		return groupTv;
	}

	public LinearLayout getItemContainerll() {
		return itemContainerll;
	}

	public void setAddTv(TextView addTv) {
		this.addTv = addTv;
	}

	public void setBrandImageIv(ImageView brandImageIv) {
		this.brandImageIv = brandImageIv;
	}

	public void setBrandNameTv(TextView brandNameTv) {
		this.brandNameTv = brandNameTv;
	}

	public void setGroupContainerll(LinearLayout groupContainerll) {
		this.groupContainerll = groupContainerll;
	}

	public void setGroupTv(TextView groupTv) {
		this.groupTv = groupTv;
	}

	public void setItemContainerll(LinearLayout itemContainerll) {
		this.itemContainerll = itemContainerll;
	}
	
	
	
	
}
