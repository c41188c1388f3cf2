/*
 * Keeps the widgets of one red packet list entry: the content view, two icons, and the amount,
 * type and time limit texts. It has only getters and setters over these six fields, and each field
 * is null until it is set.
 */
package com.tz.decoration.commondata.viewbeans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RedbagListItemViewHolder {
	
	private View redbagcontent = null;
	
	private ImageView regbagicon = null;
	
	private TextView amount = null;
	
	private TextView type = null;
	
	private ImageView checkicon = null;
	
	private TextView timelimit = null;

	public TextView getAmount() {
		return amount;
	}

	public ImageView getCheckicon() {
		return checkicon;
	}

	public View getRedbagcontent() {
		return redbagcontent;
	}

	public ImageView getRegbagicon() {
		return regbagicon;
	}

	public TextView getTimelimit() {
		return timelimit;
	}

	/**
	 * Returns the TextView field named type, not a type value.
	 */
	public TextView getType() {
		return type;
	}

	public void setAmount(TextView amount) {
		this.amount = amount;
	}

	public void setCheckicon(ImageView checkicon) {
		this.checkicon = checkicon;
	}

	public void setRedbagcontent(View redbagcontent) {
		this.redbagcontent = redbagcontent;
	}

	public void setRegbagicon(ImageView regbagicon) {
		this.regbagicon = regbagicon;
	}

	public void setTimelimit(TextView timelimit) {
		this.timelimit = timelimit;
	}

	public void setType(TextView type) {
		this.type = type;
	}
	
	
	

}
