/*
 * Keeps five widget references for a promotion entry: tag, name, image, description and apply
 * time. They are stored through setters and read back through getters with no other behaviour.
 */
package com.tz.merchant.viewbeans;

import android.widget.ImageView;
import android.widget.TextView;

public class PromotionViewHolder {

	/**
	 * All five start as null until set.
	 */
	private TextView tag = null;
	private TextView name = null;
	private ImageView image = null;
	private TextView description = null;
	private TextView applytime = null;

	/**
	 * The getter returns the same instance that was set.
	 */
	public TextView getApplytime() {
		return applytime;
	}

	public TextView getDescription() {
		return description;
	}

	public ImageView getImage() {
		return image;
	}

	public TextView getName() {
		return name;
	}

	public TextView getTag() {
		return tag;
	}

	/**
	 * A later set replaces the earlier reference.
	 */
	public void setApplytime(TextView applytime) {
		this.applytime = applytime;
	}

	public void setDescription(TextView description) {
		this.description = description;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	public void setName(TextView name) {
		this.name = name;
	}

	public void setTag(TextView tag) {
		this.tag = tag;
	}

	
}
